package com.normevo.foxland.fragments.user.educationmvp;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.dao.api.retrofit.RestClient;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.user.ProfileRowsView;
import com.normevo.foxland.theme.ThemeManager;

import java.util.ArrayList;

/**
 * The profile's school affiliations tab: loads the member's school affiliations and shows one
 * row each, the school and the member's graduation year.
 */
public class EducationView extends ProfileRowsView<SchoolAffiliation> {

    public EducationView(Context context, BaseFragment fragment, int memberId, ThemeManager themeManager) {
        super(context, fragment, themeManager);
        load(RestClient.getWebServices().getMemberAffiliations(memberId),
                new TypeToken<ArrayList<SchoolAffiliation>>() {
                }.getType(), "No school affiliations");
    }

    @Override
    protected String[] columns(SchoolAffiliation affiliation) {
        return new String[]{affiliation.getSchoolName(), affiliation.getGraduationYear()};
    }
}
