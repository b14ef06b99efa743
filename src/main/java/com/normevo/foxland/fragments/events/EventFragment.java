/*
 * Club events screen. It inflates fragment_events, binds its views and wires the top bar. The left
 * top-bar action opens the side menu, and the right one shows a placeholder toast. Tapping
 * txtShowSideMenu opens a ConfirmationDialog rather than the side menu. Once the activity exists,
 * the class's simple name is passed to handleBottomMenu.
 */
package com.normevo.foxland.fragments.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

public class EventFragment extends BaseFragment implements View.OnClickListener {
    View view;
    /**
     * The txt show side menu.
     */
    @Bind(R.id.txtShowSideMenu)
    TextView txtShowSideMenu;

    @Bind(R.id.more)
    RippleView more;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_events, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is set here because this fragment's setEventListeners is empty.
        txtShowSideMenu.setOnClickListener(this);
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the key "EventFragment", the class's simple name, to handleBottomMenu.
        handleBottomMenu(EventFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new EventFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);

        // This sets both top-bar actions as well as the title, overriding whatever the base
        // setCustomTopBar set up.
        topBar.leftMenuClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSideMenu();
            }
        });

        topBar.rightMenuClickListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showToast("Will be available soon");
            }
        });
        topBar.setTitle("Club events");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.txtShowSideMenu:
                showDialog();
                break;

            default:
                break;
        }
    }

    public void showDialog()
    {
        ConfirmationDialog termsDialog  = new ConfirmationDialog();
        // Requires the fragment to be attached, since getActivity supplies the fragment manager;
        // the dialog is tagged with its class's simple name.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }
}
