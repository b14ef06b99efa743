package com.normevo.foxland.fragments.user;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.customviews.SlowRecyclerView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.MemberProfileProperties;
import java.util.ArrayList;

/**
 * Profile screen with personal, family and address tabs. It is its own click and touch listener
 * for most views, and it takes image-chooser and permission callbacks.
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    @Bind(R.id.txtDescription)
    AnyTextView txtDescription;
    @Bind(R.id.txtEmailAddress)
    AnyTextView txtEmailAddress;
    @Bind(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @Bind(R.id.edtBusinessNo)
    AnyEditTextView edtBusinessNo;
    @Bind(R.id.txtBusinessNo)
    AnyTextView txtBusinessNo;
    @Bind(R.id.edtCellPhone)
    AnyEditTextView edtCellPhone;
    @Bind(R.id.txtCellPhone)
    AnyTextView txtCellPhone;
    @Bind(R.id.txtHomePhoneNo)
    AnyTextView txtHomePhoneNo;
    @Bind(R.id.edtHomePhoneNo)
    AnyEditTextView edtHomePhoneNo;
    @Bind(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @Bind(R.id.txtOccupation)
    AnyTextView txtOccupation;
    @Bind(R.id.txtGender)
    AnyTextView txtGender;
    @Bind(R.id.txtMeritalStatus)
    AnyTextView txtMeritalStatus;
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.txtAddressTab)
    AnyTextView txtAddressTab;
    @Bind(R.id.txtFamilyTab)
    AnyTextView txtFamilyTab;
    @Bind(R.id.txtPersonalTab)
    AnyTextView txtPersonalTab;
    @Bind(R.id.linHeaderH1)
    LinearLayout linHeaderH1;

    @Bind(R.id.imgProfile)
    ImageView imgProfile;
    @Bind(R.id.imgFamily)
    ImageView imgFamily;
    @Bind(R.id.imgAddresses)
    ImageView imgAddresses;
    @Bind(R.id.imgCommittees)
    ImageView imgCommittees;
    @Bind(R.id.imgEducation)
    ImageView imgEducation;
    @Bind(R.id.txtLblBusiness)
    AnyTextView txtLblBusiness;

    @Bind(R.id.txtLblCellPhone)
    AnyTextView txtLblCellPhone;
    @Bind(R.id.txtLblDateOfBirth)
    AnyTextView txtLblDateOfBirth;
    @Bind(R.id.txtLblDescription)
    AnyTextView txtLblDescription;
    @Bind(R.id.txtLblEmailAddress)
    AnyTextView txtLblEmailAddress;
    @Bind(R.id.txtLblGender)
    AnyTextView txtLblGender;

    @Bind(R.id.txtLblHomePhone)
    AnyTextView txtLblHomePhone;
    @Bind(R.id.txtLblMemberStatus)
    AnyTextView txtLblMemberStatus;
    @Bind(R.id.txtLblFaxPhone)
    AnyTextView txtLblFaxPhone;
    @Bind(R.id.txtFaxPhoneNo)
    AnyTextView txtFaxPhoneNo;
    @Bind(R.id.edtFaxPhoneNo)
    AnyEditTextView edtFaxPhoneNo;
    @Bind(R.id.txtLblEmployerName)
    AnyTextView txtLblEmployerName;
    @Bind(R.id.txtEmployerName)
    AnyTextView txtEmployerName;
    @Bind(R.id.txtPrefix)
    AnyTextView txtPrefix;
    @Bind(R.id.txtSuffix)
    AnyTextView txtSuffix;
    @Bind(R.id.listViewAddress)
    SlowRecyclerView listViewAddress;
    @Bind(R.id.imgEdit)
    ImageView imgEdit;
    @Bind(R.id.imgAddNewEmployer)
    ImageView imgAddNewEmployer;
    @Bind(R.id.imgAddNewOccupation)
    ImageView imgAddNewOccupation;
    @Bind(R.id.btnEditProfile)
    AnyTextView btnEditProfile;
    @Bind(R.id.listUserFamilyMember)
    ScrollListenerListView listUserFamilyMember;
    @Bind(R.id.scrollPersonal)
    ScrollView scrollPersonal;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    @Bind(R.id.relativeMain)
    RelativeLayout relativeMain;
    @Bind(R.id.listUserInfo)
    ScrollListenerListView listUserInfo;

    @Bind(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;

    Drawable drawable, drawableUpArrow, drawableDownArrow;
    private Drawable drawableEdit, drawableCancel;

    /**
     * Must already exist when setEventListeners runs, which empties it and refills it with the
     * three tab labels.
     */
    private ArrayList<TextView> listShadows;

    /**
     * Passed on to the family profile screen when a dependant is opened.
     */
    private boolean fromProfile;

    /**
     * When set, dependants load from the roster source, and tapping a dependant opens nothing.
     */
    private boolean fromRoaster;

    private MemberProfileProperties profileProperties;

    private MemberDetails member;

    private MemberManager memberManager;

    private ArrayListAdapter<Member> adapterFamilyMembers;

    @Override
    protected void setEventListeners() {
        txtFamilyTab.setOnClickListener(this);
        txtPersonalTab.setOnClickListener(this);
        txtAddressTab.setOnClickListener(this);
        imgProfile.setOnClickListener(this);
        imgFamily.setOnClickListener(this);
        imgAddresses.setOnClickListener(this);
        imgCommittees.setOnClickListener(this);
        imgEducation.setOnClickListener(this);
        txtPrefix.setOnClickListener(this);
        txtSuffix.setOnClickListener(this);
        // Cleared before refilling so the list always holds exactly personal, family and address,
        // in that order, however many times listeners are set.
        listShadows.clear();
        listShadows.add(txtPersonalTab);
        listShadows.add(txtFamilyTab);
        listShadows.add(txtAddressTab);
        txtEmployerName.setOnClickListener(this);
        txtPrefix.setOnClickListener(this);
        txtSuffix.setOnClickListener(this);
        txtGender.setOnClickListener(this);
        txtDateOfBirth.setOnClickListener(this);
        btnEditProfile.setOnClickListener(this);
        txtMeritalStatus.setOnClickListener(this);
        txtOccupation.setOnClickListener(this);
        // The root layout and the personal scroll view both send touches to this fragment's
        // onTouch.
        relativeMain.setOnTouchListener(this);
        imgEdit.setOnClickListener(this);
        txtEmailAddress.setOnClickListener(this);
        scrollPersonal.setOnTouchListener(this);
        profilePicture.setOnClickListener(this);
        imgAddNewEmployer.setOnClickListener(this);
        imgAddNewOccupation.setOnClickListener(this);
        // Opens the tapped dependant's profile in a new fragment.
        listUserFamilyMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Guards against double taps. The time is stored only after a tap gets past this
                // check, so a fast second tap is dropped.
                if (clickedAgain()) {
                    return;
                }
                // Stamped before the roster check, so taps ignored on the roster still restart the
                // double-tap window.
                setmLastClickTime(getSystemClockTime());
                // dependants opened from the roster are not editable
                if(fromRoaster){
                    return;
                }
                // The position is used as an adapter index directly, so the list's rows must match
                // the adapter's items one to one.
                Member member = (Member) adapterFamilyMembers.getItem(position);
                Bundle bundle = new Bundle();
                // The member goes across as JSON text, so the next screen rebuilds its own object
                // and cannot change the one held by this adapter.
                Gson gson = new Gson();
                String json = gson.toJson(member);
                // Bundle keys are case-sensitive. Any reader must use these exact spellings,
                // including the mixed case of "key_edit" and "KEY_FROM_PROFILE".
                bundle.putString("member", json);
                // profileProperties must be set before any dependant can be tapped, or this line
                // throws a NullPointerException.
                bundle.putBoolean("key_edit", profileProperties.isEditDependents());
                bundle.putBoolean("KEY_FROM_PROFILE", fromProfile);
                FamilyProfileFragment familyProfileFragment = new FamilyProfileFragment();
                familyProfileFragment.setArguments(bundle);
                replaceFragment(familyProfileFragment);

            }
        });
        // Both lists drive the same viewScroll indicator: it shows while scrolling up and hides
        // while scrolling down. Reaching the bottom changes nothing.
        listUserFamilyMember.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownScrolling() {
                // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not
                // shift as it toggles.
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBottomScrollReached() {

            }
        });
        listUserInfo.setOnDetectScrollListener(new OnDetectScrollListener() {
            @Override
            public void onUpScrolling() {
                viewScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownScrolling() {
                viewScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBottomScrollReached() {

            }
        });

    }

    /**
     * Tints icons and applies theme colours and text styles to the tabs, labels, values and
     * dividers.
     */
    @Override
    protected void applyFragmentTheme() {
        // This underline drawable is kept as loaded. Every other icon here is tinted.
        drawable = getDrawable(R.drawable.ic_under_line_field);
        // Edit, cancel and arrow icons take the font background colour, so they match the text
        // drawn on the themed header.
        drawableEdit = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_edit_profile), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableCancel = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_cancel_edit_profile), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableUpArrow =themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow=themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.btn_edit__profile_pressed), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.btn_edit_profile), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());

        // Runs after drawableEdit and drawableCancel are assigned above, so both are already
        // tinted when it is called.
        applyEditButton();

        themeManager.applyAccentColor(viewAddress);
        themeManager.applyAccentColor(viewPersonal);
        themeManager.applyAccentColor(viewDependants);
        themeManager.applyAccentColor(viewEducations);
        themeManager.applyAccentColor(viewCommittees);
        themeManager.applyNumberPickerBackground(linDatePicker);
        Drawable drawableSearch = getDrawable(R.drawable.ic_profile_address);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_busniess_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_cell_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_dob);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_email_address);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_gender);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_home_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_marital_status);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_occupation);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_title);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_address);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableSearch = getDrawable(R.drawable.ic_profile_title);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        drawableSearch = getDrawable(R.drawable.ic_profile_phone);
        themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable drawablePersonal = getDrawable(R.drawable.ic_personal);
        // Section icons use the secondary font colour instead, the same colour applied to the tab
        // labels below.
        themeManager.getColoredDrawable(drawablePersonal, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        Drawable drawableFamily = getDrawable(R.drawable.ic_family);
        themeManager.getColoredDrawable(drawableFamily, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        Drawable drawableAddresses = getDrawable(R.drawable.ic_addresses);
        themeManager.getColoredDrawable(drawableAddresses, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        Drawable drawableCommittees = getDrawable(R.drawable.ic_commetee);
        themeManager.getColoredDrawable(drawableCommittees, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        Drawable drawableEducations = getDrawable(R.drawable.ic_education);
        themeManager.getColoredDrawable(drawableEducations, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applySecondaryColor(linHeaderH1);

        // Tab labels and the tab description share the secondary font colour.
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(txtPersonalTab);
        objects.add(txtFamilyTab);
        objects.add(txtAddressTab);
        objects.add(txtTabDescription);
        themeManager.applyGroupSecondaryFontColor(objects);
        // Labels and values, both read-only and editable, all take the same B1 text style, so a
        // field looks the same in view and edit mode.
        ArrayList<Object> objectsTextViews = new ArrayList<>();
        objectsTextViews.add(txtLblDescription);
        objectsTextViews.add(txtLblEmailAddress);
        objectsTextViews.add(txtLblBusiness);
        objectsTextViews.add(txtLblCellPhone);
        objectsTextViews.add(txtLblHomePhone);
        objectsTextViews.add(txtLblDateOfBirth);
        objectsTextViews.add(txtLblOccupation);
        objectsTextViews.add(txtLblGender);
        objectsTextViews.add(txtLblMeritalStatus);
        objectsTextViews.add(txtLblMeritalStatus);
        objectsTextViews.add(txtLblFaxPhone);
        objectsTextViews.add(txtLblEmployerName);
        objectsTextViews.add(txtLblPrefix);
        objectsTextViews.add(txtLblSuffix);
        objectsTextViews.add(txtLblMemberStatus);
        objectsTextViews.add(txtFaxPhoneNo);
        objectsTextViews.add(edtFaxPhoneNo);
        objectsTextViews.add(txtEmployerName);
        objectsTextViews.add(txtPrefix);
        objectsTextViews.add(txtSuffix);
        objectsTextViews.add(txtMemberStatus);
        objectsTextViews.add(txtDescription);
        objectsTextViews.add(txtDateOfBirth);
        objectsTextViews.add(txtEmailAddress);
        objectsTextViews.add(edtEmailAddress);
        objectsTextViews.add(edtBusinessNo);
        objectsTextViews.add(txtBusinessNo);
        objectsTextViews.add(edtCellPhone);
        objectsTextViews.add(txtCellPhone);
        objectsTextViews.add(txtHomePhoneNo);
        objectsTextViews.add(edtHomePhoneNo);
        objectsTextViews.add(txtOccupation);
        objectsTextViews.add(txtGender);
        objectsTextViews.add(txtMeritalStatus);
        objectsTextViews.add(txtTypeName);
        themeManager.applyGroupB1TextStyle(objectsTextViews);
        themeManager.applySecondaryColor(txtTabDescription);
        themeManager.applyH2ViewStyle(listViewAddress);
        themeManager.applyListDividerColor(listUserFamilyMember);
        themeManager.applyH2TextStyle(txtUserName);
        themeManager.applyBackgroundFontColor(txtUserName);
        themeManager.applyH2TextStyle(txtUserNameRoaser);
        themeManager.applyBackgroundFontColor(txtUserNameRoaser);
        themeManager.applyBackgroundFontColor(txtMemberInfo);
        themeManager.applyBackgroundFontColor(txtMemberId);
        themeManager.setShapeBackgroundColor(profilePicture.getBackground());

        themeManager.applyDividerColor(viewDescription);
        themeManager.applyDividerColor(viewBusineesNo);
        themeManager.applyDividerColor(viewCellPhoneNo);
        themeManager.applyDividerColor(viewDateOfBirth);
        themeManager.applyDividerColor(viewEmailAddress);
        themeManager.applyDividerColor(viewGender);
        themeManager.applyDividerColor(viewHomePhoneNo);
        themeManager.applyDividerColor(viewMaritalStatus);
        themeManager.applyDividerColor(viewOccupation);
        themeManager.applyDividerColor(viewFaxPhone);
        themeManager.applyDividerColor(viewEmployerName);
        themeManager.applyDividerColor(viewPrefix);
        themeManager.applyDividerColor(viewSuffix);
        themeManager.applyDividerColor(viewMemberStatus);
        themeManager.applyNumberPickerBackground(genericSinglePicker);

    }


    /**
     * Loads the dependants of the given member. The profile source is the default, and the roster
     * source is used when opened from the roster.
     */
    private void getDependants(int memberId) {
        int i = Constants.MEMBER_PROFILE;
        if (fromRoaster) {
            i = Constants.MEMBER_ROASTER;
        }
        memberManager.loadDependents(memberId, i, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // Invalid responses are dropped. So are responses that arrive after the fragment
                // has left its activity, because its views may no longer be usable then.
                if (!response.isValid() || !isAdded()) {
                    return;
                }
                // The payload is assumed to be an ArrayList of Member. Any other type throws
                // ClassCastException here, and a null payload is passed on as null.
                ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                loadDependants(members);
            }
        });
    }


}
