/*
 * Shows one spa appointment and, depending on how it was opened, lets the member book it, view it
 * read-only, or edit and resend it. onCreate rebuilds the SpaReservation from JSON arguments and
 * sets keyFrom, which then steers onViewCreated, setCustomTopBar and the confirm flow; the widget
 * fields exist only between onCreateView and onDestroyView. The three provider switches drive
 * three boolean flags of which at most one is true, and getGender turns those flags, or the chosen
 * provider, into the gender written into the reservation's provider preference. Confirming sends
 * the reservation through SpaManager, and on success, once the info dialog reports a click, it
 * notifies the target fragment and goes back. A reservation passed back through onItemClicked
 * reloads the screen in edit mode.
 */
package com.normevo.foxland.fragments.spa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.spa.Provider;
import com.normevo.foxland.dao.spa.Service;
import com.normevo.foxland.dao.spa.SpaManager;
import com.normevo.foxland.dao.spa.SpaReservation;
import com.normevo.foxland.dao.spa.SpaReservationModelRequest;
import com.normevo.foxland.dao.spa.SpaReservee;
import com.normevo.foxland.dao.spa.SpaTimeSlot;
import com.normevo.foxland.dao.spa.SpaType;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

public class SpaReservationFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, OnItemClickCallback {

    @Bind(R.id.lblDuration)
    AnyTextView lblDuration;
    @Bind(R.id.txtDuration)
    AnyTextView txtDuration;
    @Bind(R.id.lblAddGuestDetails)
    AnyTextView lblAddGuestDetails;
    @Bind(R.id.lblDate)
    AnyTextView lblDate;
    @Bind(R.id.txtDate)
    AnyTextView txtDate;
    @Bind(R.id.lblTime)
    AnyTextView lblTime;
    @Bind(R.id.txtTime)
    AnyTextView txtTime;
    @Bind(R.id.linTwoH1)
    LinearLayout linTwoH1;
    @Bind(R.id.lblProvider)
    AnyTextView lblProvider;
    @Bind(R.id.switchMale)
    SwitchPlus switchMale;
    @Bind(R.id.switchFemale)
    SwitchPlus switchFemale;
    @Bind(R.id.switchBoth)
    SwitchPlus switchBoth;
    @Bind(R.id.linTwoH4)
    LinearLayout linTwoH4;
    @Bind(R.id.lblComments)
    AnyTextView lblComments;
    @Bind(R.id.edtComments)
    AnyEditTextView edtComments;
    @Bind(R.id.linThreeH1)
    LinearLayout linThreeH1;
    @Bind(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @Bind(R.id.lblProvidera)
    AnyTextView lblProvidera;
    @Bind(R.id.txtProvider)
    AnyTextView txtProvider;
    @Bind(R.id.lblService)
    AnyTextView lblService;
    @Bind(R.id.txtService)
    AnyTextView txtService;
    private final int TAB_SERVICE = 1;
    private final int TAB_PROVIDER = 0;
    /**
     * Default state is no specific gender with "both" on, which getGender reads as "Any" until a
     * switch is tapped.
     */
    private boolean isMaleProvider = false;
    private boolean isFemaleProvider = false;
    private boolean isBothProviders = true;
    /**
     * 2 opens a new booking; any other value shows a saved one read-only, and 1 also adds an edit
     * action to the top bar.
     */
    int keyFrom;
    /**
     * Target fragment, told with a null item once a booking or update succeeds; stays null when no
     * target fragment was set.
     */
    OnItemClickCallback callback;
    /**
     * Root view from onCreateView; setEventListeners attaches the keyboard-hiding touch listener
     * to it.
     */
    View view;

    SpaReservation spaReservation;
    SpaManager spaManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A target fragment that does not implement OnItemClickCallback makes this cast throw
        // ClassCastException.
        callback = (OnItemClickCallback) getTargetFragment();
        Gson gson=new Gson();
        // Local String shadowing the field, so the null check below tests whether the
        // SPA_RESERVATION argument was passed, not the parsed object.
        String spaReservation=getArguments().getString("SPA_RESERVATION");
        setSpaReservation(gson.fromJson(spaReservation,SpaReservation.class));
        // Bundle.getInt yields 0 when KEY_FROM is absent, which leads to the read-only path.
        setKeyFrom(getArguments().getInt("KEY_FROM"));
        // A slot search hands over the parts of a new reservation instead (opened as 2).
        if (spaReservation == null) {
            // Assembles the reservation from separately serialized type, provider, service, date
            // string and time slot.
            setSpaReservation(new SpaReservation(gson.fromJson(getArguments().getString("SPA_TYPE_SLOT"), SpaType.class),
                    gson.fromJson(getArguments().getString("SPA_PROVIDER"), Provider.class), gson.fromJson(getArguments().getString("SPA_SERVICE"), Service.class),
                    getArguments().getString("SPA_DATE"), gson.fromJson(getArguments().getString("SPA_TIME_SLOT"), SpaTimeSlot.class)));
            setKeyFrom(2);
        }
        spaManager=new SpaManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_spa_reservation, container, false);
        // Fills the @Bind fields from this view; this must happen before onViewCreated touches any
        // widget.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields shared by every mode are filled first; the mode setup then sets the provider
        // text, the button and the comment field.
        loadViews();
        // 2 opens a new reservation; any other source shows an existing one
        if(getKeyFrom()==2) {
            initReservation();
        }
        else {
            initViewReservation();
        }
    }

    private void initReservation(){

        // Seeds the provider preference before any switch is touched. With a holding area and the
        // default flags this is "Any"; otherwise it is the chosen provider's gender.
        spaReservation.getProviderPreference().setProviderGender(getGender());

        // Holding-area spa types show the gender switches row and leave the provider open as
        // "Any". Other types show the first name of the provider passed in.
        if (getSpaReservation().getSpaType().getShowHoldingArea()) {
            linTwoH4.setVisibility(View.VISIBLE);
        } else {
            linTwoH4.setVisibility(View.GONE);
        }

        if (getSpaReservation().getSpaType().getShowHoldingArea()) {
            txtProvider.setText("Any");
        } else {
            txtProvider.setText(spaReservation.getProvider().getFirstName());
        }

    }

    private void initViewReservation(){
        Log.e(SpaReservationFragment.class.getSimpleName(),"Init edit Reservation");
        // A saved booking may have no provider, shown as "Any".
        if (spaReservation.getProvider()!=null){
            txtProvider.setText(spaReservation.getProvider().getFirstName());
        }
        else {
            txtProvider.setText("Any");
        }
        // Read-only mode: the confirm button is hidden and the comment field is locked, though it
        // still shows the saved comment.
        btnConfirm.setVisibility(View.GONE);
        edtComments.setEnabled(false);
        edtComments.setText(getSpaReservation().getComment());
    }

    /**
     * Reached from onItemClicked. It repeats the new-booking setup, then turns the screen back
     * into a form with an "Update" button and an editable comment; confirming still goes through
     * createSpaReservation.
     */
    private void initEditReservation(){
        Log.e(SpaReservationFragment.class.getSimpleName(),"Init edit Reservation");

        spaReservation.getProviderPreference().setProviderGender(getGender());

        if (getSpaReservation().getSpaType().getShowHoldingArea()) {
            linTwoH4.setVisibility(View.VISIBLE);
        } else {
            linTwoH4.setVisibility(View.GONE);
        }

        if (getSpaReservation().getSpaType().getShowHoldingArea()) {
            txtProvider.setText("Any");
        } else {
            txtProvider.setText(getSpaReservation().getProvider().getFirstName());
        }
        btnConfirm.setText("Update");
        btnConfirm.setVisibility(View.VISIBLE);
        edtComments.setEnabled(true);
        edtComments.setText(getSpaReservation().getComment());
    }

    /**
     * With a holding area the switch flags decide: male wins, then female, and neither set
     * (including the "both" state) gives "Any". Without a holding area the provider's own gender
     * is used and the switches are ignored. Example: tapping Both while it is on sets
     * isMaleProvider true, so this returns "Male".
     */
    private String getGender() {

        String gender;

            if (getSpaReservation().getSpaType().getShowHoldingArea()) {
                if (isMaleProvider()) {
                    gender =  "Male";
                }
                else if (isFemaleProvider()){
                    gender = "Female";
                }
                else {
                    gender = "Any";
                }

            }
            else {
                gender = spaReservation.getProvider().getGender();
            }

        return gender;

    }

    private SpaReservee getSpaReservee(){

        SpaReservee spaReservee = new SpaReservee();
        spaReservee.setReferenceId(getMemberId());
        spaReservee.setDisplayName(getMember().getFullName());

        return spaReservee;

    }

    /**
     * Fills the summary from the current spaReservation. onItemClicked calls it again so a
     * returned reservation replaces the shown values.
     */
    private void loadViews() {
        txtService.setText(spaReservation.getServiceName());
        txtDuration.setText(spaReservation.getDuration()+ " mints");
        lblAddGuestDetails.setText("Appointment for "+getMember().getOnlineName());
        // The stored date must be in MM/dd/yyyy form; for display it is rewritten with the pattern
        // EEE, MMM dd (weekday, short month, day).
        txtDate.setText(Utilities.getFormattedDate(spaReservation.getReservationDate(),"MM/dd/yyyy","EEE, MMM dd"));
        txtTime.setText(getSpaReservation().getReservationStartTime());
    }

    @Override
    protected void setEventListeners() {
        // Touches on the root view hide the keyboard; the confirm button and the three switches
        // all route to onClick.
        view.setOnTouchListener(this);
        btnConfirm.setOnClickListener(this);
        switchMale.setOnClickListener(this);
        switchFemale.setOnClickListener(this);
        switchBoth.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Rows take the secondary theme color; labels, values and the comment field take the
        // primary font color.
        themeManager.applySecondaryColor(linTwoH4);
        themeManager.applyPrimaryFontColor(lblAddGuestDetails);
        themeManager.applyPrimaryFontColor(lblProvider);
        themeManager.applySecondaryColor(linThreeH1);
        themeManager.applySecondaryColor(linTwoH1);
        themeManager.applyPrimaryFontColor(lblDuration);
        themeManager.applyPrimaryFontColor(txtDuration);
        themeManager.applyPrimaryFontColor(lblDate);
        themeManager.applyPrimaryFontColor(txtDate);
        themeManager.applyPrimaryFontColor(lblTime);
        themeManager.applyPrimaryFontColor(txtTime);
        themeManager.applyPrimaryFontColor(lblComments);
        themeManager.applyPrimaryFontColor(edtComments);
        themeManager.applyPrimaryFontColor(txtProvider);
        themeManager.applyPrimaryFontColor(lblProvidera);
        themeManager.applyPrimaryFontColor(lblService);
        themeManager.applyPrimaryFontColor(txtService);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {
        return new SpaReservationFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, and the binder nulls every @Bind field, so no widget field may
        // be used after this.
        ButterKnife.unbind(this);

    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        // 2 hides the right icon. 1 adds an edit action that opens SpaDetailsFragment with this
        // reservation as JSON under KEY_RESERVATION, with this fragment as its target and request
        // code -1. Other values keep only the base top bar.
        if (getKeyFrom()==2) {
            topBar.hideRightIcon();
            topBar.setTitle("Spa Reservation");
        }
        else if (getKeyFrom()==1) {
            topBar.setTitle("Edit Reservation");
            topBar.showRightButton();
            topBar.setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpaDetailsFragment spaDetailsFragment=new SpaDetailsFragment();
                    spaDetailsFragment.setTargetFragment(SpaReservationFragment.this, -1);
                    Bundle bundle=new Bundle();
                    bundle.putString("KEY_RESERVATION", new Gson().toJson(spaReservation));
                    spaDetailsFragment.setArguments(bundle);
                    replaceFragment(spaDetailsFragment);
                }
            });
        }
        Log.e(SpaReservationFragment.class.getSimpleName(),"Custom top bar");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
             // Submits the reservation held in the field, for new bookings and updates alike.
             case R.id.btnConfirm:
                createSpaReservation(getSpaReservation());
                break;
            case R.id.switchMale:
                handleSwitches(R.id.switchMale);
                break;

            case R.id.switchFemale:
                handleSwitches(R.id.switchFemale);
                break;

            case R.id.switchBoth:
                handleSwitches(R.id.switchBoth);
                break;
        }
    }


    public void handleTabs(int resId)
    {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press hides the keyboard; returning false leaves the event unconsumed
        // so other handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return false;
    }

    /**
     * Writes the edited comment and the gender the switches give into the passed reservation
     * before sending. The loader is hidden on every response, before any dialog.
     */
    private void createSpaReservation(SpaReservation spaReservation){
        showLoader();
        spaReservation.setComment(getText(edtComments));
        spaReservation.getProviderPreference().setProviderGender(getGender());

        SpaReservationModelRequest spaReservationModelRequest=new SpaReservationModelRequest();
        // The header carries the member id; the body is the same reservation object, now holding
        // the comment and the gender.
        spaReservationModelRequest.setRequestHeader(new RequestHeader(getMemberId()));
        spaReservationModelRequest.setSpaReservation(spaReservation);
        spaManager.createSpaReservation(spaReservationModelRequest, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if(response.isValid()){
                    // On success, the dialog's callback notifies the target fragment with null,
                    // which carries no data, and then leaves this screen.
                    showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object data) {
                            if(callback!=null){
                                callback.onItemClicked(null);
                            }
                            onBackPressed();
                        }
                    });
                }
                else{
                    // On failure the screen stays as it is, so the member can change the switches
                    // or the comment and confirm again.
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }


    /**
     * Keeps the switches and flags in step so at most one flag is true. Tapping Male or Female
     * toggles it and clears the other two, so all three can end up off, which getGender reads as
     * "Any". Tapping Both while it is on moves the selection to Male instead of clearing
     * everything. Example from the defaults (both on): tapping Both gives male true and both
     * false; tapping Male then gives all false.
     */
    private void handleSwitches(int id) {
        switch (id) {
            case R.id.switchMale:
                if (isMaleProvider()){
                    switchMale.setChecked(false);
                }
                else {
                    switchMale.setChecked(true);
                }
                // The flag is flipped after the switch was set from its old value, so the switch
                // and the flag agree.
                setMaleProvider(!isMaleProvider());
                setFemaleProvider(false);
                setBothProviders(false);

                switchFemale.setChecked(false);
                switchBoth.setChecked(false);

                break;

            case R.id.switchFemale:
                if (isFemaleProvider()){
                    switchFemale.setChecked(false);
                }
                else {
                    switchFemale.setChecked(true);
                }
                setFemaleProvider(!isFemaleProvider());
                setMaleProvider(false);
                setBothProviders(false);

                switchMale.setChecked(false);
                switchBoth.setChecked(false);
                break;

            case R.id.switchBoth:
                if (isBothProviders()){
                    switchBoth.setChecked(false);
                    setMaleProvider(true);
                    setFemaleProvider(false);

                    switchMale.setChecked(true);
                    switchFemale.setChecked(false);
                }
                else {
                    switchBoth.setChecked(true);
                    setMaleProvider(false);
                    setFemaleProvider(false);

                    switchMale.setChecked(false);
                    switchFemale.setChecked(false);
                }
                // Runs after either branch and flips the flag that both branches read at their
                // start.
                setBothProviders(!isBothProviders());

                break;

        }

    }

    public SpaReservation getSpaReservation() {
        return spaReservation;
    }

    public void setSpaReservation(SpaReservation spaReservation) {
        this.spaReservation = spaReservation;
    }

    public boolean isMaleProvider() {
        return isMaleProvider;
    }

    public void setMaleProvider(boolean maleProvider) {
        isMaleProvider = maleProvider;
    }

    public boolean isFemaleProvider() {
        return isFemaleProvider;
    }

    public void setFemaleProvider(boolean femaleProvider) {
        isFemaleProvider = femaleProvider;
    }

    public boolean isBothProviders() {
        return isBothProviders;
    }

    public void setBothProviders(boolean bothProviders) {
        isBothProviders = bothProviders;
    }

    public int getKeyFrom() {
        return keyFrom;
    }

    public void setKeyFrom(int keyFrom) {
        this.keyFrom = keyFrom;
    }

    @Override
    public void onItemClicked(Object data) {
        setSpaReservation((SpaReservation) data);
        loadViews();
        initEditReservation();

    }
}
