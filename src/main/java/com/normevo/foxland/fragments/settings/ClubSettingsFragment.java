/*
 * Shows the stored clubs as one RecyclerView list and lets the user switch club, switch site or
 * delete a club. onCreate creates the managers and an empty listClients; onViewCreated fills that
 * list through getClients and loadClients before initViews hands it to a SettingsBinder. Each club
 * row is followed by rows for its sites, which are Client objects told apart from clubs by a
 * client id of zero or less. Row clicks reach onClick with the row's Client as the view tag, and
 * either restart through SplashActivity or remove rows.
 */
package com.normevo.foxland.fragments.settings;

import android.content.Intent;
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
import com.normevo.foxland.activities.SplashActivity;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.client.ClientManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberSite;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.VerticalSpaceItemDecoration;
import com.normevo.foxland.viewbinders.recyclerviews.SettingsBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClubSettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initViews; deleteClient uses it to report removed rows, so initViews must have
     * run before any delete.
     */
    private SettingsBinder adapterSettings;

    View view;

    ClientManager clientManager;
    MemberManager memberManager;

    @Bind(R.id.imgEmpty)
    ImageView imgEmpty;
    @Bind(R.id.listRecyclerSettings)
    RecyclerView listRecyclerSettings;


    /**
     * Flat list behind the rows: each club directly followed by its site entries, an order
     * deleteClient relies on to find the entries to remove.
     */
    private ArrayList<Client> listClients;


    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ClubSettingsFragment.class.getSimpleName());
    }

    public ClubSettingsFragment() {
    }

    public static BaseFragment newInstance() {
        return new ClubSettingsFragment();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listClients = new ArrayList<>();
        clientManager = new ClientManager(getActivity());
        memberManager = new MemberManager(getActivity());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_club_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEventListeners();
        // getClients runs before initViews so the list is already complete when the adapter is
        // built over it.
        getClients();
        initViews();
    }

    private void getClients() {
        loadClients(clientManager.listClient());
    }

    /**
     * Rebuilds listClients from the given clubs; with a null or empty list nothing changes, so the
     * rows stay as they were (empty on the first load).
     */
    private void loadClients(ArrayList<Client> clients) {
        if (clients != null && !clients.isEmpty()) {
            // Every club gets a key, with an empty list for clubs that get no site entries.
            // HashMap keeps no fixed order, so clubs may appear in a different order than
            // listClient returned them, though each club's entries still follow it.
            HashMap<Client, ArrayList<Client>> sitesByClient = new HashMap<>();
            for (Client client : clients) {
                sitesByClient.put(client, new ArrayList<Client>());
            }
            if (clients.size() > 0) {
                Iterator<Client> iterator = clients.iterator();
                while (iterator.hasNext()) {
                    Client client = iterator.next();
                    // the default client gets one child entry per site of the member
                    if (getMember()!=null && getMember().getMemberSites() != null && client.getIsDefault() == 1) {
                        Iterator<MemberSite> itrSites = getMember().getMemberSites().iterator();
                        while (itrSites.hasNext()) {
                            MemberSite memberSite = itrSites.next();
                            Client siteEntry = new Client();
                            siteEntry.setSiteId(memberSite.getSiteId());
                            siteEntry.setClientName(memberSite.getSiteName());
                            // Marks the site currently chosen for the club. For example, with the
                            // club on site 7 and member sites 3 and 7, only the entry for site 7
                            // gets isDefault 1.
                            if (memberSite.getSiteId() == client.getSiteId())
                                siteEntry.setIsDefault(1);
                            sitesByClient.get(client).add(siteEntry);
                        }
                    }
                }
                // Cleared only once the new content is ready, so a repeated load replaces rows
                // instead of appending to them.
                listClients.clear();
                Iterator it = sitesByClient.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    listClients.add((Client) pair.getKey());
                    ArrayList<Client> siteEntries = (ArrayList<Client>) pair.getValue();
                    for (Client subClient : siteEntries) {
                        listClients.add(subClient);
                    }
                }
            }

        }
    }


    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerSettings.setLayoutManager(layoutManager);
        listRecyclerSettings.addItemDecoration(new VerticalSpaceItemDecoration(1));

        adapterSettings = new SettingsBinder(listClients, this);
        listRecyclerSettings.setAdapter(adapterSettings);

    }


    /**
     * Deletes the club from storage, then the extended record of its default member, then its
     * rows. For example, with rows [A, a1, a2, B], deleting A reads index 0, removes A, then the
     * loop removes a1 and a2, giving count 3 and notifyItemRangeRemoved(0, 3).
     */
    private void deleteClient(Client client) {
        clientManager.deleteClient(client);
        memberManager.deleteMemberExtended(memberManager.getDefaultMember(client.getClientId()));
        // The position is read before removal because notifyItemRangeRemoved needs the row's old index.
        int index = listClients.indexOf(client);
        listClients.remove(client);
        // The club's site entries follow it directly and go with it.
        int count = 1;
        // The loop stops at the next club (client id above zero) or at the end of the list; index
        // >= 0 keeps it from running when the club was not in the list.
        while (index >= 0 && index < listClients.size() && listClients.get(index).getClientId() <= 0) {
            listClients.remove(index);
            count++;
        }
        adapterSettings.notifyItemRangeRemoved(index, count);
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
        customTopBar.setTitle("Clubs");
    }

    @Override
    public void onClick(View v) {
        // A click is acted on only when clickedAgain() is false, and its time is recorded before
        // the row is handled.
        if (!clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            switch (v.getId()) {
                case R.id.linParentB:
                    Client client = (Client) v.getTag();
                    handleClient(client);
                    break;
                case R.id.linParentDeleteB:
                    client = (Client) v.getTag();
                    deleteClient(client);
                    break;
                default:
                    break;
            }
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }


    /**
     * Positive client ids are clubs, anything else a site entry. Choosing a club other than the
     * current one (unique ids compared ignoring case) saves it as default and in Configuration,
     * clears the member and restarts through SplashActivity; choosing the current club, or any
     * club while no client is configured, does nothing.
     */
    private void handleClient(Client client) {
        if (client.getClientId() > 0) {
            if (Configuration.getInstance().getClient() != null
                    && !Configuration.getInstance().getClient().getUniqueId().equalsIgnoreCase
                    (client.getUniqueId())) {
                clientManager.setAsDefault(client);
                Configuration.getInstance().setClient(client);
                Configuration.getInstance().setMember(null);
                startActivity(new Intent(getMainActivity(), SplashActivity.class));
                getMainActivity().finish();
            }
        } else {
            // a site entry of the current client: switch the site only
            if (Configuration.getInstance().getClient() != null){
                Configuration.getInstance().getClient().setSiteId(client.getSiteId());
                // The current client, now holding the chosen site id, is saved as default again
                // before the restart.
                clientManager.setAsDefault(Configuration.getInstance().getClient());
                startActivity(new Intent(getMainActivity(), SplashActivity.class));
                getMainActivity().finish();
            }
        }
    }
}
