/*
 * Lets the user build the attendee list for an event reservation, either by searching and picking
 * members or by typing guest names, and hands the result back to the fragment that opened this
 * one. onCreate decodes the event, the reservation and the event properties from JSON arguments;
 * initViews and applyProperties then set up the member list and may start an initial search. Every
 * add runs through addMemberToList, validateAttendee (a local reservation-limit check, then a
 * server check through EventManager) and handleAttendeeList. It ends in
 * appendAttendeeToListAndRefresh, which draws a row and records the attendee in selectedMembers.
 * removeMember undoes a row, and the top-bar tick passes selectedMembers to the target fragment's
 * callback.
 */
package com.normevo.foxland.fragments.events;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.events.EventManager;
import com.normevo.foxland.dao.events.EventProperties;
import com.normevo.foxland.dao.events.EventReservation;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.PopupMessage;
import com.normevo.foxland.model.event.Event;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventAttendeeWrapper;
import com.normevo.foxland.model.event.EventMemberSearch;
import com.normevo.foxland.model.event.EventReservationLimit;
import com.normevo.foxland.model.event.Message;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.AddAttendessBinder;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as its own click, touch and permission listener. onClick, onTouch and onPermissionsGranted
 * therefore handle, by view id or result, every control wired in setEventListeners, in initViews
 * and by the member-list binder.
 */
public class EventAddAttendeesFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener, OnPermissionsCallBack {
    View view;
    @Bind(R.id.edtSearch)
    AnyEditTextView edtSearch;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.linSearch)
    LinearLayout linSearch;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.linMembers)
    LinearLayout linMembers;
    @Bind(R.id.listMenu)
    ScrollListenerListView listMenu;
    @Bind(R.id.linBottom)
    LinearLayout linBottom;
    @Bind(R.id.relParent)
    RelativeLayout relParent;
    @Bind(R.id.linParentForChildrens)
    LinearLayout linParentForChildrens;
    @Bind(R.id.linTop)
    LinearLayout linTop;
    @Bind(R.id.txtMembersAddedHeadings)
    AnyTextView txtMembersAddedHeadings;
    @Bind(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.linPicker)
    LinearLayout linPicker;
    @Bind(R.id.edtFullName)
    AnyEditTextView edtFullName;
    @Bind(R.id.edtType)
    AnyTextView edtType;
    @Bind(R.id.btnAddGuest)
    Button btnAddGuest;
    @Bind(R.id.imgAddContact)
    ImageView imgAddContact;
    @Bind(R.id.linSearchParent)
    LinearLayout linSearchParent;
    @Bind(R.id.txtTotalCharges)
    AnyTextView txtTotalCharges;
    @Bind(R.id.linPanelBottom)
    LinearLayout linPanelBottom;
    @Bind(R.id.txtLblGuestName)
    AnyTextView txtLblGuestName;
    @Bind(R.id.txtLblType)
    AnyTextView txtLblType;
    @Bind(R.id.linPanelBottomHeader)
    LinearLayout linPanelBottomHeader;
    @Bind(R.id.linContatct)
    LinearLayout linContatct;
    @Bind(R.id.linSearchBottom)
    LinearLayout linSearchBottom;
    /**
     * Created in initViews. getMembers replaces its contents, while removeMember and
     * appendAttendeeToListAndRefresh flip the selected flag on its Member objects, so it must
     * exist before any search response arrives.
     */
    private ArrayListAdapter<Member> adapterMembers;
    private Event event;
    private EventReservation eventReservation;
    private EventProperties eventProperties;
    int totalAvailableGuests = 0;
    /**
     * Passed as the result cap for every member search.
     */
    private int MAX_RECORDS = 20;
    /**
     * Starts in dp and is converted to pixels once in onCreate. removeMember resets it to the
     * pixel value of 150dp, and the global layout listener caps the scroll view's height at this
     * value.
     */
    private int maxHeight = 150;
    /**
     * Taken from the target fragment in onCreate. When no target was set it stays null, and the
     * top-bar tick then does nothing.
     */
    private OnItemClickCallback callback;

    public Event getEvent() {
        return event;
    }
    private Animation animSlideInBottom, animSlideOutBottom;
    /**
     * Holds the attendees accepted on this screen, in the order they were added. The list object
     * itself is handed to the callback, and its size plus screenOneAttendeeCount is what the
     * head-count check compares against the event maximum.
     */
    private ArrayList<EventAttendee> selectedMembers = new ArrayList<>();
    /**
     * Index into guestTypes: -1 means no type chosen, 0 is "Adult", 1 is "Child"
     * (getExternalAttendee treats 1 as a child).
     */
    private int selectedIndex = -1;
    private EventManager eventManager;
    /**
     * Filled in onCreate. Its positions match selectedIndex and the picker's values 0 and 1.
     */
    String[] guestTypes = new String[2];
    MemberManager memberManager;


    private void setEvent(Event event){
        this.event=event;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The conversion happens here, before any layout, so the global layout listener always
        // compares pixel heights.
        maxHeight = Utilities.dpToPx(maxHeight);
        memberManager = new MemberManager(getActivity());
        this.eventManager=new EventManager(getActivity());
        // getTargetFragment returns null when no target was set, and casting null leaves callback
        // null.
        callback = (OnItemClickCallback) getTargetFragment();
        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle. The
        // three objects arrive as JSON strings and are decoded with Gson, which turns a missing
        // key's null string into null.
        String eventJson = getArguments().getString(Constants.KEY_EVENT);
        String reservationJson = getArguments().getString("key_event_reservations");
        String eventPropertiesObject = getArguments().getString("event_properties");
        // getInt returns 0 when the key is absent, and the head-count check then counts only the
        // attendees added on this screen.
        screenOneAttendeeCount = getArguments().getInt("event_attendee_count");
         Gson gson = new Gson();
        setEvent(gson.fromJson(eventJson, Event.class));
        setEventReservation(gson.fromJson(reservationJson, EventReservation.class));
        setEventProperties(gson.fromJson(eventPropertiesObject, EventProperties.class));
        animSlideInBottom= AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom=AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        guestTypes[0]="Adult";
        guestTypes[1]="Child";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_add_attendees, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Shows the loader until the response arrives and hides it whatever the outcome. An invalid
     * response leaves the current list untouched, and a valid one replaces the list rather than
     * appending to it.
     */
    private void getMembers(String memberQuery,Event event,int maxRecords){
        showLoader();
        EventMemberSearch eventMemberSearch=new EventMemberSearch(event,memberQuery,maxRecords);
        memberManager.loadMembersForEvent(eventMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response resp) {
                hideLoader();
                if(resp.isValid()){
                    ArrayList<Member> listMembers=(ArrayList<Member>)resp.getResponse();
                    loadMembers(listMembers);
                }
            }
        });
    }

    /**
     * Clears the list first, so a null or empty result leaves it empty. Before adding, each Member
     * whose id matches an attendee already selected is flagged as selected. For example, once
     * member 42 is picked, member 42 shows as selected in every later search result.
     */
    private void loadMembers(ArrayList<Member> listMembers){
        adapterMembers.clearList();
        if(listMembers!=null && listMembers.size()>0){
            if(selectedMembers!=null && !selectedMembers.isEmpty()){
                for(EventAttendee eventAttendee:selectedMembers){
                    for(Member m:listMembers){
                        if(m.getMemberId().equals(eventAttendee.getMemberId())){
                            m.setSelected(true);
                        }
                    }
                }
            }
            adapterMembers.addAll(listMembers);
            adapterMembers.notifyDataSetChanged();
        }
    }

    /**
     * Runs the exit animation only when the picker was showing, hides the outer panel too, and
     * puts the down arrow back on the type field. It is called on any touch-down on the background
     * and after a click on the picker.
     */
    private void hidePicker(){
        if(genericSinglePicker.getVisibility()==View.VISIBLE){
            genericSinglePicker.setVisibility(View.GONE);
            genericSinglePicker.startAnimation(animSlideOutBottom);
        }
        if(linPicker.getVisibility()==View.VISIBLE){
            linPicker.setVisibility(View.GONE);
        }
        Drawable img = Utilities.getDrawableForViews(getContext(), R.drawable.ic_down_arrow);
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(edtType, null, null, img, null);
    }

    /**
     * The keyboard is hidden first so that it does not cover the picker sliding up from the
     * bottom. The up arrow on the type field marks the open state.
     */
    private void showPicker(){
        Utilities.hideKeyboard(getActivity());
        genericSinglePicker.setVisibility(View.VISIBLE);
        genericSinglePicker.startAnimation(animSlideInBottom);
        Drawable img;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
        }
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(edtType, null, null, img, null);
    }

    /**
     * Member-row add buttons are wired by the list binder instead, and the background touch
     * listener is set in initViews.
     */
    @Override
    protected void setEventListeners() {
        imgSearch.setOnClickListener(this);
        edtType.setOnClickListener(this);
        btnAddGuest.setOnClickListener(this);
        linBottom.setOnTouchListener(this);
        imgAddContact.setOnClickListener(this);
    }

    /**
     * Colours the underlines, icons and text from the current theme. It also sets the down arrow
     * on the type field so that it matches the closed state restored by hidePicker.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH2ViewStyle(linPanelBottom);
        themeManager.applyH2TextStyle(txtTotalCharges);
        themeManager.applyB1TextStyle(txtLblGuestName);
        themeManager.applyB1TextStyle(txtLblType);
        themeManager.applyB1TextStyle(edtFullName);
        themeManager.applyH2TextStyle(txtMembersAddedHeadings);
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        themeManager.applyB1TextStyle(edtType);
        themeManager.setCircledViewClickableBackground(btnAddGuest);
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddContact, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyPrimaryColor(txtMembersAddedHeadings);
        linSearch.setBackground(themeManager.getColoredDrawableDisabled(getDrawable(R.drawable.ic_under_line_field)));
        linContatct.setBackground(themeManager.getColoredDrawableDisabled(getDrawable(R.drawable.ic_under_line_field)));
        edtType.setBackground(themeManager.getColoredDrawableDisabled(getDrawable(R.drawable.ic_under_line_field)));
        Drawable img;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        } else {
            img = ContextCompat.getDrawable(getContext(), R.drawable.ic_down_arrow);
        }
        themeManager.getColoredDrawable(img);
        setViewDrawablesLTRB(edtType, null, null, img, null);

    }

    /**
     * The adapter must exist before applyProperties runs, because applyProperties may start a
     * search whose response fills the adapter.
     */
    private void initViews() {
        // The listener stays registered and reruns on every layout pass, so the scroll view is
        // capped again whenever the selected rows grow taller than maxHeight.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(scrollView));
        relParent.setOnTouchListener(this);
        // The binder receives this fragment as its listener, so the add button in each member row
        // reaches onClick under R.id.btnAdd.
        adapterMembers =new ArrayListAdapter<>(getActivity(),new ArrayList<Member>(),new AddAttendessBinder(getActivity(),this));
        listMenu.setAdapter(adapterMembers);
        // The guest button starts disabled and the type label shows its placeholder, matching
        // selectedIndex -1.
        btnAddGuest.setEnabled(false);
        btnAddGuest.setEnabled(false);
        selectedIndex=-1;
        edtType.setText("Type");
        // beforeTextChanged runs before every edit, including the edit that empties the field, so
        // each edit enables the button and sets the type to Adult. afterTextChanged reverses that
        // when the text ends up empty. As a result, typing in the name after choosing Child sets
        // the type back to Adult.
        edtFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnAddGuest.setEnabled(true);
                btnAddGuest.setEnabled(true);
                selectedIndex=0;
                edtType.setText(guestTypes[selectedIndex]);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().equalsIgnoreCase("")){
                    btnAddGuest.setEnabled(false);
                    btnAddGuest.setEnabled(false);
                    selectedIndex=-1;
                    edtType.setText("Type");
                }
            }
        });
        applyProperties();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public static BaseFragment newInstance() {
        return new EventAddAttendeesFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The tick passes the live selectedMembers list, not a copy, and then pops this fragment. With
     * no callback it does neither.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getCallback()!=null){
                    getCallback().onItemClicked(selectedMembers);
                    getMainActivity().onBackPressed();
                }
            }
        });
        topBar.setTitle("Add Attendees");
    }


    @Override
    public void onClick(View v) {

        // A click that clickedAgain reports as a repeat is dropped; otherwise the time is stored
        // for the next check. This guard covers every case below, including the member-row add
        // buttons.
        if (clickedAgain()) {
            return;
        } else {
            setmLastClickTime(getSystemClockTime());
        }

        switch (v.getId()) {

            case R.id.imgSearch:{
                // checkValidity also puts an error on the search field when it is blank, yet a
                // search still runs, using the default query.
                if(checkValidity()){
                    getMembers(edtSearch.getText().toString().trim().toString(),getEvent(),MAX_RECORDS);
                }else{
                    /*empty search: fetch members with the default query*/
                    getMembers(".",getEvent(),MAX_RECORDS);

                }
                break;}

            case R.id.imgAddContact:{
                // Without the permission, the request goes through the main activity with this
                // fragment as its callback, and onPermissionsGranted opens the contact picker once
                // the permission is granted.
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    pickContact();
                } else {
                    getMainActivity().requestPermission(MainActivity.REQUEST_CONTACTS, MainActivity.PERMISSIONS_CONTACTS, this);
                }
                break;
            }
            case R.id.edtType: {
                // Toggles the outer picker panel. The inner picker is filled and shown only when
                // it is not already visible, and closing hides both panels at once.
                if(linPicker.getVisibility()==View.GONE){
                    linPicker.setVisibility(View.VISIBLE);
                    if(genericSinglePicker.getVisibility()==View.GONE){
                        populatePicker();
                    }
                }else{
                    linPicker.setVisibility(View.GONE);
                    genericSinglePicker.setVisibility(View.GONE);
                }
                break;
            }

            case R.id.btnAddGuest: {
                hideKeyboard();
                // The member argument is null for guests, so no search row gets marked as
                // selected.
                EventAttendee externalAttendee=getExternalAttendee(edtFullName.getText().toString(),selectedIndex);
                addMemberToList(externalAttendee,null);
                break;
            }

            case R.id.btnAdd: {
                // The row's tag carries the Member that the add button belongs to.
                Member memberSelected=(Member)v.getTag();
                handleMemberslist(memberSelected);
                break;
            }
        }
    }

    /**
     * Splits the name on single spaces and keeps at most the first two parts. "Ann Lee" gives
     * first name Ann and last name Lee; "Ann Marie Lee" gives first Ann and last Marie; "Lee"
     * gives an empty first name and last name Lee. An index of 1 marks a child, and any other
     * index an adult. Clearing the name field here fires the TextWatcher, which disables the add
     * button and resets the selectedIndex field to -1.
     */
    private EventAttendee getExternalAttendee(String externalAttendeeName,int selectedIndex){
        EventAttendee eventAttendee=new EventAttendee();
        eventAttendee.setIsChild((selectedIndex==1));
        eventAttendee.setIsGuest(true);
        String[] guestNameArray=externalAttendeeName.split(" ");
        if(guestNameArray.length>1) {
            eventAttendee.setFirstName(guestNameArray[0]);
            eventAttendee.setLastName(guestNameArray[1]);
        } else {
            eventAttendee.setFirstName("");
            eventAttendee.setLastName(externalAttendeeName);
        }
        eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);

        //Reset the fields
        edtFullName.setText("");
        edtType.setText("Type");
        return eventAttendee;
    }

    private void handleMemberslist(Member memberSelected){
        EventAttendee eventAttendee =populateAttendeeFromMember(memberSelected);
        addMemberToList(eventAttendee,memberSelected);
    }

    /**
     * A search that holds only whitespace counts as empty.
     */
    private boolean checkValidity() {
        boolean valid=true;

        if(edtSearch.getText().toString().trim().equalsIgnoreCase("")){
            edtSearch.setError("Empty search");
            valid=false;
        }
        return valid;
    }

    /**
     * Only ever shrinks the view: a view taller than maxHeight gets maxHeight as its layout
     * height, and a shorter one is left alone.
     */
    private class OnViewGlobalLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener{
        private  View view;

        public OnViewGlobalLayoutListener(View v){
            this.view=v;
        }
        @Override
        public void onGlobalLayout() {
            if(view.getHeight()>maxHeight){
                 view.getLayoutParams().height=maxHeight;
            }
        }
    }

    public EventProperties getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(EventProperties eventProperties) {
        this.eventProperties = eventProperties;
    }

    public OnItemClickCallback getCallback() {
        return callback;
    }

    public void setCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch-down on the background or on the guest panel closes the picker and the
        // keyboard. Returning false does not consume the event, so the touched view still handles
        // it.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                hidePicker();
                Utilities.hideKeyboard(getActivity());
                break;
            }
        }
        return false;
    }


    /**
     * index must be unique among the rows added on this screen. It is stored as indexAdded and
     * attendeeId, which removeMember matches on.
     */
    public void addNewMember(final EventAttendee member, final int index){
        // The loader shown here is hidden by the delayed scroll 800 ms later.
        showLoader();
        member.setIndexAdded(index);
        member.setAttendeeId(index);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent and then added to the container of selected rows,
        // where it becomes the last child.
        final View viewInflated=inflater.inflate(R.layout.list_item_selected_members, null);
        linParentForChildrens.addView(viewInflated);
        LinearLayout field=((LinearLayout)viewInflated);
        LinearLayout linH2Background = (LinearLayout) field.findViewById(R.id.linH2Background);
        ImageView iconMemberPicture =(ImageView) field.findViewById(R.id.iconMemberPicture);
        TextView txtMemberName = (TextView) field.findViewById(R.id.txtMemberName);
        TextView txtMemberEmail = (TextView) field.findViewById(R.id.txtMemberEmail);
        ImageView imgCross = (ImageView) field.findViewById(R.id.imgCross);
        // Both the row and its cross icon carry the attendee. removeMember matches rows by this
        // tag's indexAdded, and the cross uses it to know what to remove.
        field.setTag(member);
        imgCross.setTag(member);
        // The picture address is the client's application root URL, a slash, and the attendee's
        // picture path.
        ImageLoader.getInstance().displayImage(Configuration.getInstance().getClient().getApplicationRootURL()+"/"+ member.getPictureURL(),iconMemberPicture, Utilities.getImageDisplayOptions());
        // The last name comes first. A null first name leaves a trailing space, so "Lee" shows as
        // "Lee ".
        txtMemberName.setText(member.getLastName()+" "+((member.getFirstName()==null )?"":member.getFirstName()));
        txtMemberEmail.setText("");
        txtMemberEmail.setVisibility(View.GONE);

        themeManager.applyH2ViewStyle(linH2Background);
        themeManager.applyH2TextStyle(txtMemberName);
        themeManager.applyIconsColorFilter(imgCross, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAttendee memberForRemoval=(EventAttendee) v.getTag();
                removeMember(memberForRemoval);
            }
        });
        // The row starts hidden so that expand can reveal it.
        viewInflated.setVisibility(View.GONE);
        expand(viewInflated);
        // After 800 ms the scroll view jumps to the bottom and then scrolls to 100 px past the
        // bottom of the rows. The null check covers the views having been unbound in the meantime.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(scrollView!=null) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    int scrollViewChildBottom=linParentForChildrens.getBottom();
                    int margin=100;
                    scrollView.smoothScrollTo(0,scrollViewChildBottom+margin);
                    hideLoader();
                }
            }
        }, 800);
    }


    /**
     * Undoes an add in three places. It removes the row matched on indexAdded, clears the selected
     * flag on search results whose member id matches, and drops the attendee from selectedMembers
     * by indexAdded, giving back one place in its member type's reservation limit. When nothing
     * remains selected, the header area collapses and the scroll cap returns to 150dp.
     */
    public void removeMember(EventAttendee member){
        LinearLayout field;
        EventAttendee rowAttendee;
        for(int i=0;i<linParentForChildrens.getChildCount();i++){
            field=((LinearLayout)linParentForChildrens.getChildAt(i));
            rowAttendee=(EventAttendee)field.getTag();
            if(rowAttendee.getIndexAdded()==member.getIndexAdded()){
                collapse(linParentForChildrens.getChildAt(i));
                linParentForChildrens.removeViewAt(i);
            }
        }

        for(Member selectedMember:adapterMembers.getList()){
            if(selectedMember.getMemberId().equals(member.getMemberId())){
                selectedMember.setSelected(false);
                adapterMembers.notifyDataSetChanged();
            }
        }

        // An Iterator is used so that entries can be removed while looping.
        for(Iterator<EventAttendee> iterMember=selectedMembers.iterator(); iterMember.hasNext();){
            EventAttendee selectedAttendee=iterMember.next();
            if(selectedAttendee.getIndexAdded()==member.getIndexAdded()){
                EventReservationLimit eventReservationLimit=getReservationLimit(selectedAttendee);
                if(eventReservationLimit!=null){
                   eventReservationLimit.setReservedCount(eventReservationLimit.getReservedCount()-1);
                }
                iterMember.remove();
            }
        }

        if(selectedMembers.size()<1){
             collapse(linTop);
            maxHeight= Utilities.dpToPx(150);
        }
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    /**
     * Builds a system-member attendee with empty comments and unchecked guest status. The member
     * type is copied only when present; without it, getReservationLimit finds no limit.
     */
    private EventAttendee populateAttendeeFromMember(Member m){
        EventAttendee eventAttendee=new EventAttendee();
        eventAttendee.setMemberId(m.getMemberId());
        eventAttendee.setFirstName(m.getFirstName());
        eventAttendee.setLastName(m.getLastName());
        eventAttendee.setComments("");
        eventAttendee.setIsSystemMember(true);
        eventAttendee.setGuestStatus(Constants.GUEST_STATUS_UNCHECKED);
        if(m.getMemberTypeId()!=null){
            eventAttendee.setMemberTypeId(m.getMemberTypeId());
        }

        return eventAttendee;
    }

    /**
     * Read from the arguments in onCreate and added to selectedMembers.size() in the head-count
     * check.
     */
    private int screenOneAttendeeCount=0;

    /**
     * Only ever grows, so the indexes of removed rows are never reused. For example, after adding
     * rows 0, 1 and 2 and removing row 1, the next row gets 3.
     */
    private int nextAttendeeIndex=0;

    /**
     * Example of the local check: with 3 reserved and a maximum of 3 for the attendee's member
     * type, 3 >= 3 blocks the add with a dialog. The server check runs only when the local check
     * passes, and an invalid server response adds nothing.
     */
    public void validateAttendee(final EventAttendee newAttendee, final Member member){
        //Check client side validation for the member type reservation limit.
        EventReservationLimit limit = getReservationLimit(newAttendee);
        if (limit != null){
            if (limit.getReservedCount() >= limit.getMaximumReservationsAllowed()){
                showInfoDialog("Max limit exceeds for Member Type "+limit.getMemberTypeName());
                return;
            }
        }
        //Client side validation is fine lets move to server side validation.
        String startdate="";
        String createdDate="";
        // Sends the schedule date of the first schedule entry and, for a reservation with a
        // positive id, its creation date. Either value stays an empty string when it is absent.
        if(getEventReservation()!=null && getEventReservation().getEventSchedule()!=null && getEventReservation().getEventSchedule().size()>0){
            startdate=getEventReservation().getEventSchedule().get(0).getScheduleDate();
        }
        if(getEventReservation()!=null && getEventReservation().getReservationId()>0 && getEventReservation().getReservationCreationDate()!=null){
            createdDate=getEventReservation().getReservationCreationDate();
        }
        eventManager.loadValidatedAttendee(getEvent().getEventId(), startdate, createdDate, newAttendee, new OnFetchData(){
            @Override
            public void receivedData(Response resp) {
                if (resp.isValid()) {
                    EventAttendeeWrapper eventAttendeeWrapper= (EventAttendeeWrapper)resp.getResponse();
                    handleAttendeeList(eventAttendeeWrapper,member);
                }
            }
        });
    }

    /**
     * Returns the first limit whose member type id equals the attendee's. It returns null when the
     * event has no limits or the attendee has no member type, as with typed guests.
     */
    private EventReservationLimit getReservationLimit(EventAttendee newAttendee){
        EventReservationLimit res = null;
        if (getEvent().getEventDetail().getReservationLimits() != null){
            for(EventReservationLimit limit: getEvent().getEventDetail().getReservationLimits()){
                if (newAttendee.getMemberTypeId() != null && newAttendee.getMemberTypeId().equals(limit.getMemberTypeId())){
                    res = limit;
                    break;
                }
            }
        }
        return res;
    }


    /**
     * The head-count check applies only when the event sets a positive maximum and the count
     * equals it exactly. Example: a maximum of 10, with 4 counted from the arguments and 6
     * selected here, gives 10. If the over-limit action flag is false the add stops; otherwise the
     * user is told the limit is reached and validation continues anyway.
     */
    private void addMemberToList(final EventAttendee newAttendee, final Member member){
        if(getEvent().getMaxMemberHeadCount()>0 && (selectedMembers.size()+screenOneAttendeeCount)== getEvent().getMaxMemberHeadCount()){
            if (!getEvent().getMaxMemberHeadCountAction()){
                showInfoDialog("No more attendees can be added to reservation.");
            } else {
                showInfoDialog("Maximum Attendees Limit " + getEvent().getMaxMemberHeadCount() + " has been reached for reservation!");
                validateAttendee(newAttendee, member);
            }
        } else {
            validateAttendee(newAttendee, member);

        }
    }

    /**
     * The message type in the server's reply decides the outcome. A restriction only shows the
     * messages, a warning adds the attendee if the user presses Override, and type 0 adds
     * directly; any other type, or a missing message, adds nothing. The attendee that gets added
     * is the one returned by the server, not the one that was sent.
     */
    private void handleAttendeeList(final EventAttendeeWrapper eventAttendeeWrapper, final Member member){
        if(eventAttendeeWrapper.getMessage()!=null){
            Message message=eventAttendeeWrapper.getMessage();
            String popUpmessage="";
            if(message!=null && message.getMessages()!=null){
                // Each message gets a leading newline, so the messages A and B become newline, A,
                // newline, B.
                for(String msg:message.getMessages()){
                    popUpmessage+="\n"+msg;
                }
            }
            if(message.getMessageType()==PopupMessage.POPUP_MESSAGE_RESTRICTION){
                showInfoDialog(popUpmessage);
            } else if (message.getMessageType()==PopupMessage.POPUP_MESSAGE_WARNING){
                showInfoDialog("",popUpmessage,"Override", "Cancel", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee(), member);
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                    }
                });
            } else if(message.getMessageType()==0) {
                appendAttendeeToListAndRefresh(eventAttendeeWrapper.getAttendee(),member);
            }
        }
    }

    /**
     * Each new row gets the next unused index, so rows stay distinct after earlier removals.
     */
    private void appendAttendeeToListAndRefresh(EventAttendee newAttendee, Member member){
        // member is null for guests, so only member picks mark a search row as selected.
        if(member!=null) {
            member.setSelected(true);
            adapterMembers.notifyDataSetChanged();
        }

        // The header area is revealed before the first row is drawn.
        if(linTop!=null && linTop.getVisibility() == View.GONE) {
            expand(linTop);
        }
        // The post-increment gives this row the current index and reserves the next one.
        addNewMember(newAttendee,nextAttendeeIndex++);
        selectedMembers.add(newAttendee);

        // Counts this attendee against its member type's limit; removeMember takes the count back
        // off.
        EventReservationLimit limit = getReservationLimit(newAttendee);
        if (limit != null){
            limit.setReservedCount(limit.getReservedCount() + 1);
        }
    }

    /**
     * Sets the picker up for the two guest types, with values 0 and 1, and then shows it.
     */
    private void populatePicker(){
        if(guestTypes!=null && guestTypes.length>0){
            final String[] data=guestTypes;
            setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
            // The displayed values are cleared before the range is set and reapplied afterwards,
            // so an earlier array never has to fit a range it was not set for.
            pickerGeneric.setDisplayedValues(null);
            pickerGeneric.setMinValue(0);
            pickerGeneric.setSaveFromParentEnabled(false);
            pickerGeneric.setSaveEnabled(true);
            pickerGeneric.setMaxValue(data.length-1);
            pickerGeneric.setDisplayedValues(data);
            pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // With wrapping off, the wheel stops at Adult and Child instead of cycling between
            // them.
            pickerGeneric.setWrapSelectorWheel(false);
            pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal)
                {
                    // Scrolling the wheel updates both the chosen index and the label right away.
                    selectedIndex =newVal;
                    edtType.setText(data[newVal]);
                }
            });
            pickerGeneric.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click made before any scroll defaults to Adult.
                    if (selectedIndex==-1){
                        selectedIndex =0;
                        edtType.setText(data[selectedIndex]);
                    } else{
                        edtType.setText(data[selectedIndex]);
                    }
                    hidePicker();
                }
            });
        }
        showPicker();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A cancelled or failed result logs under the tag
        // MainActivity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_CONTACT: {
                    contactPicked(data);
                    break;
                }
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    /**
     * Fills the guest name from the picked contact's display name, which through the TextWatcher
     * enables the add button. The phone and email columns are read but not used.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            // getData() method will have the Content Uri of the selected contact
            Uri uri = data.getData();
            //Query the content uri
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            // Columns are read in the order phone, name, email, so a missing column or a cursor
            // error before the name is read leaves the field unchanged. The exception is printed
            // and the cursor is still closed in finally.
            cursor.moveToFirst();
            // column index of the phone number
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // column index of the contact name
            int name_idx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // column index of the email address
            int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);

            cursor.getString(phoneIndex);

            String name = cursor.getString(name_idx);

            cursor.getString(emailIndex);
            edtFullName.setText(name);
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onPermissionsGranted(boolean granted, String permission) {
        // A denied permission does nothing.
        if(granted){
            pickContact();
        }
    }

    /**
     * Without event properties none of this runs, so no initial search starts and all panels stay
     * visible. A flag of 0 hides the type field, and a reservation-for value of 1 hides member
     * search; any other value starts an initial search with the default query. Events that
     * disallow guests hide the guest panel.
     */
    private void applyProperties(){
        if(getEventProperties()!=null){
            if(getEventProperties().getShowAdultChildColumnOnPortalScreen()!=null &&  getEventProperties().getShowAdultChildColumnOnPortalScreen().equals(0)){
                edtType.setVisibility(View.GONE);
            }
            if(getEventProperties().getAllowMemberToCreateReservationFor() == 1){
                linSearchParent.setVisibility(View.GONE);
            } else {
                getMembers(".",getEvent(),MAX_RECORDS);
            }
            if(!getEvent().getAllowGuest()){
                linBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard as the fragment goes away and unbinds again, after onDestroyView has
        // already unbound.
        super.onDestroy();
        hideKeyboard();
        ButterKnife.unbind(this);
    }
}
