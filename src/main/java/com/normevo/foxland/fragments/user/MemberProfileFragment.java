package com.normevo.foxland.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;

/**
 * A member's profile under its earlier name: MyProfileFragment's screen, with the further views
 * its own binder names.
 */
public class MemberProfileFragment extends MyProfileFragment {
    @Bind(R.id.btnUpdate)
    TextView btnUpdate;
    @Bind(R.id.btnCancel)
    TextView btnCancel;
    @Bind(R.id.linMenuBottom)
    LinearLayout linMenuBottom;
    @Bind(R.id.edtDateOfBirth)
    EditText edtDateOfBirth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife runs only the most specific binder; the profile screen's views are bound by
        // its own.
        new MyProfileFragment$$ViewBinder<MyProfileFragment>().bind(ButterKnife.Finder.VIEW, this, view);
        return view;
    }
}
