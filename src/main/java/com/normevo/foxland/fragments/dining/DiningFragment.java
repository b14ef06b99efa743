/*
 * Lets a member book a dining table. It loads dining locations as a row of buttons and fills
 * person, time and day pickers for the chosen location. Once all three picker values exist, it
 * queries free slots and lists up to three start times per location. Every picker change funnels
 * through loadInfo, which drops any guest rows and starts a new slot search. A tapped start time
 * is stored in timeToSend, guest rows pick guests found by a member search, and
 * makeDiningReservation assembles the owner and the guests into one reservation request, with
 * fields such as partySizeLabel, dateToSend, numbers and count carrying state between these steps.
 */
package com.normevo.foxland.fragments.dining;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.DiningManager;
import com.normevo.foxland.dao.dining.model.DiningLocation;
import com.normevo.foxland.dao.dining.model.DiningReservation;
import com.normevo.foxland.dao.dining.model.DiningReservationDetail;
import com.normevo.foxland.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.foxland.dao.dining.model.DiningSlot;
import com.normevo.foxland.dao.dining.model.UnReservedDiningLocal;
import com.normevo.foxland.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.viewbinders.ReservationsBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own clicks (info bar, add-guest icon, book button, list row times) and the slide
 * animations of the picker panel.
 */
public class DiningFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Bundle key under which the party size, the leading number of the persons label, is passed to
     * AddRemainingGuestsFragment.
     */
    public static final String KEY_NO_OF_PEOPLE = "key_no_of_people";
    DiningManager diningManager;
    MemberManager memberManager;

    @Bind(R.id.linParent)
    LinearLayout linParent;
    @Bind(R.id.linGuests)
    LinearLayout linGuests;
    @Bind(R.id.listReservations)
    ScrollListenerListView listReservations;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.txtInfo)
    AnyTextView txtInfo;
    @Bind(R.id.txtBookNow)
    AnyTextView txtBookNow;
    @Bind(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @Bind(R.id.txtComments)
    AnyEditTextView txtComments;
    /**
     * Suggestion adapter of the guest row most recently added or most recently answered by a
     * member search; each row's own adapter is also kept as its name field's tag.
     */
    ArrayAdapter adapterNames;
    NumberPicker pickerTime;
    NumberPicker pickerDay;
    NumberPicker pickerPersons;
    @Bind(R.id.linDatesPicker)
    LinearLayout linDatesPicker;
    LinearLayout linearParent;
    private LinearLayout superParent;
    private LinearLayout parent;
    /**
     * Persons picker label such as "3 Persons". Its leading number is parsed wherever a party size
     * is needed, so every label starts with digits and a space.
     */
    private String partySizeLabel = null;

    /**
     * Day labels in the "EEE, MMM dd" pattern; formattedDates holds the same days as "MM/dd/yyyy"
     * at the same indexes.
     */
    String[] datesInArray;
    private String[] formattedDates;

    /**
     * Shown day label, day as sent to the server, and time picker label; loadInfo searches only
     * when all three are non-null.
     */
    private String date = null;
    private String dateToSend = null;
    private String timeSelected = null;

    private DiningLocation diningLocation = null;


    private AnyEditTextView txtEmail;
    private AutoCompleteTextView txtName;
    /**
     * Set once any guest row is added; decides whether confirming leads to
     * AddRemainingGuestsFragment.
     */
    private boolean isAddGuest = false;
    /**
     * Number of guest rows added since loadInfo last reset them.
     */
    int count = 0;
    Animation anim = null;
    Animation animExit = null;

    /**
     * Assigns the pickers from the inflated root and attaches an empty reservations adapter, which
     * handleDiningCriteria fills later. The fragment itself is handed to ReservationsBinder along
     * with the activity.
     */
    private void initViews() {
        pickerTime = (NumberPicker) view.findViewById(R.id.picker_time);
        pickerDay = (NumberPicker) view.findViewById(R.id.picker_day);
        pickerPersons = (NumberPicker) view.findViewById(R.id.picker_persons);
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<UnReservedDiningLocal>(), new ReservationsBinder(getActivity(), this));
        listReservations.setAdapter(adapter);

        linDatesPicker.startAnimation(anim);
        anim.setAnimationListener(this);
        animExit.setAnimationListener(this);

        setBackgroundThemeColor(getActivity(), linDatesPicker);


    }

    /**
     * Start time of the slot tapped in the reservations list, sent as the reservation start; it
     * stays empty until a row time is picked.
     */
    private String timeToSend = "";
    /**
     * Rows currently shown in the reservations list; handleSelection walks them to clear the
     * selections of other rows.
     */
    ArrayList<UnReservedDiningLocal> diningTemps;

    /**
     * Creates the managers, the animations and the shared member search object before any view
     * exists, because initViews and the guest rows read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberItems = new ArrayList<>();
        diningManager = new DiningManager(getActivity());
        memberManager = new MemberManager(getActivity());
        anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        animExit = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
        // One search object is reused for every guest row; only its query changes on each
        // keystroke.
        diningReservationMemberSearch=new DiningReservationMemberSearch("",3);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the view field because initViews looks up the pickers
        // inside it.
        view = inflater.inflate(R.layout.fragment_dining_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    View view;

    /**
     * The location fetch starts before initViews, yet its callback fills pickers that initViews
     * assigns and uses the list adapter that initViews creates.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDiningLocations();

        initViews();

        setEventListeners();
    }

    /**
     * Shows the loader and hides it on any response. A valid non-null list becomes location
     * buttons; anything else shows a toast.
     */
    private void loadDiningLocations() {
        showLoader();
        diningManager.loadDiningLocations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                ArrayList<DiningLocation> arrayListDiningLocations = null;
                if (response.isValid()) {
                    arrayListDiningLocations = (ArrayList<DiningLocation>) response.getResponse();
                }
                if (arrayListDiningLocations != null) {
                    showDiningLocations(arrayListDiningLocations);
                } else {
                    showToast("Records not found");
                }
            }
        });
    }

    /**
     * The scroll indicator is hidden while the list scrolls up and shown while it scrolls down.
     */
    @Override
    protected void setEventListeners() {
        txtInfo.setOnClickListener(this);
        imgAddGuests.setOnClickListener(this);
        txtBookNow.setOnClickListener(this);

        listReservations.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBottomScrollReached() {

            }
        });
        listReservations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UnReservedDiningLocal entity = adapter.getItem(position);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(DiningFragment.class.getSimpleName());
    }

    @Override
    protected void applyFragmentTheme() {
    }

    public static BaseFragment newInstance() {
        return new DiningFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through DiningFragment$$ViewBinder.unbind once the view
        // hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setTitle("Dining Reservation");
        topBar.hideRightIcon();
    }

    /**
     * Platform API level, read once; it chooses between setBackgroundDrawable and setBackground
     * when location buttons are highlighted.
     */
    final int sdk = Build.VERSION.SDK_INT;

    /**
     * One handler serves the info bar, the add-guest icon, the book button, the reservation
     * details link and the three time cells of each list row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtInfo:
                Drawable img;
                // Opening makes the panel visible before sliding it in. Closing only starts the
                // slide-out, and onAnimationEnd hides the panel with GONE once the slide finishes.
                if (!isPickerVisible) {
                    img = getDrawable(R.drawable.ic_up_arrow);
                    // The arrow sits in the right drawable slot (left, top, right, bottom order)
                    // and points up while the panel is open.
                    setViewDrawablesLTRB(txtInfo, null, null, img, null);
                    isPickerVisible = true;
                    linDatesPicker.setVisibility(View.VISIBLE);
                    linDatesPicker.startAnimation(anim);
                } else {
                    img = getDrawable(R.drawable.ic_down_arrow);
                    setViewDrawablesLTRB(txtInfo, null, null, img, null);
                    isPickerVisible = false;
                    linDatesPicker.startAnimation(animExit);
                }
                break;
            case R.id.imgAddGuests:
                addNewGuestInUi();
                break;
            case R.id.txtBookNow:
                makeDiningReservation();
                break;
            // Example: the label "4 Persons" gives partyOf 4, so 4 - 1 > 0 opens
            // AddRemainingGuestsFragment with 4 under KEY_NO_OF_PEOPLE, while "1 Person" returns
            // to back stack entry 1. Once any guest row was added, isAddGuest skips the guest
            // screen.
            case R.id.txtLoadReservationDetails:
                showToast("Dining Reservation created");
                if (isAddGuest) {
                    getMainActivity().popBackStackTillEntry(1);
                } else {
                    numbers = partySizeLabel.split(" ");
                    int partyOf = Integer.parseInt(numbers[0]);
                    if (partyOf - 1 > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(KEY_NO_OF_PEOPLE, partyOf);
                        AddRemainingGuestsFragment addRemainingGuestsFragment = new AddRemainingGuestsFragment();
                        addRemainingGuestsFragment.setArguments(bundle);
                        replaceFragment(addRemainingGuestsFragment);
                    } else {
                        getMainActivity().popBackStackTillEntry(1);
                    }
                }
                break;
            // Each time cell reports its column; the cast requires the cell's tag to be the
            // UnReservedDiningLocal of its row.
            case R.id.txtItem0:
                handleSelection((UnReservedDiningLocal) v.getTag(), 0);
                break;
            case R.id.txtItem1:
                handleSelection((UnReservedDiningLocal) v.getTag(), 1);
                break;
            case R.id.txtItem2:
                handleSelection((UnReservedDiningLocal) v.getTag(), 2);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps one selected time across the whole list. The tapped row gets only the given column
     * marked and stores that column's time in timeToSend, and every other row, matched by tempId,
     * is cleared. Example: tapping column 1 on row tempId 2 sets only time2Selected and timeToSend
     * = getTime2(), and rows 1 and 3 lose any marks.
     */
    private void handleSelection(UnReservedDiningLocal entity, int index) {
        switch (index) {
            case 0:
                entity.setTime1Selected(true);
                entity.setTime2Selected(false);
                entity.setTime3Selected(false);
                timeToSend = entity.getTime1();
                break;
            case 1:
                entity.setTime1Selected(false);
                entity.setTime2Selected(true);
                entity.setTime3Selected(false);
                timeToSend = entity.getTime2();
                break;
            case 2:
                entity.setTime1Selected(false);
                entity.setTime2Selected(false);
                entity.setTime3Selected(true);
                timeToSend = entity.getTime3();
                break;
            default:
                break;
        }
        for (UnReservedDiningLocal unReservedDiningTemp : diningTemps) {
            if (entity.getTempId() != unReservedDiningTemp.getTempId()) {
                unReservedDiningTemp.setTime1Selected(false);
                unReservedDiningTemp.setTime2Selected(false);
                unReservedDiningTemp.setTime3Selected(false);
            }
        }

        // Redraws the rows so the cleared and newly set marks appear.
        adapter.notifyDataSetChanged();
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    DiningLocation rowLocation;
    /**
     * Location whose button was tapped last.
     */
    DiningLocation diningLocationSelected = null;

    /**
     * Adds one button per location to linParent and wires each button to highlight itself and
     * refill the pickers. Only the first location is selected automatically; selection moves from
     * 0 to -1 after it.
     */
    private void showDiningLocations(ArrayList<DiningLocation> listDiningLocations) {
        int selection = 0;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (DiningLocation diningLocation : listDiningLocations) {
            View view = inflater.inflate(R.layout.list_item_button, null);
            TextView text = (TextView) view.findViewById(R.id.txtListitem);
            text.setText(diningLocation.getLocationName());
            text.setTag(diningLocation);
            linParent.setTag(diningLocation);
            linParent.addView(view);

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every button row in linParent and compares location ids, so the tapped
                    // button gets the filled background and all others the outlined one. Each row
                    // is read as LinearLayout, then inner LinearLayout, then the tagged view at
                    // index 0.
                    diningLocationSelected = (DiningLocation) v.getTag();
                    for (int i = 0; i < linParent.getChildCount(); i++) {
                        linearParent = (LinearLayout) linParent.getChildAt(i);
                        LinearLayout linearChild = (LinearLayout) linearParent.getChildAt(0);
                        rowLocation = (DiningLocation) linearChild.getChildAt(0).getTag();
                        if (rowLocation.getLocationId() != diningLocationSelected.getLocationId()) {
                            // setBackground exists only from Jelly Bean (API 16), so older devices
                            // use setBackgroundDrawable.
                            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                linearChild.getChildAt(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circled_corners));
                            } else {
                                linearChild.getChildAt(0).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_circled_corners));
                            }
                        } else {
                            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                linearChild.getChildAt(0).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circled_corners_filled));
                            } else {
                                linearChild.getChildAt(0).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_circled_corners_filled));
                            }
                        }

                    }
                    populatePickers((DiningLocation) v.getTag());
                }
            });
            // The first location fills the pickers directly. performClick then runs the listener
            // above, which highlights that button and fills the pickers again.
            if (selection == 0) {
                populatePickers(diningLocation);
                text.performClick();
                text.setPressed(true);
                text.invalidate();
                selection = -1;
            }
        }
    }


    /**
     * Builds the person and time pickers for the location and then computes the selectable days
     * in CalculatesDates.onPostExecute. getPersons and getTimeLapses each call loadInfo, so a
     * search may start before the date list is ready.
     */
    private void populatePickers(DiningLocation diningLocation) {

        // Stored so getUnReservedCriterias searches the chosen location.
        this.diningLocation = diningLocation;
        final String[] persons = getPersons(diningLocation.getMaxCapacity());
        // Displayed values are reset before the range changes, so the old label array never has to
        // cover the new range.
        pickerPersons.setDisplayedValues(null);
        pickerPersons.setMinValue(0);
        // Example: a max capacity of 6 gives the labels "1 Person" to "6 Persons" at indexes 0 to
        // 5.
        pickerPersons.setMaxValue(persons.length - 1);
        pickerPersons.setDisplayedValues(persons);
        pickerPersons.setWrapSelectorWheel(true);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        pickerPersons.setDescendantFocusability(pickerPersons.FOCUS_BLOCK_DESCENDANTS);
        pickerPersons.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new persons value updates the label and reruns loadInfo, which clears the
                // guest rows and searches again.
                partySizeLabel = persons[newVal];
                loadInfo();
            }
        });
        pickerPersons.setSelected(true);
        pickerPersons.setPressed(true);
        pickerPersons.performClick();

        // The slot duration in minutes sets the step between time labels.
        final String[] time = getTimeLapses(diningLocation.getReservationSlotDuration());
        pickerTime.setDisplayedValues(null);
        pickerTime.setMinValue(0);
        pickerTime.setMaxValue(time.length - 1);
        pickerTime.setDisplayedValues(time);
        pickerTime.setDescendantFocusability(pickerTime.FOCUS_BLOCK_DESCENDANTS);
        pickerTime.setWrapSelectorWheel(true);
        pickerTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                timeSelected = time[newVal];
                loadInfo();
            }
        });
        pickerTime.setSelected(true);

        new CalculatesDates().execute();
    }

    /**
     * Always refreshes the summary line. Once persons, day and time are all set, it drops every
     * guest row and selected member and starts a fresh slot search, so any picker change discards
     * the guests entered so far.
     */
    private void loadInfo() {
        txtInfo.setText("Party of " + partySizeLabel + ", " + date + ", " + timeSelected);
        if (partySizeLabel != null && date != null && timeSelected != null) {

            try {
                // count is reset together with the rows, so addNewGuestInUi can add rows up to the
                // new party's limit.
                count = 0;
                membersSelected.clear();
                linGuests.removeAllViews();
            } catch (Exception e) {
            }
            getUnReservedCriterias();
        }
    }

    private boolean isPickerVisible = false;

    // Builds 12-hour labels for every slot of the day, starting at 12 AM
    private String[] getTimeLapses(int timeLapse) {
        int totalHours = 24;
        int totalMinutsInHour = 60;
        // divisions is the number of labels per hour, 60 / timeLapse in integer division; a step
        // of 15 gives 4 per hour and 96 labels in total.
        int divisions = totalMinutsInHour / timeLapse;
        int totalValues = totalHours * divisions;
        String[] array = new String[totalValues];

        int hours = 12;
        boolean isAm = true;
        // Each pass of the outer loop covers one hour. The inner loop writes divisions labels
        // starting at index i, and i is moved to the last of them before the loop's own increment.
        // Minutes under 10 get a leading zero, so 15-minute steps yield 12:00, 12:15, 12:30 and
        // 12:45.
        for (int i = 0; i < array.length; i++) {

            for (int j = 0; j < divisions; j++) {
                array[i + j] = (hours + ":" + (j * timeLapse < 10 ? "0" + j * timeLapse : j * timeLapse));
                if (isAm) {
                    array[i + j] = array[i + j] + " AM";
                } else {
                    array[i + j] = array[i + j] + " PM";
                }
            }
            i = i + divisions - 1;
            // Hours run 12, 1, ..., 11, and reaching 12 again switches to PM. With 30-minute
            // slots, index 0 is "12:00 AM", index 24 is "12:00 PM" and index 47 is "11:30 PM".
            if (hours == 12) {
                hours = hours - 11;
            } else {
                hours++;
            }
            if (hours == 12) {
                hours = 12;
                isAm = false;
            }

        }

        // The first label becomes the default selection, so loadInfo can search once a day also
        // exists.
        timeSelected = array[0];
        loadInfo();

        return array;
    }

    /**
     * Example: maxCount 3 gives "1 Person", "2 Persons" and "3 Persons"; the first label becomes
     * the default party size.
     */
    private String[] getPersons(int maxCount) {
        String[] array = new String[maxCount];
        for (int i = 0; i < array.length; i++) {
            if (i == 0) {
                array[i] = (i + 1) + " Person";
            } else {
                array[i] = ((i + 1) + " Persons");
            }
        }
        partySizeLabel = array[0];
        loadInfo();
        return array;
    }

    /**
     * Collects each day from startdate onward whose instant is still before enddate, then appends
     * one more day, so the list is never empty even when startdate is not before enddate. The
     * first entry becomes the default date and dateToSend.
     */
    public String[] getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);
        // The "EEE, MMM dd" form is shown in the day picker; the "MM/dd/yyyy" form is sent with
        // searches and reservations.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
        String strDate = sdf.format(calendar.getTime());
        SimpleDateFormat formatToSend = new SimpleDateFormat("MM/dd/yyyy");
        formatToSend.format(calendar.getTime());
        while (calendar.getTime().before(enddate)) {

            System.out.println("Date: " + strDate);

            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        // The appended day is the one that stopped the loop. With the end built in onPostExecute,
        // whose time of day is no later than the start's, this day is Dec 31.
        Date result = calendar.getTime();
        dates.add(result);
        calendar.add(Calendar.DATE, 1);
        String[] datesInArray = new String[dates.size()];
        formattedDates = new String[dates.size()];

        int count = 0;

        for (Date date : dates) {
            datesInArray[count] = sdf.format(date);
            formattedDates[count] = formatToSend.format(date);

            count++;
        }
        date = datesInArray[0];
        dateToSend = formattedDates[0];
        return datesInArray;
    }


    /**
     * Backs the reservations list; its rows are replaced on each slot search result.
     */
    private ArrayListAdapter<UnReservedDiningLocal> adapter;


    /**
     * Searches free slots for the current location, party size, day and picker time. Example: "3
     * Persons" splits to numbers[0] = "3", so partyOf is 3. addNewGuestInUi later reads the same
     * numbers array for its row limit. An invalid response leaves the list unchanged.
     */
    private void getUnReservedCriterias() {

        numbers = partySizeLabel.split(" ");

        int partyOf = Integer.parseInt(numbers[0]);

        UnreservedDiningSlotSearchCriteria unreservedDiningSlotSearchCriteria = new UnreservedDiningSlotSearchCriteria(diningLocation.getLocationId(), partyOf, dateToSend, timeSelected);
        diningManager.loadUnreservedDiningSlot(unreservedDiningSlotSearchCriteria, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    handleDiningCriteria((ArrayList<DiningSlot>) response.getResponse());
                }
            }
        });
    }

    /**
     * Groups slots by location id, then builds one list row per location holding its name and the
     * start times of its first three slots. Row order follows HashMap key iteration, and tempIds
     * count from 1 in that order. A null input gives an empty list.
     */
    private void handleDiningCriteria(ArrayList<DiningSlot> listDiningCriteria) {

        HashMap<String, ArrayList<DiningSlot>> diningSlots = new HashMap<>();
        ArrayList<DiningSlot> tempList = new ArrayList<>();
        if (listDiningCriteria != null) {
            for (DiningSlot diningSlot : listDiningCriteria) {
                if (diningSlots.containsKey(diningSlot.getLocationId())) {
                    tempList = diningSlots.get(diningSlot.getLocationId());
                    tempList.add(diningSlot);
                } else {
                    tempList = new ArrayList<>();
                    tempList.add(diningSlot);
                    diningSlots.put(diningSlot.getLocationId(), tempList);
                }
            }
        }

        ArrayList<UnReservedDiningLocal> unReservedDiningLocals = new ArrayList<>();
        ArrayList<DiningSlot> locationSlots = new ArrayList<>();
        int tempId = 1;
        for (String key : diningSlots.keySet()) {
            locationSlots = diningSlots.get(key);
            UnReservedDiningLocal unReservedDiningLocal = new UnReservedDiningLocal();
            if (locationSlots != null) {
                // Example: 4 slots give size - 1 = 3, so time1 to time3 are set. 2 slots fill
                // time1 and time2 and leave time3 null. A single slot leaves time2 and time3 null.
                if (locationSlots.size() - 1 >= 2) {
                    unReservedDiningLocal.setTempId(tempId);
                    unReservedDiningLocal.setLocationId(locationSlots.get(0).getLocationId());
                    unReservedDiningLocal.setLocationName(locationSlots.get(0).getLocationName());
                    unReservedDiningLocal.setTime1(locationSlots.get(0).getStartTime());
                    unReservedDiningLocal.setTime2(locationSlots.get(1).getStartTime());
                    unReservedDiningLocal.setTime3(locationSlots.get(2).getStartTime());
                } else if (locationSlots.size() - 1 >= 1) {
                    unReservedDiningLocal.setTempId(tempId);
                    unReservedDiningLocal.setLocationId(locationSlots.get(0).getLocationId());
                    unReservedDiningLocal.setLocationName(locationSlots.get(0).getLocationName());
                    unReservedDiningLocal.setTime1(locationSlots.get(0).getStartTime());
                    unReservedDiningLocal.setTime2(locationSlots.get(1).getStartTime());
                    unReservedDiningLocal.setTime3(null);
                } else {
                    unReservedDiningLocal.setTempId(tempId);
                    unReservedDiningLocal.setLocationId(locationSlots.get(0).getLocationId());
                    unReservedDiningLocal.setLocationName(locationSlots.get(0).getLocationName());
                    unReservedDiningLocal.setTime1(locationSlots.get(0).getStartTime());
                    unReservedDiningLocal.setTime2(null);
                    unReservedDiningLocal.setTime3(null);
                }
            }
            unReservedDiningLocals.add(unReservedDiningLocal);
            tempId++;
        }
        // diningTemps and the adapter content are replaced together, so handleSelection walks
        // exactly the rows on screen.
        diningTemps = unReservedDiningLocals;
        adapter.clearList();
        adapter.addAll(unReservedDiningLocals);
    }

    /**
     * Adds one guest row while fewer than partySize - 1 rows exist, leaving a place for the
     * booking member; "3 Persons" allows at most 2 rows. numbers must already hold the split
     * label, which getUnReservedCriterias sets.
     */
    private void addNewGuestInUi() {

        if (count < Integer.valueOf(numbers[0]) - 1) {
            count++;
            isAddGuest = true;
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_item_add_new_guest, null);
            linGuests.addView(view);
            linGuests.getChildAt(linGuests.getChildCount() - 1).requestFocus();
            // The expected row layout is a root LinearLayout, an inner LinearLayout, then the name
            // field at index 0 and the email field at index 1.
            superParent = (LinearLayout) linGuests.getChildAt(linGuests.getChildCount() - 1);
            parent = (LinearLayout) superParent.getChildAt(0);
            txtName = (AutoCompleteTextView) parent.getChildAt(0);

            // Each row starts with a one-entry adapter holding an empty string and suggests after
            // one typed character; search results replace the entries.
            String[] noSuggestions = new String[] {""};
            adapterNames = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, noSuggestions);
            txtName.setThreshold(1);

            txtName.setAdapter(adapterNames);
            // The adapter is kept as the name field's tag so the search callback can find this
            // row's adapter.
            txtName.setTag(adapterNames);
            txtEmail = (AnyEditTextView) parent.getChildAt(1);
            // Final copies tie the listeners to this row, because the fields are overwritten when
            // the next row is added.
            final AnyEditTextView rowEmail = txtEmail;
            final AutoCompleteTextView rowName = txtName;
            final ArrayAdapter rowAdapter = adapterNames;
            txtName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every loaded member whose full name matches, ignoring case, is added unless
                    // already selected. An empty email field takes the member's email; otherwise
                    // the typed email replaces the member's. Tagging the email field with the
                    // member lets makeDiningReservation copy later edits onto it.
                    String name = (String) rowAdapter.getItem(position);
                    if (getMemberItems() != null) {
                        for (Member member : getMemberItems()) {
                            if (member.getFullName().equalsIgnoreCase(name)) {
                                if (!membersSelected.contains(member)) {
                                    if (rowEmail.getText().toString().equalsIgnoreCase("")) {
                                        rowEmail.setText(member.getEmail());
                                    } else {
                                        member.setEmail(rowEmail.getText().toString().trim());
                                    }
                                    membersSelected.add(member);
                                    rowEmail.setTag(member);
                                } else {
                                    showInfoDialog("Already guest added");
                                }
                            }
                        }
                    }


                }
            });
            txtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change in the name field sends its full text as a new member search for
                    // this row.
                    diningReservationMemberSearch.setQuery(s.toString());
                    onRequestSearchQuery(rowName,diningReservationMemberSearch,false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else {
            showInfoDialog("Maximum guests already added");
        }

    }


    /**
     * Tokens of partySizeLabel split on spaces; index 0 holds the party size digits.
     */
    private String[] numbers;
    /**
     * Guests picked from suggestions; loadInfo clears it, and makeDiningReservation turns each
     * into a reservation detail.
     */
    private ArrayList<Member> membersSelected = new ArrayList<>();

    @Override
    public void onAnimationStart(Animation animation) {

    }

    DiningReservationMemberSearch diningReservationMemberSearch;
    /**
     * Latest member search results, created in onCreate and refilled by refreshList; suggestion
     * picks are matched against it.
     */
    ArrayList<Member> memberItems;

    public ArrayList<Member> getMemberItems() {
        return memberItems;
    }

    public void setMemberItems(ArrayList<Member> memberItems) {
        this.memberItems = memberItems;
    }

    /**
     * Only the exit animation hides the panel, after the slide ends, so the panel stays visible
     * while it slides out and then frees its space.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == anim) {

        } else if (animation == animExit) {
            linDatesPicker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Computes the day labels from today to Dec 31 of the current year and fills the day picker,
     * both on the main thread that reads the date fields.
     */
    private class CalculatesDates extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The end is set to Dec 31 of the current year, keeping the current time of day.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
            cal.set(Calendar.MONTH, 11);
            cal.set(Calendar.DAY_OF_MONTH, 31);
            datesInArray = getDaysBetweenDates(Calendar.getInstance().getTime(), cal.getTime());
            // loadInfo now sees a date, so this call starts a slot search when persons and time
            // are already set.
            loadInfo();
            pickerDay.setDescendantFocusability(pickerDay.FOCUS_BLOCK_DESCENDANTS);
            pickerDay.setDisplayedValues(null);
            pickerDay.setMinValue(0);
            pickerDay.setMaxValue(datesInArray.length - 1);
            pickerDay.setDisplayedValues(datesInArray);
            pickerDay.setWrapSelectorWheel(true);
            pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    date = datesInArray[newVal];
                    // Both arrays share indexes, so one picker value selects the shown form and
                    // the sent form of the same day.
                    dateToSend = formattedDates[newVal];
                    loadInfo();
                }
            });
            pickerDay.setSelected(true);
        }
    }


    /**
     * Builds a reservation with the signed-in member from Configuration as owner, the party size
     * from the label, dateToSend, the tapped slot's timeToSend and the trimmed comments. The owner
     * detail gets email notification; guest details do not.
     */
    private void makeDiningReservation() {
        DiningReservation diningReservation = new DiningReservation();

        DiningReservationDetail defaultDiningReservationDetail = new DiningReservationDetail();

        ArrayList<DiningReservationDetail> details = new ArrayList<>();

        Member member = Configuration.getInstance().getMember();
        diningReservation.setMemberId(member.getMemberId());
        diningReservation.setUserId(member.getMemberId());
        diningReservation.setMemberName(member.getFullName());

        defaultDiningReservationDetail.setEmail(member.getEmail());
        defaultDiningReservationDetail.setPhoneNumber(member.getHomePhone());


        diningReservation.setUserType(2);

        numbers = partySizeLabel.split(" ");

        int partyOf = Integer.parseInt(numbers[0]);

        diningReservation.setDate(this.dateToSend);
        diningReservation.setGuestCount(partyOf);
        diningReservation.setLocationId(diningLocation.getLocationId());
        diningReservation.setMemberComments(txtComments.getText().toString().trim());
        diningReservation.setPartySize(partyOf);
        diningReservation.setReservationId(0);
        diningReservation.setSequenceNumber("");
        diningReservation.setStartTime(timeToSend);

        defaultDiningReservationDetail.setMemberId(diningReservation.getMemberId());
        defaultDiningReservationDetail.setName(diningReservation.getMemberName());
        defaultDiningReservationDetail.setReservationDetailId(0);
        defaultDiningReservationDetail.setReservationOwner(true);
        defaultDiningReservationDetail.setSendEmailNotification(true);

        details.add(defaultDiningReservationDetail);
        // Validation and the guest list run only when the party is above one and at least one
        // guest row was added.
        if (partyOf > 1 && count > 0) {
            // The first guest row with an invalid email stops the booking and takes focus; a valid
            // email is copied onto the member tagged on that row.
            for (int i = 0; i < linGuests.getChildCount(); i++) {
                LinearLayout superParent = (LinearLayout) linGuests.getChildAt(i);
                LinearLayout parent = (LinearLayout) superParent.getChildAt(0);
                AutoCompleteTextView childAt = (AutoCompleteTextView) parent.getChildAt(0);
                AnyEditTextView txtEmail = (AnyEditTextView) parent.getChildAt(1);
                if (!isValidEmaill(txtEmail.getText().toString().trim())) {
                    showInfoDialog("Please enter valid email address");
                    txtEmail.requestFocus();
                    return;
                } else {
                    Member guestMember = (Member) txtEmail.getTag();
                    if (guestMember != null) {
                        guestMember.setEmail(txtEmail.getText().toString().trim());
                    }
                }

            }

            // The detail list, owner first, is attached only here, when at least one guest was
            // picked. A guest's missing email or phone falls back to the primary email or the home
            // phone.
            if (membersSelected != null && membersSelected.size() > 0) {
                for (Member guestMember : membersSelected) {
                    DiningReservationDetail guest = new DiningReservationDetail();
                    guest.setEmail(guestMember.getEmail() == null ? guestMember.getPrimaryEmail() : guestMember.getEmail());
                    guest.setPhoneNumber(guestMember.getPhone() == null ? guestMember.getHomePhone() : guestMember.getPhone());
                    guest.setName(guestMember.getFullName());
                    guest.setMemberId(guestMember.getMemberId());
                    guest.setReservationDetailId(0);
                    guest.setSendEmailNotification(false);
                    guest.setReservationOwner(false);
                    details.add(guest);
                }
                diningReservation.setDiningReservationDetails(details);
            }
        }

            // On success the server message is shown as a toast and the screen closes; otherwise
            // the message is shown in a dialog.
            showLoader();
            diningManager.reserveDiningLocations(diningReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        showToast(response.getResponseMessage());
                        onBackPressed();
                    } else {
                        showInfoDialog(response.getResponseMessage());
                    }
                }
            });

    }
    /**
     * Runs a member search. On a valid response it points adapterNames at the requesting row's
     * adapter (its tag) before refreshList fills it.
     */
    private void onRequestSearchQuery(final TextView textView,  DiningReservationMemberSearch diningReservationMemberSearch, final boolean isEmail) {
        memberManager.loadMembersForDiningReservation(diningReservationMemberSearch, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    adapterNames = (ArrayAdapter) textView.getTag();
                    refreshList((ArrayList<Member>) response.getResponse(),textView);
                }
            }
        });
    }
    /**
     * Replaces memberItems with the results and the row's suggestions with their full names; an
     * empty result leaves the row with no suggestions.
     */
    private void refreshList(ArrayList<Member> members,TextView textView) {
        getMemberItems().clear();
        getMemberItems().addAll(members);
        String[] array = new String[members.size()];
        adapterNames.clear();
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                array[i] = members.get(i).getFullName();
            }
            adapterNames.addAll(array);
        }
        adapterNames.notifyDataSetChanged();
    }

}
