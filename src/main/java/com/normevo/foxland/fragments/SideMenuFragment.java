/*
 * Drives the app's left navigation drawer: it shows the signed-in member's name and picture,
 * fetches the member's menu entries, attaches icons to them, and turns a tapped entry into a
 * screen change, a web page, a bug-report email or a logout. Lifecycle order matters: onCreate
 * takes the member snapshot and managers, onCreateView inflates and binds views, and onViewCreated
 * builds the adapter in initMenu before getSideMenu's callback fills it, then wires listeners.
 * Highlighting of the selected entry goes through updateOthers, reached both from a delayed
 * UpdateOthers task after a tap and from the application's side-menu Observable while the view
 * exists.
 */
package com.normevo.foxland.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.LoginActivity;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.activities.ActivitiesInfoFragment;
import com.normevo.foxland.fragments.buddy.buddygroup.BuddyGroupsFragment;
import com.normevo.foxland.fragments.calendar.CalendarFragment;
import com.normevo.foxland.fragments.clubactivity.ClubActivityFragment;
import com.normevo.foxland.fragments.dining.DiningOldDesignFragment;
import com.normevo.foxland.fragments.drivershuttle.DriverShuttleSettingsFragment;
import com.normevo.foxland.fragments.events.UpComingEventsFragment;
import com.normevo.foxland.fragments.myrequests.MyRequestsFragment;
import com.normevo.foxland.fragments.parking.ParkingInfoMapFragment;
import com.normevo.foxland.fragments.reservations.MyReservationsFragment;
import com.normevo.foxland.fragments.settings.SettingsFragment;
import com.normevo.foxland.fragments.spa.SpaDetailsFragment;
import com.normevo.foxland.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.foxland.fragments.user.MemberShipCardFragment;
import com.normevo.foxland.fragments.user.MembersRoastersFragment;
import com.normevo.foxland.fragments.user.MyAccountsFragment;
import com.normevo.foxland.fragments.user.MyProfileFragment;
import com.normevo.foxland.fragments.user.memberinterestsmvp.MemberInterestsFragment;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.viewbinders.SideMenuBinder;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens for taps on the membership-card image and for selection notices from the shared
 * side-menu Observable. The integer constants are the menu ids that getAppMenuItemId() is switched
 * on, both when choosing icons and when navigating.
 */
public class SideMenuFragment extends BaseFragment implements View.OnClickListener, Observer {

    /**
     * Ids compared with SideMenuItem.getAppMenuItemId(). MENU_SETTINGS and MENU_LOGOUT are the two
     * entries this fragment appends itself rather than receiving them from loadMenuItems.
     */
    public static final int MENU_MY_PROFILE = 1;
    public static final int MENU_CLUB_ACTIVITY = 2;
    public static final int MENU_STATEMENTS = 3;
    public static final int MENU_SETTINGS = 8;
    public static final int MENU_LOGOUT = 9;

    public static final int MENU_BUDDIES = 123;
    public static final int MENU_TEE_TIME = 21;
    public static final int MENU_DINING = 32;
    public static final int MENU_SPA = 29;
    public static final int MENU_MY_RESERVATIONS = 31;
    public static final int MENU_NOTIFICATION = 115;
    public static final int MENU_CALENDAR = 120;
    public static final int MENU_SHUTTLE = 121;
    public static final int MENU_UPCOMING_EVENTS = 23;
    public static final int MENU_PARKING = 117;
    public static final int MENU_CONCIERGE_REQUESTS = 122;
    public static final int MENU_ACTIVITIES = 210;
    public static final int MENU_REPORT_BUG = 116;
    public static final int MENU_MEMEBER_SHIP_CARD = 119;
    public static final int MENU_GRAB_AND_GO = 113;
    public static final int MENU_MEMBER_ROASTERS = 111;
    public static final int MENU_HOME = 112;
    public static final int MENU_MEMBER_INTERESTS = 100;
    /**
     * Static, so it is shared by every instance. handleLeftMenu and onClick compare it
     * case-insensitively with a fragment's simple class name, or with an item id turned into text
     * for web-page entries, to decide whether the target is already on top and only the drawer
     * needs closing. The empty value matches no entry.
     */
    public static String currentTopFragment = "";
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @Bind(R.id.txtUserName)
    AnyTextView txtUserName;
    @Bind(R.id.listMenu)
    ScrollListenerListView listMenu;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.relSideMenu)
    RelativeLayout relSideMenu;
    @Bind(R.id.imgMemberCard)
    ImageView imgMemberCard;
    @Bind(R.id.linHeader)
    LinearLayout linHeader;
    SideMenuItemManager sideMenuManager;
    MemberManager memberManager;
    /**
     * List the adapter is built on in initMenu and that updateOthers walks to set selection flags;
     * it starts empty.
     */
    ArrayList<SideMenuItem> items = new ArrayList<SideMenuItem>();
    /**
     * Replaced each time initMenu runs; loadSideMenu, updateOthers and the list click listener all
     * go through whichever instance is current.
     */
    private ArrayListAdapter adapter;
    private BaseApplication baseApplication;
    /**
     * Snapshot of Configuration's member taken in onCreate. initMenu reads the name and picture
     * from it, while the logout path reads Configuration directly.
     */
    private Member member;
    View view;

    public SideMenuFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member is captured once here, so initMenu keeps showing this snapshot even if
        // Configuration's member changes later.
        setMember(Configuration.getInstance().getMember());
        sideMenuManager = new SideMenuItemManager(getActivity());
        memberManager = new MemberManager(getActivity());
        // Kept for its side-menu Observable, which setEventListeners subscribes to and
        // onDestroyView unsubscribes from.
        baseApplication = (BaseApplication) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        // Fills the @Bind fields through SideMenuFragment$$ViewBinder.bind; every bound id must
        // exist in fragment_left_menu with the right type, or binding fails.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMenu must run first: it creates the adapter that loadSideMenu clears and refills
        // when the menu items arrive.
        initMenu();
        getSideMenu();
        // A scroll in either direction hides the viewScroll image, and nothing here makes it
        // visible again; reaching the bottom does nothing.
        listMenu.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.GONE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.GONE);
            }

            @Override
            public void onBottomScrollReached() {

            }
        });

        // Runs last, once the views and adapter exist, because it registers the Observer whose
        // update path touches the adapter and items.
        setEventListeners();
    }

    /**
     * Requests the member's entries by member id. The received list is handed to MainActivity and
     * then decorated and shown by loadSideMenu.
     */
    public void getSideMenu() {
        sideMenuManager.loadMenuItems(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // getResponse() must return an ArrayList, or this cast throws; the element type is
                // not checked by the cast.
                ArrayList<SideMenuItem> items = (ArrayList<SideMenuItem>) response.getResponse();
                getMainActivity().setSideMenuItems(items);
                loadSideMenu(items);
            }
        });
    }

    /**
     * A null or empty list leaves the menu untouched, so Settings and Logout appear only when at
     * least one entry was received. Otherwise the two fixed entries are appended, each entry gets
     * an icon URI chosen by its id, and the adapter is refilled with the full list.
     */
    private void loadSideMenu(final ArrayList<SideMenuItem> items) {
        if (items != null && items.size() > 0) {
            items.add(new SideMenuItem(MENU_SETTINGS, "Settings", true, "drawable://" + R.drawable.ic_menu_settings));
            // Appended after Settings, so in a non-empty menu these two entries always come last,
            // Logout at the very end.
            items.add(new SideMenuItem(MENU_LOGOUT, "Logout", true, "drawable://" + R.drawable.ic_menu_logout));
            for (SideMenuItem item : items) {
                // Ids with a bundled icon get that drawable; any id not listed falls to the
                // default branch and is treated as a web-page entry.
                switch (item.getAppMenuItemId()) {
                    case MENU_MY_PROFILE:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_profile);
                        break;
                    case MENU_SHUTTLE:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_shuttle);
                        break;
                    case MENU_DINING:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_dining);
                        break;
                    case MENU_CLUB_ACTIVITY:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_club_activity);
                        break;
                    case MENU_TEE_TIME:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_tee_time);
                        break;
                    case MENU_MEMBER_INTERESTS:
                        // Member interests reuses the profile icon.
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_profile);
                        break;
                    case MENU_MY_RESERVATIONS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_reservations);
                        break;
                    case MENU_MEMEBER_SHIP_CARD:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_membership_card);
                        break;
                    case MENU_ACTIVITIES:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_activities);
                        break;
                    case MENU_REPORT_BUG:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_report_bug);
                        break;
                    case MENU_STATEMENTS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_statements);
                        break;

                    case MENU_PARKING:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_parking);
                        break;

                    case MENU_SPA:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_spa);
                        break;
                    case MENU_MEMBER_ROASTERS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_member_roster);
                        break;
                    case MENU_HOME:
                        // Home is the only entry marked selected at load time, so it starts
                        // highlighted.
                        item.setSelected(true);
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_home);
                        break;
                    case MENU_CONCIERGE_REQUESTS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_concierge);
                        break;
                    case MENU_UPCOMING_EVENTS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_upcoming_events);
                        break;
                    case MENU_CALENDAR:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_calendar);
                        break;
                    case MENU_SETTINGS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_settings);
                        break;
                    case MENU_LOGOUT:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_logout);
                        break;
                    case MENU_BUDDIES:
                        item.setImageUrl("drawable://" + R.drawable.ic_buddies);
                        break;
                    default:
                        // A web-page entry takes its icon from its own image info when both the
                        // web page and its icon exist, and otherwise the generic web-page
                        // drawable.
                        try {
                            if (item.getWebPage() != null && item.getWebPage().getImageIcon() != null) {
                                item.setImageUrl(item.getWebPage().getImageIcon().getImageInfo());
                            } else {
                                item.setImageUrl("drawable://" + R.drawable.ic_menu_web_page);
                            }

                        } catch (Exception ex) {
                            // If a lookup throws, the catch sets the icon only when both objects
                            // are non-null, and otherwise leaves the image URL as it was.
                            if (item.getWebPage() != null) {
                                if (item.getWebPage().getImageIcon() != null) {
                                    item.setImageUrl(item.getWebPage().getImageIcon().getImageInfo());
                                }
                            }
                        }
                        break;
                }

                // The adapter is emptied and given the whole list again on each pass, so after the
                // last pass it holds every entry with its icon.
                adapter.clearList();
                adapter.addAll(items);
            }
        }
    }

    @Override
    protected void setEventListeners() {
        // Subscribes to selection notices. update() casts the notice's data to SideMenuItem, so a
        // publisher must send a SideMenuItem or null.
        baseApplication.getSideMenuObserver().addObserver(this);
        listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the entry up through the adapter by row position; a null entry is ignored.
                SideMenuItem sideMenuItem = (SideMenuItem) adapter.getItem(position);
                if (sideMenuItem != null) {
                    handleLeftMenu(sideMenuItem);
                }
            }
        });
        // Routes taps on the card image to onClick, although initMenu hides that image.
        imgMemberCard.setOnClickListener(this);
    }


    @Override
    protected void applyFragmentTheme() {
        // Styles the welcome and name labels, colours the drawer background, header and list
        // dividers, and tints the card icon with the theme's primary font colour code.
        themeManager.applyB1TextStyle(txtLblWelcome);
        themeManager.applyB1TextStyle(txtUserName);
        themeManager.applyPrimaryFontColor(txtUserName);
        themeManager.applyPrimaryFontColor(txtLblWelcome);
        themeManager.applyPrimaryColor(relSideMenu);
        themeManager.applyPrimaryColor(linHeader);
        themeManager.applyListDividerColor(listMenu);
        themeManager.applyIconsColorFilter(imgMemberCard, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
    }

    /**
     * Handles three cases. Null rebuilds the adapter and header through initMenu. An entry other
     * than Logout becomes the only selected one among items, matched by id; for example, tapping
     * id 21 sets 21 true and every other entry false, then the list redraws. Logout just closes
     * the drawer and leaves the highlight unchanged.
     */
    private void updateOthers(SideMenuItem sideMenuItem) {

        if (sideMenuItem == null) {
            initMenu();
        } else if (sideMenuItem != null && sideMenuItem.getAppMenuItemId() != MENU_LOGOUT) {

            for (SideMenuItem item : items) {
                if (item.getAppMenuItemId() == sideMenuItem.getAppMenuItemId()) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            closeLeftMenu();
        }
    }

    /**
     * Sets the toolbar title to the tapped name first, even for Logout or Report bug, then picks
     * an action by id. Most cases share one rule: if currentTopFragment already names the target
     * fragment, the drawer just closes; otherwise the back stack is cleared and the new fragment
     * replaces the current one.
     */
    private void handleLeftMenu(SideMenuItem sideMenuItem) {

        getMainActivity().setTitleText(sideMenuItem.getAppMenuItemName());
        switch (sideMenuItem.getAppMenuItemId()) {

            case MENU_HOME:
                if (currentTopFragment.equalsIgnoreCase(HomeFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(HomeFragment.newInstance());
                }
                break;

            case MENU_MY_PROFILE:
                if (currentTopFragment.equalsIgnoreCase(MyProfileFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(MyProfileFragment.newInstance());
                }
                break;

            case MENU_STATEMENTS:
                if (currentTopFragment.equalsIgnoreCase(MyAccountsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(MyAccountsFragment.newInstance());
                }
                break;

            case MENU_CLUB_ACTIVITY:
                if (currentTopFragment.equalsIgnoreCase(ClubActivityFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(ClubActivityFragment.newInstance());
                }
                break;


            // Grab and go behaves like the default web-page case: it opens in a web view, and
            // currentTopFragment is compared with its id as text, here "113".
            case MENU_GRAB_AND_GO:
                if (sideMenuItem.getWebPage() != null) {
                    if (currentTopFragment.equalsIgnoreCase(sideMenuItem.getAppMenuItemId() + "")) {
                        closeLeftMenu();
                    } else {
                        clearStack();
                        handleWebView(sideMenuItem);
                    }
                } else {
                    // Without a web page there is nothing to open, so only a notice is shown and
                    // the back stack is untouched.
                    showInfoDialog("This feature will be available soon");
                }

                break;

            case MENU_SETTINGS:
                if (currentTopFragment.equalsIgnoreCase(SettingsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(SettingsFragment.newInstance());
                }
                break;

            case MENU_LOGOUT:
                // Only asks for confirmation here; the actual logout happens in the dialog's Yes
                // callback.
                logOutMemberFromServer();
                break;

            case MENU_MEMBER_INTERESTS:
                if (currentTopFragment.equalsIgnoreCase(MemberInterestsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(MemberInterestsFragment.newInstance());
                }
                break;

            case MENU_MEMEBER_SHIP_CARD:
                if (currentTopFragment.equalsIgnoreCase(MemberShipCardFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    // Built directly rather than through a factory so KEY_FROM_BEACON can be set
                    // to false; onClick builds the same bundle.
                    Bundle b = new Bundle();
                    b.putBoolean("KEY_FROM_BEACON", false);
                    MemberShipCardFragment fragment = new MemberShipCardFragment();
                    fragment.setArguments(b);
                    replaceFragment(fragment);
                }
                break;


            case MENU_CALENDAR:
                if (currentTopFragment.equalsIgnoreCase(CalendarFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(CalendarFragment.newInstance());
                }
                break;

            case MENU_ACTIVITIES:
                if (currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(ActivitiesInfoFragment.newInstance());
                }
                break;

            case MENU_CONCIERGE_REQUESTS:
                if (currentTopFragment.equalsIgnoreCase(MyRequestsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(MyRequestsFragment.newInstance());
                }
                break;

            case MENU_TEE_TIME:
                if (currentTopFragment.equalsIgnoreCase(TeeSheetInfoFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(TeeSheetInfoFragment.newInstance());
                }
                break;

            case MENU_DINING:
                if (currentTopFragment.equalsIgnoreCase(DiningOldDesignFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(DiningOldDesignFragment.newInstance());
                }
                break;

            case MENU_UPCOMING_EVENTS:
                if (currentTopFragment.equalsIgnoreCase(UpComingEventsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(UpComingEventsFragment.newInstance());
                }
                break;

            case MENU_SPA:
                if (currentTopFragment.equalsIgnoreCase(SpaDetailsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(SpaDetailsFragment.newInstance());
                }

                break;

            case MENU_REPORT_BUG:
                // The email is sent at once only when both storage permissions are already
                // granted; otherwise MainActivity requests the storage permissions and the
                // callback sends it.
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    getMainActivity().handleEmail();
                } else {
                    getMainActivity().requestPermission(MainActivity.REQUEST_SDCARD, MainActivity.PERMISSIONS_SDCARD, new OnPermissionsCallBack() {
                        @Override
                        public void onPermissionsGranted(boolean permissionGranted, String permissionName) {
                            getMainActivity().handleEmail();
                        }
                    });

                }

                break;

            case MENU_MEMBER_ROASTERS:
                if (currentTopFragment.equalsIgnoreCase(MembersRoastersFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(MembersRoastersFragment.newInstance());
                }
                break;

            case MENU_SHUTTLE:
                if (currentTopFragment.equalsIgnoreCase(DriverShuttleSettingsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(DriverShuttleSettingsFragment.newInstance());
                }
                break;

            case MENU_PARKING:
                if (currentTopFragment.equalsIgnoreCase(ParkingInfoMapFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(ParkingInfoMapFragment.newInstance());
                }
                break;

            case MENU_MY_RESERVATIONS:
                if (currentTopFragment.equalsIgnoreCase(MyReservationsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(MyReservationsFragment.newInstance());
                }
                break;

            case MENU_BUDDIES:
                if (currentTopFragment.equalsIgnoreCase(BuddyGroupsFragment.class.getSimpleName())) {
                    closeLeftMenu();
                } else {
                    clearStack();
                    replaceFragment(BuddyGroupsFragment.newInstance());
                }
                break;

            // Any id not listed is treated as a web page. It opens in a web view when getWebPage()
            // is set, comparing currentTopFragment with the id as text, and otherwise shows the
            // notice.
            default:
                if (sideMenuItem.getWebPage() != null) {
                    if (currentTopFragment.equalsIgnoreCase(sideMenuItem.getAppMenuItemId() + "")) {
                        closeLeftMenu();
                    } else {
                        clearStack();
                        handleWebView(sideMenuItem);
                    }
                } else {
                    showInfoDialog("This feature will be available soon");
                }
                break;
        }
        // Report bug is excluded, so the highlighted entry does not change for it.
        if (sideMenuItem.getAppMenuItemId() != MENU_REPORT_BUG) {
            // Selection is updated through a task that waits about 200 ms and then calls
            // updateOthers on the UI thread.
            new UpdateOthers(sideMenuItem).execute();
        }
    }

    /**
     * Asks for confirmation. Yes shows a loader and calls the server logout with the member id; on
     * a valid response it clears local data through logoutMember, otherwise it shows the response
     * message. No does nothing.
     */
    private void logOutMemberFromServer() {
        showInfoDialog("Alert!", "Are you sure you want to logout?", "Yes", "No", new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object objectValue) {
                showLoader();
                memberManager.logoutMember(getMemberId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            // Uses Configuration's current member, not the snapshot held in the
                            // member field.
                            logoutMember(Configuration.getInstance().getMember());
                        } else {
                            showInfoDialog(response.getResponseMessage());
                        }
                    }
                });
            }
        }, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object objectValue) {

            }
        });
    }


    /**
     * Clears the stored member, beacons, parkings, shuttle, settings and upcoming-event
     * properties, stops the monitoring service, deletes the member record, then replaces this
     * activity with LoginActivity and clears the configured member. If any step throws, the
     * remaining cleanup is skipped but the screen still moves to LoginActivity.
     */
    private void logoutMember(Member member) {
        try {
            prefHelper.removeMember();
            prefHelper.removeMemberBeacons();
            prefHelper.removeParkings();
            prefHelper.removeShuttle();
            prefHelper.removeSettingsConfiguration();
            prefHelper.removeUpComingEventsProperties();
            getMainActivity().stopEddystoneMonitoringService();
            memberManager.deleteMemberCD(member.getMemberCd());
            getActivity().finish();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            // Cleared last, after the finish and activity-start calls, so it is reset only when
            // every earlier step succeeded.
            Configuration.getInstance().setMember(null);
        } catch (Exception e) {
            getActivity().finish();
            startActivity(new Intent(getActivity(), LoginActivity.class));

        }
    }

    public static BaseFragment newInstance() {
        return new SideMenuFragment();
    }

    /**
     * Opens the membership card without clearing the back stack, unlike the menu entry, and does
     * nothing if that fragment is already on top. A failure is logged and resets
     * currentTopFragment to empty, so the next comparison matches nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMemberCard:
                try {
                    if (!currentTopFragment.equalsIgnoreCase(MemberShipCardFragment.class.getSimpleName())) {
                        Bundle b = new Bundle();
                        b.putBoolean("KEY_FROM_BEACON", false);
                        MemberShipCardFragment fragment = new MemberShipCardFragment();
                        fragment.setArguments(b);
                        replaceFragment(fragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(MainActivity.class.getSimpleName(), "Crash Handled");
                    currentTopFragment = "";

                }
                break;
        }
    }

    /**
     * Builds a fresh adapter over the items field with SideMenuBinder rows, then fills the header
     * from the member snapshot. The picture is loaded only when both the picture object and its
     * image info are non-null, and the card image is hidden. Called from onViewCreated and
     * whenever updateOthers receives null.
     */
    public void initMenu() {
        Log.e("SideMenuFragment", "Update Member Called");
        adapter = new ArrayListAdapter<SideMenuItem>(getActivity(), items, new SideMenuBinder(getActivity(), this));
        listMenu.setAdapter(adapter);
        listMenu.setLongClickable(true);
        if (getMember().getPictureImage() != null) {
            if (getMember().getPictureImage().getImageInfo() != null) {
                ImageLoader.getInstance().displayImage(getMember().getPictureImage().getImageInfo(), profilePicture);
            }
        }
        txtUserName.setText(getMember().getOnlineName());
        TypedValue typedvalueattr = new TypedValue();
        imgMemberCard.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribed before unbinding, so no further observer notice reaches updateOthers once
        // the bound view fields are cleared.
        baseApplication.getSideMenuObserver().deleteObserver(this);
        // Runs the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }

    @Override
    public Member getMember() {
        return member;
    }

    @Override
    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public void update(Observable observable, Object data) {
        updateOthers((SideMenuItem) data);
    }

    /**
     * doInBackground only sleeps 200 ms on a worker thread; onPostExecute then applies the
     * selection on the UI thread, so the highlight changes shortly after the navigation call.
     */
    private class UpdateOthers extends AsyncTask<Void, Void, Void> {
        SideMenuItem item;

        UpdateOthers(SideMenuItem item) {
            this.item = item;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupt only cuts the wait short; the task still returns and onPostExecute
                // still applies the selection.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            updateOthers(item);
        }
    }
}
