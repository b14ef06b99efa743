/*
 * Runs the app's main screen, a drawer layout whose left drawer holds the side menu fragment and
 * whose content frame takes the fragments swapped in by replaceFragment. onCreate reads the
 * notification and query extras, binds the views, registers with the application's check-in
 * observable, and then opens either the settings screen (after login) or the home screen with the
 * side menu. When a member is configured, onResume starts the GPS prompt, check-in, beacon and
 * parking work, and caches event and calendar properties. handleEventListener turns a side menu
 * item id into a fragment, using SideMenuFragment.currentTopFragment to avoid reopening the
 * current screen. Permission results chain from one request to the next and share one callback
 * field.
 */
package com.normevo.foxland.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;
import com.normevo.foxland.AppFunctions;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnClickListenerWithData;
import com.normevo.foxland.callbacks.OnDrawerOpen;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.customviews.CustomBottomBar;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.SportsReservation;
import com.normevo.foxland.dao.calendar.CalendarManager;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.Beacon;
import com.normevo.foxland.dao.member.model.MemberLocationProperties;
import com.normevo.foxland.dao.member.model.MemberPreferences;
import com.normevo.foxland.dao.notification.Notification;
import com.normevo.foxland.dao.parking.Parking;
import com.normevo.foxland.dao.parking.ParkingManager;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.foxland.dao.sqlitedb.DBHelper;
import com.normevo.foxland.dao.statement.Statement;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.dao.teetime.TeeTimeReservationRequest;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.dialogs.GenericConfirmationDialogWithText;
import com.normevo.foxland.dialogs.PickerDialog;
import com.normevo.foxland.dialogs.ProfilePictureViewDialog;
import com.normevo.foxland.email.Email;
import com.normevo.foxland.email.EmailManager;
import com.normevo.foxland.fragments.HomeFragment;
import com.normevo.foxland.fragments.NotificationsFragment;
import com.normevo.foxland.fragments.SideMenuFragment;
import com.normevo.foxland.fragments.ViewImageFragment;
import com.normevo.foxland.fragments.WPageNotificationDetailFragment;
import com.normevo.foxland.fragments.WebPageFragment;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.activities.ActivitiesInfoFragment;
import com.normevo.foxland.fragments.calendar.CalendarFragment;
import com.normevo.foxland.fragments.clubactivity.ClubActivityFragment;
import com.normevo.foxland.fragments.dining.DiningOldDesignFragment;
import com.normevo.foxland.fragments.drivershuttle.DriverShuttleSettingsFragment;
import com.normevo.foxland.fragments.events.UpComingEventsFragment;
import com.normevo.foxland.fragments.parking.ParkingInfoMapFragment;
import com.normevo.foxland.fragments.reservations.MyReservationsFragment;
import com.normevo.foxland.fragments.settings.ClubSettingsFragment;
import com.normevo.foxland.fragments.spa.SpaDetailsFragment;
import com.normevo.foxland.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.foxland.fragments.user.MemberShipCardFragment;
import com.normevo.foxland.fragments.user.MembersRoastersFragment;
import com.normevo.foxland.fragments.user.MyAccountsFragment;
import com.normevo.foxland.fragments.user.MyProfileFragment;
import com.normevo.foxland.model.BottomMenu;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.calendar.CalendarProperties;
import com.normevo.foxland.model.event.UpComingEventsProperties;
import com.normevo.foxland.model.member.SettingsConfiguration;
import com.normevo.foxland.service.EddyStoneBeaconMonitorService;
import com.normevo.foxland.service.LocationUpdateService;
import com.normevo.foxland.utils.BasePreferenceHelper;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.ThemesHelper;
import com.normevo.foxland.utils.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends DockActivity implements View.OnClickListener,
        DrawerLayout.DrawerListener, Observer, ActivityCompat.OnRequestPermissionsResultCallback, AppFunctions {

    /**
     * Location group requested with REQUEST_LOCATION; checkLocationPermissions asks for both of
     * these to be granted.
     */
    public static String[] PERMISSIONS_LOCATIONS = {android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION};
    public static String[] PERMISSIONS_SDCARD = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] PERMISSIONS_CONTACTS = {android.Manifest.permission.READ_CONTACTS};
    public static String[] PERMISSIONS_CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static String[] PERMISSIONS_MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static String[] PERMISSIONS_MODIFY_AUDIO = {Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * Each request code is matched in onRequestPermissionsResult and paired there with one of the
     * permission arrays in this class.
     */
    public static final int REQUEST_LOCATION = 25;
    public static final int REQUEST_CONTACTS = 26;
    public static final int REQUEST_CAMERA = 27;
    public static final int REQUEST_SDCARD = 28;
    public static final int REQUEST_CALENDAR = 29;
    public static final int REQUEST_MICROPHONE = 30;
    public static final int REQUEST_MODIFY_AUDIO = 31;

    /**
     * Camera group; in this class it is requested only by the SD card result handler when no
     * callback is set.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * Created in initFragment on the home path only, so it stays null when the activity opens for
     * settings.
     */
    public SideMenuFragment sideMenuFragment = null;
    public MemberPreferences memberPreferences = null;
    /**
     * Filled by the view binder; onDrawerSlide moves this layout so the content slides along with
     * the drawer.
     */
    @Bind(R.id.relativeMain)
    RelativeLayout relativeMain;
    Animation animation;
    Animation bottomUp;
    MemberLocationProperties loadMemberLocationProperty;
    /**
     * Taken from the "key_from_login" extra in onCreate; when true, loadActivitySettings opens the
     * settings screen instead of home.
     */
    boolean isFromLogin = false;
    ArrayList<Beacon> beacons;
    /**
     * Set from the parking response in getParkings and also written to preferences before the
     * location update service starts.
     */
    public ArrayList<Parking> listParkings;
    public ArrayList<SideMenuItem> sideMenuItems;
    /**
     * Optional hook run from onDrawerOpened; when it is null, opening the drawer does nothing
     * extra.
     */
    public OnDrawerOpen callBackOnDrawerOpen;
    private String TAG = "MainActivity";
    FrameLayout contentFrame;
    private BaseApplication baseApplication;
    /**
     * Badge number for the notifications action; updateHotCount stores it and uses it to decide
     * whether the badge shows.
     */
    private int count = 0;
    private TextView txtViewCount;
    /**
     * Chosen in loadActivitySettings and read by initFragment to pick between the settings flow
     * and the home flow.
     */
    private boolean activityForSettings = false;
    private Toolbar toolbar;
    /**
     * Start x of the next TranslateAnimation on pre-Honeycomb devices, so each slide step starts
     * where the last one ended.
     */
    private float lastTranslate = 0.0f;
    private CustomTopBar customTopBar;
    private CustomBottomBar customBottomBar;
    /**
     * Set to this activity in onCreate; handleEmail passes it to the email composer.
     */
    private Context context;
    private DrawerLayout drawerLayout;
    private LinearLayout drawer_left;
    private FrameLayout drawerFrame;
    /**
     * Only the showDialog(message, callback) overload stores its dialog here, so hideInfoDialog
     * can dismiss only that one; the other overloads keep their dialogs in local variables of the
     * same name.
     */
    private GenericConfirmationDialog warningDialog;
    private ActionBarDrawerToggle mDrawerToggle;
    private SideMenuItem sideMenuItem;
    private ArrayList<Statement> statements = null;
    /**
     * Index into statements that callers set and read; it starts at 0.
     */
    private int selectedIndexForStatement = 0;
    private DBHelper dbHelper;
    private BasePreferenceHelper prefHelper;
    private ThemesHelper themesHelper;
    /**
     * Set from the "FROM_NOTIFICATION" extra; it makes initFragment resolve the notification,
     * hides the "available soon" dialog in handleWebView, and lets handleDynamicNotification fall
     * back to the notifications list.
     */
    private boolean isFromNotification;
    private Bundle extras;
    private Notification notification;
    private MemberManager memberManager;
    private CalendarProperties calendarProperties;
    /**
     * Guard used by showDialog(msgBody) so only one such dialog shows at a time; only that
     * dialog's OK button clears it.
     */
    private boolean showingInfoDialog = false;
    private String query;
    /**
     * One slot shared by every permission request; each requestPermission call overwrites it, and
     * chained requests pass null, which sends the location and SD card handlers down their
     * chaining branches.
     */
    private OnPermissionsCallBack permissionsCallBack;
    private AlertDialog gpsAlertDialog;
    private LocationManager manager;
    /**
     * Stops handleGpsMechanism from stacking GPS dialogs; either dialog button resets it.
     */
    private boolean showingGpsDialog = false;
    /**
     * Set from the chosen side menu item's name in handleEventListener.
     */
    private String titleText = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefHelper = new BasePreferenceHelper(MainActivity.this);
        memberManager = new MemberManager(MainActivity.this);
        BaseApplication.initImageLoader(this);
        setContentView(R.layout.activity_main);

        // From Android 6.0 location needs a runtime grant; it is asked for only when a member is
        // configured, and a grant with no callback starts beacons and parkings and then the SD
        // card request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkLocationPermissions()) {
                if (Configuration.getInstance().getMember() != null) {
                    requestPermission(REQUEST_LOCATION, PERMISSIONS_LOCATIONS, null);
                }
            }
        }
        // hasExtra is true here, so extras is not null; the parsed notification is used later by
        // initFragment through handleDynamicNotification.
        if (getIntent().hasExtra("FROM_NOTIFICATION")) {
            extras = getIntent().getExtras();
            isFromNotification = extras.getBoolean("FROM_NOTIFICATION");
            String strGcmNotification = extras.getString("BUNDLE_NOTIFICATION_DATA");
            if (strGcmNotification != null && !strGcmNotification.isEmpty()) {
                this.setNotification(new Gson().fromJson(strGcmNotification, Notification.class));
            }
        }
        if (getIntent().hasExtra("QUERY")) {
            setQuery(getIntent().getStringExtra("QUERY"));
        }

        // A non-empty query is shown as an info dialog, which showDialog(msgBody) guards so a
        // second one is not stacked.
        if (query != null && !query.equalsIgnoreCase("")) {
            showDialog(query);
        }

        // Must follow setContentView so that relativeMain can be found in the inflated layout.
        ButterKnife.bind(MainActivity.this);
        this.setContext(MainActivity.this);

        /**
         * Observing the screen intent to handle user check-In mechanism
         */
        baseApplication = (BaseApplication) this.getApplication();
        // After this, every notification from the check-in observable calls update and so
        // handleCheckInMechanism; onDestroy removes the observer again.
        baseApplication.getCheckInObservable().addObserver(this);

        // Static references through which other code reaches this activity.
        BaseApplication.mainActivity = this;
        BaseApplication.dockActivity = this;
        // Used by handleGpsMechanism to check whether the GPS provider is enabled.
        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        drawerFrame = (FrameLayout) findViewById(R.id.drawerFrame);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        customTopBar = (CustomTopBar) findViewById(R.id.customTopBar);
        drawer_left = (LinearLayout) findViewById(R.id.drawer_left);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        // The toolbar serves as the support action bar, so onCreateOptionsMenu's items and the
        // home button (handled in onOptionsItemSelected) belong to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // DockActivity implements OnBackStackChangedListener; onBackStackChanged below overrides it.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        toolbar.setSubtitle("back");
        toolbar.setVisibility(View.GONE);
        isFromLogin = getIntent().hasExtra("key_from_login");
        // Must run after the views above are looked up, because initFragment uses drawerFrame and
        // drawerLayout.
        loadActivitySettings(savedInstanceState);
        // Drawer events go to this activity's onDrawerSlide and onDrawerOpened.
        drawerLayout.setDrawerListener(this);
        prefHelper = new BasePreferenceHelper(MainActivity.this);
        // Needs contentFrame and customTopBar to be assigned first, as it colours both.
        setTheme();

    }

    private boolean checkLocationPermissions() {
        // Both fine and coarse location must be granted; if only one is granted, this counts as
        // missing and onCreate asks again.
        return PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    private void enableCrashReporting() {
        FirebaseCrash.report(new Exception("My first Firebase non-fatal error on Android CLUBNOW"));
    }

    private void setTheme() {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, so older devices keep their default
            // status bar colour.
            window.setStatusBarColor(Color.parseColor(BaseApplication.theme.getPalette().getSecondaryColor().getColorCode()));
        }
        BaseApplication.themeManager.applyBackgroundColor(contentFrame);
        BaseApplication.themeManager.applyPrimaryColor(customTopBar);
    }


    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    private void loadActivitySettings(Bundle savedInstanceState) {
        // After login only the settings flow runs and no left menu is built; otherwise loadLeftMeu
        // runs first.
        if (isFromLogin) {
            setActivityForSettings(true);
        } else {
            setActivityForSettings(false);
            loadLeftMeu();
        }
        // After a recreation the fragment manager restores the fragments itself, so adding them
        // again here would duplicate them.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initFragment() {
        // The home path puts HomeFragment into the content frame, routes any launch notification
        // on top of it, then puts the side menu into the drawer.
        if (!isActivityForSettings()) {
            replaceFragment(HomeFragment.newInstance());
            if (isFromNotification()) {
                handleDynamicNotification(getNotification());
            }
            sideMenuFragment = (SideMenuFragment) SideMenuFragment.newInstance();
            addDrawerFragment(sideMenuFragment);
        } else {
            // In settings mode the drawer is locked closed, so the side menu cannot be opened from
            // the settings screen.
            getMainActivity().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            replaceFragment(ClubSettingsFragment.newInstance());
        }
    }

    public void addDrawerFragment(BaseFragment frag) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        // The fragment's simple class name is used as the tag, and because this is a replace, a
        // second call swaps the drawer content instead of stacking it; the transaction is not
        // added to the back stack.
        transaction.replace(this.getDrawerFrame().getId(),
                frag, frag.getClass().getSimpleName());

        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.actionNotifications:
                replaceFragment(NotificationsFragment.newInstance());
                break;

            default:
                break;

            // With more than one back stack entry the home button acts as back; otherwise it opens
            // the drawer, the same threshold onBackStackChanged uses to switch icons.
            case android.R.id.home:
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    onBackPressed();
                } else {
                    openLeftMenu();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a second back press reaches the back stack.
        if (getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            closeLeftMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The notifications item uses a custom action view; its badge text view is kept in
        // txtViewCount for updateHotCount, so the badge can be updated only after the menu is
        // created.
        View notificaitons = menu.findItem(R.id.actionNotifications).getActionView();
        txtViewCount = (TextView) notificaitons.findViewById(R.id.txtCount);
        updateHotCount(count++);
        txtViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateHotCount(count++);
            }
        });
        notificaitons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(NotificationsFragment.newInstance());
            }
        });
        // Returning true makes the menu show.
        return true;
    }

    /**
     * Updates the notification counter shown in the action bar.
     *
     * @param newCount
     */
    public void updateHotCount(final int newCount) {
        count = newCount;
        // A negative count is stored but changes nothing on screen; 0 hides the badge and a
        // positive value shows it as text, on the UI thread so callers on other threads can use
        // it.
        if (count >= 0) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (count == 0) {
                        txtViewCount.setVisibility(View.GONE);
                    } else {
                        txtViewCount.setVisibility(View.VISIBLE);
                        txtViewCount.setText(Integer
                                .toString(count));
                    }
                }
            });
        }
    }


    public Context getContext() {
        return context;
    }

    @Override
    public int getContentFrameId() {
        return contentFrame.getId();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public FrameLayout getDrawerFrame() {
        return drawerFrame;
    }

    public void setDrawerFrame(FrameLayout drawerFrame) {
        this.drawerFrame = drawerFrame;
    }

    public void openLeftMenu() {
        getDrawerLayout().openDrawer(GravityCompat.START);
    }

    public void closeLeftMenu() {
        getDrawerLayout().closeDrawer(GravityCompat.START);
    }

    public MainActivity getMainActivity() {
        return MainActivity.this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iconLeft:
                openLeftMenu();
                break;
        }
    }

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        this.customTopBar = customTopBar;
    }


    public boolean isActivityForSettings() {
        return activityForSettings;
    }

    public void setActivityForSettings(boolean activityForSettings) {
        this.activityForSettings = activityForSettings;
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The shift is the drawer width times the slide offset; for example a 300 px drawer at
        // offset 0.5 moves the content 150 px, so it stays next to the drawer edge.
        float moveFactor = (drawer_left.getWidth() * slideOffset);

        // setTranslationX exists from API 11; older devices use a zero-length animation that stays
        // in place after it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            relativeMain.setTranslationX(moveFactor);
        } else {
            TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactor, 0, 0);
            anim.setDuration(0);
            anim.setFillAfter(true);
            relativeMain.startAnimation(anim);
            lastTranslate = moveFactor;
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (callBackOnDrawerOpen != null) {
            callBackOnDrawerOpen.onDrawerOpen();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public void onBackStackChanged() {

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        int stackHeight = getSupportFragmentManager().getBackStackEntryCount();
        // With a single entry, a stack holding only ClubSettingsFragment still gets the back
        // arrow; anything else shows the menu icon. getFragments can return null, so that is
        // checked.
        if (stackHeight > 1) // if we have something on the stack (doesn't count the first fragment put in it)
        {
            getCustomTopBar().setLeftMenuIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, true);
        } else {
            if (fragmentList != null && fragmentList.size() == 1 &&
                    fragmentList.get(0).getClass().getSimpleName().equalsIgnoreCase(ClubSettingsFragment.class.getSimpleName())) {
                getCustomTopBar().setLeftMenuIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, true);
            } else {
                getCustomTopBar().setLeftMenuIcon(R.drawable.ic_menu, false);
            }
        }
    }


    @Deprecated
    public void showBottomMenu() {

    }

    @Deprecated
    public void hideBottomMenu() {

    }

    public void showTopMenu() {
        getSupportActionBar().show();
    }

    public void hideTopMenu() {
    }

    public CustomBottomBar getCustomBottomBar() {
        return customBottomBar;
    }

    public void setCustomBottomBar(CustomBottomBar customBottomBar) {
        this.customBottomBar = customBottomBar;
    }

    public ArrayList<BottomMenu> loadLeftMeu() {
        // Eleven entries: ids 1 to 6 are unique and the last five all share id 7, so an id alone
        // cannot tell those five apart.
        ArrayList<BottomMenu> bottomMenus = new ArrayList<>();
        bottomMenus.add(new BottomMenu(1, "drawable://" + R.drawable.ic_menu_home, "Home"));
        bottomMenus.add(new BottomMenu(2, "drawable://" + R.drawable.ic_menu_profile, "My Profile"));
        bottomMenus.add(new BottomMenu(3, "drawable://" + R.drawable.ic_menu_statements, "Statements"));
        bottomMenus.add(new BottomMenu(4, "drawable://" + R.drawable.ic_menu_tee_time, "Tee Time"));
        bottomMenus.add(new BottomMenu(5, "drawable://" + R.drawable.ic_menu_upcoming_events, "Upcoming events"));
        bottomMenus.add(new BottomMenu(6, "drawable://" + R.drawable.ic_menu_reservations, "My Reservations"));
        bottomMenus.add(new BottomMenu(7, "drawable://" + R.drawable.ic_menu_dining, "Dining"));
        bottomMenus.add(new BottomMenu(7, "drawable://" + R.drawable.ic_menu_member_roster, "Member Roster"));
        bottomMenus.add(new BottomMenu(7, "drawable://" + R.drawable.ic_menu_settings, "Setting"));
        bottomMenus.add(new BottomMenu(7, "drawable://" + R.drawable.ic_menu_logout, "Logout"));
        bottomMenus.add(new BottomMenu(7, "drawable://" + R.drawable.ic_menu_shuttle, "Shuttle"));
        return bottomMenus;
    }


    public void showDialog(String strHeading, String bodyMessage, String okayText, String cancelText, final OnItemClickCallback callBackOkay, final OnItemClickCallback callBackCancel, final OnItemClickCallback crossCallback) {
        GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        // A null or empty text is left out of the bundle so the dialog uses its own default for
        // it.
        if (strHeading != null && !strHeading.isEmpty()) {
            bundle.putString("title", strHeading);
        }
        if (bodyMessage != null && !bodyMessage.isEmpty()) {
            bundle.putString("info", bodyMessage);
        }
        if (cancelText != null && !cancelText.isEmpty()) {
            bundle.putString("cancel_info", cancelText);
        }
        if (okayText != null && !okayText.isEmpty()) {
            bundle.putString("okay_info", okayText);
        }
        // The close button is asked for only when a cross callback is given; the okay and cancel
        // callbacks are called without a null check, so they must be non-null if their buttons can
        // be pressed.
        if (crossCallback != null) {
            bundle.putBoolean("cross_btn", true);
        }
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                callBackOkay.onItemClicked(null);
            }

            @Override
            public void onCancelledPressed() {
                callBackCancel.onItemClicked(null);
            }

            @Override
            public void onCrossClicked() {
                crossCallback.onItemClicked(null);
            }

        });
        warningDialog.show(getMainActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    public void showDialog(final String msgBody) {
        // A null message is ignored, and so is any call made while another dialog of this kind is
        // open.
        if (!isShowingInfoDialog() && msgBody != null) {
            setShowingInfoDialog(true);
            GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putString("info", msgBody);
            bundle.putString("cancel_info", "");
            bundle.putString("okay_info", "OK");
            warningDialog.setArguments(bundle);
            warningDialog.setCallBack(new OnClickListener() {
                @Override
                public void onOkayPressed() {
                    // Only OK clears the flag; cancel and cross leave it set.
                    setShowingInfoDialog(false);
                }

                @Override
                public void onCancelledPressed() {

                }

                @Override
                public void onCrossClicked() {

                }

            });
            warningDialog.show(getMainActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
        }
    }

    /**
     * The dialog is added with commitAllowingStateLoss, so this works even after
     * onSaveInstanceState, though the dialog may not come back after a restore.
     */
    public void showPickerDialog(String title, String topButtonText, String bottomButtonText, final OnClickListener callBack) {
        PickerDialog pickerDialog = new PickerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("top_btn_text", topButtonText);
        bundle.putString("bottom_btn_text", bottomButtonText);
        pickerDialog.setArguments(bundle);
        pickerDialog.setCallBack(callBack);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(pickerDialog, pickerDialog.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    public void showImageDialog(String title, String imageUrl) {
        ProfilePictureViewDialog profilePictureViewDialog = new ProfilePictureViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("key_pic_url", imageUrl);
        profilePictureViewDialog.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(profilePictureViewDialog, profilePictureViewDialog.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    public void showDialog(String message, final OnItemClickCallback callback) {
        // Kept in the field so that hideInfoDialog can dismiss it; the callback gets null when OK
        // is pressed.
        warningDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("info", message);
        bundle.putString("cancel_info", "");
        bundle.putString("okay_info", "Ok");
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                callback.onItemClicked(null);
            }

            @Override
            public void onCancelledPressed() {
            }

            @Override
            public void onCrossClicked() {
            }
        });
        warningDialog.show(getMainActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    public void hideInfoDialog() {
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
    }

    /**
     * The callback gets true for OK and false for cancel; the cross button does nothing.
     */
    public void showDialog(String message, String okMessage, String cancelMessage, final OnItemClickCallback callback) {
        GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("info", message);
        bundle.putString("cancel_info", cancelMessage);
        bundle.putString("okay_info", okMessage);
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                callback.onItemClicked(true);
            }

            @Override
            public void onCancelledPressed() {
                callback.onItemClicked(false);
            }

            @Override
            public void onCrossClicked() {
            }
        });
        warningDialog.show(getMainActivity().getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    public void showWarningWithEditText(String title, String description, String hintText, String cancel, String okay, final OnClickListenerWithData callBack) {
        GenericConfirmationDialogWithText warningDialog = new GenericConfirmationDialogWithText();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("info", description);
        bundle.putString("cancel_info", cancel);
        bundle.putString("okay_info", okay);
        bundle.putString("hint", hintText);
        warningDialog.setArguments(bundle);
        warningDialog.setCallBack(callBack);
        // The caller's callback goes to the dialog without any wrapping.
        warningDialog.show(this.getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    public void showSnackBarDialog(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }


    public ArrayList<Statement> getStatements() {
        return statements;
    }

    public void setStatements(ArrayList<Statement> statements) {
        this.statements = statements;
    }


    public int getSelectedIndexForStatement() {
        return selectedIndexForStatement;
    }

    public void setSelectedIndexForStatement(int selectedIndexForStatement) {
        this.selectedIndexForStatement = selectedIndexForStatement;
    }

    public void setViewDrawablesLTRB(TextView mTextHeader, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (mTextHeader != null) {
            mTextHeader.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public Drawable getDrawableForViews(int resId) {
        return Utilities.getDrawableForViews(MainActivity.this, resId);
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of the two buttons; both clear
     * showingGpsDialog so a later handleGpsMechanism can show it again, and the positive button
     * also opens the GPS settings.
     */
    private void ShowGpsDialog() {
        showingGpsDialog = true;
        AlertDialog.Builder gpsBuilder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, R.style.Dialog));
        gpsBuilder.setCancelable(false);
        gpsBuilder.setTitle(getString(R.string.dialog_no_gps))
                .setMessage(getString(R.string.dialog_no_location_service))
                .setPositiveButton(getString(R.string.dialog_enable_gps), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        gpsAlertDialog.dismiss();
                        showingGpsDialog = false;
                        Utilities.showGpsSettings(MainActivity.this);
                    }
                })
                .setNegativeButton(getString(R.string.dialog_exit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        gpsAlertDialog.dismiss();
                        showingGpsDialog = false;
                    }
                });
        gpsAlertDialog = gpsBuilder.create();
        gpsAlertDialog.show();
    }

    private void removeGpsDialog() {
        // Dismisses only a dialog that is showing, and then drops the reference.
        if (gpsAlertDialog != null && gpsAlertDialog.isShowing()) {
            gpsAlertDialog.dismiss();
            gpsAlertDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All of the work below is skipped when no member is configured.
        if(Configuration.getInstance().getMember() != null){
        if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().isEnableGPS()) {
            handleGpsMechanism();
        }
        // Marked live before handleCheckInMechanism because that method does nothing while the
        // activity is not live.
        baseApplication.setIsActivityLive(true);
        if (prefHelper.getCheckInNotification()) {
            handleCheckInMechanism();
        }
        // On Android 6.0 and later, beacons and parkings start only when both location permissions
        // are granted; older versions grant them at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                handleBeacons();
                getParkings();
            }
        } else {
            handleBeacons();
            getParkings();
        }
        // Both property requests run on every resume, and their responses refresh the cached
        // values.
        getUpComingEventsProperties();
        getCalendarProperties();
    }
    }

    private void getUpComingEventsProperties() {
        EventManager eventManager = new EventManager(MainActivity.this);
        eventManager.getUpComingEventsProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Only a valid response is saved to preferences; an invalid one keeps the previous
                // cached value.
                if (response.isValid()) {
                    if (prefHelper != null) {
                        prefHelper.putUpComingEventsProperties((UpComingEventsProperties) response.getResponse());
                    }
                }
            }
        });
    }

    public void getCalendarProperties() {
        CalendarManager calendarManager = new CalendarManager(this);

        calendarManager.loadCalendarProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    // Kept both in this field and in preferences.
                    calendarProperties = ((CalendarProperties) response.getResponse());
                    if (prefHelper != null) {
                        prefHelper.putCalendarProperties((CalendarProperties) response.getResponse());
                    }
                }
            }
        });
    }


    private void getParkings() {
        ParkingManager parkingManager = new ParkingManager(MainActivity.this);
        // Needs a configured member, since it reads the member's id.
        parkingManager.getParkingsForFencing(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    listParkings = (ArrayList<Parking>) response.getResponse();
                    // The location update service starts only when at least one parking comes
                    // back, with the list saved to preferences first.
                    if (listParkings != null && !listParkings.isEmpty()) {
                        prefHelper.putParkings(listParkings);
                        startLocationUpdateServices();
                    }
                }
            }
        });
    }


    private void handleBeacons() {
        // Client and member are written to preferences before the beacon service is started.
        prefHelper.putClient(Configuration.getInstance().getClient());
        prefHelper.putMember(Configuration.getInstance().getMember());
        startEddystoneMonitoringService();
    }

    private void startLocationUpdateServices() {
        // Starts the service only when it is not already running, so repeated resumes do not start
        // it again.
        if (!Utilities.isServiceRunning(LocationUpdateService.class, MainActivity.this)) {
            Intent intent = new Intent(MainActivity.this, LocationUpdateService.class);
            startService(intent);
        }
    }


    public void stopLocationServices() {
        if (Utilities.isServiceRunning(LocationUpdateService.class, MainActivity.this)) {
            Intent intent = new Intent(MainActivity.this, LocationUpdateService.class);
            stopService(intent);
        }
    }

    private void startEddystoneMonitoringService() {
        if (!Utilities.isServiceRunning(EddyStoneBeaconMonitorService.class, MainActivity.this)) {
            Intent intent = new Intent(MainActivity.this, EddyStoneBeaconMonitorService.class);
            startService(intent);
        }
    }

    public void stopEddystoneMonitoringService() {
        if (Utilities.isServiceRunning(EddyStoneBeaconMonitorService.class, MainActivity.this)) {
            Intent intent = new Intent(MainActivity.this, EddyStoneBeaconMonitorService.class);
            stopService(intent);
        }
    }

    public BasePreferenceHelper getPrefHelper() {
        return prefHelper;
    }

    public void setPrefHelper(BasePreferenceHelper prefHelper) {
        this.prefHelper = prefHelper;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        // Cleared on stop so check-in notifications do not swap fragments while the activity is in
        // the background.
        baseApplication.setIsActivityLive(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in onCreate.
        baseApplication.getCheckInObservable().deleteObserver(this);
        Log.e(TAG, "on Destroy");
    }

    /**
     * The application's check-in observable calls this. It was registered in onCreate, and every
     * notification runs the check-in flow.
     */
    @Override
    public void update(Observable observable, Object data) {
        handleCheckInMechanism();
    }

    private void handleCheckInMechanism() {
        try {
            // Opens the membership card with KEY_FROM_BEACON set to true unless the card is
            // already the top fragment or the activity is not live.
            if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MemberShipCardFragment.class.getSimpleName())
                    && baseApplication.isActivityLive()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_FROM_BEACON", true);
                MemberShipCardFragment memberShipCardFragment = new MemberShipCardFragment();
                memberShipCardFragment.setArguments(bundle);
                replaceFragment(memberShipCardFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MainActivity.class.getSimpleName(), "Crash Handled");
            SideMenuFragment.currentTopFragment = "";
        }
    }

    public void requestPermission(int requestcode, String[] permmissions, OnPermissionsCallBack permissionsCallBack) {
        // Stored before the request so onRequestPermissionsResult can read it; it replaces any
        // earlier callback.
        setPermissionsCallBack(permissionsCallBack);
        ActivityCompat.requestPermissions(this,
                permmissions,
                requestcode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // With no callback, a granted location request leads to SD card and then camera; camera
        // leads to contacts and contacts to calendar whatever the result, and microphone leads to
        // modify audio. A denied location or SD card request ends the chain there. With a
        // callback, location and SD card report to it instead of chaining.
        switch (requestCode) {

            case REQUEST_LOCATION: {
                Log.i(TAG, "Received response for Locations permissions request.");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, null);
                    } else {
                        handleBeacons();
                        getParkings();
                        // Chained with a null callback, so the SD card handler takes its chaining
                        // branch next.
                        requestPermission(REQUEST_SDCARD, PERMISSIONS_SDCARD, null);
                    }
                } else {
                    Log.i(TAG, "Permissions were NOT granted.");
                    Toast.makeText(this, "Locations Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }

                return;
            }

            case REQUEST_CONTACTS: {
                Log.i(TAG, "Received response for contact permissions request.");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, android.Manifest.permission.READ_CONTACTS);
                    }
                } else {
                    Log.i(TAG, "Contacts permissions were NOT granted.");
                    Toast.makeText(this, "Contacts Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }
                // Runs whether or not contacts was granted, and the null argument clears any
                // stored callback.
                requestPermission(REQUEST_CALENDAR, PERMISSIONS_CALENDAR, null);
                return;
            }

            case REQUEST_CAMERA: {
                Log.i(TAG, "Received response for Camera permissions request MainActivity");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, android.Manifest.permission.CAMERA);
                    }
                } else {
                    Toast.makeText(this, "Camera Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }
                // Runs whether or not the camera was granted, and clears the stored callback.
                requestPermission(REQUEST_CONTACTS, PERMISSIONS_CONTACTS, null);
                return;
            }

            case REQUEST_SDCARD: {
                Log.i(TAG, "Received response for SDCard permissions request.");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        requestPermission(REQUEST_CAMERA, PERMISSIONS_CAMERA, null);
                    }
                } else {
                    Log.i(TAG, "Permissions were NOT granted.");
                    Toast.makeText(this, "SDCard Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }

                return;
            }

            case REQUEST_CALENDAR: {
                Log.i(TAG, "Received response for calendar permissions request.");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    // We have access to the calendar
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, android.Manifest.permission.READ_CALENDAR);
                    }
                } else {
                    Log.i(TAG, "Contacts permissions were NOT granted.");
                    Toast.makeText(this, "CalendarConfigurations Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }
                return;
            }

            case REQUEST_MICROPHONE: {
                Log.i(TAG, "Received response for Microphone");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, Manifest.permission.RECORD_AUDIO);
                    }
                } else {
                    Log.i(TAG, "Permissions were NOT granted.");
                    Toast.makeText(this, "Record Audio Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }
                // Runs whether or not the microphone was granted.
                requestPermission(REQUEST_MODIFY_AUDIO, PERMISSIONS_MODIFY_AUDIO, null);
                return;
            }

            case REQUEST_MODIFY_AUDIO: {
                Log.i(TAG, "Received response for Microphone");
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    if (getPermissionsCallBack() != null) {
                        getPermissionsCallBack().onPermissionsGranted(true, Manifest.permission.RECORD_AUDIO);
                    }
                } else {
                    Log.i(TAG, "Permissions were NOT granted.");
                    Toast.makeText(this, "Modify Audio Permissions were NOT granted.", Toast.LENGTH_LONG).show();
                }
                return;
            }


            // Codes not listed here go to the superclass.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    public OnPermissionsCallBack getPermissionsCallBack() {
        return permissionsCallBack;
    }

    public void setPermissionsCallBack(OnPermissionsCallBack permissionsCallBack) {
        this.permissionsCallBack = permissionsCallBack;
    }

    public void unBlockReservation(TeeTimeManager teeTimeManager, SheetRequestHeader sheetRequestHeader, ReservationTeeTime reservation) {
        TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
        // The unlock request's response is ignored.
        teeTimeManager.unlockForReservation(teeTimeReservationRequest, new OnFetchData() {
            public void receivedData(Response response) {
            }
        });
    }

    public void handleEventListener(SideMenuItem item) {
        // A null item is ignored; the item's parameters are sent as JSON under
        // "RUNTIME_PARAMETERS", but only the membership card, notification detail, parking and web
        // view cases pass the bundle on. Most cases skip the replacement when
        // SideMenuFragment.currentTopFragment already names the target screen.
        if (item != null) {
            getMainActivity().setTitleText(item.getAppMenuItemName());
            Bundle bundle = new Bundle();
            bundle.putString("RUNTIME_PARAMETERS", new Gson().toJson(item.getParameters()));
            switch (item.getAppMenuItemId()) {

                /**
                 * Member profile menu item id
                 */

                case SideMenuFragment.MENU_MY_PROFILE:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MyProfileFragment.class.getSimpleName())) {
                        replaceFragment(MyProfileFragment.newInstance());
                    }
                    break;

                /**
                 * Member Statement menu item id
                 */
                case SideMenuFragment.MENU_STATEMENTS:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MyAccountsFragment.class.getSimpleName())) {
                        replaceFragment(MyAccountsFragment.newInstance());
                    }
                    break;

                /**
                 * My Reservations menu item id
                 */

                case SideMenuFragment.MENU_MY_RESERVATIONS:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MyReservationsFragment.class.getSimpleName())) {
                        replaceFragment(MyReservationsFragment.newInstance());
                    }
                    break;

                /**
                 * Calendar menu item id
                 */

                case SideMenuFragment.MENU_CALENDAR:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(CalendarFragment.class.getSimpleName())) {
                        replaceFragment(CalendarFragment.newInstance());
                    }
                    break;

                /**
                 * Club Shuttle Driver menu item id
                 */

                case SideMenuFragment.MENU_SHUTTLE:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(DriverShuttleSettingsFragment.class.getSimpleName())) {
                        replaceFragment(DriverShuttleSettingsFragment.newInstance());
                    }
                    break;

                /**
                 * Member Card menu item id
                 */
                case SideMenuFragment.MENU_MEMEBER_SHIP_CARD:
                    // When the card is already on top, tapping it again only closes the drawer.
                    if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(MemberShipCardFragment.class.getSimpleName())) {
                        closeLeftMenu();
                    } else {
                        bundle.putBoolean("KEY_FROM_BEACON", false);
                        MemberShipCardFragment memberShipCardFragment = new MemberShipCardFragment();
                        memberShipCardFragment.setArguments(bundle);
                        replaceFragment(memberShipCardFragment);
                    }
                    break;

                /**
                 * Members roaster menu item id
                 */
                case SideMenuFragment.MENU_MEMBER_ROASTERS:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MembersRoastersFragment.class.getSimpleName())) {
                        replaceFragment(MembersRoastersFragment.newInstance());
                    }
                    break;

                /**
                 * Club Activity menu item id
                 */
                case SideMenuFragment.MENU_CLUB_ACTIVITY:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(ClubActivityFragment.class.getSimpleName())) {
                        replaceFragment(ClubActivityFragment.newInstance());
                    }
                    break;

                /**
                 * Upcoming Event item id
                 */
                case SideMenuFragment.MENU_UPCOMING_EVENTS:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(UpComingEventsFragment.class.getSimpleName())) {
                        replaceFragment(UpComingEventsFragment.newInstance());
                    }
                    break;

                /**
                 * Dining item id
                 */
                case SideMenuFragment.MENU_DINING:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(DiningOldDesignFragment.class.getSimpleName())) {

                        replaceFragment(DiningOldDesignFragment.newInstance());

                    }
                    break;

                /**
                 * SPA item id
                 */
                case SideMenuFragment.MENU_SPA:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(SpaDetailsFragment.class.getSimpleName())) {
                        replaceFragment(SpaDetailsFragment.newInstance());
                    }
                    break;

                /**
                 * Tee Sheet Info item id
                 */

                case SideMenuFragment.MENU_TEE_TIME:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(TeeSheetInfoFragment.class.getSimpleName())) {
                        replaceFragment(TeeSheetInfoFragment.newInstance());
                    }
                    break;

                /**
                 * WEB VIEW
                 */
                case SideMenuFragment.MENU_GRAB_AND_GO:
                    // This item is always shown as a web page, through handleWebView.
                    handleWebView(item, bundle);
                    break;

                /**
                 * Notification Detail
                 */

                case SideMenuFragment.MENU_NOTIFICATION:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(WPageNotificationDetailFragment.class.getSimpleName())) {
                        BaseFragment fragment = WPageNotificationDetailFragment.newInstance();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);
                    }
                    break;

                /**
                 * Handle Email
                 */

                case SideMenuFragment.MENU_REPORT_BUG:
                    // Both storage permissions are required because handleEmail attaches a screen
                    // capture file; without them an info dialog asks for them instead.
                    if ((PermissionUtil.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && PermissionUtil.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE))) {
                        getMainActivity().handleEmail();
                    } else {
                        showDialog("Please allow read write permissions from app settings");
                    }
                    break;

                /**
                 * My Directions
                 */


                case SideMenuFragment.MENU_PARKING:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(ParkingInfoMapFragment.class.getSimpleName())) {
                        BaseFragment fragment = ParkingInfoMapFragment.newInstance();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);
                    }
                    break;

                /**
                 * Sports Menu
                 */
                case SideMenuFragment.MENU_ACTIVITIES:
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                        replaceFragment(ActivitiesInfoFragment.newInstance());
                    }
                    break;
                default:

                    // Unknown ids open a web page only when the current notification has reference
                    // type 2; otherwise nothing happens.
                    if (item != null && getNotification() != null && getNotification().getReferenceType() == 2) {
                        handleWebView(item, bundle);
                    }
                    break;
            }
        }
    }

    public void handleWebView(SideMenuItem item, Bundle bundle) {
        if (item != null && item.getWebPage() != null) {
            // The whole item is sent as JSON, and the fragment is tagged with the menu id as text,
            // for example id 15 gives tag "15".
            bundle.putString(HomeFragment.KEY_WEB_VIEW, new Gson().toJson(item));
            BaseFragment fragment = WebPageFragment.newInstance();
            fragment.setArguments(bundle);
            replaceFragment(fragment, Integer.toString(item.getAppMenuItemId()));
        } else {
            // If there is no web page, the "available soon" dialog shows only when the activity
            // was not opened from a notification.
            if (!isFromNotification) {
                showDialog("This feature will be available soon");
            }
        }
    }

    public void getMemberPreferenceFromServer(MemberManager memberManager, OnFetchData callBack) {
        // Needs a configured member, since it reads the member's id.
        memberManager.getMemberPreferences(Configuration.getInstance().getMember().getMemberId(), callBack);
    }

    public boolean isFromNotification() {
        return isFromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        isFromNotification = fromNotification;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification gcmNotification) {
        this.notification = gcmNotification;
    }

    public MemberPreferences getMemberPreferences() {
        return memberPreferences;
    }

    public void setMemberPreferences(MemberPreferences memberPreferences) {
        this.memberPreferences = memberPreferences;
    }

    public ArrayList<SideMenuItem> getSideMenuItems() {
        return sideMenuItems;
    }

    public void setSideMenuItems(ArrayList<SideMenuItem> sideMenuItems) {
        this.sideMenuItems = sideMenuItems;
    }

    public void updateDeviceToken(String registrationId) {
        // The token is set on the shared member object before the request, so the local
        // configuration holds it even if the update fails.
        Configuration.getInstance().getMember().setDeviceToken(registrationId);
        memberManager.updateMemberDeviceToken(Configuration.getInstance().getMember(),
                new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {
                            Log.e("HomeFragment", response.getResponseMessage());
                        }
                    }
                });
    }

    public boolean isShowingInfoDialog() {
        return showingInfoDialog;
    }

    public void setShowingInfoDialog(boolean showingInfoDialog) {
        this.showingInfoDialog = showingInfoDialog;
    }

    public ArrayList<Parking> getListParkings() {
        return listParkings;
    }

    public void setListParkings(ArrayList<Parking> listParkings) {
        this.listParkings = listParkings;
    }

    @Override
    public void showImageView(ImageInfo imageInfo) {
        Bundle bundle = new Bundle();
        // The image info is sent to the fragment as JSON under Constants.KEY_IMAGE_INFO.
        bundle.putString(Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        ViewImageFragment viewImageFragment = new ViewImageFragment();
        viewImageFragment.setArguments(bundle);
        replaceFragment(viewImageFragment);
    }

    @Override
    public SportsReservation getSportsReservation(ActivityReservation reservation) {
        return new SportsReservation(reservation);
    }

    public void handleDynamicNotification(final Notification notification) {
        if (notification != null) {
            final SideMenuItemManager sideMenuItemManager = new SideMenuItemManager(MainActivity.this);
            // The loader is shown before the request and hidden first thing in the callback, so
            // every response clears it.
            showLoader();
            sideMenuItemManager.getSideMenuItem(notification.getReferenceId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        SideMenuItem item = ((SideMenuItem) response.getResponse());
                        if (item != null) {
                            // Notification parameters replace the item's own; the item is then
                            // routed as if it had been tapped in the side menu.
                            if (notification.getParameters() != null && item != null) {
                                item.setParameters(notification.getParameters());
                            }
                            setNotification(notification);
                            handleEventListener(item);
                        } else {
                            // A valid response with no item falls back to the notifications list,
                            // but only when the activity was opened from a notification.
                            if (isFromNotification) {
                                replaceFragment(NotificationsFragment.newInstance());
                            }
                        }
                    }
                }
            });
        }
    }


    public void getAppConfigurations(final boolean showGpsDialog) {
        memberManager.getAppSettingsConfigurations(0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    // The settings are saved first and then read back from preferences to set the
                    // client's currency symbol.
                    prefHelper.putSettingsConfiguration(((SettingsConfiguration) response.getResponse()));
                    /**
                     * To set currency
                     */
                    Configuration.getInstance().getClient().setUnit(prefHelper.getSettingsConfiguration().getCurrencySymbol());
                    // The GPS prompt runs only when the caller asks for it and the saved settings
                    // enable GPS.
                    if(showGpsDialog && prefHelper.getSettingsConfiguration().isEnableGPS()){
                        handleGpsMechanism();
                    }
                }
            }
        });
    }

    public void handleGpsMechanism() {
        // Shows the dialog only when the GPS provider is off and no GPS dialog is already showing.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!showingGpsDialog) {
                ShowGpsDialog();
            }
        }
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void handleEmail() {
        closeLeftMenu();
        Email email = new Email(prefHelper,
                Configuration.getInstance().getClient(), Configuration.getInstance().getMember());
        // Needs a fragment tagged with currentTopFragment whose view is available, because its
        // view is captured and attached to the email.
        BaseFragment baseFragment = getMainActivity().getFragmentByTag(SideMenuFragment.currentTopFragment);
        File image = Utilities.captureScreen(baseFragment.view);
        email.addAttachment(image);
        EmailManager emailManager = new EmailManager();
        emailManager.composeEmail(getContext(), email);
    }


    public boolean fragmentAlive(String fragmentName) {
        boolean isVisible = false;
        // A null name, a missing fragment or a fragment that is not visible all give false.
        if (fragmentName != null) {
            BaseFragment fragment = getMainActivity().getFragmentByTag(fragmentName);
            isVisible = fragment != null && fragment.isVisible();
        }
        return isVisible;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(MainActivity.class.getSimpleName(), "PAUSE Main Activity");
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String title) {
        titleText = title;
    }
}
