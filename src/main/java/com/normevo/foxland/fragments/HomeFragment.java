/*
 * Runs the home screen: an auto-scrolling pager of banner events, four menu tiles, a welcome note
 * and notification badges. onViewCreated sets up the pager and its timer, registers the click
 * listeners and calls getHomeData. Its response fills the banners through handleBanners and the
 * tiles through handleBottomMenu. onResume fetches home info for the welcome text and the badge
 * count, and falls back to today's reservations and the unread notifications when that response is
 * invalid. The timer tick and the swipe handler share currentIndex and totalPages. Banner
 * navigation reads memberEventReservations, and badge updates also arrive through the
 * application's observable via update.
 */
package com.normevo.foxland.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.CustomPagerAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.concierge.ConciergeManager;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.notification.Notification;
import com.normevo.foxland.dao.notification.NotificationManagerNS;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.foxland.dao.statement.Statement;
import com.normevo.foxland.dao.statement.StatementManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.apiai.ApiAiFragment;
import com.normevo.foxland.fragments.dining.DiningOldDesignFragment;
import com.normevo.foxland.fragments.events.EventDetailsFragment;
import com.normevo.foxland.fragments.events.EventFragment;
import com.normevo.foxland.fragments.user.MemberCheckInFragment;
import com.normevo.foxland.model.EventsWrapper;
import com.normevo.foxland.model.HomeInfo;
import com.normevo.foxland.model.HomeWrapper;
import com.normevo.foxland.model.concierge.ConciergeReservation;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.theme.ThemeColor;
import com.normevo.foxland.utils.OnSwipeListener;
import com.normevo.foxland.utils.Utilities;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback, Observer {


    public static String KEY_WEB_VIEW="webview";
    View view;

    /**
     * Source of the badge counter observable. The fragment subscribes to it in setEventListeners
     * and unsubscribes in onDestroyView.
     */
    public BaseApplication baseApplication;

    /**
     * The tile views come in groups of image, label and container, numbered Zero to Three.
     * loadBottomMenu fills them from menu items 0 to 3 in that order.
     */
    @Bind(R.id.imgZero)
    ImageView imgZero;

    @Bind(R.id.txtZero)
    AnyTextView txtZero;

    @Bind(R.id.linZero)
    LinearLayout linZero;

    @Bind(R.id.imgOne)
    ImageView imgOne;

    @Bind(R.id.txtOne)
    AnyTextView txtOne;

    @Bind(R.id.linOne)
    LinearLayout linOne;

    @Bind(R.id.imgTwo)
    ImageView imgTwo;

    @Bind(R.id.txtTwo)
    AnyTextView txtTwo;

    @Bind(R.id.linTwo)
    LinearLayout linTwo;


    @Bind(R.id.imgThree)
    ImageView imgThree;

    @Bind(R.id.txtThree)
    AnyTextView txtThree;

    @Bind(R.id.linThree)
    LinearLayout linThree;

    /**
     * The welcome note text comes from home info, from today's reservations or from a statement,
     * whichever callback writes last.
     */
    @Bind(R.id.linWelcomeNote)
    LinearLayout linWelcomeNote;

    @Bind(R.id.txtWelcomeNote)
    AnyTextView txtWelcomeNote;

    /**
     * Stays hidden until the fallback banner image has finished loading in handleBanners.
     */
    @Bind(R.id.imgDefaultBanner)
    ImageView imgDefaultBanner;
    @Bind(R.id.relBanners)
    RelativeLayout relBanners;

    @Bind(R.id.imgProgressBar)
    ProgressBar imgProgressBar;

    @Bind(R.id.imgMic)
    ImageView imgMic;

    /**
     * Found by hand in onViewCreated rather than bound, so ButterKnife.unbind does not clear it.
     */
    private ViewPager vpPagerEvents;

    CustomPagerAdapter adapterViewPager;

    private CirclePageIndicator mIndicator;

    private ArrayList<SideMenuItem> bottomMenuItems;

    /**
     * Backing list for the banners. handleBanners clears it and refills it in place.
     */
    private ArrayList<Event> eventsList;
    private ArrayList<String> events;
    private ArrayList<String> url;
    private SideMenuItemManager sideMenuManager;
    HomeWrapper homeWrapper = null;
    ConciergeManager conciergeManager;
    EventManager eventManager;
    MemberManager memberManager;
    /**
     * onCreate passes this flag to the first configuration request and its negation to the second.
     */
    boolean showGpsDialog = true;
    private NotificationManagerNS notificationManagerNS;
    private CustomTopBar topBar;
    private Member member;


    private StatementManager statementManager;
    /**
     * Maps a pager position to its event when the user taps the pager. After loadBanners runs,
     * this is the same list object as eventsList.
     */
    private ArrayList<Event> eventsInViewPager = new ArrayList<>();

    /**
     * Null whenever no auto-scroll is running. initAutoScroll cancels any existing timer before it
     * makes a new one, so at most one timer runs at a time.
     */
    private Timer swipeTimer = null;
    /**
     * Holds the index of the last page, not the number of pages. For example, 4 banner events give
     * 3.
     */
    private int totalPages = 0;
    /**
     * The page that auto-scroll moved to most recently. The timer tick changes it on the UI
     * thread, and a right swipe changes it in setRightIndex.
     */
    private int currentIndex = 0;
    /**
     * Keyed by event id and replaced on each banner load. handleEventNavigation serializes the
     * entry for the tapped event.
     */
    private Hashtable<Integer, ArrayList<EventReservation>> memberEventReservations = new Hashtable<>();
    /**
     * Event ids that open DiningOldDesignFragment instead of EventDetailsFragment when the client
     * condition in handleEventNavigation also holds.
     */
    private ArrayList<Integer> diningEvents = new ArrayList<>();


    public HomeFragment() {

    }


    public static BaseFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // With no stored settings configuration, requests the app configuration with the GPS
        // dialog flag set. Otherwise it copies the stored currency symbol into the client's unit.
        // Both branches then request the configuration again with the flag negated.
        if(prefHelper.getSettingsConfiguration()==null) {

            getMainActivity().getAppConfigurations(showGpsDialog);
        }
        else
        {
            Configuration.getInstance().getClient().setUnit(prefHelper.getSettingsConfiguration().getCurrencySymbol());
        }
        getMainActivity().getAppConfigurations(!showGpsDialog);

        baseApplication = (BaseApplication) getActivity().getApplication();
        bottomMenuItems = new ArrayList<>();
        // The managers are created here, before any view exists. getHomeData and
        // loadUnreadNotifications guard on sideMenuManager being non-null.
        eventManager = new EventManager(getActivity());
        sideMenuManager = new SideMenuItemManager(getActivity());
        statementManager = new StatementManager(getActivity());
        notificationManagerNS = new NotificationManagerNS(getActivity());
        // Starts with a null list. Passing this as the callback routes banner taps to
        // onItemClicked.
        adapterViewPager = new CustomPagerAdapter(getActivity(), null, this);
        conciergeManager = new ConciergeManager(getActivity());
        memberManager = new MemberManager(getActivity());
        initDiningEventsLists();
        if (eventsList == null) {
            eventsList = new ArrayList<>();
        }


    }

    /**
     * Fills the list of ids used by the dining check in handleEventNavigation. onCreate calls it
     * once per fragment instance.
     */
    private void initDiningEventsLists() {
        diningEvents.add(665);
        diningEvents.add(663);
        diningEvents.add(266);
        diningEvents.add(131);
        diningEvents.add(66);
        diningEvents.add(64);
        diningEvents.add(63);
        diningEvents.add(61);
        diningEvents.add(60);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding here, before onViewCreated, is required because setEventListeners and
        // applyFragmentTheme use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the last bar passed to setCustomTopBar back to it, which reloads the club logo
        // into that bar. Until another caller has set a bar, the value passed is null.
        setCustomTopBar(topBar);
        Log.e("HomeFragment", "OnResumeCalled(");
        // homeWrapper is set only by a valid home data response. The resume that immediately
        // follows onViewCreated therefore does not fetch twice, but later resumes, such as a
        // return from another screen, refresh the data.
        if (homeWrapper != null) {
            getHomeData(true);
        }

        loadUnreadNotifications(Configuration.getInstance().getMember().getMemberId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("HomeFragment", "OnViewCreated");
        // Caches the member for getBalanceDue and loadDaysReservation.
        setMember(Configuration.getInstance().getMember());
        vpPagerEvents = (ViewPager) view.findViewById(R.id.vpPagerEvents);
        vpPagerEvents.setBackgroundColor(Color.TRANSPARENT);
        vpPagerEvents.setAdapter(adapterViewPager);
        // The adapter is empty at this point. getHomeData fills it later through loadBanners.
        adapterViewPager.notifyDataSetChanged();

        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mIndicator.setViewPager(vpPagerEvents);
        // The indicator takes the theme's primary color. Color.parseColor throws
        // IllegalArgumentException on a malformed color code.
        mIndicator.setFillColor(Color.parseColor(theme.getPalette().getPrimaryColor().getColorCode()));
        // The timer starts before any data arrives, so ticks can move the pager while it is still
        // empty.
        initAutoScroll();
        setEventListeners();

        // Shows the loader for the first fetch. onResume refetches with the loader only after
        // homeWrapper is set.
        getHomeData(true);
        getDeviceToken();

        addSwipeListener();


    }


    private void addSwipeListener() {
        // Maps gestures on the pager to actions. A single tap opens the banner shown, a left or
        // right swipe restarts auto-scroll, and any other direction except up and down goes to the
        // base listener. It returns true only when the base listener does.
        final OnSwipeListener onSwipeListener = new OnSwipeListener() {
            @Override
            public boolean onSwipe(Direction direction) {
                boolean resultSwipe = false;
                if (direction == Direction.single_click) {
                    Log.e(HomeFragment.class.getSimpleName(), "Single Click");
                    // The pager can show positions that eventsInViewPager does not cover, such as
                    // before the first banner load. The size check prevents an out-of-range get.
                    if (vpPagerEvents.getCurrentItem() < eventsInViewPager.size()) {
                        handleEventNavigation(eventsInViewPager.get(vpPagerEvents.getCurrentItem()));
                    }
                } else if (direction == Direction.left) {
                    Log.e(HomeFragment.class.getSimpleName(), "LEFT");
                    initAutoScroll();
                } else if (direction == Direction.right) {
                    Log.e(HomeFragment.class.getSimpleName(), "RIGHT");
                    // At index 0 this sets the index to the last page before the timer restarts.
                    // initAutoScroll's first tick runs at once and steps on from there.
                    setRightIndex();
                    initAutoScroll();
                } else if (direction != Direction.up && direction != Direction.down) {
                    resultSwipe = super.onSwipe(direction);
                }
                return resultSwipe;
            }
        };
        final GestureDetectorCompat detector = new GestureDetectorCompat(getActivity(), onSwipeListener);
        // The detector only watches the touch stream.
        vpPagerEvents.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the ViewPager still performs its
                // own paging.
                return false;
            }
        });
    }

    /**
     * Example: with 4 events, totalPages is 3, so an index of 0 becomes 3. Any other index is left
     * unchanged.
     */
    private void setRightIndex() {
        if (getCurrentIndex() == 0) {
            setCurrentIndex(getTotalPages() - 1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A null or empty list changes nothing, so the tiles keep whatever they showed before.
     */
    private void handleBottomMenu(ArrayList<SideMenuItem> items) {

        if (items != null && items.size() > 0) {

            setBottomMenuItems(items);

            // Tile icons keyed by menu item id; other items use their web page icon or a default one.
            for (SideMenuItem item : items) {
                // MENU_MEMBER_ROASTERS and MENU_REPORT_BUG share the same icon.
                switch (item.getAppMenuItemId()) {
                    case SideMenuFragment.MENU_MY_PROFILE:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_profile);
                        break;
                    case SideMenuFragment.MENU_CLUB_ACTIVITY:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_club_activity);
                        break;
                    case SideMenuFragment.MENU_STATEMENTS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_statements);
                        break;
                    case SideMenuFragment.MENU_TEE_TIME:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_tee_time);
                        break;
                    case SideMenuFragment.MENU_UPCOMING_EVENTS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_upcoming_events);
                        break;
                    case SideMenuFragment.MENU_SPA:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_spa);
                        break;
                    case SideMenuFragment.MENU_MY_RESERVATIONS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_reservations);
                        break;
                    case SideMenuFragment.MENU_DINING:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_dining);
                        break;
                    case SideMenuFragment.MENU_MEMBER_ROASTERS:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_member_roster);
                        break;
                    case SideMenuFragment.MENU_HOME:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_home);
                        break;
                    case SideMenuFragment.MENU_REPORT_BUG:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_member_roster);
                        break;
                    case SideMenuFragment.MENU_PARKING:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_parking);
                        break;
                    case SideMenuFragment.MENU_CALENDAR:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_calendar);
                        break;
                    case SideMenuFragment.MENU_SHUTTLE:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_shuttle);
                        break;
                    case SideMenuFragment.MENU_ACTIVITIES:
                        item.setImageUrl("drawable://" + R.drawable.ic_menu_activities);
                        break;
                    default:
                        // Items without a known id use the icon of their web page when there is
                        // one, and the generic web page drawable otherwise.
                        if (item.getWebPage() != null && item.getWebPage().getImageIcon() != null) {
                            item.setImageUrl(item.getWebPage().getImageIcon().getImageInfo());
                        } else {
                            item.setImageUrl("drawable://" + R.drawable.ic_menu_web_page);
                        }


                        break;
                }


            }

            loadBottomMenu(items);
        }
    }


    /**
     * Only items 0 to 3 reach a tile, and any further items are ignored. With fewer than four
     * items, the remaining tiles keep their previous tag, text and image. The isAdded check
     * matters because this runs from a network callback that can arrive after the fragment has
     * left its activity.
     */
    private void loadBottomMenu(ArrayList<SideMenuItem> items) {

        if (isAdded()) {
            for (int i = 0; i < items.size(); i++) {
                SideMenuItem item = items.get(i);
                switch (i) {
                    case 0:
                        // onClick reads this tag back to find the item for the tapped tile.
                        linZero.setTag(items.get(i));
                        txtZero.setText(items.get(i).getAppMenuItemName());
                        ImageLoader.getInstance().displayImage(items.get(i).getImageUrl(), imgZero);


                        break;
                    case 1:
                        linOne.setTag(items.get(i));
                        txtOne.setText(items.get(i).getAppMenuItemName());
                        ImageLoader.getInstance().displayImage(items.get(i).getImageUrl(), imgOne);
                        break;
                    case 2:
                        linTwo.setTag(items.get(i));
                        txtTwo.setText(items.get(i).getAppMenuItemName());
                        ImageLoader.getInstance().displayImage(items.get(i).getImageUrl(), imgTwo);
                        break;
                    case 3:
                        linThree.setTag(items.get(i));
                        txtThree.setText(items.get(i).getAppMenuItemName());
                        ImageLoader.getInstance().displayImage(items.get(i).getImageUrl(), imgThree);
                        break;
                }
            }
        } else {
            Log.e(MemberCheckInFragment.class.getSimpleName(), "Views are null Handled");
        }

    }

    /**
     * The response is cast unchecked to a list of menu items and passed on to handleBottomMenu.
     */
    @Deprecated
    private void getBottomMenu() {
        sideMenuManager.loadMenuItemsTab(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                ArrayList<SideMenuItem> items = (ArrayList<SideMenuItem>) response.getResponse();
                handleBottomMenu(items);
            }
        });

    }


    /**
     * With events present, it refills eventsList and sets totalPages to the last index, for
     * example 5 events give 4. It then rebuilds the reservations table, loads the pager and shows
     * the banner container. Any exception in either branch is only logged.
     */
    private void handleBanners(EventsWrapper eventsWrapper) {
        try {
            if (eventsWrapper != null && eventsWrapper.getEvents() != null && eventsWrapper.getEvents().size() > 0) {
                getEventsList().clear();
                getEventsList().addAll(eventsWrapper.getEvents());
                setTotalPages(getEventsList().size() - 1);
                // Rebuilt from the same response as the events, so the reservations match the
                // banners shown.
                setMemberEventReservations(eventManager.parseEventReservationsListToHashTable(eventsWrapper.getMemberReservations()));
                loadBanners(getEventsList());
                relBanners.setVisibility(View.VISIBLE);
                imgDefaultBanner.setVisibility(View.GONE);

            } else {
                // With no events, both banner views are hidden. The progress bar is shown while
                // the fallback image loads. The default banner becomes visible only if loading
                // completes, so a failed or cancelled load leaves no banner at all.
                relBanners.setVisibility(View.GONE);
                imgDefaultBanner.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(getBannerImageUrl(), imgDefaultBanner, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Each callback checks for null because the image can finish loading after
                        // unbind has cleared the views.
                        if (imgProgressBar != null)
                            imgProgressBar.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (imgProgressBar != null)
                            imgProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (imgProgressBar != null) {
                            imgProgressBar.setVisibility(View.GONE);
                            imgDefaultBanner.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if (imgProgressBar != null)
                            imgProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the home page image from the stored settings when they exist, and otherwise the
     * client's no-banner URL.
     */
    private String getBannerImageUrl() {
       return prefHelper.getSettingsConfiguration()!=null? prefHelper.getSettingsConfiguration().getHomePage().getImageInfo():
                Configuration.getInstance().getClient().getNoBannerImageURL();
    }

    private void loadBanners(ArrayList<Event> events) {
        // Stores the caller's list itself rather than a copy, so later changes to eventsList also
        // change the tap lookup in addSwipeListener.
        eventsInViewPager = events;
        // The adapter is cleared before it is refilled, so a refresh replaces the banners instead
        // of appending to them.
        adapterViewPager.clearList();
        adapterViewPager.addAllItems(events);
    }


    @Override
    protected void setEventListeners() {
        // Paired with deleteObserver in onDestroyView. onViewCreated runs again for each new view,
        // so removing the observer there keeps a single registration.
        baseApplication.getBadgeCounterObservable().addObserver(this);
        linZero.setOnClickListener(this);
        linOne.setOnClickListener(this);
        linTwo.setOnClickListener(this);
        linThree.setOnClickListener(this);
        linWelcomeNote.setOnClickListener(this);
        imgMic.setOnClickListener(this);
        // A view set to GONE receives no clicks, so while this runs the imgMic branch of onClick
        // is not reached.
        disableMicButton();

    }

    private void disableMicButton() {
        imgMic.setVisibility(View.GONE);
    }

    /**
     * Each tile gets its own background color from the home page theme. All four labels and icon
     * tints share the tile font color.
     */
    @Override
    protected void applyFragmentTheme() {
        ThemeColor themeColor = theme.getHomePageTheme().getFontTile();
        themeManager.applyBackgroundColor(linWelcomeNote, theme.getHomePageTheme().getPaletteWelcomeMsg());
        themeManager.applyCustomFontColor(txtWelcomeNote,theme.getHomePageTheme().getFontWelcomeMsg());

        themeManager.applyBackgroundColor(linZero,theme.getHomePageTheme().getTile1());
        themeManager.applyCustomFontColor(txtZero, themeColor);
        themeManager.applyIconsColorFilterCustomColor(imgZero, themeColor);
        themeManager.applyBackgroundColor(linOne,theme.getHomePageTheme().getTile2());
        themeManager.applyCustomFontColor(txtOne, themeColor);
        themeManager.applyIconsColorFilterCustomColor(imgOne, themeColor);
        themeManager.applyBackgroundColor(linTwo,theme.getHomePageTheme().getTile3());
        themeManager.applyCustomFontColor(txtTwo, themeColor);
        themeManager.applyIconsColorFilterCustomColor(imgTwo, themeColor);
        themeManager.applyBackgroundColor(linThree, theme.getHomePageTheme().getTile4());
        themeManager.applyCustomFontColor(txtThree, themeColor);
        themeManager.applyIconsColorFilterCustomColor(imgThree, themeColor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops badge updates from reaching this fragment once its view is gone.
        baseApplication.getBadgeCounterObservable().deleteObserver(this);
        ButterKnife.unbind(this);
    }

    /**
     * Waits 300 ms on a background thread, then clears the app's status bar notifications back on
     * the UI thread.
     */
    private class RemoveNotification extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utilities.removeNotificationsFromStatusBar(getActivity());
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        this.topBar = customTopBar;
        if (customTopBar != null) {
            ImageView imgClublogo = customTopBar.getClubImage();
            String clubLogoUrl = Configuration.getInstance().getClient().getApplicationRootURL()
                    + "/servlet/PictureServlet?referenceId=0&referenceType=33";
            // The logo URL depends on the screen density and is chosen by getImageLogoUrl.
            ImageLoader.getInstance().displayImage(getImageLogoUrl(), imgClublogo);
        }
    }

    /**
     * Picks a logo URL by exact screen density. For example, a density of 320 uses the XHDPI logo
     * from the stored settings. Densities that are not listed, missing settings or a missing logo
     * leave the result as an empty string.
     */
    private String getImageLogoUrl() {

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        String url = "";
        switch (densityDpi) {
            // Low and medium densities always use a fixed constant, whatever the stored settings
            // contain.
            case 120:
            case 160:
                //LDPI/MDPI screen.
                url = Constants.LOGO_LDPI_MDPI;
            break;

            case 213:
            case 240:
                //HDPI screen
                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getAndroidHDPILogo() != null) {
                    url = prefHelper.getSettingsConfiguration().getAndroidHDPILogo().getImageInfo();
                }
            break;

            case 280:
            case 320:
                //XHDPI screen
                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getAndroidXHDPILogo() != null) {
                    url = prefHelper.getSettingsConfiguration().getAndroidXHDPILogo().getImageInfo();
                }
            break;
            case 360:
            case 400:
            case 420:
            case 480:
                //XXHDPI screen
                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getAndroidXXHDPILogo() != null) {
                    url = prefHelper.getSettingsConfiguration().getAndroidXXHDPILogo().getImageInfo();
                }
            break;
            case 560:
            case 640:
                //XXXHDPI screen
                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getAndroidXXHDPILogo() != null) {
                    url = prefHelper.getSettingsConfiguration().getAndroidXXHDPILogo().getImageInfo();
                }
            break;

            default:
            break;
        }
        return  url;
    }

    @Override
    public void onClick(View v) {
        // All four tile containers share one branch, which tells them apart only by the menu item
        // stored in their tag.
        switch (v.getId()) {
            case R.id.txtShowSideMenu:
                replaceFragment(EventFragment.newInstance());
                break;
            case R.id.imgMic:
                replaceFragment(ApiAiFragment.newInstance());
                break;
            case R.id.linOne:
            case R.id.linZero:
            case R.id.linTwo:
            case R.id.linThree:
                SideMenuItem item = (SideMenuItem) v.getTag();
                handleMenu(item);
                break;
            case R.id.txtNotification:
                loadNotificationsScreen();
                break;
        }

    }

    /**
     * A null tag, from a tile that was never filled, does nothing. Items with a web page clear the
     * back stack before the web view opens. All other items are handed to the main activity.
     */
    private void handleMenu(SideMenuItem item) {
        if (item != null) {

            if (item.getWebPage() != null) {
                clearStack();
                handleWebView(item);
            } else if (item != null) {
                getMainActivity().handleEventListener(item);

            }

        }
    }

    @Deprecated
    public void getBalanceDue() {
        // Asks for the member's recent activity and writes the amount due into the welcome note,
        // but only when the response is valid.
        statementManager.loadRecentActivity(getMember().getMemberId(), new  OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    Statement statement = (Statement) response.getResponse();
                    loadStatement(statement);
                }
            }
        });

    }

    @Deprecated
    private void loadStatement(Statement statement) {
        // The null check on txtWelcomeNote covers a response that arrives after unbind.
        if (statement != null && txtWelcomeNote != null) {
            txtWelcomeNote.setText("Amount due: $" + statement.getAmountDue());
        }
    }

    /**
     * Restarts auto-scroll: the new timer fires at once and then every 5000 ms. The tick runs on
     * the timer's thread, so the page change is posted to the UI thread, where ViewPager must be
     * updated. Example: with totalPages 2, the index cycles 0, 1, 2, 0.
     */
    private void initAutoScroll() {
        cancelTimer();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Using ">=" also resets an index that is past the end, as can happen
                        // after a reload with fewer events.
                        if (getCurrentIndex() >= getTotalPages()) {
                            setCurrentIndex(0);
                        } else {
                            setCurrentIndex(getCurrentIndex() + 1);
                        }
                        vpPagerEvents.setCurrentItem(getCurrentIndex(), true);
                    }
                });
            }
        }, 0, 5000);
    }

    @Override
    public void onStart() {
        super.onStart();
        initAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        cancelTimer();
    }

    /**
     * Safe to call repeatedly, because swipeTimer is nulled after cancelling. onStop, onDestroy
     * and initAutoScroll all rely on this.
     */
    private void cancelTimer() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
    }


    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public void onItemClicked(Object object) {
        // clickedAgain compares against the last recorded click time to drop rapid repeat taps.
        // Only a tap that passes updates that time.
        if (!clickedAgain()) {
            setmLastClickTime(getSystemClockTime());
            handleEventNavigation(object);
        }
    }

    /**
     * Objects that are not an Event are ignored. The bundle carries the event as JSON, its id as a
     * string and the member's reservations for that event as JSON. Gson writes "null" when the
     * table has no entry for the id.
     */
    private void handleEventNavigation(Object object) {
        if (object instanceof Event) {
            Event event = (Event) object;
            Bundle bundle = new Bundle();
            bundle.putString(Constants.KEY_EVENT, new Gson().toJson(event));
            bundle.putString(Constants.KEY_EVENT_ID, Integer.toString(event.getEventId()));
            bundle.putString("key_event_reservations", new Gson().toJson(getMemberEventReservations().get(event.getEventId())));
            // Opens the dining screen only when the event id is listed in diningEvents and the
            // client's unique id matches "jc", ignoring case. Every other event opens
            // EventDetailsFragment.
            if (diningEvents.contains(event.getEventId())&&Configuration.getInstance().getClient().getUniqueId().equalsIgnoreCase("jc")) {
                DiningOldDesignFragment diningOldDesignFragment = new DiningOldDesignFragment();
                diningOldDesignFragment.setArguments(bundle);
                replaceFragment(diningOldDesignFragment);
            } else {
                EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
                eventDetailsFragment.setArguments(bundle);
                replaceFragment(eventDetailsFragment);
            }



        }
    }

    public ArrayList<Event> getEventsList() {
        return eventsList;
    }

    public void setBottomMenuItems(ArrayList<SideMenuItem> bottomMenuItems) {
        this.bottomMenuItems = bottomMenuItems;
    }

    /**
     * Hides the loader only when it showed one. A valid response stores homeWrapper, which lets
     * later onResume calls refetch, and then fills the banners before the tiles. An invalid
     * response shows its message as a toast. An exception thrown while starting the request
     * finishes the activity.
     */
    private void getHomeData(final boolean showLoader) {
        try {
            if (showLoader) {
                showLoader();
            }
            if (sideMenuManager != null) {
                sideMenuManager.getHomePageData(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (showLoader) {
                            hideLoader();
                        }
                        if (response.isValid()) {
                            homeWrapper = (HomeWrapper) response.getResponse();
                            handleBanners(homeWrapper.getBannerEvents());
                            handleBottomMenu(homeWrapper.getHomeViewTiles());
                        } else {
                            showToast(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            getMainActivity().finish();
        }
    }


    public Hashtable<Integer, ArrayList<EventReservation>> getMemberEventReservations() {
        return memberEventReservations;
    }

    public void setMemberEventReservations(Hashtable<Integer, ArrayList<EventReservation>> memberEventReservations) {
        this.memberEventReservations = memberEventReservations;
    }

    /**
     * First attaches the bell handler in the top bar. A valid home info response sets or clears
     * the welcome text and applies the badge count, removing the launcher badge when the count is
     * 0 or less. An invalid response falls back to today's reservations for the welcome text and
     * to the unread notification list for the count.
     */
    private void loadUnreadNotifications(int memberId) {
        topBar.setRightMenuClickListener(R.drawable.ic_notifications, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNotificationsScreen();
            }
        });

        if (sideMenuManager != null) {
            sideMenuManager.getHomeInfo(getMemberId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    if (response.isValid()) {
                        try {
                            HomeInfo homeInfo = (HomeInfo) response.getResponse();
                            if (homeInfo != null) {
                                if (txtWelcomeNote != null && homeInfo.getWelcomeMessage() != null && !homeInfo.getWelcomeMessage().isEmpty()) {
                                    txtWelcomeNote.setText(homeInfo.getWelcomeMessage());
                                } else if (txtWelcomeNote != null) {
                                    txtWelcomeNote.setText("");
                                }
                                if (homeInfo.getNotificationBadgeCount() > 0) {
                                    setNotificationsSize(homeInfo.getNotificationBadgeCount());
                                } else {
                                    ShortcutBadger.removeCount(getActivity());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        loadDaysReservation();
                        // The fallback count is the size of the unread list. An empty or null list
                        // removes the launcher badge instead.
                        notificationManagerNS.getUnreadNotifications(getMemberId(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                if (response.isValid()) {
                                    ArrayList<Notification> notifications = (ArrayList<Notification>) response.getResponse();
                                    if (notifications != null && !notifications.isEmpty()) {
                                        setNotificationsSize(notifications.size());
                                    } else {
                                        try {
                                            ShortcutBadger.removeCount(getActivity());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Updates the counter in the top bar only while home is the current top fragment, but always
     * applies the launcher badge. Any exception, such as one from a null current fragment name, is
     * only logged.
     */
    private void setNotificationsSize(int notificationsSize) {
        try {
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(HomeFragment.class.getSimpleName()) && topBar != null) {
                topBar.setNotificationsCounter(notificationsSize, this);
            }
            ShortcutBadger.applyCount(getActivity(), notificationsSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadNotificationsScreen() {
        replaceFragment(NotificationsFragment.newInstance());
    }

    /**
     * Shows the display message of today's first reservation. With no reservations, it greets the
     * member by online name instead. Exceptions are logged and leave the text unchanged.
     */
    private void loadDaysReservation() {
        conciergeManager.loadTodaysMemberReservations(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    try {
                        ArrayList<ConciergeReservation> todaysReservationsList = (ArrayList<ConciergeReservation>) response.getResponse();
                        if (todaysReservationsList != null && !todaysReservationsList.isEmpty()) {
                            if (txtWelcomeNote != null)
                                txtWelcomeNote.setText(todaysReservationsList.get(0).getDisplayMessageForHomeScreen());

                        } else {
                            if (Configuration.getInstance().getMember().getOnlineName() != null && txtWelcomeNote != null) {
                                txtWelcomeNote.setText("Welcome back, " + getMember().getOnlineName());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Sets the welcome text from home info, but only when the response is valid and the message is
     * non-null.
     */
    private void loadHomeInfo() {
        sideMenuManager.getHomeInfo(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    try {
                        HomeInfo homeInfo = (HomeInfo) response.getResponse();
                        if (homeInfo != null && txtWelcomeNote != null && homeInfo.getWelcomeMessage() != null) {
                            txtWelcomeNote.setText(homeInfo.getWelcomeMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * FirebaseInstanceId.getToken returns null until registration has finished, in which case
     * nothing is sent. A non-null token is passed to the main activity for upload.
     */
    private void getDeviceToken() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                Log.d(HomeFragment.class.getSimpleName(), token);
                getMainActivity().updateDeviceToken(token);
            } else {
                Log.d(HomeFragment.class.getSimpleName(), "NULL TOKEN");
            }
        } catch (Exception e) {
            Log.d(HomeFragment.class.getSimpleName(), "Unable to upload device token");
            e.printStackTrace();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * The observable can notify from any thread, so the update is posted to the UI thread. arg
     * must be a String holding an integer: any other type throws ClassCastException, and a
     * non-numeric string throws NumberFormatException inside the posted Runnable.
     */
    @Override
    public void update(Observable o, final Object arg) {
        if (arg != null) {
            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNotificationsSize(Integer.parseInt((String) arg));
                }
            });
        }
    }
}
