/*
 * Shows the member's card screen: profile picture and online name, up to three preference text
 * lines, a date and time readout that updates every second, a list of member cards and an optional
 * check-in button. onCreateView binds the views. onViewCreated then reads whether the screen came
 * from a beacon and fills the views. Member preferences come from the activity's cache or, when
 * that is empty, from the server; only then is the list adapter built and the cards requested. A
 * java.util.Timer drives the clock and is cancelled in onDestroyView, while the bound fields are
 * released in onDestroy.
 */
package com.normevo.foxland.fragments.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberCard;
import com.normevo.foxland.dao.member.model.MemberPreferences;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.MemberShipCardsBinder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MemberShipCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreate; the preferences fetch, the card request and the check-in all go through
     * it.
     */
    MemberManager memberManager;
    /**
     * Root of the inflated layout; each timer tick posts its clock update onto it.
     */
    View view;
    @Bind(R.id.imgCross)
    ImageView imgCross;
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.txtLblWelcome)
    AnyTextView txtLblWelcome;
    @Bind(R.id.txtUserName)
    AnyTextView txtUserName;
    @Bind(R.id.linTop)
    LinearLayout linTop;
    @Bind(R.id.linContent)
    LinearLayout linContent;
    @Bind(R.id.listMemberCards)
    ScrollListenerListView listMemberCards;
    @Bind(R.id.imgEdit)
    ImageView imgEdit;
    @Bind(R.id.txtLine4)
    AnyTextView txtLine4;
    @Bind(R.id.txtLine5)
    AnyTextView txtLine5;
    @Bind(R.id.txtLine1)
    AnyTextView txtLine1;
    @Bind(R.id.txtLine2)
    AnyTextView txtLine2;
    @Bind(R.id.txtLine3)
    AnyTextView txtLine3;
    @Bind(R.id.btnCheckIn)
    AnyButtonView btnCheckIn;
    @Bind(R.id.txtCheckInInfo)
    AnyTextView txtCheckInInfo;
    @Bind(R.id.relRightSide)
    RelativeLayout relRightSide;
    @Bind(R.id.imgShadow)
    View imgShadow;

    /**
     * Created by startTimer, then cancelled and cleared by stopTimerTask; null means no clock is
     * running.
     */
    Timer timer = null;
    TimerTask timerTask = null;
    Thread timeUpdateThread;

    /**
     * Copied from the "KEY_FROM_BEACON" argument in onViewCreated, and decides whether the
     * check-in button is shown.
     */
    private boolean showCheckInButton = false;

    /**
     * Built only once member preferences are known, because its row binder needs their code type
     * id; stays null until then.
     */
    private ArrayListAdapter<MemberCard> adapterMemberCards;
    /**
     * Last card list received from the server; it is stored first and then handed to loadList.
     */
    private ArrayList<MemberCard> memberCardsList;

    @Bind(R.id.prgImage)
    ProgressBar prgImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity, so it is made here before any view code uses it.
        memberManager = new MemberManager(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment framework adds the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_member_ship_card, container, false);
        // Fills every @Bind field through the generated view binder, so it must run before any
        // field is touched.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the arguments bundle with no null check, so one must be set; a missing key reads
        // as false.
        showCheckInButton = getArguments().getBoolean("KEY_FROM_BEACON");
        initViews();

        initializeTimerTask();
    }

    private void initViews() {
        if (isShowCheckInButton()) {
            btnCheckIn.setVisibility(View.VISIBLE);
        } else {
            btnCheckIn.setVisibility(View.GONE);
        }

        // The picture is optional; without one, nothing is loaded into the view.
        if (getMember().getPictureImage() != null) {
            ImageLoader.getInstance().displayImage(getMember().getPictureImage().getImageInfo(), profilePicture);
        }

        txtUserName.setText(getMember().getOnlineName());
        // The client name is set here, but the view is hidden just below, so it stays unseen
        // unless something else shows it.
        txtCheckInInfo.setText(Configuration.getInstance().getClient().getClientName());
        txtLine4.setTypeface(helveticaneue);
        txtLine5.setTypeface(helveticaneue);

        txtCheckInInfo.setVisibility(View.GONE);
        imgCross.setVisibility(View.GONE);

        // The clock starts before the preferences are fetched, so date and time update even while
        // that request is pending.
        startTimer();

        // Cached preferences let the list and text lines be filled at once; otherwise they are
        // fetched and the same three steps run in the callback.
        if (getMainActivity().getMemberPreferences() != null) {

            initList();
            loadInfo(getMainActivity().getMemberPreferences());
            getMemberCards();

        } else {
            getMainActivity().getMemberPreferenceFromServer(memberManager, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // isAdded skips the work if the fragment has left its activity while the
                    // request was running; an invalid response leaves the lines and list unfilled.
                    if (isAdded() && response.isValid()) {

                        // Caching the preferences in the activity lets a later opening of this
                        // screen take the direct branch.
                        getMainActivity().setMemberPreferences((MemberPreferences) response.getResponse());
                        loadInfo(getMainActivity().getMemberPreferences());
                        getMemberCards();
                        initList();

                    }
                }
            });
        }
    }

    private void initList() {
        if (getMainActivity().getMemberPreferences() != null) {
            // The adapter starts empty, and the row binder that draws each card receives the code
            // type id from the preferences.
            adapterMemberCards = new ArrayListAdapter<MemberCard>(getActivity(), new ArrayList<MemberCard>(), new MemberShipCardsBinder(getActivity(), MemberShipCardFragment.this, getMainActivity().getMemberPreferences().getCodeTypeId()));
            listMemberCards.setAdapter(adapterMemberCards);
        }
    }

    private void getMemberCards() {
        // The member id comes from the global Configuration, not from getMember().
        memberManager.getMemberCard(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // A failed response is ignored, and the list simply stays empty.
                if (response.isValid()) {
                    setMemberCardsList((ArrayList<MemberCard>) response.getResponse());
                    loadList(getMemberCardsList());
                }
            }
        });
    }

    /**
     * Appends to whatever the adapter already holds. A null or empty list, or a detached fragment,
     * leaves the adapter unchanged.
     */
    private void loadList(ArrayList<MemberCard> memberCardsList) {
        if (isAdded()) {
            if (memberCardsList != null && !memberCardsList.isEmpty()) {
                adapterMemberCards.addAll(memberCardsList);
                adapterMemberCards.notifyDataSetChanged();
            }
        }
    }

    private void loadInfo(MemberPreferences memberPreferences) {
        if (isAdded()) {
            if (memberPreferences != null) {
                // Each line is shown only when its text is non-null and non-empty. For example, a
                // null line two and a filled line three hide txtLine2 and show txtLine3. Null
                // preferences change nothing.
                if (memberPreferences.getLineOne() != null && !memberPreferences.getLineOne().equalsIgnoreCase("")) {
                    txtLine1.setVisibility(View.VISIBLE);
                    txtLine1.setText(memberPreferences.getLineOne());
                } else {
                    txtLine1.setVisibility(View.GONE);
                }

                if (memberPreferences.getLineTwo() != null && !memberPreferences.getLineTwo()
                        .equalsIgnoreCase("")) {
                    txtLine2.setVisibility(View.VISIBLE);
                    txtLine2.setText(memberPreferences.getLineTwo());
                } else {
                    txtLine2.setVisibility(View.GONE);
                }

                if (memberPreferences.getLineThree() != null && !memberPreferences.getLineThree()
                        .equalsIgnoreCase("")) {
                    txtLine3.setVisibility(View.VISIBLE);
                    txtLine3.setText(memberPreferences.getLineThree());
                } else {
                    txtLine3.setVisibility(View.GONE);
                }
            }
        }
    }

    public void startTimer() {

        // Makes a new Timer on every call; stopTimerTask must run first, or the earlier Timer
        // keeps ticking unreferenced.
        timer = new Timer();
        initializeTimerTask();
        // The first tick comes after 1000 ms and then every 1000 ms, so the clock texts keep their
        // layout values for the first second.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void initializeTimerTask() {
        // run() executes on the Timer's own background thread, so it only posts the text updates
        // to the view's UI thread.
        timerTask = new TimerTask() {
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick posted just before the screen closed runs after unbind: its views are gone.
                        if (txtLine4 == null) {
                            return;
                        }
                        // Both texts are formatted from the current time on each tick.
                        txtLine4.setText(Utilities.getCurrentDateInFormat("EEE, MMM dd yyyy"));
                        txtLine5.setText(Utilities.getCurrentDateInFormat("hh:mm ss a"));
                    }
                });
            }
        };
    }

    /**
     * Makes this fragment the click handler for the close icon, the check-in button and the
     * profile picture; onClick tells them apart by view id.
     */
    @Override
    protected void setEventListeners() {
        imgCross.setOnClickListener(this);
        btnCheckIn.setOnClickListener(this);
        profilePicture.setOnClickListener(this);
    }

    /**
     * Tints the close icon with the theme's font background colour, colours the picture's
     * background shape and styles the name and the two clock lines.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.setShapeBackgroundColor(profilePicture.getBackground());
        themeManager.applyH2TextStyle(txtUserName);
        themeManager.applyBackgroundFontColor(txtUserName);
        themeManager.applyB1FontSize(txtLine4);
        themeManager.applyB1FontSize(txtLine5);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(MemberShipCardFragment.class.getSimpleName());
    }

    /**
     * Returns a fragment with no arguments bundle, but onViewCreated reads one, so it must be set
     * before the view is created.
     */
    public static BaseFragment newInstance() {
        return new MemberShipCardFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks. A tick that was already posted can still run, and the null check
        // inside the runnable covers that case.
        stopTimerTask();
        // Makes the shared top bar visible again as this view goes away.
        if (getCustomTopBar() != null) {
            getCustomTopBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timeUpdateThread != null) {
            timeUpdateThread.interrupt();
            timeUpdateThread = null;
        }
        // The bound fields are cleared only here, after onDestroyView, so between the two calls
        // they still point at the old views.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // The right-side icons are hidden, and the title comes from the activity; when that title
        // is null, the bar's title is left as it was.
        topBar.hideRightIcons();
        if (getMainActivity().getTitleText() != null) {
            topBar.setTitle(getMainActivity().getTitleText());
        }
    }

    /**
     * Dispatches by view id; clicks from any other view do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCross:
                // Clears the stored check-in notification before going back; the same two steps
                // run when a successful check-in's dialog is clicked.
                prefHelper.removeCheckInNotification();
                onBackPressed();
                break;
            case R.id.profilePicture:
                loadRosterListPicture();
                break;
            case R.id.btnCheckIn:
                checkIn();
                break;
        }
    }

    /**
     * Shows a ConfirmationDialog, tagged with its class's simple name, through the activity's
     * support fragment manager.
     */
    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass()
                .getSimpleName());
    }

    public ArrayList<MemberCard> getMemberCardsList() {
        return memberCardsList;
    }

    public void setMemberCardsList(ArrayList<MemberCard> memberCardsList) {
        this.memberCardsList = memberCardsList;
    }

    /**
     * Can be called more than once: after the first call, timer is null and nothing happens.
     */
    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void checkIn() {
        // The loader stays up until a response arrives; hideLoader runs for valid and invalid
        // responses alike.
        showLoader();
        // Sends the member id together with the beacon id kept in stored preferences.
        memberManager.checkInByMemberLocation(getMemberId(), getPrefHelper().getBeaconId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // After an invalid response, only the loader is removed and the screen stays open.
                if (response.isValid()) {
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            // Runs only when the info dialog reports an item click.
                            prefHelper.removeCheckInNotification();
                            onBackPressed();
                        }
                    });
                }

            }
        });
    }

    public boolean isShowCheckInButton() {
        return showCheckInButton;
    }

    public void setShowCheckInButton(boolean showCheckInButton) {
        this.showCheckInButton = showCheckInButton;
    }

    /**
     * Opens the member's picture in the activity's image viewer, with the online name as its
     * title.
     */
    public void loadRosterListPicture() {
        // Stays empty when the member has no picture, so the viewer gets an empty URL rather than
        // null.
        String imageUrl = "";
        ImageInfo imageInfo = new ImageInfo();
        if (getMember().getPictureImage() != null) {

            imageUrl = getMember().getPictureImage().getImageInfo();
        }
        imageInfo.setImageUrl(imageUrl);
        imageInfo.setTitle(getMember().getOnlineName());
        // Fixed text, not taken from member data.
        imageInfo.setImageDescription("Description");
        getMainActivity().showImageView(imageInfo);
    }
}
