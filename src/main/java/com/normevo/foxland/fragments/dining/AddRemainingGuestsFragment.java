/*
 * Shows one blank guest row per additional guest and lets the user add more. onViewCreated reads
 * the party size from the arguments, subtracts one and inflates that many rows into
 * linAddGuestsRoot. The top bar's add icon appends further rows. Tapping the reservation-details
 * text calls the main activity's popBackStackTillEntry with 1.
 */
package com.normevo.foxland.fragments.dining;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

public class AddRemainingGuestsFragment extends BaseFragment implements View.OnClickListener {
    View view;
    @Bind(R.id.linAddGuestsRoot)
    LinearLayout linAddGuestsRoot;
    @Bind(R.id.txtLoadReservationDetails)
    AnyTextView txtLoadReservationDetails;
    @Bind(R.id.linRoot)
    LinearLayout linRoot;

    /**
     * Set from the arguments in onViewCreated and read only by loadGuests.
     */
    private int noOfGuests = 0;
    int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_remaining_guests, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Requires arguments holding key_no_of_people. The row count is one less than that value,
        // so 4 gives 3 rows, and 1 or 0 gives none because the loop does not run.
        noOfGuests = getArguments().getInt("key_no_of_people");
        noOfGuests--;
        loadGuests();
    }

    private void loadGuests() {
        for (int i = 0; i < noOfGuests; i++) {
            addNewGuestInUi();
        }
    }

    @Override
    protected void setEventListeners() {
        txtLoadReservationDetails.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handleBottomMenu(AddRemainingGuestsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new AddRemainingGuestsFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.setTitle("Share with ");
        // Each tap on the add icon appends one more row; no code in this class removes rows.
        customTopBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewGuestInUi();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txtLoadReservationDetails:
                getMainActivity().popBackStackTillEntry(1);
                break;
        }
    }

    /**
     * Each row is inflated without a parent and appended last. The newest child then requests
     * focus, so input moves to the row just added.
     */
    private void addNewGuestInUi() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = layoutInflater.inflate(R.layout.list_item_add_new_guest, null);
        linAddGuestsRoot.addView(myView);
        linAddGuestsRoot.getChildAt(linAddGuestsRoot.getChildCount() - 1).requestFocus();
    }

}
