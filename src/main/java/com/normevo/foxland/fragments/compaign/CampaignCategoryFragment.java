/*
 * Shows a member's campaign subscriptions as on/off switches grouped under headers, and sends each
 * change back. onCreate builds the CampaignManager, and onViewCreated then creates a
 * CampaignPresenterImp with it and asks for the member's categories. The presenter replies through
 * loadCampaigns, which stores the list and hands it back to the presenter to be grouped by name.
 * The presenter then calls showCampaigns to build the rows. Switch changes update the
 * CampaignCategory objects in that stored list and pass them to the presenter's
 * updateCampaignCategory.
 */
package com.normevo.foxland.fragments.compaign;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.dao.campaign.CampaignCategory;
import com.normevo.foxland.dao.campaign.CampaignManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CampaignCategoryFragment extends BaseFragment implements CampaignViewOperations, View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.parentView)
    LinearLayout parentView;

    /**
     * Created in initPresenters, so it is null until onViewCreated has run; the row listeners call
     * it when a switch changes.
     */
    CampaignPresenterImp presenter;
    /**
     * Created in onCreate and passed into the presenter, so onViewCreated depends on onCreate
     * having run first.
     */
    CampaignManager campaignManager;
    View view;

    /**
     * Holds the last non-empty list from loadCampaigns; the switches change the status of these
     * same objects through their view tags.
     */
    private ArrayList<CampaignCategory> campaignCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        campaignManager = new CampaignManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.campaign_fragment, container, false);
        // Fills the @Bind fields from the inflated view; they stay set until ButterKnife.unbind in
        // onDestroyView nulls them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before the request, because its callbacks come back into this
        // fragment's view methods.
        initPresenters();
        presenter.getCampaignCategories(getMemberId());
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

        handleBottomMenu(CampaignCategoryFragment.class.getSimpleName());
    }


    public static BaseFragment newInstance() {
        return new CampaignCategoryFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views through the binder; a later showCampaigns call would then
        // hit a null rootView, which its exception handler catches.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcons();
        customTopBar.setTitle("Campaigns");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        presenter = new CampaignPresenterImp(getActivity(), this, campaignManager);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void resetCampaigns() {
    }

    @Override
    public void loadCampaigns(ArrayList<CampaignCategory> campaignCategories) {

        // A null or empty reply is ignored: nothing is stored, no grouping is requested and the
        // screen stays as it was.
        if (campaignCategories != null && !campaignCategories.isEmpty()) {
            setCampaignCategories(campaignCategories);
            presenter.manageCampaignCategories(getCampaignCategories());

        }
    }

    public ArrayList<CampaignCategory> getCampaignCategories() {
        return campaignCategories;
    }


    public void setCampaignCategories(ArrayList<CampaignCategory> campaignCategories) {
        this.campaignCategories = campaignCategories;
    }

    @Override
    public void showCampaigns(LinkedHashMap<String, ArrayList<CampaignCategory>> campaignCategoryParent) {
        // Any exception while building rows is printed and swallowed; views added before the
        // failure stay on screen.
        try {
            if (campaignCategoryParent != null && !campaignCategoryParent.isEmpty()) {
                // Each map entry becomes one header followed by one switch row per category, in
                // the map's insertion order. Views are appended to rootView without clearing it,
                // so each call adds to what is already shown.
                final Set<Map.Entry<String, ArrayList<CampaignCategory>>> entries = campaignCategoryParent.entrySet();
                Iterator<Map.Entry<String, ArrayList<CampaignCategory>>> it = entries.iterator();
                while (it.hasNext()) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View header = inflater.inflate(R.layout.list_item_campaign_header, null);
                    rootView.addView(header);
                    final LinearLayout linBackground = (LinearLayout) header.findViewById(R.id.linBackground);
                    linBackground.setOnTouchListener(this);
                    TextView txtCampaignHeader = (TextView) header.findViewById(R.id.txtCampaignHeader);
                    txtCampaignHeader.setOnTouchListener(this);
                    themeManager.applyH2TextStyle(txtCampaignHeader);
                    themeManager.applySecondaryFontColor(txtCampaignHeader);
                    themeManager.applySecondaryColor(linBackground);

                    final Map.Entry<String, ArrayList<CampaignCategory>> entry = it.next();
                    txtCampaignHeader.setText(entry.getKey());
                    ArrayList<CampaignCategory> campaigns = entry.getValue();
                    if (campaigns != null && !campaigns.isEmpty()) {
                        for (final CampaignCategory campaignCategory : campaigns) {
                            View row = inflater.inflate(R.layout.list_item_general_settings, null);
                            rootView.addView(row);
                            final SwitchPlus switchPlus = (SwitchPlus) row.findViewById(R.id.switchGeneralSettings);
                            final LinearLayout linParentSection = (LinearLayout) row.findViewById(R.id.linParentSection);
                            linParentSection.setVisibility(View.GONE);
                            // The checked state is set before the listener is attached, so showing
                            // a row whose status is 1 does not fire onCheckedChanged or send an
                            // update.
                            switchPlus.setChecked(campaignCategory.getStatus() == 1);
                            switchPlus.setText(campaignCategory.getEmailAddress());
                            themeManager.applyBackgroundFontColor(switchPlus);
                            // The tag carries the category to both listeners below. Each writes
                            // status 1 for on and 0 for off into that object before asking the
                            // presenter to save it.
                            switchPlus.setTag(campaignCategory);
                            switchPlus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    CampaignCategory cateogry = (CampaignCategory) compoundButton.getTag();
                                    if (cateogry != null) {
                                        if (isChecked) {
                                            cateogry.setStatus(1);
                                        } else {
                                            cateogry.setStatus(0);
                                        }
                                        presenter.updateCampaignCategory(cateogry);
                                    }

                                }
                            });
                            // Reads switchPlus's current checked state, not a callback argument,
                            // and maps checked to 1 and unchecked to 0 like the listener above.
                            switchPlus.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CampaignCategory cateogry = (CampaignCategory) v.getTag();
                                    if (cateogry != null) {

                                        if (switchPlus.isChecked()) {
                                            cateogry.setStatus(1);
                                        } else {
                                            cateogry.setStatus(0);
                                        }
                                        presenter.updateCampaignCategory(cateogry);
                                    }

                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returning false does not consume the event, so touches on headers still reach normal view
     * handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
