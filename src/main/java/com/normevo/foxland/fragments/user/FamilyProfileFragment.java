/*
 * Shows the profile screen for a dependant: onCreate reads the Member JSON under KEY_MEMBER,
 * converts it to member details for the inherited screen, and passes on the "KEY_FROM_PROFILE"
 * flag.
 */
package com.normevo.foxland.fragments.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.utils.Utilities;

/**
 * The profile of one of the member's dependants, opened from the family tab: the profile screen
 * for the dependant handed in under "member".
 */
public class FamilyProfileFragment extends MemberProfileFragment {
    @Bind(R.id.relRoot)
    RelativeLayout relRoot;
    @Bind(R.id.relBgColor)
    RelativeLayout relBgColor;
    @Bind(R.id.linEmail)
    LinearLayout linEmail;
    @Bind(R.id.linBusinessNo)
    LinearLayout linBusinessNo;
    @Bind(R.id.linCellPhone)
    LinearLayout linCellPhone;
    @Bind(R.id.linHomePhone)
    LinearLayout linHomePhone;
    @Bind(R.id.viewCellHomePhoneNo)
    View viewCellHomePhoneNo;
    @Bind(R.id.viewLast)
    View viewLast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before any view is created, so the inherited screen is
        // built from this dependant's details.
        setMemberDetails(Utilities.converMemberToMemberDetails(new Gson().fromJson(getArguments().getString(KEY_MEMBER), Member.class)));
        // getBoolean gives false when the flag is absent.
        setFromProfile(getArguments().getBoolean("KEY_FROM_PROFILE"));
    }
}
