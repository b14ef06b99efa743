/*
 * Builds the settings menu from a server configuration and sends each menu row to its screen.
 * onViewCreated asks for the member's configuration. When a valid response arrives while the view
 * still exists, loadMenus turns the enabled flags into row labels and initViews attaches a new
 * adapter over them. Row taps come back to onClick, which ignores repeated clicks and then
 * dispatches on the row's label, so the same string constants both name the rows and pick the
 * target. Location Services opens the GPS settings through Utilities rather than replacing the
 * fragment.
 */
package com.normevo.foxland.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.SettingsAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.compaign.CampaignCategoryFragment;
import com.normevo.foxland.model.member.SettingsConfiguration;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;

    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;

    private List<String> listSettings;
    private SettingsAdapter adapterSettings;
    /**
     * These labels are both the adapter's items and the case labels in loadContextualSettings.
     * They must stay final with literal values, because case labels need constant expressions.
     */
    private final String SETTINGS_CLUBS = "Clubs";
    private final String SETTINGS_LOCATION_SERVICES = "Location Services";
    private final String SETTINGS_NOTIFICATIONS = "Notifications";
    private final String SETTINGS_PREFERENCES = "Preferences";
    private final String SETTINGS_CAMPAIGNS = "Campaigns";

    View view;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance; loadMenus clears and refills this same list object, which the
        // adapter also holds.
        listSettings = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No list setup happens here; the RecyclerView gets its layout manager and adapter only
        // once a configuration has arrived.
        getAppConfigurationSettings(getMemberId());
    }

    private void getAppConfigurationSettings(int memberID) {
        showLoader();
        MemberManager memberManager = new MemberManager(getActivity());
        memberManager.getAppSettingsConfigurations(memberID, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Skips the update if onDestroyView already unbound the list. An invalid response
                // leaves the screen with no rows and no adapter.
                if (response.isValid() && listRecyclerSettings != null) {
                    // The cast assumes the response carries a SettingsConfiguration.
                    loadMenus((SettingsConfiguration) response.getResponse());
                }
            }
        });
    }

    /**
     * The order of the checks sets the row order, and disabled entries are skipped. For example,
     * with only location and general enabled the rows are Location Services, Preferences. Entries
     * replace any rows from an earlier configuration.
     */
    private void loadMenus(SettingsConfiguration settingsConfiguration) {
        // A null configuration leaves the previous rows and adapter as they were.
        if (settingsConfiguration != null) {
            listSettings.clear();
            if (settingsConfiguration.isClub()) {
                listSettings.add(SETTINGS_CLUBS);
            }
            if (settingsConfiguration.isLocation()) {
                listSettings.add(SETTINGS_LOCATION_SERVICES);
            }
            if (settingsConfiguration.isNotification()) {
                listSettings.add(SETTINGS_NOTIFICATIONS);
            }
            if (settingsConfiguration.isGeneral()) {
                listSettings.add(SETTINGS_PREFERENCES);
            }
            if (settingsConfiguration.isCampaignCategories()) {
                listSettings.add(SETTINGS_CAMPAIGNS);
            }
            initViews();
        }
    }

    /**
     * Runs once per loaded configuration. It sets a fresh layout manager and adapter over the
     * shared listSettings.
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));

        // Passes this fragment as the listener, so row taps arrive in onClick.
        adapterSettings = new SettingsAdapter(getActivity(), listSettings, this);
        listRecyclerSettings.setAdapter(adapterSettings);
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
        // Identifies this screen to handleBottomMenu by its simple class name.
        handleBottomMenu(SettingsFragment.class.getSimpleName());
    }

    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("Settings");
    }

    @Override
    public void onClick(View v) {

        // A tap rejected by clickedAgain returns without touching the stored time; an accepted tap
        // records the current time for the next check.
        if (clickedAgain()) {
            return;
        } else {
            setmLastClickTime(getSystemClockTime());
        }

        switch (v.getId()) {
            case R.id.linParentB:
                // Relies on the row's tag being its label string.
                loadContextualSettings((String) v.getTag());
                break;
            default:
                break;
        }
    }

    private void loadContextualSettings(String name) {
        // name must not be null, because a switch on a null String throws NullPointerException. A
        // label matching no constant falls to default and does nothing.
        switch (name) {
            case SETTINGS_CLUBS:
                replaceFragment(ClubSettingsFragment.newInstance());
                break;
            case SETTINGS_NOTIFICATIONS:
                replaceFragment(NotificationSettingsFragment.newInstance());
                break;
            case SETTINGS_LOCATION_SERVICES:
                Utilities.showGpsSettings(getActivity());
                break;
            case SETTINGS_PREFERENCES:
                replaceFragment(GeneralSettingsFragment.newInstance());
                break;
            case SETTINGS_CAMPAIGNS:
                replaceFragment(CampaignCategoryFragment.newInstance());
                break;
            default:
                break;
        }
    }

}
