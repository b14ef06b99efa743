/*
 * Shows the details screen for an activity reservation and runs a countdown that limits how long
 * the reservation is held. onCreate builds the managers and Gson, onCreateView inflates and binds
 * the layout, and onViewCreated reads the activity and its properties from the arguments before
 * creating a presenter that receives this fragment as its view. startTimer posts a Runnable on
 * handlerCountDown that ticks once a second using the shared time and seconds fields. Near the end
 * it warns through the top bar and a confirmation dialog, and on expiry it closes overlays and
 * leaves the screen. onPause removes the pending ticks, and onResume either reposts them or
 * finishes a timeout that happened while the fragment was stopped.
 */
package com.normevo.foxland.fragments.activities.activitiesdecoupled;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnFragmentOverlaped;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.customviews.nextgenpicker.NextGenPicker;
import com.normevo.foxland.dao.activities.ActivitiesManager;
import com.normevo.foxland.dao.activities.Activity;
import com.normevo.foxland.dao.activities.ActivityArea;
import com.normevo.foxland.dao.activities.ActivityProperties;
import com.normevo.foxland.dao.activities.ActivityReservation;
import com.normevo.foxland.dao.activities.ActivityResourceType;
import com.normevo.foxland.dao.activities.PlayerActivity;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.sports.SportsManager;
import com.normevo.foxland.dialogs.GenericConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.foxland.fragments.events.EventWaiverFragment;
import com.normevo.foxland.model.event.Waiver;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;

/**
 * Also serves as the scroll view's touch listener, so a touch on the content closes any open
 * picker, dialog or keyboard.
 */
public class BaseActivitiesDetailsFragment extends BaseFragment implements
		BaseActivitiesViewOperations, View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Taken from the target fragment in onCreate. The cast throws ClassCastException if the target
	 * fragment is set but does not implement OnFragmentOverlaped.
	 */
	private OnFragmentOverlaped onFragmentOverlapped;
	public Animation animSlideInBottom;
	public Animation animSlideOutBottom;
	/**
	 * Started on the top bar's countdown view during the last seconds of the hold, and cleared in
	 * onPause or when an extension is accepted.
	 */
	protected Animation blinkAnimation;
	protected static final int WARNING = 1;
	@Bind(R.id.txtReservationDetails)
	AnyTextView txtReservationDetails;
	@Bind(R.id.lblLocation)
	AnyTextView lblLocation;
	@Bind(R.id.txtLocationValue)
	AnyTextView txtLocationValue;
	@Bind(R.id.lblDate)
	AnyTextView lblDate;
	@Bind(R.id.txtDateValue)
	AnyTextView txtDateValue;
	@Bind(R.id.lblStartTime)
	AnyTextView lblStartTime;
	@Bind(R.id.txtStartTimeValue)
	AnyTextView txtStartTimeValue;
	@Bind(R.id.linContent)
	LinearLayout linContent;
	@Bind(R.id.linOneH1)
	LinearLayout linOneH1;
	@Bind(R.id.lblDuration)
	AnyTextView lblDuration;
	@Bind(R.id.txtDurationValue)
	AnyTextView txtDurationValue;
	@Bind(R.id.lblType)
	AnyTextView lblType;
	@Bind(R.id.txtTypeValue)
	AnyTextView txtTypeValue;
	@Bind(R.id.linReservationType)
	LinearLayout linReservationType;
	@Bind(R.id.lblLookingForPartner)
	AnyTextView lblLookingForPartner;
	@Bind(R.id.switchLookingForPartner)
	SwitchPlus switchLookingForPartner;
	@Bind(R.id.linLookingForPartner)
	LinearLayout linLookingForPartner;
	@Bind(R.id.linContent3)
	LinearLayout linContent3;
	@Bind(R.id.lblTrainers)
	AnyTextView lblTrainers;
	@Bind(R.id.lblTrainerName)
	AnyTextView lblTrainerName;
	@Bind(R.id.txtTrainerNameValue)
	AnyTextView txtTrainerNameValue;
	@Bind(R.id.lblTrainerFrom)
	AnyTextView lblTrainerFrom;
	@Bind(R.id.txtTrainerFromValue)
	AnyTextView txtTrainerFromValue;
	@Bind(R.id.lblTrainerDuration)
	AnyTextView lblTrainerDuration;
	@Bind(R.id.txtTrainerDurationValue)
	AnyTextView txtTrainerDurationValue;
	@Bind(R.id.linOne1Content)
	LinearLayout linOne1Content;
	@Bind(R.id.linOne1H1)
	LinearLayout linOne1H1;
	@Bind(R.id.lblAddGuestDetails)
	AnyTextView lblAddGuestDetails;
	@Bind(R.id.imgBtnAddGuests)
	ImageView imgBtnAddGuests;
	@Bind(R.id.linGuestFields)
	LinearLayout linGuestFields;
	@Bind(R.id.linTwoH1)
	LinearLayout linTwoH1;
	@Bind(R.id.lblComments)
	AnyTextView lblComments;
	@Bind(R.id.edtComments)
	AnyEditTextView edtComments;
	@Bind(R.id.linThreeH1)
	LinearLayout linThreeH1;
	@Bind(R.id.checkBoxAgree)
	CheckBox checkBoxAgree;
	@Bind(R.id.txtWaiverContent)
	AnyTextView txtWaiverContent;
	@Bind(R.id.btnConfirm)
	AnyButtonView btnConfirm;
	@Bind(R.id.scrollParent)
	ScrollView scrollParent;
	@Bind(R.id.linResourcePicker)
	LinearLayout linResourcePicker;
	@Bind(R.id.picker_generic)
	CustomNumberPicker pickerGeneric;
	@Bind(R.id.genericSinglePicker)
	LinearLayout genericSinglePicker;
	@Bind(R.id.pickerGeneral)
	LinearLayout pickerRoot;
	/**
	 * Set when the waiver text is tapped and cleared in onResume. onPause reads it to decide
	 * whether to send the waiver screen back.
	 */
	protected boolean fragmentWaiverLoaded;
	NextGenPicker nextGenPicker;
	public int maxGuests = 4;
	public Drawable drawableTrainer;
	Gson gson;
	/**
	 * Once true, the runnable stops reposting itself and onResume no longer restarts the
	 * countdown.
	 */
	protected boolean timeOut;
	/**
	 * Seconds left in the current minute, decremented once per tick.
	 */
	int seconds;
	/**
	 * Whole minutes left after the current one, so time 1 with seconds 30 shows as 01:30. The hold
	 * has expired when time drops to -1.
	 */
	int time;
	/**
	 * Number of minutes startTimer uses when the hold time is 0; in that case the countdown still
	 * runs but is not drawn.
	 */
	protected int DEFAULT_TIME = 15;
	View view;
	SportsManager sportsManager;
	ActivitiesManager activitiesManager;
	MemberManager memberManager;
	BaseActivitiesPresenterOperationsImp basePresenter;
	ArrayList<ActivityResourceType> activityResourceType;
	Activity selectedActivity;
	ActivityProperties activityProperties;
	private boolean lookingForPartner;

	/**
	 * Warnings begin when fewer than 15 seconds remain in the final minute; the extension dialog
	 * begins at 10 seconds or fewer.
	 */
	private int MAX_DELAY_TO_SHOW_BLINKS = 15;
	private int MAX_DELAY_TO_SHOW_DIALOG = 10;
	/**
	 * Whether the countdown is drawn in the top bar. It also chooses the navigation in
	 * handleTimeOut and decides whether onPause sends the member search screen back.
	 */
	private boolean viewTime;
	private Handler handlerCountDown;
	private Runnable runnable;
	/**
	 * Receives the warning text on each tick in the final seconds. showExtensionTimeDialog sets it
	 * to the warning dialog once that dialog is shown.
	 */
	private OnItemClickCallback callBackCounter;
	/**
	 * Stops a new dialog from being created on every tick while one is already open.
	 */
	private boolean showingDialog;
	private GenericConfirmationDialog warningDialog;
	/**
	 * Set when the user declines or closes the extension dialog; after that the dialog is not
	 * offered again.
	 */
	private boolean dontShowAgain;
	/**
	 * When true, the tick that reaches timeout skips handleTimeOut and leaves it for onResume to
	 * run.
	 */
	private boolean onStop;
	private boolean editReservation;
	protected boolean waiverNotRequired;
	protected ActivityReservation reservation;
	private boolean editForSecondaryMember;
	/**
	 * Passed to isFragmentAlive before the dialog is shown; it starts as an empty string.
	 */
	private String fragmentTag;
	private ActivityArea activityArea;

	/**
	 * seconds starts at 59 because startTimer takes one from the minutes. A two-minute hold
	 * therefore shows 01:59 on the first tick. new Handler() attaches to the looper of the thread
	 * that creates the fragment, so the ticks run on that thread.
	 */
	public BaseActivitiesDetailsFragment() {
		seconds = 59;
		time = 1;
		lookingForPartner = false;
		viewTime = true;
		handlerCountDown = new Handler();
		showingDialog = false;
		fragmentTag = "";
	}
	public static BaseFragment newInstance() {
		return new BaseActivitiesDetailsFragment();
	}
	/**
	 * The managers and gson are created here because onViewCreated depends on them:
	 * getArgumentsData parses with gson, and initPresenters passes the managers on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onFragmentOverlapped = (OnFragmentOverlaped) getTargetFragment();
		if (onFragmentOverlapped != null) {
			onFragmentOverlapped.onFragmentOverLapped();
		}
		animSlideInBottom = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_in_bottom);
		animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_out_bottom);
		blinkAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.blink_animation);
		sportsManager = new SportsManager(getMainActivity());
		activitiesManager = new ActivitiesManager(getMainActivity());
		memberManager = new MemberManager(getMainActivity());
		gson = new Gson();
	}
	@Nullable
	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_activities_info_details,
				container, false);
		// Fills every @Bind field; before this call they are all null.
		ButterKnife.bind(this, view);
		return view;
	}
	@Override
	public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters here. The arguments set activityProperties, which applyActivityProperties
		// reads, and the presenter is built only after they are parsed.
		getArgumentsData();
		initPresenters();
		applyActivityProperties();
	}

	/**
	 * When the properties object is null, the looking-for-partner row stays visible. The row is
	 * hidden only when properties exist and say not to show it.
	 */
	private void applyActivityProperties() {
		if (getActivityProperties()!=null && !getActivityProperties().isShowLookingForPartner()){
			linLookingForPartner.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setEventListeners() {
		// With this listener set, onTouch closes overlays whenever the scroll content is touched.
		scrollParent.setOnTouchListener(this);
	}
	@Override
	protected void applyFragmentTheme() {
	}
	@Override
	public void onActivityCreated(@Nullable android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Clears the bound fields so this fragment no longer refers to the destroyed layout.
		ButterKnife.unbind(this);
	}
	@Override
	public void setCustomTopBar(CustomTopBar topBar){
		super.setCustomTopBar(topBar);
		// The top bar's right icons are hidden while this screen is shown.
		topBar.hideRightIcons();
	}
	@Override
	public void onClick(android.view.View view){
		switch(view.getId()){
		}
	}
	@Override
	public void getArgumentsData() {
		// Both values arrive as JSON strings. A missing key makes getString return null, and Gson
		// returns null for null input, so selectedActivity or activityProperties can end up null.
		String activity = getArguments().getString(
				"key_activity");
		setSelectedActivity(gson.fromJson(
				activity, Activity.class));
		String activityProperties = getArguments().getString(
				"key_activity_propertie");
		setActivityProperties(gson
				.fromJson(activityProperties,
						ActivityProperties.class));

	}
	@Override
	public void initPresenters() {
		// The presenter receives this fragment as its view, together with the managers made in
		// onCreate.
		basePresenter = new BaseActivitiesPresenterOperationsImp(this,
				activitiesManager, sportsManager);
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
	public void showWaivers(final ArrayList<Waiver> waivers) {
		// Null and empty lists are handled the same way: the waiver row is hidden and
		// waiverNotRequired becomes true. The else branch does not set it back to false.
		if (waivers == null || waivers.isEmpty()) {
			txtWaiverContent.setVisibility(View.GONE);
			checkBoxAgree.setVisibility(View.GONE);
			waiverNotRequired = true;
		} else {
			String waiverContent = "I agree with this waiver content";
			// indexOf finds "waiver" at 18, and the span runs to the length of 32, so "waiver
			// content" is underlined.
			int index = waiverContent.indexOf("waiver");
			SpannableString content = new SpannableString(waiverContent);
			content.setSpan(new UnderlineSpan(), index, waiverContent.length(),
					0);
			txtWaiverContent.setVisibility(View.VISIBLE);
			checkBoxAgree.setVisibility(View.VISIBLE);
			txtWaiverContent.setText(content);
			txtWaiverContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// onPause checks this flag and onResume clears it.
					fragmentWaiverLoaded=true;
					Bundle bundle = new Bundle();
					// The waiver list is serialised back to JSON under "event_waivers" for the
					// waiver screen to read.
					bundle.putString("event_waivers",
							new Gson().toJson(waivers));
					EventWaiverFragment waiverFragment = new EventWaiverFragment();
					waiverFragment.setArguments(bundle);
					replaceFragment(waiverFragment);
				}
			});
		}
	}
	@Override
	public void loadActivityResourceType(
			ArrayList<ActivityResourceType> activityResourceType) {
		this.activityResourceType = activityResourceType;
		// Resource fields are shown only when at least one resource type exists and the properties
		// allow resources. If types exist but resources are disabled, or properties are null,
		// nothing changes.
		if(activityResourceType!=null && activityResourceType.size()>0 && textViewsResources!=null){
			if(getActivityProperties()!=null && getActivityProperties().isShowResources()){
				for (TextView textView : textViewsResources) {
					if(textView!=null){
						// Each view's tag must be a PlayerActivity or the cast throws. A view with
						// no tag is still made visible, keeping its current text.
						PlayerActivity playerActivity = (PlayerActivity) textView.getTag();
						if(playerActivity!=null){
							if(playerActivity.getResource()!=null){
								textView.setText(playerActivity.getResource().getResourceName());
							}else{
								textView.setText("Select Equipment");
							}
						}
						textView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		else if(textViewsResources!=null && !textViewsResources.isEmpty()){
			// No resource types: clear the chosen resources and hide their fields
			for (TextView textView : textViewsResources) {
				if(textView!=null){
					PlayerActivity playerActivity = (PlayerActivity) textView.getTag();
					if(playerActivity!=null){
						playerActivity.setResource(null);
					}
					textView.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * holdTime is in minutes, and one is subtracted because seconds supplies the current minute.
	 * For example, holdTime 2 gives time 1; with seconds at 59 the first tick shows 01:59, and
	 * 00:00 comes two minutes later. seconds is not reset here, so a later call continues from
	 * whatever value the last tick left.
	 */
	public void startTimer(int holdTime) {

		// A value of 0 means no hold time was given: the countdown runs for DEFAULT_TIME minutes
		// without being drawn.
		if (holdTime==0){
			viewTime=false;
			this.time=DEFAULT_TIME;
		}else{
			this.time=holdTime;
		}

		this.time--;
		runnable = new Runnable() {

			public void run() {
				// The warning phase is the final minute with fewer than 15 seconds left. The blink
				// starts only if no animation is already attached, so it does not restart every
				// second.
				if (time==0 && seconds <MAX_DELAY_TO_SHOW_BLINKS) {
					if(callBackCounter!=null){
						callBackCounter.onItemClicked("Reservation hold time is ending in "+ seconds + " seconds Do you want to extend it");
					}
					if(viewTime) {
						if (getCustomTopBar().getCountDownTimer().getAnimation() == null) {
							getCustomTopBar().getCountDownTimer().startAnimation(blinkAnimation);
						}
						// %02d pads each part to two digits, so time 0 with seconds 9 shows as
						// 00:09.
						getCustomTopBar().showCountDownTimer(String.format("%02d", time) +":" + String.format("%02d", seconds));
					}
					// getActivityProperties is not null-checked here, so properties must be set
					// before the timer reaches its last 15 seconds.
					if(getActivityProperties().getExtendTime()>0 && seconds<=MAX_DELAY_TO_SHOW_DIALOG){
						showExtensionTimeDialog();
					}
				} else {
					if(viewTime) {
						getCustomTopBar().showCountDownTimer(String.format("%02d", time) +":" + String.format("%02d", seconds));
					}
				}
				// At the end of each minute, time drops by one and seconds becomes 60, so the
				// decrement below leaves 59. When time falls to -1, the hold has expired.
				if (seconds == 0) {
					time = time - 1;
					if (time == -1) {
						timeOut = true;
						System.out.println("Time up");
						seconds = 0;
						// While the fragment is stopped, only the cleanup runs here; onResume
						// calls handleTimeOut later.
						if(!isOnStop()){
							handleTimeOut();
						}
						cleanDetails();
					} else
						seconds = 60;
				}
				if (seconds> 0) {
					seconds = seconds - 1;
				} else {
					seconds = 0;
				}
				// Reposting only while not timed out ends the loop after expiry. cleanDetails has
				// already removed any pending callbacks by this point.
				if (!timeOut) {
					handlerCountDown.postDelayed(runnable, 1000);
				}
			}
		};
		handlerCountDown.postDelayed(runnable, 1000);
	}
	@Override
	protected void showUpArrow(TextView txtVieww) {
		// The icon is tinted with the theme's accent font colour and placed as the right-hand
		// compound drawable; the arguments are in left, top, right, bottom order.
		Drawable img = getDrawable(R.drawable.ic_up_arrow_white);
		themeManager.getColoredDrawable(img, theme.getTypography()
							.getFontColor().getFontAccentColor().getColorCode());
		setViewDrawablesLTRB(txtVieww, null, null, img, null);

	}
	@Override
	protected void showDownArrow(TextView txtView) {
		// Tinted and placed the same way as the up arrow.
		Drawable img = getDrawable(R.drawable.ic_down_arrow_white);
		themeManager.getColoredDrawable(img, theme.getTypography()
							.getFontColor().getFontAccentColor().getColorCode());
		setViewDrawablesLTRB(txtView, null, null, img, null);
	}
	private void cleanDetails() {
		// Passing null removes every pending callback and message, which stops the countdown
		// before the overlays are closed.
		handlerCountDown.removeCallbacksAndMessages(null);
		removeViews();
	}
	private void removeViews() {
		// The null checks matter because the bound views are null once the view has been unbound.
		if(linResourcePicker!=null && linResourcePicker.getVisibility() == View.VISIBLE){
			hidePicker(linResourcePicker,animSlideOutBottom);
		}
		if(nextGenPicker!=null && nextGenPicker.getVisibility() == View.VISIBLE){
			nextGenPicker.hidePicker();
		}
		getMainActivity().hideInfoDialog();
		if (showingDialog && warningDialog!=null) {
			warningDialog.dismiss();
		}
		Utilities.hideKeyboard(getActivity());
	}
	private void handleTimeOut() {
		// With the countdown shown, or with a hold time of 0 in the properties,
		// handleLeftNevigation runs; otherwise onBackPressed is called twice.
		if (isViewTime() || (getActivityProperties()!=null && getActivityProperties().getHoldTime()==0)) {
			handleLeftNevigation();
		}else{
			onBackPressed();
			onBackPressed();
		}
	}
	@Override
	public void onPause(){
		super.onPause();
		// Ticking stops while paused. time and seconds keep their values, so onResume continues
		// from the same point.
		if(handlerCountDown!=null){
			handlerCountDown.removeCallbacksAndMessages(null);
		}
		getCustomTopBar().getCountDownTimer().clearAnimation();
		Log.e(BaseActivitiesDetailsFragment.class.getSimpleName(),"ON Pause");
		// When the countdown is hidden, an open member search screen is sent back.
		if(!isViewTime()){
			ActivityMemberSearchFragment activityMemberSearchFragment= (ActivityMemberSearchFragment) getMainActivity().getFragmentByTag(ActivityMemberSearchFragment.class.getSimpleName());
			if(activityMemberSearchFragment!=null){
				activityMemberSearchFragment.goBack();
			}
		}
		if(fragmentWaiverLoaded){
			EventWaiverFragment eventWaiverFragment= (EventWaiverFragment) getMainActivity().getFragmentByTag(EventWaiverFragment.class.getSimpleName());
			if(eventWaiverFragment!=null){
				eventWaiverFragment.goBack();
			}
		}
	}
	@Override
	public void onResume(){
		super.onResume();
		fragmentWaiverLoaded=false;
		// A hold that is still running is resumed. Calling removeCallbacks before postDelayed
		// ensures only one tick is pending.
		if(!isTimeOut()){
			setViewTime(true);
			setOnStop(false);
			if(runnable!=null){
				handlerCountDown.removeCallbacks(runnable);
				handlerCountDown.postDelayed(runnable, 1000);
			}
		}else if(isTimeOut() && isOnStop()){
			cleanDetails();
			handleTimeOut();
		}
	}
	private void showExtensionTimeDialog() {
		// The dialog is offered only when none is showing, the user has not declined it, and the
		// fragment is not stopped.
		if(!showingDialog && !dontShowAgain && !isOnStop()){
			warningDialog = new GenericConfirmationDialog();
			Bundle args = new Bundle();
			args.putString("title", "Confirmation");
			args.putString("info", "Reservation hold time is ending in 10 seconds Do you want to extend it");
			args.putString("cancel_info", "No");
			args.putString("okay_info", "Yes ");
			warningDialog.setArguments(args);
			warningDialog.setCallBack(new OnClickListener() {
				@Override
				public void onOkayPressed() {
					// Yes adds a minute and uses up one extension. With extendTime 2, the dialog
					// can return in two later final minutes before the check in the tick stops
					// offering it.
					time=time + 1;
					getActivityProperties().setExtendTime(getActivityProperties().getExtendTime()-1);
					getMainActivity().hideInfoDialog();
					showingDialog=false;
					getCustomTopBar().getCountDownTimer().clearAnimation();
				}
				@Override
				public void onCancelledPressed() {
					showingDialog=false;
					// Declining stops the dialog from being offered again, and the countdown runs
					// on to expiry.
					setDontShowAgain(true);
				}
				@Override
				public void onCrossClicked() {
					showingDialog=false;	
					setDontShowAgain(true);
				}
			});
			// The dialog is shown only if the tag names a live fragment. Otherwise showingDialog
			// stays false and the next tick tries again.
			if(isFragmentAlive(fragmentTag)){
				showingDialog=true;
				warningDialog.show(getActivity()
				.getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
				// From here on, each warning tick passes its message to the dialog.
				callBackCounter=warningDialog;
			}

		}
	}
	@Override
	public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
		// Any touch-down closes pickers, dialogs and the keyboard. Returning false lets the scroll
		// view still handle the gesture.
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			removeViews();
			break;
		}
		return false;
	}
	public boolean isFragmentWaiverLoaded() {
		return fragmentWaiverLoaded;
	}
	public void setFragmentWaiverLoaded(boolean fragmentWaiverLoaded) {
		this.fragmentWaiverLoaded = fragmentWaiverLoaded;
	}
	public Activity getSelectedActivity() {
		return selectedActivity;
	}
	public void setSelectedActivity(Activity selectedActivity) {
		this.selectedActivity = selectedActivity;
	}
	public ActivityProperties getActivityProperties() {
		return activityProperties;
	}
	public void setActivityProperties(ActivityProperties activityProperties) {
		this.activityProperties = activityProperties;
	}
	public int getMaxGuests() {
		return maxGuests;
	}
	public void setMaxGuests(int maxGuests) {
		this.maxGuests = maxGuests;
	}
	public ArrayList<ActivityResourceType> getActivityResourceType() {
		return activityResourceType;
	}
	public void setActivityResourceType(
			ArrayList<ActivityResourceType> activityResourceType) {
		this.activityResourceType = activityResourceType;
	}
	public boolean isLookingForPartner() {
		return lookingForPartner;
	}
	public void setLookingForPartner(boolean lookingForPartner) {
		this.lookingForPartner = lookingForPartner;
	}
	public boolean isViewTime() {
		return viewTime;
	}
	public void setViewTime(boolean viewTime) {
		this.viewTime = viewTime;
	}
	public Handler getHandlerCountDown() {
		return handlerCountDown;
	}
	public void setHandlerCountDown(Handler handlerCountDown) {
		this.handlerCountDown = handlerCountDown;
	}
	public ActivityReservation getReservation() {
		return reservation;
	}
	public void setReservation(ActivityReservation reservation) {
		this.reservation = reservation;
	}
	public boolean isTimeOut() {
		return timeOut;
	}
	public void setTimeOut(boolean timeOut) {
		this.timeOut = timeOut;
	}
	public boolean isOnStop() {
		return onStop;
	}
	/**
	 * Decides whether a timeout reached during a tick is handled immediately or later in onResume.
	 */
	public void setOnStop(boolean onStop) {
		this.onStop = onStop;
	}
	public void setCallBackCounter(OnItemClickCallback callBackCounter) {
		this.callBackCounter = callBackCounter;
	}
	public boolean isShowingDialog() {
		return showingDialog;
	}
	public void setShowingDialog(boolean showingDialog) {
		this.showingDialog = showingDialog;
	}
	public boolean isDontShowAgain() {
		return dontShowAgain;
	}
	public void setDontShowAgain(boolean dontShowAgain) {
		this.dontShowAgain = dontShowAgain;
	}
	public boolean isEditReservation() {
		return editReservation;
	}
	public void setEditReservation(boolean editReservation) {
		this.editReservation = editReservation;
	}
	public boolean isEditForSecondaryMember() {
		return editForSecondaryMember;
	}
	public void setEditForSecondaryMember(boolean editForSecondaryMember) {
		this.editForSecondaryMember = editForSecondaryMember;
	}
	public ActivityArea getActivityArea() {
		return activityArea;
	}
	public void setActivityArea(ActivityArea activityArea) {
		this.activityArea = activityArea;
	}
	public String getFragmentTag() {
		return fragmentTag;
	}
	public void setFragmentTag(String fragmentTag) {
		this.fragmentTag = fragmentTag;
	}
	public ArrayList<TextView> getTextViewsResources() {
		return textViewsResources;
	}
	/**
	 * Replaces the list that loadActivityResourceType reads; each view in it is expected to carry
	 * a PlayerActivity tag.
	 */
	public void setTextViewsResources(ArrayList<TextView> textViewsResources) {
		this.textViewsResources = textViewsResources;
	}
	protected Drawable drawable;
	protected Drawable drawableDuration;
	protected Drawable drawableTypes;
	/**
	 * Starts as an empty list, so loadActivityResourceType sees null only if a caller sets it to
	 * null.
	 */
	private ArrayList<TextView> textViewsResources =new ArrayList<>();

}
