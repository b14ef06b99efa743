/*
 * Lets the user choose members for a reservation. A search list (recyclerView2) feeds picks into a
 * selected list (recyclerView1) above it, and guests typed in by hand or taken from a device
 * contact are added to that selected list too. Members passed in as JSON arguments preselect the
 * top list: four are shown at creation and AddRows swaps in the full list after onResume.
 * Selection lives both in recyclerAdapter1's members and in selectedMemberIds, which the click
 * handlers and adapter callbacks keep in step, and noOfMembers limits picks except for EVENT
 * searches. Typing in the search box restarts a 500 ms timer that calls onRequestSearchQuery on
 * the UI thread; the tick button hands the selected list to the target fragment and goes back.
 */
package com.normevo.foxland.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.callbacks.RecyclerCallback;
import com.normevo.foxland.callbacks.RecyclerItemClickListener;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.reservations.ReservationDetailsFragment;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.MemberSearchBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class MemberSearchFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {


    public static final int MAX_RECORDS = 20;
    @Bind(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @Bind(R.id.recycler_view2)
    protected RecyclerView recyclerView2;
    @Bind(R.id.linTotalMembers)
    LinearLayout linNoOfMembers;
    @Bind(R.id.edtTxtMemberSearch)
    AnyEditTextView edtTxtMemberSearch;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.txtTotalMembers)
    TextView txtNoOfMembers;
    @Bind(R.id.relAddExtGuest)
    RelativeLayout relAddExtGuest;
    @Bind(R.id.imgContacts)
    ImageView imgContacts;
    @Bind(R.id.checkBoxAdult)
    CheckBox checkBoxAdult;
    @Bind(R.id.checkBoxChild)
    CheckBox checkBoxChild;
    @Bind(R.id.btnAddGuest)
    Button btnAddGuest;
    @Bind(R.id.edtTextGuestName)
    AnyEditTextView edtTextGuestName;
    @Bind(R.id.edtTextGuestEmail)
    AnyEditTextView edtTextGuestEmail;
    @Bind(R.id.linAdditionalGuests)
    protected LinearLayout linAdditionalGuests;
    @Bind(R.id.linAdultChild)
    protected LinearLayout linAdultChild;
    @Bind(R.id.linSearch)
    View linSearch;
    @Bind(R.id.txtViewAddExtGuest)
    AnyTextView txtViewAddExtGuest;
    @Bind(R.id.linRootElement)
    LinearLayout linRootElement;
    private View view;
    private String phoneNumber;
    /**
     * Delay in milliseconds between the last keystroke in the search box and the call to
     * onRequestSearchQuery.
     */
    private static final long CONFIGURED_WAIT_TIME=500;
    /**
     * Ids of the selected members. containsMember reports from this list, and a tap on a search
     * row uses it to decide between removing and adding.
     */
    private ArrayList<Integer> selectedMemberIds = new ArrayList<>();
    /**
     * Maximum number of selectable members. It is replaced by the KEY_NO_OF_MEMBERS argument
     * whenever arguments exist; Bundle.getInt yields 0 if that key is absent.
     */
    private int noOfMembers = 1;
    private int deleteIndex = -1;
    protected OnItemClickCallback onSelectCallback;
    /**
     * Full preselected list, held only until AddRows copies it into the top adapter. It is then
     * cleared, which stops onResume from starting AddRows again.
     */
    private ArrayList<Member> totalMembers = new ArrayList<>();
    protected ArrayList<Member> members = new ArrayList<>();

    protected MemberManager memberManager;
    protected MemberSearchBinder recyclerAdapter1, recyclerAdapter2;


    public static final String KEY_ACTIVITIES_SEARCH_REQUEST = "activities_member_search_request";

    public static final String KEY_NO_OF_MEMBERS = "no_of_members";

    public static final String KEY_RESERVATION_TEETIME = "teetime_reservation";

    public static final String KEY_SELECTED_MEMBERS = "selected_members";

    protected SearchType searchType = SearchType.DINNING;

    public enum SearchType
    {EVENT,DINNING,TEETIME,ACTIVITY}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending debounce timer so its task cannot post a search to a view whose bound
        // fields were just cleared by unbind.
        if(waitTask!=null) {
            waitTask.cancel();
            waitTask = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        // Both adapters are built here rather than in onCreateView, so they and their member lists
        // outlive a destroyed view and are reattached in onViewCreated.
        recyclerAdapter1 = new MemberSearchBinder(getContext(), MemberSearchBinder.ListType.TOP, onAddRemoveMembers());
        recyclerAdapter2 = new MemberSearchBinder(getContext(), MemberSearchBinder.ListType.MAIN, onAddRemoveMembers());
        if(getArguments()!=null)
        {
            // The preselected members arrive as a JSON array of Member under the literal key
            // "KEY_MEMBER". If the key is absent, Gson returns null and nothing is preselected.
            String memberListStr = getArguments().getString("KEY_MEMBER");
            Type listType = new TypeToken<ArrayList<Member>>() {}.getType();
            ArrayList<Member> memberList=new Gson().fromJson(memberListStr,listType);
            if (memberList!=null && !memberList.isEmpty())
            {
                for(Member member:memberList)
                {
                    // Only members with a non-empty online name get their id recorded as selected,
                    // although every member in the list goes into totalMembers.
                    if (!member.getOnlineName().isEmpty())
                    {
                        selectedMemberIds.add(member.getMemberId());
                    }
                }
                // totalMembers is filled before the trim below, because the trim removes entries
                // from memberList itself.
                totalMembers.addAll(memberList);
                // only the first four members are shown at first, the rest are added in onResume
                if (memberList!=null && memberList.size()>4)
                {
                    // Trims from the end. With 7 members, the last 3 are removed and indexes 0 to
                    // 3 stay for the initial display.
                    while (memberList.size()>4)
                    {
                        memberList.remove(memberList.size()-1);
                    }
                }
                recyclerAdapter1.setMembers(memberList);
            }
            // The target fragment must implement OnItemClickCallback, or this cast throws. The
            // callback receives the selection when the tick is pressed.
            onSelectCallback=(OnItemClickCallback)getTargetFragment();
            noOfMembers = getArguments().getInt(KEY_NO_OF_MEMBERS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_search, container, false);
        ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // One watcher factory serves both text fields. afterTextChanged tells them apart by the
        // identity of the Editable.
        edtTextGuestName.addTextChangedListener(onTextChangeListener());
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView1.setAdapter(recyclerAdapter1);
        recyclerView2.setAdapter(recyclerAdapter2);
        recyclerView2.addOnItemTouchListener(onRecyclerItemSelect());
        edtTxtMemberSearch.addTextChangedListener(onTextChangeListener());

        if(!recyclerAdapter1.getMembers().isEmpty())
        {
            // The header counts totalMembers, the full preselected list, not just the four rows
            // shown so far.
            showSelectedCount(totalMembers.size());
            linNoOfMembers.setVisibility(View.VISIBLE);
        }
        // Runs the search once when the view is created, before anything has been typed.
        onRequestSearchQuery();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // True only while a trimmed preselection is waiting. With 7 preselected, the adapter holds
        // 4 and totalMembers holds 7, so AddRows starts. After it clears totalMembers, 0 is not
        // greater than 7 and later resumes skip this.
        if (totalMembers.size()>recyclerAdapter1.getMembers().size())
        {
            new AddRows().execute();
        }
    }

    private TextWatcher onTextChangeListener()
    {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reference comparison: a non-empty guest name enables the add button, and any
                // edit of the search box restarts the debounce timer.
                if (s == edtTextGuestName.getEditableText()) {
                    btnAddGuest.setEnabled(s.length()>0);
                } else if (s == edtTxtMemberSearch.getEditableText()) {
                    startWaitTimer();
                }
            }
        };
    }

    private RecyclerCallback onRecyclerItemSelect()
    {
        return new RecyclerCallback(getContext(), new RecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // A tap on a search row toggles that member. An already selected member is removed
                // from the top list unless it is the current user, and a new one is added only
                // within the limit rules below.
                Member member =recyclerAdapter2.getMembers().get(position);
                if(selectedMemberIds.contains(member.getMemberId()))
                {
                    if (!member.itsMe())
                    {
                        // Finds the top list's own instance with the same id, so removeMember is
                        // given that object rather than the search row's.
                        for (Member memberTemp:recyclerAdapter1.getMembers())
                        {
                            if (member.getMemberId().equals(memberTemp.getMemberId()))
                            {
                                member = memberTemp;
                                break;
                            }
                        }
                        recyclerAdapter1.removeMember(member);
                    }
                    return;
                }
                else if(searchType==SearchType.EVENT)
                {
                    // EVENT searches add with no check against noOfMembers.
                    addSelectedMember(member);
                }
                else if(noOfMembers >recyclerAdapter1.getMembers().size())
                {
                    // For dining, the current user cannot be added from the search list.
                    if (searchType == SearchType.DINNING && member.itsMe())
                    {
                        Toast.makeText(getContext(), "you are already selected for dinning reservation", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        addSelectedMember(member);
                        recyclerAdapter2.notifyDataSetChanged();
                    }
                }
                else
                {
                    Toast.makeText(getContext(), "You can select only " + String.valueOf(noOfMembers) + " members", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private MemberSearchBinder.MemberSearchListener onAddRemoveMembers()
    {
        return new MemberSearchBinder.MemberSearchListener() {

            // memberCount is read before deleteMember runs and is the value shown in the header. A
            // count of 0 hides the header, and 4 returns the upper list to WRAP_CONTENT, undoing
            // the fixed height set when a fifth member was added.
            @Override
            public void onMemberRemoved(Member member, int memberIndex) {
                int memberCount = recyclerAdapter1.getMembers().size();
                deleteMember(memberIndex, false);
                selectedMemberIds.remove(member.getMemberId());
                recyclerAdapter2.notifyDataSetChanged();
                showSelectedCount(memberCount);
                if (memberCount==0)
                {
                    linNoOfMembers.setVisibility(View.GONE);
                }
                else if (memberCount==4)
                {
                    setUpperRecyclerViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

            @Override
            public void onMemberAdded()
            {
                // When the fifth member arrives, the upper list is pinned at its current pixel
                // height, so further rows scroll inside it instead of growing it. The list then
                // scrolls to the new last row.
                int memberCount = recyclerAdapter1.getMembers().size();
                recyclerAdapter2.notifyDataSetChanged();
                showSelectedCount(memberCount);
                if (memberCount==1)
                {
                    linNoOfMembers.setVisibility(View.VISIBLE);
                }
                else if (memberCount==5)
                {
                    setUpperRecyclerViewHeight(recyclerView1.getHeight());
                }
                recyclerView1.smoothScrollToPosition(memberCount-1);
            }

            @Override
            public boolean containsMember(Member member)
            {
                // Lets the adapters ask whether a member is selected, based only on its id.
                return selectedMemberIds.contains(member.getMemberId());
            }
        };
    }

    protected void addSelectedMember(Member member) {
        recyclerAdapter1.addMember(member);
        // The member always goes into the top list, but an id of 0 is not recorded in
        // selectedMemberIds, so such entries are never matched by id.
        if(member.getMemberId()!=0)
        {
            selectedMemberIds.add(member.getMemberId());
        }
    }

    /**
     * A no-op in this class. onMemberRemoved calls it with the removed index and false.
     */
    protected void deleteMember(int index, boolean isMember)
    {

    }

    private void setUpperRecyclerViewHeight(int height)
    {
        // The cast requires recyclerView1's parent to be a LinearLayout. requestLayout makes the
        // new height take effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView1.getLayoutParams();
        lp.height = height;
        recyclerView1.setLayoutParams(lp);
        recyclerView1.requestLayout();
    }

    /**
     * Gives onRequestSearchQuery implementations the current search text, with an empty string in
     * place of null.
     */
    protected String getSearchText() {
        String text = edtTxtMemberSearch.getText().toString();
        if(text== null) {
            text = "";
        }
        return text;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_PICK_CONTACT is handled. Any non-OK result, whatever the request code, is
        // logged as a failed contact pick.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case REQUEST_PICK_CONTACT:
                    contactPicked(data);
                    break;
            }
        }else {
            Log.e(this.toString(), "Failed to pick contact");
        }
    }

    /**
     * Fills the guest form from a picked contact. It reads the contact id and display name from
     * the picked row, scans all contacts for that id, then takes the first phone number and first
     * email of that contact.
     */
    private void contactPicked(Intent data)
    {
        Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
        Uri contactPhoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Uri contactEmailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        String contactId=null;
        Cursor contactsCursor = null, pickedCursor = null;
        try {
            String name="",phone="",email="";
            ContentResolver cr = getActivity().getContentResolver();
            // The picker was opened on Phone.CONTENT_URI, so the returned uri names a phone data
            // row; its CONTACT_ID column links it to the contact.
            pickedCursor = cr.query(data.getData(), null, null, null, null);
            if(pickedCursor.getCount()>0)
            {
                if (pickedCursor.moveToNext())
                {
                    contactId = pickedCursor.getString(
                            pickedCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                    name = pickedCursor.getString(
                            pickedCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }
            }
            contactsCursor = cr.query(contactUri, null, null, null, null);
            if(contactsCursor.getCount()>0)
            {
                while(contactsCursor.moveToNext())
                {
                    String id = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // If the picked row gave no id, contactId is still null here and this call
                    // throws. The catch below then leaves the form fields as they were.
                    if(contactId.equals(id)) {

                        Cursor phoneCursor = cr.query(
                                contactPhoneUri,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        Cursor emailCursor = cr.query(
                                contactEmailUri,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        // Only the first phone row and the first email row are read. The finally
                        // block closes both cursors even if reading fails.
                        try {
                            if (phoneCursor.moveToNext())
                            {
                                phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }

                            if (emailCursor.moveToNext())
                            {
                                email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            }
                        } finally {
                            phoneCursor.close();
                            emailCursor.close();
                        }
                        // Stops the scan once the matching contact is found.
                        break;
                    }
                }
            }
            edtTextGuestName.setText(name);
            edtTextGuestEmail.setText(email);
            // The phone number has no field on screen; it is kept until the next guest is added
            // and is attached to that guest.
            phoneNumber=phone;
            Log.v("", "name: "+name+", phone: "+phone+", email: "+email);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The null checks cover a failure before either query returned.
            if (contactsCursor != null) {
                contactsCursor.close();
            }
            if (pickedCursor != null) {
                pickedCursor.close();
            }
        }
    }

    private void showSelectedCount(int size)
    {
        // Singular only below 2: 1 gives "1 member selected", 3 gives "3 members selected", and 0
        // gives "0 member selected".
        txtNoOfMembers.setText(String.valueOf(size)+" member"+(size<2?"":"s") +" selected");
    }

    /**
     * A no-op in this class. It runs when the view is created and after each debounce delay.
     */
    protected void onRequestSearchQuery() {

    }

    /**
     * Removes, in place, every entry whose id equals getMemberId(). Removing through the iterator
     * avoids a ConcurrentModificationException during the loop.
     */
    protected void removeSelf(ArrayList<Member> list){
        if (list != null && !list.isEmpty()){
            Iterator<Member> iterator = list.iterator();
            while (iterator.hasNext()){
                Member member = iterator.next();
                if (member.getMemberId().equals(getMemberId())){
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txtTotalMembers:
                // Tapping the count header shows or hides the selected list and swaps the arrow
                // icon, tinted with the primary font color, to match.
                if (recyclerView1.getVisibility() == View.GONE)
                {
                    recyclerView1.setVisibility(View.VISIBLE);
                    setViewDrawablesLTRB(txtNoOfMembers,null,null,themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow),theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()),null);
                }
                else
                {
                    recyclerView1.setVisibility(View.GONE);
                    setViewDrawablesLTRB(txtNoOfMembers,null,null,themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow),theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()),null);
                }
                break;
            case R.id.imgContacts:
            {
                // Only the first entry of PERMISSIONS_CONTACTS is checked. If it is missing, the
                // picker opens after permission is granted, and a refusal does nothing.
                if (ContextCompat.checkSelfPermission(getMainActivity(), MainActivity.PERMISSIONS_CONTACTS[0]) ==PackageManager.PERMISSION_GRANTED)
                {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT);
                } else
                {
                    getMainActivity().requestPermission(MainActivity.REQUEST_CONTACTS, MainActivity.PERMISSIONS_CONTACTS, new OnPermissionsCallBack()
                    {
                        @Override
                        public void onPermissionsGranted(boolean permissionsGranted, String requestedPermission)
                        {
                            if (permissionsGranted)
                            {
                                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT);
                            }
                        }
                    });
                }
            }
                break;
            case R.id.checkBoxAdult:
            case R.id.checkBoxChild:
                // Makes the two boxes act as a radio pair: the tapped box ends up checked and the
                // other unchecked, even when the tapped one was already checked.
                checkBoxAdult.setChecked(v==checkBoxAdult);
                checkBoxChild.setChecked(v==checkBoxChild);
                break;
            case R.id.btnAddGuest:
                // The guest limit check uses equality, and EVENT searches skip it.
                if (noOfMembers == recyclerAdapter1.getMembers().size() && searchType!=SearchType.EVENT)
                {
                    Toast.makeText(getContext(), "You can select only " + String.valueOf(noOfMembers) + " members", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Member member=new Member();

                    String name=edtTextGuestName.getText().toString();
                    // Splits at the first space: "Ana Maria Lopez" gives first name "Ana" and last
                    // name "Maria Lopez", while a single word "Ana" gives first name "" and last
                    // name "Ana".
                    String[] arrName= name.split(" ");
                    if(arrName.length>1)
                    {
                        member.setFirstName(arrName[0]);
                        member.setLastName(name.substring(arrName[0].length() + 1));
                    }else
                    {
                        member.setFirstName("");
                        member.setLastName(name);
                    }
                    // Email is optional. An invalid one shows a dialog, and the break leaves the
                    // form as typed with no guest added.
                    if(!edtTextGuestEmail.getText().toString().equalsIgnoreCase(""))
                    {
                        if (isValidEmaill(edtTextGuestEmail.getText().toString()))
                        {
                            member.setEmail(edtTextGuestEmail.getText().toString());
                        }
                        else
                        {
                            showInfoDialog("Please enter valid email address");
                            break;
                        }
                    }
                    member.setOnlineName(name);
                    member.setPhone(phoneNumber);
                    // Adult/Child is stored in the gender field. If neither box is checked, the
                    // guest is recorded as "Child".
                    member.setGender(checkBoxAdult.isChecked()?"Adult":"Child");
                    member.setIsGuest(1);
                    // Resets the form and phoneNumber so nothing carries over to the next guest.
                    // The button stays disabled until a name is typed again.
                    edtTextGuestName.setText("");
                    edtTextGuestEmail.setText("");
                    phoneNumber="";
                    btnAddGuest.setEnabled(false);
                    addSelectedMember(member);
                    Utilities.hideKeyboard(getActivity());
                }
                break;
        }
    }

    @Override
    protected void setEventListeners() {
        txtNoOfMembers.setOnClickListener(this);
        btnAddGuest.setOnClickListener(this);
        imgContacts.setOnClickListener(this);
        checkBoxAdult   .setOnClickListener(this);
        checkBoxChild   .setOnClickListener(this);
        linRootElement.   setOnTouchListener(this);
        linAdditionalGuests.setOnTouchListener(this);
    }

    @Override
    protected void applyFragmentTheme() {

        // One underline drawable, tinted with the divider color, serves as the background of all
        // three text fields.
        Drawable imgUnderLine=getDrawable(R.drawable.ic_under_line_field);
        String  dividerColor=theme.getPalette().getDividerColor().getColorCode();
        String iconColorCode = theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();


        themeManager.applySecondaryColor(linNoOfMembers);
        themeManager.applySecondaryColor(relAddExtGuest);
        themeManager.applyIconsColorFilter(imgSearch, iconColorCode);
        themeManager.applyIconsColorFilter(imgContacts, iconColorCode);

        themeManager.applyBackgroundFontColor(edtTxtMemberSearch);
        themeManager.applyBackgroundFontColor(edtTextGuestName);
        themeManager.applyBackgroundFontColor(edtTextGuestEmail);

        themeManager.applyHintColor(edtTxtMemberSearch);
        themeManager.applyHintColor(edtTextGuestName);
        themeManager.applyHintColor(edtTextGuestEmail);


        edtTxtMemberSearch.setBackground(themeManager.getColoredDrawable(imgUnderLine, dividerColor));
        edtTextGuestName.setBackground(themeManager.getColoredDrawable(imgUnderLine, dividerColor));
        edtTextGuestEmail.setBackground(themeManager.getColoredDrawable(imgUnderLine, dividerColor));
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar)
    {
        super.setCustomTopBar(topBar);
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The tick does nothing when no callback exists or nothing is selected. Otherwise
                // it hands recyclerAdapter1's members to the target fragment and navigates back.
                if (onSelectCallback!=null && !recyclerAdapter1.getMembers().isEmpty())
                {
                    onSelectCallback.onItemClicked(recyclerAdapter1.getMembers());
                    getMainActivity().onBackPressed();
                }
            }
        });
        topBar.setTitle("Member Search");
    }


    private Timer waitTask;
    private TimerTask timerTaskWaitService;

    /**
     * Debounces searching. Each call cancels any pending timer and task and schedules a fresh one
     * CONFIGURED_WAIT_TIME later, so typing "abc" quickly gives one search 500 ms after the "c". A
     * new Timer and TimerTask are needed each time because java.util cancels them for good.
     */
    public void startWaitTimer() {
        if(waitTask!=null) {
            waitTask.cancel();
            waitTask = null;
        }

        if(timerTaskWaitService!=null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    public void initWaitTask()
    {
        // Must run before schedule in startWaitTimer, which passes the field it sets. The task
        // runs on the Timer's own thread, so view.post moves the search onto the UI thread.
        timerTaskWaitService = new TimerTask() {
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestSearchQuery();
                    }
                });
            }
        };
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(getActivity());
                break;
        }
        // Returning false lets the touch reach child views and scrolling after the keyboard is
        // hidden.
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Swaps the full preselected list into the top adapter. onPostExecute runs on the UI thread
     * after a one-second sleep on a background thread.
     */
    private class AddRows extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try
            {
                // Fixes the upper list at its current height before it receives more than four
                // rows, so the extra rows scroll inside it.
                setUpperRecyclerViewHeight(recyclerView1.getHeight());
                // The adapter gets a shallow copy, because totalMembers is cleared in the finally
                // block and sharing the list would empty the adapter as well.
                recyclerAdapter1.setMembers((ArrayList<Member>)totalMembers.clone());
                recyclerAdapter1.notifyDataSetChanged();
                recyclerView1.smoothScrollToPosition(totalMembers.size()-1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e(ReservationDetailsFragment.class.getSimpleName(),"Crashing cached View Already removed");
            }
            finally {
                // Clearing makes onResume's size check false from now on, so AddRows runs once per
                // preselection.
                totalMembers.clear();
            }
        }
    }
}
