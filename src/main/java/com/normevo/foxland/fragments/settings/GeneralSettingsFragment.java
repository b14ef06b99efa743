/*
 * Shows the member's settings as a flat list and sends each switch change to the server.
 * onViewCreated sets up the RecyclerView before getMemberSettings, whose callback flattens the
 * returned tree into listOfsettings and builds a GeneralSettingsAdapter over it. flattenSettings
 * gives each leaf the ids of its path, which handleNotificationsSettings sends as the key chain
 * when a switch row reaches onClick. The change is applied locally first and undone if the server
 * answer is not valid.
 */
package com.normevo.foxland.fragments.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.GeneralSettingsAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.notification.NotificationManagerNS;
import com.normevo.foxland.dao.settings.Settings;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.member.MemberSettingRequest;
import com.normevo.foxland.model.member.MemberSettingValue;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GeneralSettingsFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;
    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.txtInfo)
    TextView txtInfo;
    @Bind(R.id.linNotificationSettings)
    LinearLayout linNotificationSettings;



    private NotificationManagerNS notificationManagerNS;
    private MemberManager memberManager;

    private GeneralSettingsAdapter adapterNotificationSettings;
    private List<Settings> listNotificationSettings;
    View view;
    ArrayList<Integer> listIds = new ArrayList<>();
    /**
     * Settings in depth-first order, each group before its children; groups are listed too, not
     * only leaves. getMemberSettings rebuilds it and the adapter reads it.
     */
    ArrayList<Settings> listOfsettings = new ArrayList<>();
    /**
     * Root of the last valid settings response.
     */
    private Settings settings;

    public GeneralSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listNotificationSettings = new ArrayList<>();
        notificationManagerNS = new NotificationManagerNS(getActivity());
        memberManager = new MemberManager(getActivity());


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getMemberSettings();
    }





    private void initViews() {
        // Hidden before any settings arrive.
        linNotificationSettings.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(linearLayoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));
    }

    @Override
    protected void setEventListeners() {
        txtInfo.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtInfo);
    }

    public static BaseFragment newInstance() {
        return new GeneralSettingsFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Preferences");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtInfo:
                replaceFragment(SettingsNotificationsTutorialFragment.newInstance());
                break;

            // Switch rows carry their Settings as the view's tag.
            case R.id.switchGeneralSettings:
                Settings notificationSettings = (Settings) v.getTag();
                handleNotificationsSettings(notificationSettings);
                break;

            default:
                break;
        }
    }



    /**
     * The value flips before the request is sent: 1 becomes 0 and any other value becomes 1, so 0
     * gives 1 and 2 also gives 1.
     */
    private void handleNotificationsSettings(final Settings notificationSettings) {
        // toggle the value and send it with the key chain of the setting
        notificationSettings.setSettingValue((notificationSettings.getSettingValue()==1) ?0:1);
        MemberSettingValue memberSettingValue = new MemberSettingValue();
        // Ids are set only on nodes that flattenSettings treats as leaves. For example, leaf 9
        // under group 4 under root 1 sends [1, 4, 9].
        memberSettingValue.setSettingKeyChain(notificationSettings.getIds());
        memberSettingValue.setSettingValue(notificationSettings.getSettingValue());
        // The header carries the member id from getMemberId.
        RequestHeader requestHeader = new RequestHeader(getMemberId());
        MemberSettingRequest memberSettingRequest = new MemberSettingRequest();
        memberSettingRequest.setRequestHeader(requestHeader);
        memberSettingRequest.setMemberSettingValue(memberSettingValue);
        // The loader stays up until the callback, which hides it whether or not the answer is
        // valid.
        showLoader();
        memberManager.updateMemberSettings(memberSettingRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // On failure the local value is toggled back and the message is shown.
                if(!response.isValid()){
                    notificationSettings.setSettingValue((notificationSettings.getSettingValue()==1) ?0:1);
                    // Redraws the switch with the restored value through the adapter set in
                    // getMemberSettings.
                    adapterNotificationSettings.notifyDataSetChanged();
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }



    /**
     * Loads the settings tree for the member; an invalid response leaves the list and adapter as
     * they were and only hides the loader.
     */
    private void getMemberSettings() {
        showLoader();
        memberManager.getMemberSettings(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    settings = (Settings) response.getResponse();
                    // A null root leaves listOfsettings as it was, and the adapter is still
                    // rebuilt over it.
                    if(settings!=null){
                        // listOfsettings is cleared first, so a second response replaces the
                        // earlier entries.
                        listOfsettings.clear();
                        flattenSettings(settings,new ArrayList<Integer>());
                    }

                    for(int i=0;i<listOfsettings.size();i++){
                        Log.e("TOTAL VALUES",listOfsettings.get(i).getSettingName());
                    }
                    setListOfsettings(listOfsettings);
                    // If the view was destroyed before the answer came, ButterKnife.unbind has
                    // already set this field to null, so the callback stops after updating the
                    // list.
                    if(listRecyclerSettings==null){
                        return;
                    }

                    // A new adapter is made on each valid response.
                    adapterNotificationSettings = new GeneralSettingsAdapter(getActivity(), getListOfsettings(), GeneralSettingsFragment.this);
                    listRecyclerSettings.setAdapter(adapterNotificationSettings);
                    adapterNotificationSettings.notifyDataSetChanged();

                }
            }
        });
    }




    /**
     * Sets the top bar title to the setting's name; a null setting leaves the title unchanged.
     */
    private void updateTitleBar(Settings settings) {
       if(settings!=null){
           getCustomTopBar().setTitle(settings.getSettingName());
       }
    }


    /**
     * Flattens the settings tree into listOfsettings; leaves get the ids of their path.
     */
    private void flattenSettings(Settings setting, ArrayList<Integer> parentIds) {
        // Every node, groups included, is added before its children, giving depth-first order.
        listOfsettings.add(setting);
        // Each node works on its own copy of the path so siblings never see each other's ids.
        ArrayList<Integer> pathIds = new ArrayList<>(parentIds);
        pathIds.add(setting.getSettingId());
        // Only a node of type 1 with at least one child counts as a group; any other node is a
        // leaf, and its children are not listed. For example, root 1 (type 1) holding group 4 with
        // child 9, and leaf 5, gives [1, 4, 9, 5], with ids [1, 4, 9] for 9 and [1, 5] for 5.
        if(setting.getSettings()!=null && setting.getSettings().size()>0 && setting.getSettingType()==1){
            for (Settings childSetting:setting.getSettings()) {
                flattenSettings(childSetting,pathIds);
            }

        }else{
            // Groups never get ids set here, so only leaves carry a key chain.
            setting.setIds(pathIds);
        }

    }



    /**
     * Returns the list object itself, the one the adapter is built over.
     */
    public ArrayList<Settings> getListOfsettings() {
        return listOfsettings;
    }

    public void setListOfsettings(ArrayList<Settings> listOfsettings) {
        this.listOfsettings = listOfsettings;
    }
}
