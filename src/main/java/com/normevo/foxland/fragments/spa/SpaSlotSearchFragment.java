/*
 * Extends the older spa slot search screen with eight more bound views: label and picker pairs for
 * spa type, service, provider and date/time. onCreateView lets the parent inflate the layout, then
 * runs the parent's binder on that same view, so both classes' fields point into one layout.
 */
package com.normevo.foxland.fragments.spa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

/**
 * The spa provider tab's slot search: SpaSlotSearchFragmentOld's screen, with the further views its
 * own binder names.
 */
public class SpaSlotSearchFragment extends SpaSlotSearchFragmentOld {
    /**
     * Each of these ids must exist in the layout the parent inflates.
     */
    @Bind(R.id.txtLblSelectSpaType)
    AnyTextView txtLblSelectSpaType;
    @Bind(R.id.linSpaTypesPickerChild)
    LinearLayout linSpaTypesPickerChild;
    @Bind(R.id.txtLblServices)
    AnyTextView txtLblServices;
    @Bind(R.id.linServicePickerChild)
    LinearLayout linServicePickerChild;
    @Bind(R.id.txtLblProvider)
    AnyTextView txtLblProvider;
    @Bind(R.id.linProviderPickerChild)
    LinearLayout linProviderPickerChild;
    @Bind(R.id.txtLblSelectDateTime)
    AnyTextView txtLblSelectDateTime;
    @Bind(R.id.linDatePickerChild)
    LinearLayout linDatePickerChild;

    public static BaseFragment newInstance() {
        return new SpaSlotSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates and returns the root that the parent's binder searches.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife runs only this class's binder; the search screen's views are bound by its own.
        new SpaSlotSearchFragmentOld$$ViewBinder<SpaSlotSearchFragmentOld>().bind(ButterKnife.Finder.VIEW, this, view);
        // Returned only after the parent's fields are bound.
        return view;
    }
}
