package com.normevo.foxland.fragments.user.committeemvp;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.user.ProfileRowsView;
import com.normevo.foxland.theme.ThemeManager;

import java.util.ArrayList;

/**
 * The profile's committees tab: loads the member's committees and shows one row each, the
 * committee and the member's position on it.
 */
public class CommitteeView extends ProfileRowsView<Committee> {

    public CommitteeView(Context context, BaseFragment fragment, int memberId, ThemeManager themeManager) {
        super(context, fragment, themeManager);
        load(RestClient.getWebServices().getMemberCommittees(memberId),
                new TypeToken<ArrayList<Committee>>() {
                }.getType(), "No committees");
    }

    @Override
    protected String[] columns(Committee committee) {
        return new String[]{committee.getCommitteeName(), committee.getPosition()};
    }
}
