package com.normevo.foxland.fragments.user.committeemvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.api.retrofit.CallbackAdapter;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.theme.ThemeManager;

import java.util.ArrayList;

/**
 * The profile's committees tab: loads the member's committees and shows one row each, the
 * committee and the member's position on it.
 */
public class CommitteeView extends LinearLayout {

    private final BaseFragment fragment;
    private final ThemeManager themeManager;

    public CommitteeView(Context context, BaseFragment fragment, int memberId, ThemeManager themeManager) {
        super(context);
        this.fragment = fragment;
        this.themeManager = themeManager;
        setOrientation(VERTICAL);
        loadCommittees(memberId);
    }

    private void loadCommittees(int memberId) {
        fragment.showLoader();
        RestClient.getWebServices().getMemberCommittees(memberId).enqueue(new CallbackAdapter(
                new TypeToken<ArrayList<Committee>>() {
                }.getType(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                fragment.hideLoader();
                if (response.isValid()) {
                    showCommittees((ArrayList<Committee>) response.getResponse());
                } else {
                    fragment.showToast(response.getResponseMessage());
                }
            }
        }));
    }

    private void showCommittees(ArrayList<Committee> committees) {
        removeAllViews();
        if (committees == null || committees.isEmpty()) {
            addRow("No committees", "");
            return;
        }
        for (Committee committee : committees) {
            addRow(committee.getCommitteeName(), committee.getPosition());
        }
    }

    private void addRow(String name, String value) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_section_two_columns, this, false);
        LinearLayout linLayout = (LinearLayout) ((LinearLayout) row).getChildAt(0);
        TextView txtName = (TextView) linLayout.getChildAt(0);
        TextView txtValue = (TextView) linLayout.getChildAt(1);
        txtName.setText(name);
        txtValue.setText(value);
        themeManager.applyB1TextStyle(txtName);
        themeManager.applyB1TextStyle(txtValue);
        themeManager.applyDividerColor(row.findViewById(R.id.viewBackground));
        addView(row);
    }
}
