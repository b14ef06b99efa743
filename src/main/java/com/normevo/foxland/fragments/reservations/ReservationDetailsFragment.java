/*
 * Shows a dining reservation, lets the member add guests and a comment, and sends a new or updated
 * reservation. onCreate restores either an existing reservation or a slot, location, date and
 * party size from JSON arguments. loadViews fills the screen once and builds a row for each
 * non-owner guest through addNewGuests. The guests list and the rows in linGuestFields stay in the
 * same order, and each row finds its entry by an index tag that RemoveView renumbers. Edits and
 * member search results come back through onItemClicked, and makeDiningReservation sends the
 * owner, the named guests and the comment as one request.
 */
package com.normevo.foxland.fragments.reservations;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.DiningManager;
import com.normevo.foxland.dao.dining.model.DiningLocation;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.DiningReservationDetail;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.dao.dining.model.DiningSlot;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.dining.DiningMemberSearchFragment;
import com.normevo.foxland.fragments.dining.DiningOldDesignFragment;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;

public class ReservationDetailsFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, OnItemClickCallback {
    View view;
    private DiningLocation diningLocation;
    /**
     * Non-owner guests only, in the same order as the child rows of linGuestFields. Row watchers
     * index into this list by their tag, so the two must change together.
     */
    private ArrayList<DiningReservationDetail> guests = new ArrayList<>();

    @Bind(R.id.txtReservationDetails)
    AnyTextView txtReservationDetails;
    @Bind(R.id.lblLocation)
    AnyTextView lblLocation;
    @Bind(R.id.txtLocationValue)
    AnyTextView txtLocationValue;
    @Bind(R.id.lblPartyOf)
    AnyTextView lblPartyOf;
    @Bind(R.id.txtPartyOf)
    AnyTextView txtPartyOf;
    @Bind(R.id.lblDate)
    AnyTextView lblDate;
    @Bind(R.id.txtDate)
    AnyTextView txtDate;
    @Bind(R.id.lblTime)
    AnyTextView lblTime;
    @Bind(R.id.txtTime)
    AnyTextView txtTime;
    @Bind(R.id.lblAddGuestDetails)
    AnyTextView lblAddGuestDetails;
    @Bind(R.id.imgBtnAddGuests)
    ImageView imgBtnAddGuests;
    @Bind(R.id.linGuestFields)
    LinearLayout linGuestFields;
    @Bind(R.id.edtComments)
    AnyEditTextView edtComments;
    @Bind(R.id.lblComments)
    AnyTextView lblComments;
    @Bind(R.id.linOneH1)
    LinearLayout linOneH1;
    @Bind(R.id.linTwoH1)
    LinearLayout linTwoH1;
    @Bind(R.id.linThreeH1)
    LinearLayout linThreeH1;
    @Bind(R.id.linContent)
    LinearLayout linContent;
    @Bind(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @Bind(R.id.scrollParent)
    ScrollView scrollParent;

    /**
     * Holds the suggestion adapter of the most recently built row or search result. Each new row
     * and each refreshList call replaces it.
     */
    private ArrayAdapter adapterNames;
    private MemberManager memberManager;
    private DiningReservation diningReservation;
    private DiningSlot diningSlot;
    private DiningManager diningManager;
    /**
     * True once loadViews finds a saved reservation with a positive id. This mode decides whether
     * deleting a row also lowers partyOf.
     */
    private boolean editMode;
    /**
     * Makes loadViews run once per fragment instance. Without it, returning from member search
     * would add the saved guests' rows again to the view that is kept.
     */
    private boolean viewLoaded;

    /**
     * Views that receive contact picker results in contactPicked and contactPickedNew. The delete
     * handler in each guest row also falls back to imgDeleteContacts' tag.
     */
    private ImageView imgDeleteContacts;
    private ImageView imgButtonToggleEmailContacts;
    private TextView textViewEmailForContacts;
    private AutoCompleteTextView textViewNameForContacts;

    DiningReservationMemberSearch diningReservationMemberSearch;
    private ArrayList<Member> memberItems;
    private String dateToSend;
    /**
     * Total seats, the owner included. Guest rows are capped at partyOf - 1, so the default of 1
     * allows no guests.
     */
    private int partyOf = 1;
    private ArrayList<Member> membersSelected = new ArrayList<>();

    public DiningLocation getDiningLocation() {
        return diningLocation;
    }

    public void setDiningLocation(DiningLocation diningLocation) {
        this.diningLocation = diningLocation;
    }

    public static BaseFragment newInstance() {
        return new ReservationDetailsFragment();
    }

    /**
     * Reads the email rows for one contact id, sorted by address, and returns the first address,
     * or null when there are no rows. The cursor is closed before returning.
     */
    public static String getEmail(Context c, long id) {
        Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        String[] projection = {"_id", "contact_id", "data1", "data2"};
        String selection = "contact_id = '" + id + "'";
        String sortOrder = "data1 COLLATE LOCALIZED ASC";
        Cursor cursor = c.getContentResolver().query(uri, projection, selection, null, sortOrder);
        int index = cursor.getColumnIndex("data1");
        String email = cursor.moveToNext() ? cursor.getString(index) : null;
        cursor.close();
        return email;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberItems = new ArrayList<>();
        diningManager = new DiningManager(getActivity());
        memberManager = new MemberManager(getActivity());

        // There are two ways in. With a reservation JSON, date and party size are taken from that
        // reservation. Without one, the slot, location, date and "key_no_of_people" count come
        // from separate arguments. Later code expects exactly one of diningReservation or
        // diningSlot to be set.
        if (getArguments() != null) {
            String diningReservationObject = getArguments().getString("KEY_DINING_RESERVATION");
            if (diningReservationObject == null) {
                String diningSlotObject = getArguments().getString(DiningOldDesignFragment.KEY_DINING_SLOT);
                String diningLocation = getArguments().getString(DiningOldDesignFragment.KEY_DINING_DINING_LOCATION_SLOT);
                dateToSend = getArguments().getString(DiningOldDesignFragment.KEY_DINING_SELECTED_DATE);
                partyOf = getArguments().getInt("key_no_of_people");
                Gson gson = new Gson();
                setDiningSlot(gson.fromJson(diningSlotObject, DiningSlot.class));
                setDiningLocation(gson.fromJson(diningLocation, DiningLocation.class));
            } else {
                Gson gson = new Gson();
                setDiningReservation(gson.fromJson(diningReservationObject, DiningReservation.class));
                dateToSend = diningReservation.getDate();
                partyOf = diningReservation.getPartySize();
            }
            // Search parameters that the guest name watcher updates with each typed query. It is
            // created only when arguments exist.
            diningReservationMemberSearch = new DiningReservationMemberSearch("", 3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept while member search is on top, so its guest rows come back with it.
        if (view != null) {
            return view;
        }
        // Inflated without attaching, because the fragment container adds the returned view.
        // ButterKnife then fills the @Bind fields from it.
        view = inflater.inflate(R.layout.fragment_reservation_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewLoaded) {
            viewLoaded = true;
            loadViews();
        }
    }

    /**
     * The first header line uses the logged-in member's name and is overwritten when a saved
     * reservation is shown. Add Guest is enabled only while seats remain. For a saved reservation,
     * a null details list counts as 1 (the owner), so 2 details with partyOf 4 enables it. A new
     * slot enables it whenever partyOf is greater than 1.
     */
    private void loadViews() {
        boolean isAddGuestEnable;
        scrollParent.setOnTouchListener(this);
        txtReservationDetails.setText("Reservation for " + Configuration.getInstance().getMember().getFullName());
        // Only a reservation with a positive id counts as saved. Otherwise the slot branch runs,
        // which needs diningSlot from the arguments.
        if (getDiningReservation() != null && getDiningReservation().getReservationId() > 0) {
            txtReservationDetails.setText("Reservation for " + getDiningReservation().getMemberName());
            if (!getDiningReservation().isEditable()) {
                applyViewOnlyMode();
            }
            setEditMode(true);
            btnConfirm.setText("Update");
            txtLocationValue.setText(getDiningReservation().getLocationName());
            txtDate.setText(Utilities.getFormattedDate(getDiningReservation().getDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            txtTime.setText(getDiningReservation().getStartTime());
            edtComments.setText(getDiningReservation().getMemberComments());

            // Guest rows are built only when there is more than one detail. Each non-owner is
            // added to guests before addNewGuests, so the row's index tag (guests.size() - 1)
            // points at its own entry.
            if (getDiningReservation().getDiningReservationDetails() != null && getDiningReservation().getDiningReservationDetails().size() > 1) {
                for (DiningReservationDetail diningReservationDetail : getDiningReservation().getDiningReservationDetails()) {
                    if (!diningReservationDetail.isReservationOwner()) {
                        guests.add(diningReservationDetail);
                        addNewGuests(diningReservationDetail);
                    }
                }
            }
            if ((getDiningReservation().getDiningReservationDetails() == null ? 1 : getDiningReservation().getDiningReservationDetails().size()) < getPartyOf()) {
                isAddGuestEnable = true;
            } else {
                isAddGuestEnable = false;
            }
        } else {
            setEditMode(false);
            txtLocationValue.setText(getDiningSlot().getLocationName());
            txtDate.setText(Utilities.getFormattedDate(getDiningSlot().getDate(), "MM/dd/yyyy", "EEE, MMM dd"));
            txtTime.setText(getDiningSlot().getStartTime());

            if (getPartyOf() > 1) {
                isAddGuestEnable = true;
            } else {
                isAddGuestEnable = false;
            }
        }
        // Shows the party size through the shared decimal formatter. The delete handler uses
        // Integer.toString instead.
        txtPartyOf.setText(Utilities.getFormmatedDecimals(1, getPartyOf()));
        imgBtnAddGuests.setImageDrawable(getDrawable(R.drawable.ic_add_guest));


        if (!isAddGuestEnable) {
            imgBtnAddGuests.setEnabled(false);
            themeManager.applyIconsColorFilterDisabled(imgBtnAddGuests);
        } else {
            imgBtnAddGuests.setEnabled(true);
            themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        }
        // Scrolls to the bottom when the comment field gains or loses focus, which keeps the field
        // and the confirm button in reach. The null check covers a callback that arrives after
        // unbind.
        edtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("Comment field focus", "" + hasFocus);
                if (scrollParent != null)
                    scrollParent.smoothScrollTo(0, scrollParent.getBottom());
            }
        });


    }

    /**
     * Used for reservations that cannot be edited. It hides confirm and the top bar's right icon,
     * and blocks adding guests and editing the comment. addNewGuests separately disables each
     * row's own controls.
     */
    private void applyViewOnlyMode() {
        btnConfirm.setVisibility(View.GONE);
        getCustomTopBar().hideRightIcon();
        imgBtnAddGuests.setEnabled(false);
        imgBtnAddGuests.setVisibility(View.GONE);
        edtComments.setEnabled(false);
    }

    @Override
    protected void setEventListeners() {
        btnConfirm.setOnClickListener(this);
        imgBtnAddGuests.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyB1TextStyle(txtReservationDetails);
        ArrayList<Object> listB1TextsBold = new ArrayList<>();
        listB1TextsBold.add(lblLocation);
        listB1TextsBold.add(lblPartyOf);
        listB1TextsBold.add(lblDate);
        listB1TextsBold.add(lblTime);
        listB1TextsBold.add(txtPartyOf);
        listB1TextsBold.add(txtDate);
        listB1TextsBold.add(txtTime);
        listB1TextsBold.add(edtComments);
        listB1TextsBold.add(txtLocationValue);
        listB1TextsBold.add(lblComments);
        // Every view in this list gets the primary font colour in one call, the party, date and
        // time values as well as their labels.
        themeManager.applyGroupPrimaryFontColor(listB1TextsBold);
        themeManager.applySecondaryColor(txtReservationDetails);
        themeManager.applySecondaryColor(linTwoH1);
        themeManager.applyPrimaryColor(linContent);

        themeManager.applyH2ViewStyle(linThreeH1);

        themeManager.applySecondaryFontColor(txtReservationDetails);
        themeManager.applySecondaryFontColor(lblAddGuestDetails);
        themeManager.setShapeBackgroundColorEditText(edtComments.getBackground(), theme.getPalette().getDividerColor().getColorCode());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ReservationDetailsFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(ReservationDetailsFragment.class.getSimpleName(), "ON DESTROY VIEW");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(ReservationDetailsFragment.class.getSimpleName(), "ON DESTROY");
        // Unbinding waits until onDestroy, not onDestroyView, because the inflated view is kept
        // and returned again while the fragment is still alive.
        ButterKnife.unbind(this);
    }

    /**
     * Picks the top bar from the reservation state. A new booking hides the notification icon. An
     * editable reservation shows an edit icon that opens the slot picker. A read-only one hides
     * the right icons.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        if (getDiningReservation() == null) {
            topBar.hideNotificationIcon();
        } else if (getDiningReservation().isEditable()) {
            topBar.setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleReservationEdit();
                }
            });
        } else {
            topBar.hideRightIcons();
        }
        topBar.setTitle("Reservation Details");
    }

    /**
     * Sends the current reservation as JSON under the key onCreate reads, and makes this fragment
     * the target. The picker can then return the changed reservation through onItemClicked.
     */
    public void handleReservationEdit() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DINING_RESERVATION", new Gson().toJson(getDiningReservation()));
        DiningOldDesignFragment diningOldDesignFragment = new DiningOldDesignFragment();
        diningOldDesignFragment.setArguments(bundle);
        diningOldDesignFragment.setTargetFragment(this, 0);
        replaceFragment(diningOldDesignFragment);
    }

    @Override
    public void onItemClicked(Object object) {
        if (object != null) {
            // A returned reservation replaces the current one, and its date, party size and labels
            // are refreshed. Its details list is then cut from the end to partyOf entries. For
            // example, 5 details with partyOf 3 loses the last 2.
            if (object instanceof DiningReservation) {
                setDiningReservation((DiningReservation) object);
                setDateToSend(getDiningReservation().getDate());
                setPartyOf(getDiningReservation().getPartySize());
                txtLocationValue.setText(getDiningReservation().getLocationName());
                txtPartyOf.setText(Utilities.getFormmatedDecimals(1, getPartyOf()));
                txtDate.setText(Utilities.getFormattedDate(getDiningReservation().getDate(), "MM/dd/yyyy", "EEE, MMM dd"));
                txtTime.setText(getDiningReservation().getStartTime());
                int detailsSize = 0;
                if (getDiningReservation().getDiningReservationDetails() != null) {
                    detailsSize = getDiningReservation().getDiningReservationDetails().size();
                }
                if (detailsSize > partyOf) {
                    int difference = getDiningReservation().getDiningReservationDetails().size() - partyOf;
                    for (int i = 0; i < difference; i++) {
                        getDiningReservation().getDiningReservationDetails().remove(getDiningReservation().getDiningReservationDetails().size() - 1);
                    }
                }
                // Guests are trimmed by their own count, which can differ from the details.
                while (!guests.isEmpty() && guests.size() > partyOf - 1) {
                    guests.remove(guests.size() - 1);
                    linGuestFields.removeViewAt(guests.size());
                }
                checkCapacity();
            } else {
                // Any other object is treated as the member list picked in search. A non-empty
                // list replaces every guest and row. An empty list leaves the current guests as
                // they are.
                ArrayList<Member> members = (ArrayList<Member>) object;
                if (members != null && !members.isEmpty()) {
                    guests.removeAll(guests);
                    // Each member becomes a guest entry and then a row, in list order, so the
                    // index tags run from 0 upward.
                    linGuestFields.removeAllViewsInLayout();
                    for (Member member : members) {
                        DiningReservationDetail diningReservationDetail = member.dinningGuest();
                        guests.add(diningReservationDetail);
                        addNewGuests(diningReservationDetail);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnAddGuests:
                addGuestsFromMemberSearch();
                break;
            case R.id.btnConfirm:
                if (validationFields())
                    makeDiningReservation();
                break;
        }
    }

    /**
     * Converts the current guests back to members so the search screen can show them as already
     * chosen. "no_of_members" is partyOf - 1, the seats left after the owner.
     */
    private void addGuestsFromMemberSearch() {
        Bundle bundle = new Bundle();
        ArrayList<Member> members = new ArrayList<>();
        for (DiningReservationDetail diningReservationDetail : guests) {
            members.add(diningReservationDetail.memberDetail());
        }
        bundle.putInt("no_of_members", partyOf - 1);
        bundle.putString("KEY_MEMBER", new Gson().toJson(members));
        DiningMemberSearchFragment memberSearchFragment = new DiningMemberSearchFragment();
        memberSearchFragment.setTargetFragment(this, 0);
        memberSearchFragment.setArguments(bundle);
        replaceFragment(memberSearchFragment);
    }

    private boolean validationFields() {
        return true;
    }

    public DiningSlot getDiningSlot() {
        return diningSlot;
    }

    public void setDiningSlot(DiningSlot diningSlot) {
        this.diningSlot = diningSlot;
    }

    public int getPartyOf() {
        return partyOf;
    }

    public void setPartyOf(int partyOf) {
        this.partyOf = partyOf;
    }

    public String getDateToSend() {
        return dateToSend;
    }

    public void setDateToSend(String dateToSend) {
        this.dateToSend = dateToSend;
    }


    /**
     * An existing reservation keeps only its first stored detail and is otherwise resent with its
     * own ids. A new one is built from the slot with reservation id 0 and an owner detail for the
     * logged-in member. In both cases guest count and party size are set to partyOf.
     */
    private void makeDiningReservation() {
        try {
            ArrayList<DiningReservationDetail> details = new ArrayList<>();
            Member member = Configuration.getInstance().getMember();
            DiningReservation diningReservation;
            if (getDiningReservation() != null) {
                diningReservation = getDiningReservation();
                if (getDiningReservation().getDiningReservationDetails() != null && !getDiningReservation().getDiningReservationDetails().isEmpty())
                    details.add(getDiningReservation().getDiningReservationDetails().get(0));
            } else {
                diningReservation = new DiningReservation();
                diningReservation.setMemberId(member.getMemberId());
                diningReservation.setMemberName(member.getFullName());
                diningReservation.setDate(dateToSend);
                // Integer.parseInt throws on a non-numeric location id. The catch below turns that
                // into the "Unable to create reservation" dialog.
                diningReservation.setLocationId(Integer.parseInt(diningSlot.getLocationId()));
                diningReservation.setReservationId(0);
                diningReservation.setSequenceNumber("");
                diningReservation.setStartTime(getDiningSlot().getStartTime());

                DiningReservationDetail defaultDiningReservationDetail = new DiningReservationDetail();
                defaultDiningReservationDetail.setEmail(member.getEmail());
                defaultDiningReservationDetail.setPhoneNumber(member.getHomePhone());
                defaultDiningReservationDetail.setMemberId(diningReservation.getMemberId());
                defaultDiningReservationDetail.setName(diningReservation.getMemberName());
                defaultDiningReservationDetail.setReservationDetailId(0);
                defaultDiningReservationDetail.setReservationOwner(true);
                defaultDiningReservationDetail.setSendEmailNotification(true);
                details.add(defaultDiningReservationDetail);
            }
            diningReservation.setGuestCount(getPartyOf());
            diningReservation.setPartySize(getPartyOf());
            diningReservation.setMemberComments(getText(edtComments));
            diningReservation.setUserId(member.getMemberId());
            diningReservation.setUserType(2);

            // Only guests with a non-empty name are sent, each as a fresh non-owner detail, so
            // blank rows are dropped. The existing detail id is copied, so the server can match
            // guests that are already on a saved reservation.
            for (DiningReservationDetail diningReservationDetail : guests) {
                if (diningReservationDetail != null && diningReservationDetail.getName() != null && !diningReservationDetail.getName().isEmpty()) {
                    DiningReservationDetail diningReservationDetail2 = new DiningReservationDetail();
                    diningReservationDetail2.setEmail(diningReservationDetail.getEmail());
                    diningReservationDetail2.setPhoneNumber(diningReservationDetail.getPhoneNumber());
                    diningReservationDetail2.setMemberId(diningReservationDetail.getMemberId());
                    diningReservationDetail2.setName(diningReservationDetail.getName());
                    diningReservationDetail2.setReservationDetailId(diningReservationDetail.getReservationDetailId());
                    diningReservationDetail2.setReservationOwner(false);
                    diningReservationDetail2.setSendEmailNotification(diningReservationDetail.isSendEmailNotification());
                    details.add(diningReservationDetail2);
                }
            }
            diningReservation.setDiningReservationDetails(details);
            showLoader();
            // The loader stays up until the response arrives. On success, closing the dialog goes
            // back a screen. On failure the message is shown and the user stays here.
            diningManager.reserveDiningLocations(diningReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        showInfoDialog(response.getResponseMessage(), new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                onBackPressed();
                            }
                        });
                    } else {
                        showInfoDialog(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog("Unable to create reservation");
        }
    }

    /**
     * Builds one guest row and appends it to linGuestFields. The caller must already have added
     * the detail to guests, because the row's index tag is read from guests.size() - 1. Called
     * with null, it creates a detail that is not in guests.
     */
    public void addNewGuests(DiningReservationDetail diningReservationDetail) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.list_item_add_guests, null);
        final ImageView imgDelete = (ImageView) view.findViewById(R.id.imgCancel);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relRoot);
        final AnyTextView txtName = (AnyTextView) view.findViewById(R.id.txtName);
        final AnyEditTextView txtEmail = (AnyEditTextView) view.findViewById(R.id.txtEmail);
        final ImageView imgButtonToggleEmail = (ImageView) view.findViewById(R.id.imgButtonToggleEmail);
        View viewDivider = view.findViewById(R.id.viewDivider);
        final AnyTextView lblEmailNotifications = (AnyTextView) view.findViewById(R.id.lblEmailNotifications);

        // The name field gets the underline drawable tinted with the divider colour, so it matches
        // the rest of the theme.
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        txtName.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));

        themeManager.applyBackgroundTintListEditText(txtEmail);
        themeManager.applyPrimaryColor(relativeLayout);
        themeManager.applyBackgroundTintListEditText(txtName);
        themeManager.applyPrimaryFontColor(txtName);
        themeManager.applyPrimaryFontColor(txtEmail);
        themeManager.applyIconsColorFilter(imgDelete, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(lblEmailNotifications);
        themeManager.applyDividerColor(viewDivider);

        // Tapping a guest's name opens member search rather than editing the text in place.
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGuestsFromMemberSearch();
            }
        });

        // Stores this row's position in guests, set when the row is created and renumbered when a
        // row is removed. The watchers use it to find their detail.
        lblEmailNotifications.setTag(guests.size() - 1);
        if (diningReservationDetail == null) {
            diningReservationDetail = new DiningReservationDetail();

        } else {
            txtName.setText(diningReservationDetail.getName());
            txtEmail.setText(diningReservationDetail.getEmail());
            if (diningReservationDetail.isSendEmailNotification()) {
                imgButtonToggleEmail.setImageDrawable(getDrawable(R.drawable.ic_switch_on));
            } else {
                imgButtonToggleEmail.setImageDrawable(getDrawable(R.drawable.ic_switch_off));
            }
        }
        // The toggle and delete buttons carry the detail itself. The name watcher retags them with
        // whichever guests entry the row index points to.
        imgButtonToggleEmail.setTag(diningReservationDetail);
        imgDelete.setTag(diningReservationDetail);
        String[] array = {""};

        // Starts with a one-blank-item adapter and stores it on the name view.
        // onRequestSearchQuery looks for that tag before filling in suggestions.
        adapterNames = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, array);
        txtName.setTag(adapterNames);
        themeManager.applyB1TextStyle(txtName);
        themeManager.applyB1TextStyle(txtEmail);
        themeManager.applyPrimaryFontColor(txtName);
        themeManager.applyPrimaryFontColor(txtEmail);

        txtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the email fires the toggle handler, which runs its name and email
                // checks on the emptied field.
                if (s.toString().equalsIgnoreCase("")) {
                    imgButtonToggleEmail.performClick();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the new email into the guests entry at this row's index, which RemoveView
                // keeps current after a deletion.
                DiningReservationDetail diningReservationDetail = guests.get((Integer) lblEmailNotifications.getTag());
                if (diningReservationDetail != null) {
                    diningReservationDetail.setEmail(getText(txtEmail));
                }

            }
        });
        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the name is also stored as the search query, and the name, email
                // and row index are copied into the guest entry.
                diningReservationMemberSearch.setQuery(s.toString());
                DiningReservationDetail diningReservationDetail = guests.get((Integer) lblEmailNotifications.getTag());
                diningReservationDetail.setName(getText(txtName));
                diningReservationDetail.setEmail(getText(txtEmail));
                diningReservationDetail.setIndex(((Integer) lblEmailNotifications.getTag()).intValue());
                imgButtonToggleEmail.setTag(diningReservationDetail);
                imgDelete.setTag(diningReservationDetail);
                txtEmail.setTag(diningReservationDetail);
            }

        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the contact-picker tag when the row has none. The row collapses at once,
                // and RemoveView removes it and its entry later. In edit mode the party shrinks
                // too, so 4 becomes 3.
                DiningReservationDetail guestToDelete = (DiningReservationDetail) imgDelete.getTag();
                if (guestToDelete == null && imgDeleteContacts != null) {
                    guestToDelete = (DiningReservationDetail) imgDeleteContacts.getTag();
                }
                collapse(view);
                new RemoveView(guestToDelete, linGuestFields, view).execute();
                if (isEditMode()) {
                    partyOf--;
                    txtPartyOf.setText(Integer.toString(getPartyOf()));
                }
            }
        });

        imgButtonToggleEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The switch changes only when a name is entered and the email passes
                // isValidEmaill. Each tap flips sendEmailNotification and the icon to match. A
                // failed check shows a dialog and moves focus to the field at fault.
                if (!getText(txtName).equalsIgnoreCase("")) {
                    DiningReservationDetail diningReservationDetail = (DiningReservationDetail) imgButtonToggleEmail.getTag();
                    if (isValidEmaill(getText(txtEmail))) {
                        if (!getText(txtName).equalsIgnoreCase("")) {
                            diningReservationDetail.setValidEmail(true);
                            if (diningReservationDetail.isSendEmailNotification()) {
                                diningReservationDetail.setSendEmailNotification(false);
                                imgButtonToggleEmail.setImageDrawable(getDrawable(R.drawable.ic_switch_off));
                            } else {
                                if (diningReservationDetail.isValidEmail()) {
                                    diningReservationDetail.setSendEmailNotification(true);
                                    imgButtonToggleEmail.setImageDrawable(getDrawable(R.drawable.ic_switch_on));
                                }
                            }
                        } else {
                            txtName.requestFocus();
                            showInfoDialog("Please enter guest name");
                        }
                    } else {
                        txtEmail.requestFocus();
                        diningReservationDetail.setValidEmail(false);
                        showInfoDialog("Please enter valid email");
                    }
                } else {
                    showInfoDialog("Please enter guest name");
                }

            }
        });

        // The row is added hidden and then expanded. checkCapacity runs afterwards, so the new
        // guest counts toward the limit.
        linGuestFields.addView(view);
        view.setVisibility(View.GONE);
        expand(view);
        view.requestFocus();

        checkCapacity();
        // In a saved reservation that cannot be edited, every control in the row is disabled, so
        // guests can be viewed but not changed.
        if (isEditMode() && getDiningReservation() != null && !getDiningReservation().isEditable()) {
            txtEmail.setEnabled(false);
            txtName.setEnabled(false);
            imgDelete.setEnabled(false);
            imgButtonToggleEmail.setEnabled(false);
        }
    }


    /**
     * One seat goes to the owner, so Add Guest stays enabled while guests < partyOf - 1. With
     * partyOf 4 it is enabled at 2 guests and disabled at 3. The icon is reset in both cases so
     * the colour filter is applied to a fresh drawable.
     */
    private void checkCapacity() {
        if (guests.size() < partyOf - 1) {
            imgBtnAddGuests.setEnabled(true);
            imgBtnAddGuests.setImageDrawable(getDrawable(R.drawable.ic_add_guest));
            themeManager.applyIconsColorFilter(imgBtnAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        } else {
            imgBtnAddGuests.setEnabled(false);
            imgBtnAddGuests.setImageDrawable(getDrawable(R.drawable.ic_add_guest));
            themeManager.applyIconsColorFilterDisabled(imgBtnAddGuests);
        }
    }

    /**
     * Switches a view between expanded and collapsed depending on whether it is visible now.
     */
    private void simpleShowHide(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            collapse(view);
        } else
            expand(view);
    }

    /**
     * Suggestions are used only when the field's tag is an ArrayAdapter, like the one set on name
     * fields in addNewGuests. That adapter then becomes adapterNames for refreshList.
     */
    private void onRequestSearchQuery(final AutoCompleteTextView textView, DiningReservationMemberSearch diningReservationMemberSearch, final boolean isEmail) {
        memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    if (textView.getTag() instanceof ArrayAdapter) {
                        adapterNames = (ArrayAdapter) textView.getTag();
                        refreshList((ArrayList<Member>) response.getResponse(), textView);
                    }
                }
            }
        });
    }

    /**
     * Adds the results to memberItems, which keeps growing across searches. Their online names are
     * put into the old adapter, and then a new adapter holding only these names is placed on the
     * field. With no results, typed text is stored as the name of the last guest.
     */
    private void refreshList(ArrayList<Member> membersList, AutoCompleteTextView textView) {
        if (membersList != null && !membersList.isEmpty()) {
            getMemberItems().addAll(membersList);
            String[] array = new String[membersList.size()];

            if (array != null && array.length > 0) {
                for (int i = 0; i < array.length; i++) {
                    array[i] = membersList.get(i).getOnlineName();
                }
                adapterNames.addAll(array);
                adapterNames = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, array);
                textView.setAdapter(adapterNames);
                adapterNames.notifyDataSetChanged();
            }
        } else {
            if (!getText(textView).equalsIgnoreCase("")) {
                DiningReservationDetail diningReservationDetail = guests.get(guests.size() - 1);
                diningReservationDetail.setName(getText(textView));
            }
        }
    }

    public ArrayList<Member> getMemberItems() {
        return memberItems;
    }

    public void setMemberItems(ArrayList<Member> memberItems) {
        this.memberItems = memberItems;
    }

    public DiningReservation getDiningReservation() {
        return diningReservation;
    }

    public void setDiningReservation(DiningReservation diningReservation) {
        this.diningReservation = diningReservation;
    }

    /**
     * Hides the keyboard on the first touch of the scroll area. Returning false leaves the touch
     * to scrolling and child views.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return false;
    }


    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Opens the system phone picker. The result comes back to onActivityResult under
     * REQUEST_PICK_CONTACT.
     */
    public void pickContact(View v) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, REQUEST_PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With a successful pick, the contact fields are filled and the first email is looked up.
        // Cancelled or failed picks are only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_CONTACT:
                    contactPicked(data);
                    showEmail(data);
                    break;
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    /**
     * Reads the picked phone row's name into the contact name field, and the email found by
     * retrieveMailId into the email field. A new detail built from those two fields is then set as
     * the tag of all four contact views. Errors are printed, and the cursor is closed in every
     * case.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

            cursor.moveToFirst();

            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

            String phoneNumber = cursor.getString(phoneIndex);

            String contactName = cursor.getString(nameIndex);

            String email = cursor.getString(emailIndex);

            textViewNameForContacts.setText(contactName);
            textViewEmailForContacts.setText(retrieveMailId(getActivity(), uri));
            DiningReservationDetail diningReservationDetail = new DiningReservationDetail();
            diningReservationDetail.setName(getText(textViewNameForContacts));
            diningReservationDetail.setEmail(getText(textViewEmailForContacts));
            textViewNameForContacts.setTag(diningReservationDetail);
            textViewEmailForContacts.setTag(diningReservationDetail);
            imgButtonToggleEmailContacts.setTag(diningReservationDetail);
            imgDeleteContacts.setTag(diningReservationDetail);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs two queries: first the contact id from the picked URI, then the first Email row for
     * that id, passed as a bound argument. Returns null when the cursor is null, no id is found or
     * there is no email.
     */
    public String retrieveMailId(Context ctx, Uri contactUri) {
        String contactId = null;
        String email = null;
        // getting contacts ID
        Cursor cursorID = ctx.getContentResolver().query(contactUri,
                null,
                null, null, null);

        if (cursorID != null) {
            if (cursorID.moveToFirst()) {
                // A data row such as a picked phone carries the contact id in its own column.
                int idIndex = cursorID.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                if (idIndex < 0) {
                    idIndex = cursorID.getColumnIndex(ContactsContract.Contacts._ID);
                }
                contactId = cursorID.getString(idIndex);
            }

            cursorID.close();

            // Using the contact ID now we will get the contact's email address
            if (!TextUtils.isEmpty(contactId)) {
                Cursor emailCursor = ctx.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,

                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{contactId},
                        null);
                if (emailCursor.moveToFirst()) {
                    final int dataIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1);
                    email = emailCursor.getString(dataIndex);

                }

                emailCursor.close();
            }
        }
        return email;
    }

    /**
     * Reads the picked contact's id and name, then walks its phone rows and its email rows. Each
     * email overwrites the field, so the last row read is the one that stays.
     */
    private void contactPickedNew(Intent data) {
        ContentResolver cr = getActivity().getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        cur.moveToFirst();
        try {
            Uri uri = data.getData();
            cur = getActivity().getContentResolver().query(uri, null, null, null, null);

            cur.moveToFirst();

            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            textViewNameForContacts.setText(name);
            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

            while (pCur.moveToNext()) {

                String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            }

            pCur.close();

            Cursor emailCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);

            while (emailCur.moveToNext()) {

                String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                textViewEmailForContacts.setText(email);
            }

            emailCur.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private String TAG = "RESERVATION_DETAILS";

    /**
     * Retrieves an email address from the Contacts list after
     * the user has picked an item.
     *
     * @param data the intent after a contact has been picked.
     */
    public void showEmail(Intent data) {
        String email = "";
        String name = "";
        Cursor cursor = null;
        try {
            // getData() method will have the Content Uri of the selected contact
            Uri result = data.getData();
            Log.v(TAG, "Got a contact result: " + result.toString());

            // get the contact id from the Uri
            String id = result.getLastPathSegment();

            // query for everything email
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                    new String[]{id},
                    null);

            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
            int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

            // let's just get the first email
            if (cursor.moveToFirst()) {
                email = cursor.getString(emailIdx);
                name = cursor.getString(nameIndex);
                Log.v(TAG, "Got email: " + email);
            } else {
                Log.w(TAG, "No results");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get email data", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            System.out.println(email);
        }
    }
    @Override
    public void onPause() {
        // The keyboard is hidden when the fragment pauses or stops, so it does not stay open over
        // the next screen.
        super.onPause();
        Log.e("Tag", "On Pause");
        hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Waits one second off the main thread, then removes a guest row and its entry on the main
     * thread. The delay comes after the collapse(view) call made on the click, before the row
     * leaves the layout.
     */
    private class RemoveView extends AsyncTask<Void, Void, Void> {
        LinearLayout viewGroup;
        View view;
        private final DiningReservationDetail diningReservationDetail;

        public RemoveView(DiningReservationDetail diningReservationDetail, LinearLayout viewGroup, View view) {
            this.viewGroup = viewGroup;
            this.view = view;
            this.diningReservationDetail = diningReservationDetail;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // After removal the rows are renumbered from 0, so each row's watchers again find
                // their own guests entry. For example, deleting B from [A, B, C] leaves [A, C]
                // tagged 0 and 1. An exception here, for example when the row is already gone from
                // a replaced layout, is only logged.
                linGuestFields.removeView(view);
                guests.remove(diningReservationDetail);
                for (int i = 0; i < linGuestFields.getChildCount(); i++) {
                    linGuestFields.getChildAt(i).findViewById(R.id.lblEmailNotifications).setTag(i);
                }
                checkCapacity();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(ReservationDetailsFragment.class.getSimpleName(), "Crashing cached View Already removed");
            }

        }
    }


}
