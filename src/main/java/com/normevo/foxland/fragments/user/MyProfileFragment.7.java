package com.normevo.foxland.fragments.user;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.lookup.MaritalStatus;
import com.normevo.foxland.dao.lookup.State;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.AddressType;
import com.normevo.foxland.model.member.MemberAddress;
import com.normevo.foxland.utils.Utilities;
import java.util.ArrayList;

public class MyProfileFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener,ImageChooserListener,ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    @Bind(R.id.imgEdit)
    ImageView imgEdit;
    @Bind(R.id.imgAddNewEmployer)
    ImageView imgAddNewEmployer;
    @Bind(R.id.imgAddNewOccupation)
    ImageView imgAddNewOccupation;

    @Bind(R.id.edtDescription)
    AnyEditTextView edtDescription;
    @Bind(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @Bind(R.id.edtBusinessNo)
    AnyEditTextView edtBusinessNo;
    @Bind(R.id.edtCellPhone)
    AnyEditTextView edtCellPhone;
    @Bind(R.id.edtHomePhoneNo)
    AnyEditTextView edtHomePhoneNo;
    @Bind(R.id.edtFaxPhoneNo)
    AnyEditTextView edtFaxPhoneNo;

    @Bind(R.id.txtDescription)
    AnyTextView txtDescription;
    @Bind(R.id.txtEmailAddress)
    AnyTextView txtEmailAddress;
    @Bind(R.id.txtBusinessNo)
    AnyTextView txtBusinessNo;
    @Bind(R.id.txtCellPhone)
    AnyTextView txtCellPhone;
    @Bind(R.id.txtHomePhoneNo)
    AnyTextView txtHomePhoneNo;
    @Bind(R.id.txtFaxPhoneNo)
    AnyTextView txtFaxPhoneNo;
    @Bind(R.id.txtEmployerName)
    AnyTextView txtEmployerName;
    @Bind(R.id.txtPrefix)
    AnyTextView txtPrefix;
    @Bind(R.id.txtSuffix)
    AnyTextView txtSuffix;
    @Bind(R.id.txtGender)
    AnyTextView txtGender;
    @Bind(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @Bind(R.id.txtOccupation)
    AnyTextView txtOccupation;
    @Bind(R.id.txtMeritalStatus)
    AnyTextView txtMeritalStatus;


    private String selectedMaritalStatus;
    private String selectedAddressType;
    private String selectedGender;
    private String selectedState;
    Drawable drawableDownArrow;
    Drawable drawableUpArrow;
    Drawable drawable;

    private TabType selectedTab;

    private MemberPart selectedPrefix;
    private MemberPart selectedSuffix;
    private Employer selectedEmployer;

    private Occupation selectedOccupation;
    private MemberProfileProperties profileProperties;
    private MemberProfileProperties profilePropertiesLocal;

    private ArrayList<Occupation> occupations;
    private ArrayList<MaritalStatus> maritalStatuses;


    EditText edtPhoneNo, edtFax, edtAddressEmail, edtAddress1, edtAddress2, edtTitle, edtCity, edtZipCode;
    private EditText edtCompanyName;
    TextView edtAddressType, edtCountry, edtState;

    private ArrayListAdapter<Member> adapterFamilyMembers;

    private MemberManager memberManager;
    private MemberDetails member;
    private Address selectedAddress;


    private BaseApplication baseApplication;

    private enum TabType{
        PROFILE,FAMILY,ADDRESS,EDIT_PROFILE,COMMITTEES,EDUCATION
    }

    /**
     * Copies the address form into selectedAddress, maps the chosen type, country and state names
     * to ids, and sends the save. A valid response reloads the address list and closes the form.
     * Any exception thrown while building the request ends in a generic dialog.
     */
    private void updateMemberAddress() {
        try{

            if (selectedAddress != null) {
                selectedAddress.setTitle(getText(edtTitle));
                selectedAddress.setAddressLine1(getText(edtAddress1));
                selectedAddress.setAddressLine2(getText(edtAddress2));
                selectedAddress.setAddressTypeName(getText(edtAddressType));
                selectedAddress.setPhone(getText(edtPhoneNo));
                selectedAddress.setFax(getText(edtFax));
                selectedAddress.setEmail(getText(edtAddressEmail));
                selectedAddress.setCountryName(getText(edtCountry));
                selectedAddress.setStateName(getText(edtState));
                selectedAddress.setCity(getText(edtCity));
                selectedAddress.setPostalCode(getText(edtZipCode));
                selectedAddress.setCompanyName(getText(edtCompanyName));
            }
            // The type id stays 0 when no type name matches. It also stays 0 when
            // selectedAddressType is null, because equalsIgnoreCase(null) returns false.
            int selectedTypeId = 0;
            if (getAddressTypes() != null) {
                for (AddressType type : getAddressTypes()) {
                    if (type.getAddressTypeName().equalsIgnoreCase(selectedAddressType)) {
                        selectedTypeId = type.getAddressTypeId();
                        break;
                    }
                }
                // The type id is written only when the type list exists. Otherwise the address
                // keeps whatever type id it already held.
                selectedAddress.setAddressTypeId(selectedTypeId);
            }
            // Country and state ids start at 0 and are always written below. A name with no match
            // therefore replaces any earlier id with 0.
            int selectedCountryId = 0;
            int selectedStateId = 0;
            Country country = getSelectedCountry();
            if (country != null) {
                selectedCountryId = country.getCountryId();
            }
            // States are matched by name, ignoring case, and the first match wins. A null
            // selectedState leaves the id at 0.
            if (selectedState != null){
                for (State state : getStates()) {
                    if (state.getStateName().equalsIgnoreCase(selectedState)) {
                        selectedStateId = state.getStateId();
                        break;
                    }
                }
            }

            selectedAddress.setCountryId(selectedCountryId);
            selectedAddress.setStateId(selectedStateId);
            // The header takes its member id from Configuration, which is a different source from
            // getMember().
            RequestHeader requestHeader = new RequestHeader(Configuration.getInstance().getMember().getMemberId(), 2);
            showLoader();
            memberManager.saveAddress(new MemberAddress(selectedAddress, requestHeader), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The loader is hidden before the validity check, so it is dismissed on every
                    // response. An invalid response shows no message at all.
                    hideLoader();
                    if (response.isValid()) {
                        getMemberAddresses(getMember().getMemberId());
                        handleEditAddress(null,null);
                        showInfoDialog(response.getResponseMessage());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            showInfoDialog("Something went wrong");
        }
    }

    /**
     * Copies the edited profile into the member and sends it. Picker-based values (prefix, suffix,
     * employer, gender, occupation) are overwritten only when a selection exists; otherwise the
     * member keeps its current values.
     */
    private void updateMemberInfo() {
        try{
            Member member =getMember();
            member.setBusinessPhone(getText(edtBusinessNo));
            member.setCellPhone(getText(edtCellPhone));
            member.setHomePhone(getText(edtHomePhoneNo));
            member.setFaxPhone(getText(edtFaxPhoneNo));
            member.setMemberDescription(getText(edtDescription));
            if (selectedPrefix!=null) {
                // The prefix is stored twice: its numeric id as a string, plus its display name.
                // The suffix below follows the same pattern.
                member.setPrefix(String.valueOf(selectedPrefix.getId()));
                member.setPrefixName(selectedPrefix.getName());
            }
            if (selectedSuffix!=null) {
                member.setSuffix(String.valueOf(selectedSuffix.getId()));
                member.setSuffixName(selectedSuffix.getName());
            }
            if (selectedEmployer!=null){
                member.setEmployerId(selectedEmployer.getEmployerId());
                member.setEmployerName(selectedEmployer.getName());
            }
            if(selectedGender!=null){
                member.setGender(selectedGender);
            }
            // The date of birth is converted from the display format to MM/dd/yyyy, so "Mar 05,
            // 1980" becomes "03/05/1980". Empty text leaves the stored date unchanged.
            if (getText(txtDateOfBirth)!=null && !getText(txtDateOfBirth).isEmpty()) {
                String dateOfBirth= Utilities.getFormattedDate(getText(txtDateOfBirth), "MMM dd, yyyy", "MM/dd/yyyy");
                member.setDateOfBirth(dateOfBirth);
            }
            // The occupation id is found by matching names in the occupations list, not read from
            // selectedOccupation. If the list is null or no name matches, "0" is sent together
            // with the selected name.
            int id=0;
            if (getOccupations()!=null && selectedOccupation!=null) {
                for (Occupation occupation : getOccupations()) {
                    if (occupation.getName().equalsIgnoreCase(selectedOccupation.getName())) {
                        id=occupation.getId();
                        break;
                    }
                }
            }
            if(selectedOccupation!=null){
                member.setOccupation(Integer.toString(id));
                member.setOccupationName(selectedOccupation.getName());
            }
            // Marital status is written unconditionally, so a null selection clears the member's
            // value.
            member.setMaritalStatus(selectedMaritalStatus);
            member.setPrimaryEmail(getText(edtEmailAddress));
            // The same address is written to both the primary email and the plain email field.
            member.setEmail(getText(edtEmailAddress));
            RequestHeader requestHeader =new RequestHeader(Configuration.getInstance().getMember().getMemberId(),2);
            showLoader();
            memberManager.saveMember(new MemberRequest(member,requestHeader), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // This runs while edit mode is on. handleEditProfile therefore toggles back to
                    // view mode after the views reload.
                    if (response.isValid()){
                        loadViews();
                        handleEditProfile();
                        showInfoDialog("Changes Submitted for Approval Successfully!");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            showInfoDialog("Please try again");
        }
    }

    /**
     * Signals the side menu observers with a null payload, so listeners have to re-read the member
     * data themselves.
     */
    private void updateSideMenuInfo() {
        Log.e("MyProfileFragment", "Before SIde Menu");
        baseApplication= (BaseApplication) getMainActivity().getApplication();
        baseApplication.getSideMenuObserver().notifyOthers(null);
    }

    /**
     * The picker receives occupation names in list order. Matching back to an id is done later, by
     * name, in updateMemberInfo.
     */
    private void initOccupationsPickerData(ArrayList<Occupation> occupations, AnyTextView targetView) {
        ArrayList<String> tempList=new ArrayList<>();
        for (Occupation model : occupations) {
            tempList.add(model.getName());
        }
        initPickerView(tempList,targetView,true);
    }

    /**
     * Marital statuses are shown by name. The chosen name, not an id, is what reaches
     * setMaritalStatus.
     */
    private void initMeritalStatusPickerData( ArrayList<MaritalStatus> maritalStatuses, AnyTextView targetView) {
        ArrayList<String> tempList=new ArrayList<>();
        for (MaritalStatus model : maritalStatuses) {
            tempList.add(model.getName());
        }
        initPickerView(tempList,targetView,false);
    }

    // Toggles the profile between view and edit mode
    private void handleEditProfile() {
        if (!isEditProfile()) {
            setEditProfile(!isEditProfile());
            enableEditProfileViews(true);
        } else {
            // hideOtherViews runs only when leaving edit mode, and it runs before the flag flips.
            hideOtherViews();
            setEditProfile(!isEditProfile());
            enableEditProfileViews(false);
        }
    }

    /**
     * Switches the header, the family list and the profile fields between edit and view styling.
     * It does not read or write the edit flag itself.
     */
    private void enableEditProfileViews(boolean isToEnable) {
        if (isToEnable) {
            if (profileProperties != null) {
                // The edit-image icon appears only when all three picture flags are set and the
                // profile tab is selected. With no properties loaded it is shown anyway.
                if (profileProperties.isShowPicture() && profileProperties.isShowUploadProfilePictureBtn() && profileProperties.isEditProfileImage() && selectedTab==TabType.PROFILE) {
                    imgEdit.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space in the layout. Leaving edit mode uses GONE
                    // instead.
                    imgEdit.setVisibility(View.INVISIBLE);
                }
            } else {
                imgEdit.setVisibility(View.VISIBLE);
            }
            // The dependents edit flag changes only on the family tab. The adapter refresh makes
            // the rows redraw with the new flag.
            if (selectedTab==TabType.FAMILY && profilePropertiesLocal!=null && adapterFamilyMembers!=null){
                profilePropertiesLocal.setEditDependents(true);
                adapterFamilyMembers.notifyDataSetChanged();
            }
            applyCancelButton();
            // The arrows are tinted with the font background color each time edit mode opens, so
            // the current theme is applied.
            drawableUpArrow=themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            drawableDownArrow=themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            // When local properties forbid profile editing, edit mode keeps the read-only layout,
            // the same as view mode. Only the header button and the family rows change.
            if (profilePropertiesLocal.isEditProfile()) {

                txtDescription.setVisibility(View.GONE);
                edtDescription.setVisibility(View.VISIBLE);

                txtEmailAddress.setVisibility(View.GONE);
                edtEmailAddress.setVisibility(View.VISIBLE);

                txtBusinessNo.setVisibility(View.GONE);
                edtBusinessNo.setVisibility(View.VISIBLE);

                txtCellPhone.setVisibility(View.GONE);
                edtCellPhone.setVisibility(View.VISIBLE);

                txtHomePhoneNo.setVisibility(View.GONE);
                edtHomePhoneNo.setVisibility(View.VISIBLE);

                txtFaxPhoneNo.setVisibility(View.GONE);
                edtFaxPhoneNo.setVisibility(View.VISIBLE);


                // The down arrow at the right edge marks each picker-backed field as selectable.
                setViewDrawablesLTRB(txtEmployerName, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtPrefix, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtSuffix, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtGender, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtOccupation, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtMeritalStatus, null, null, drawableDownArrow, null);

                // The shared drawable is tinted with the divider color to outline each picker
                // field.
                txtEmployerName.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtPrefix.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtSuffix.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtGender.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtDateOfBirth.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtMeritalStatus.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtOccupation.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));

                // Centered text is used in edit mode. View mode sets it back to right-aligned.
                txtEmployerName.setGravity(Gravity.CENTER);
                imgAddNewEmployer.setVisibility(View.VISIBLE);
                txtPrefix.setGravity(Gravity.CENTER);
                txtSuffix.setGravity(Gravity.CENTER);
                txtGender.setGravity(Gravity.CENTER);
                txtDateOfBirth.setGravity(Gravity.CENTER);
                txtOccupation.setGravity(Gravity.CENTER);
                imgAddNewOccupation.setVisibility(View.VISIBLE);
                txtMeritalStatus.setGravity(Gravity.CENTER);

                themeManager.applyIconsColorFilter(imgAddNewEmployer,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyIconsColorFilter(imgAddNewOccupation,theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            } else {


                txtDescription.setVisibility(View.VISIBLE);
                edtDescription.setVisibility(View.GONE);

                txtEmailAddress.setVisibility(View.VISIBLE);
                edtEmailAddress.setVisibility(View.GONE);

                txtBusinessNo.setVisibility(View.VISIBLE);
                edtBusinessNo.setVisibility(View.GONE);

                txtCellPhone.setVisibility(View.VISIBLE);
                edtCellPhone.setVisibility(View.GONE);

                txtHomePhoneNo.setVisibility(View.VISIBLE);
                edtHomePhoneNo.setVisibility(View.GONE);

                txtFaxPhoneNo.setVisibility(View.VISIBLE);
                edtFaxPhoneNo.setVisibility(View.GONE);

                txtEmployerName.setGravity(Gravity.RIGHT);
                imgAddNewEmployer.setVisibility(View.GONE);

                txtPrefix.setGravity(Gravity.RIGHT);
                txtSuffix.setGravity(Gravity.RIGHT);
                txtGender.setGravity(Gravity.RIGHT);
                txtDateOfBirth.setGravity(Gravity.RIGHT);
                txtOccupation.setGravity(Gravity.RIGHT);
                imgAddNewOccupation.setVisibility(View.GONE);
                txtMeritalStatus.setGravity(Gravity.RIGHT);

                setViewDrawablesLTRB(txtEmployerName, null, null, null, null);
                setViewDrawablesLTRB(txtPrefix, null, null, null, null);
                setViewDrawablesLTRB(txtSuffix, null, null, null, null);
                setViewDrawablesLTRB(txtGender, null, null, null, null);
                setViewDrawablesLTRB(txtDateOfBirth, null, null, null, null);
                setViewDrawablesLTRB(txtOccupation, null, null, null, null);
                setViewDrawablesLTRB(txtMeritalStatus, null, null, null, null);

                // "#00000000" is fully transparent ARGB, which removes the outline set in edit
                // mode.
                txtEmployerName.setBackgroundColor(Color.parseColor("#00000000"));
                txtPrefix.setBackgroundColor(Color.parseColor("#00000000"));
                txtSuffix.setBackgroundColor(Color.parseColor("#00000000"));
                txtGender.setBackgroundColor(Color.parseColor("#00000000"));
                txtDateOfBirth.setBackgroundColor(Color.parseColor("#00000000"));
                txtMeritalStatus.setBackgroundColor(Color.parseColor("#00000000"));
                txtOccupation.setBackgroundColor(Color.parseColor("#00000000"));

            }
        } else {
            // This mirrors the edit branch, turning dependent editing off only on the family tab.
            if (selectedTab==TabType.FAMILY && profilePropertiesLocal!=null && adapterFamilyMembers!=null){
                profilePropertiesLocal.setEditDependents(false);
                adapterFamilyMembers.notifyDataSetChanged();
            }
            // This branch resets every field unconditionally, whatever profilePropertiesLocal
            // allows.
            imgEdit.setVisibility(View.GONE);
            applyEditButton();

            txtDescription.setVisibility(View.VISIBLE);
            edtDescription.setVisibility(View.GONE);

            txtEmailAddress.setVisibility(View.VISIBLE);
            edtEmailAddress.setVisibility(View.GONE);

            txtBusinessNo.setVisibility(View.VISIBLE);
            edtBusinessNo.setVisibility(View.GONE);

            txtCellPhone.setVisibility(View.VISIBLE);
            edtCellPhone.setVisibility(View.GONE);

            txtHomePhoneNo.setVisibility(View.VISIBLE);
            edtHomePhoneNo.setVisibility(View.GONE);

            txtFaxPhoneNo.setVisibility(View.VISIBLE);
            edtFaxPhoneNo.setVisibility(View.GONE);

            txtEmployerName.setGravity(Gravity.RIGHT);
            imgAddNewEmployer.setVisibility(View.GONE);
            txtPrefix.setGravity(Gravity.RIGHT);
            txtSuffix.setGravity(Gravity.RIGHT);
            txtGender.setGravity(Gravity.RIGHT);
            txtDateOfBirth.setGravity(Gravity.RIGHT);
            txtOccupation.setGravity(Gravity.RIGHT);
            imgAddNewOccupation.setVisibility(View.GONE);
            txtMeritalStatus.setGravity(Gravity.RIGHT);

            setViewDrawablesLTRB(txtEmployerName, null, null, null, null);
            setViewDrawablesLTRB(txtPrefix, null, null, null, null);
            setViewDrawablesLTRB(txtSuffix, null, null, null, null);
            setViewDrawablesLTRB(txtGender, null, null, null, null);
            setViewDrawablesLTRB(txtDateOfBirth, null, null, null, null);
            setViewDrawablesLTRB(txtOccupation, null, null, null, null);
            setViewDrawablesLTRB(txtMeritalStatus, null, null, null, null);

            txtEmployerName.setBackgroundColor(Color.parseColor("#00000000"));
            txtPrefix.setBackgroundColor(Color.parseColor("#00000000"));
            txtSuffix.setBackgroundColor(Color.parseColor("#00000000"));
            txtGender.setBackgroundColor(Color.parseColor("#00000000"));
            txtDateOfBirth.setBackgroundColor(Color.parseColor("#00000000"));
            txtMeritalStatus.setBackgroundColor(Color.parseColor("#00000000"));
            txtOccupation.setBackgroundColor(Color.parseColor("#00000000"));

            // The top bar's right icon is hidden after applyEditButton, as the last step of
            // leaving edit mode.
            getCustomTopBar().hideRightIcon();
        }

    }




}
