/*
 * Loads the member's interests after the view is created, draws one switch per interest into a
 * container, and saves on each tap. The interests list is shared state. showInterests draws from
 * it, and each switch's tag is the Interest object held in it. onClick flips that object and then
 * sends the whole list, so the request carries every interest with its current choice. A refused
 * save flips the same object back and redraws every row from the list.
 */
package com.normevo.foxland.fragments.user.memberinterestsmvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.util.ArrayList;

/**
 * The member's interests, opened from the side menu: one switch per interest the club offers; a
 * toggle saves the member's interests, and a refused save turns the switch back.
 */
public class MemberInterestsFragment extends BaseFragment implements View.OnClickListener {

    View view;
    /**
     * Null until onCreateView runs, which is why showInterests checks it before drawing.
     */
    LinearLayout linInterests;
    /**
     * Starts empty so a redraw before any answer loops over nothing. A valid, non-null answer
     * replaces the list as a whole.
     */
    private ArrayList<Interest> interests = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new MemberInterestsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_interests, container, false);
        linInterests = (LinearLayout) view.findViewById(R.id.linInterests);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMemberInterests();
    }

    private void getMemberInterests() {
        showLoader();
        RestClient.getWebServices().getMemberInterests(getMemberId()).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Interest>>() {
                }.getType(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // A valid answer with no data keeps the current list (empty on first load) and
                // still redraws it. An invalid answer leaves the rows as they are and shows the
                // server's message.
                if (response.isValid()) {
                    if (response.getResponse() != null) {
                        interests = (ArrayList<Interest>) response.getResponse();
                    }
                    showInterests();
                } else {
                    showInfoDialog(response.getResponseMessage());
                }
            }
        }));
    }

    private void showInterests() {
        if (linInterests == null) {
            return;
        }
        // Clearing first makes a redraw after a refused save replace the rows instead of adding a
        // second set.
        linInterests.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (Interest interest : interests) {
            // The rows reuse the notification settings layout, so the switch is found by the id
            // switchNotifications, which onClick also tests.
            View row = inflater.inflate(R.layout.list_item_notification_settings, linInterests, false);
            SwitchPlus switchInterest = (SwitchPlus) row.findViewById(R.id.switchNotifications);
            switchInterest.setText(interest.getInterestName());
            switchInterest.setChecked(interest.isSelected());
            // The tag is the same Interest object that sits in interests, so changing it through
            // the switch changes the list that is sent.
            switchInterest.setTag(interest);
            switchInterest.setOnClickListener(this);
            themeManager.applyBackgroundFontColor(switchInterest);
            linInterests.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views without this id are ignored.
        if (v.getId() == R.id.switchNotifications) {
            final Interest interest = (Interest) v.getTag();
            // The model is flipped before the request so the list sent carries the new choice. For
            // example, an unselected interest goes out as selected.
            interest.setSelected(!interest.isSelected());
            showLoader();
            RestClient.getWebServices().updateInterests(new MemberInterestsRequest(new RequestHeader(getMemberId()), interests))
                    .enqueue(new CallbackAdapter(null, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            // On refusal the same object is flipped back, and all rows are redrawn
                            // from the list, which resets the tapped switch. A successful save
                            // changes nothing on screen.
                            if (!response.isValid()) {
                                interest.setSelected(!interest.isSelected());
                                showInterests();
                                showInfoDialog(response.getResponseMessage());
                            }
                        }
                    }));
        }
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
        handleBottomMenu(MemberInterestsFragment.class.getSimpleName());
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Interests");
    }
}
