package com.normevo.foxland.fragments.user;

import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import butterknife.Bind;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.lookup.MaritalStatus;
import com.normevo.foxland.dao.lookup.State;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.user.committeemvp.CommitteeView;
import com.normevo.foxland.fragments.user.educationmvp.EducationView;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.member.AddressType;
import com.normevo.foxland.utils.Utilities;
import java.util.ArrayList;

/**
 * Member profile screen with tabs for personal details, dependants, address, committees and school
 * affiliations, plus an inline date-of-birth picker.
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {


    @Bind(R.id.btnEditProfile)
    AnyTextView btnEditProfile;

    private boolean editProfile;
    private boolean family;
    private TabType selectedTab;

    /**
     * Tab that handleTabExtended switches the screen to.
     */
    private enum TabType{PROFILE,FAMILY,ADDRESS,EDIT_PROFILE,COMMITTEES,EDUCATION}

    @Bind(R.id.viewDependants)
    View viewDependants;
    @Bind(R.id.viewPersonal)
    View viewPersonal;
    @Bind(R.id.viewAddress)
    View viewAddress;
    @Bind(R.id.viewCommittees)
    View viewCommittees;
    @Bind(R.id.viewEducations)
    View viewEducations;


    @Bind(R.id.linAddress)
    LinearLayout linAddress;


    @Bind(R.id.linEditAddress)
    LinearLayout linEditAddress;

    @Bind(R.id.linNewViews)
    LinearLayout linNewViews;

    @Bind(R.id.listUserFamilyMember)
    ScrollListenerListView listUserFamilyMember;

    @Bind(R.id.imgEdit)
    ImageView imgEdit;


    @Bind(R.id.scrollPersonal)
    ScrollView scrollPersonal;

    @Bind(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @Bind(R.id.txtTabDescription)
    AnyTextView txtTabDescription;

    private MemberProfileProperties profileProperties;

    private CommitteeView committeeView;
    private EducationView educationView;


    private MemberDetails member;
    private Client client;

    private ArrayList<Employer> employers;
    private ArrayList<MemberPart> genders;
    private ArrayList<MemberPart> prefixes;
    private ArrayList<MemberPart> suffixes;
    private ArrayList<Occupation> occupations;
    private ArrayList<MaritalStatus> maritalStatuses;
    private ArrayList<AddressType> addressTypes;
    private ArrayList<Country> countries;
    private ArrayList<State> states;

    private boolean datePickerVisible;
    @Bind(R.id.picker_months)
    NumberPicker pickerMonths;
    @Bind(R.id.picker_days)
    NumberPicker pickerDays;
    @Bind(R.id.picker_years)
    NumberPicker pickerYears;
    /**
     * Current text chosen in each date picker; handleFromDate joins them as month/day/year.
     */
    private String monthsSelected;
    private String daySelected;
    private String yearSelected;

    @Bind(R.id.viewScroll)
    ImageView viewScroll;


    /**
     * Shows the panel for the given tab. Every case sets each panel's visibility itself, because
     * the previous tab's visibility settings stay in place otherwise.
     */
    private void handleTabExtended(TabType tabType){
        switch (tabType){

            case PROFILE:
                txtTabDescription.setText("Personal");
                setEditAddressEnabled(false);
                viewDependants.setVisibility(View.GONE);
                viewAddress.setVisibility(View.GONE);
                viewPersonal.setVisibility(View.VISIBLE);
                linAddress.setVisibility(View.GONE);
                viewCommittees.setVisibility(View.GONE);
                viewEducations.setVisibility(View.GONE
                );
                // The edit button is shown only if the profile properties allow editing either the
                // profile or its image. With no properties, it always follows the current edit
                // state.
                if (profileProperties!=null){
                    if(profileProperties.isEditProfile() || profileProperties.isEditProfileImage()){
                        btnEditProfile.setVisibility(View.VISIBLE);
                        if (isEditProfile()){
                            applyCancelButton();
                            // The image edit control appears only while in edit mode on this tab.
                            imgEdit.setVisibility(View.VISIBLE);
                        }  else {
                            applyEditButton();
                        }
                    } else {
                        btnEditProfile.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (isEditProfile()){
                        applyCancelButton();
                        imgEdit.setVisibility(View.VISIBLE);
                    } else {
                        applyEditButton();
                    }
                }
                listUserFamilyMember.setVisibility(View.GONE);
                scrollPersonal.setVisibility(View.VISIBLE);
                linEditAddress.setVisibility(View.GONE);
                if (isEditProfile()){
                } else {
                }
                break;
            case COMMITTEES:
                txtTabDescription.setText("Committees");
                viewDependants.setVisibility(View.GONE);
                viewAddress.setVisibility(View.GONE);
                viewPersonal.setVisibility(View.GONE);
                viewCommittees.setVisibility(View.VISIBLE);
                viewEducations.setVisibility(View.GONE
                );
                listUserFamilyMember.setVisibility(View.GONE);
                scrollPersonal.setVisibility(View.GONE);
                linAddress.setVisibility(View.GONE);
                linEditAddress.setVisibility(View.GONE);
                // A new committee view is built on every selection of this tab. linNewViews is
                // emptied first, so it never holds more than one tab view. getMember() must be
                // non-null here.
                committeeView = new CommitteeView(getActivity(),this,getMember().getMemberId(),themeManager);
                linNewViews.removeAllViews();
                linNewViews.addView(committeeView);
                break;
            case EDUCATION:
                txtTabDescription.setText("School Affiliations");
                viewDependants.setVisibility(View.GONE);
                viewAddress.setVisibility(View.GONE);
                viewPersonal.setVisibility(View.GONE);
                viewCommittees.setVisibility(View.GONE);
                viewEducations.setVisibility(View.VISIBLE);
                listUserFamilyMember.setVisibility(View.GONE);
                scrollPersonal.setVisibility(View.GONE);
                linAddress.setVisibility(View.GONE);
                linEditAddress.setVisibility(View.GONE);
                // Built the same way as the committee view, replacing whatever linNewViews held.
                educationView = new EducationView(getActivity(),this,getMember().getMemberId(),themeManager);
                linNewViews.removeAllViews();
                linNewViews.addView(educationView);
                break;
            case FAMILY:
                txtTabDescription.setText(profileProperties.getDependentLabel());
                setEditAddressEnabled(false);
                viewDependants.setVisibility(View.VISIBLE);
                viewAddress.setVisibility(View.GONE);
                viewPersonal.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);

                viewCommittees.setVisibility(View.GONE);
                viewEducations.setVisibility(View.GONE
                );
                if (profileProperties!=null){
                    // On this tab, the edit button follows the dependants permission instead of
                    // the profile permission.
                    if(profileProperties.isEditDependents()){
                        if (isEditProfile()){
                            applyCancelButton();
                        }  else {
                            applyEditButton();
                        }
                    } else {
                        btnEditProfile.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (isEditProfile()){
                        applyCancelButton();
                    } else {
                        applyEditButton();
                    }
                }
                listUserFamilyMember.setVisibility(View.VISIBLE);
                scrollPersonal.setVisibility(View.GONE);
                linEditAddress.setVisibility(View.GONE);
                break;
            case ADDRESS:
                txtTabDescription.setText("Address");
                viewDependants.setVisibility(View.GONE);
                viewAddress.setVisibility(View.VISIBLE);
                viewPersonal.setVisibility(View.GONE);

                viewCommittees.setVisibility(View.GONE);
                viewEducations.setVisibility(View.GONE
                );
                viewScroll.setVisibility(View.GONE);
                listUserFamilyMember.setVisibility(View.GONE);
                scrollPersonal.setVisibility(View.GONE);
                // Shown by default and hidden only when the properties explicitly forbid address
                // edits. With no properties, editing stays available.
                btnEditProfile.setVisibility(View.VISIBLE);
                linAddress.setVisibility(View.VISIBLE);
                linEditAddress.setVisibility(View.GONE);
                if (profileProperties!=null){
                    if (!profileProperties.isEditAddress()){
                        btnEditProfile.setVisibility(View.GONE);
                    }
                }
                // The scroll is deferred so the address list is visible before it is asked to
                // scroll.
                new SmoothTransactionWait().execute();
                break;
        }
        // Assigned after the switch, so the case bodies still see the previous tab in selectedTab.
        selectedTab = tabType;
    }


    // Waits briefly, then scrolls the address list to the selected position.
    private class SmoothTransactionWait extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The delay runs on a background thread, so the UI is not blocked. onPostExecute
                // then runs back on the main thread, where touching views is allowed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list or its layout manager may not be ready when the delay ends, so the scroll
            // is skipped instead of failing.
            if(listViewAddress!=null && listViewAddress.getLayoutManager()!=null){
                listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, selectedPosition);
            }
        }
    }

    private void handleAddress(){
    }

    public boolean isFamily() {
        return family;
    }

    public void setFamily(boolean family) {
        this.family = family;
    }

    public boolean isDatePickerVisible() {
        return datePickerVisible;
    }

    public void setDatePickerVisible(boolean datePickerVisible) {
        this.datePickerVisible = datePickerVisible;
    }

    public boolean isEditProfile() {
        return editProfile;
    }

    public void setEditProfile(boolean editProfile) {
        this.editProfile = editProfile;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    @Override
    public MemberDetails getMember() {
        return member;
    }

    public void setMemberDetails(MemberDetails member) {
        this.member = member;
    }

    public ArrayList<Employer> getEmployers() {
        return employers;
    }

    public void setEmployers(ArrayList<Employer> employers) {
        this.employers = employers;
    }

    public ArrayList<MemberPart> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    public ArrayList<MemberPart> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(ArrayList<MemberPart> prefixes) {
        this.prefixes = prefixes;
    }

    public ArrayList<MemberPart> getSuffixes() {
        return suffixes;
    }

    public void setSuffixes(ArrayList<MemberPart> suffixes) {
        this.suffixes = suffixes;
    }

    public ArrayList<Occupation> getOccupations() {
        return occupations;
    }

    public void setOccupations(ArrayList<Occupation> occupations) {
        this.occupations = occupations;
    }

    public ArrayList<MaritalStatus> getMaritalStatuses() {
        return maritalStatuses;
    }

    public void setMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
        this.maritalStatuses = maritalStatuses;
    }

    public ArrayList<AddressType> getAddressTypes() {
        return addressTypes;
    }

    public void setAddressTypes(ArrayList<AddressType> addressTypes) {
        this.addressTypes = addressTypes;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    /**
     * Fills the three date-of-birth pickers from the member's stored date. The stored date must be
     * "MM/dd/yyyy"; any other shape makes the split or parseInt below throw.
     */
    private void populateDatePicker(){
        final String months[] = getMonthsAsArray();
        final String years[] = Utilities.getPreviousYearsAsArray();
        final String days[] = getMonthsDaysAsArray();
        int monthIndex = 0;
        if (getMember().getDateOfBirth() != null && !getMember().getDateOfBirth().isEmpty()) {
            String date[] = getMember().getDateOfBirth().split("/");
            String strMonth = Utilities.getFormattedDate(getMember().getDateOfBirth(), "MM/dd/yyyy", "MMM");
            monthIndex = Integer.parseInt(date[0]);
            // The month is kept as a short name ("MMM"), not a number, because handleFromDate
            // parses it with the "MMM/dd/yyyy" pattern.
            monthsSelected = strMonth;
            daySelected = date[1];
            yearSelected = date[2];
        } else {
            monthsSelected = months[0];
            yearSelected = years[0];
            daySelected = days[0];
        }

        setNumberPickerDividerColor(pickerMonths, R.color.colorBlack);
        pickerMonths.setSelected(true);
        // Displayed values are cleared before the range changes, because NumberPicker throws if
        // the max value exceeds a still-attached shorter displayed-values array.
        pickerMonths.setDisplayedValues(null);
        // The pickers' state is not saved or restored through the parent's view hierarchy, so a
        // restore does not override the values set here.
        pickerMonths.setSaveFromParentEnabled(false);
        pickerMonths.setSaveEnabled(true);
        pickerMonths.setMinValue(0);
        pickerMonths.setMaxValue(months.length - 1);
        pickerMonths.setDisplayedValues(months);
        // The stored month is 1-based and the picker index is 0-based, so March ("03") maps to
        // index 2.
        pickerMonths.setValue(monthIndex - 1);
        // Blocks focus on the picker's inner text field, so touching it scrolls the wheel instead
        // of opening the keyboard.
        pickerMonths.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerMonths.setWrapSelectorWheel(true);
        pickerMonths.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Picker listeners only store the chosen text and refresh the label; the member
                // object is not changed here.
                monthsSelected = months[newVal];
                handleFromDate();
            }
        });
        // Tapping any of the three pickers commits the current selection to the label and closes
        // the picker.
        pickerMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFromDate();
                hideDatePicker();
            }
        });


        setNumberPickerDividerColor(pickerDays, R.color.colorBlack);
        pickerDays.setSelected(true);
        pickerDays.setSaveFromParentEnabled(false);
        pickerDays.setSaveEnabled(true);
        pickerDays.setDisplayedValues(null);
        pickerDays.setMinValue(0);
        pickerDays.setMaxValue(days.length - 1);
        pickerDays.setDisplayedValues(days);
        // The day index is the day number minus one, so "05" selects index 4.
        pickerDays.setValue(Integer.parseInt(daySelected) - 1);
        pickerDays.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerDays.setWrapSelectorWheel(true);
        pickerDays.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                daySelected = days[newVal];
                handleFromDate();
            }
        });
        pickerDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFromDate();
                hideDatePicker();
            }
        });


        // Counts years back from the current year. The picker index assumes a 100-entry years
        // array with the current year last: the current year gives 99, and a year 30 back gives
        // 100 - 30 - 1 = 69.
        int yearIndex = Utilities.getCurrentYear() - Integer.parseInt(yearSelected);
        setNumberPickerDividerColor(pickerYears, R.color.colorBlack);
        pickerYears.setSelected(true);
        pickerYears.setDisplayedValues(null);
        pickerYears.setSaveFromParentEnabled(false);
        pickerYears.setSaveEnabled(true);
        pickerYears.setMinValue(0);
        pickerYears.setMaxValue(years.length - 1);
        pickerYears.setDisplayedValues(years);
        // A birth year more than 99 years back gives a negative index here.
        pickerYears.setValue(100 - yearIndex - 1);
        pickerYears.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerYears.setWrapSelectorWheel(true);
        pickerYears.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                yearSelected = years[newVal];
                handleFromDate();
            }
        });
        pickerYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFromDate();
                hideDatePicker();
            }
        });
    }

    /**
     * Rebuilds the label from the three selections, e.g. "Mar/05/1990" becomes "Mar 05, 1990". All
     * three fields must be set before this runs, because the formatter gets the combined string.
     */
    private void handleFromDate(){
        String date = monthsSelected+"/"+daySelected+"/"+yearSelected;
        date = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MMM dd, yyyy");
        txtDateOfBirth.setText(date);
    }

}
