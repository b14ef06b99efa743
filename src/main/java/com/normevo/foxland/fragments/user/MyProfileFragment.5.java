package com.normevo.foxland.fragments.user;
import android.Manifest;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.AddressHolder;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.utils.PermissionUtil;
import java.util.ArrayList;

/**
 * Profile screen for a member with icon or text tabs for profile, family, addresses, committees
 * and education. The value of selectedTab decides what the shared edit, cancel and update buttons
 * do.
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    /**
     * Requested only when the camera permission is missing on an imgEdit tap. The answer comes
     * back through OnPermissionsCallBack.
     */
    private static  String[] PERMISSIONS_CAMERA = new String[]{Manifest.permission.CAMERA};

    private TabType selectedTab;

    private MemberManager memberManager;
    private CustomTopBar topBar;
    private Occupation selectedOccupation;
    private Employer selectedEmployer;
    private ArrayListAdapter<Member> adapterFamilyMembers;
    private Address selectedAddress;
    private ArrayList<AddressHolder> headerAddresses;


    private int selectedPosition;

    private boolean fromProfile;


    /**
     * Only PROFILE, FAMILY and ADDRESS change how btnEditProfile behaves. Every other tab,
     * EDIT_PROFILE included, takes the general profile-editing branch.
     */
    private enum TabType {
        PROFILE, FAMILY, ADDRESS, EDIT_PROFILE,COMMITTEES,EDUCATION;
    }

    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.txtEmailAddress)
    AnyTextView txtEmailAddress;
    @Bind(R.id.txtHomePhoneNo)
    AnyTextView txtHomePhoneNo;
    @Bind(R.id.txtBusinessNo)
    AnyTextView txtBusinessNo;
    @Bind(R.id.txtCellPhone)
    AnyTextView txtCellPhone;

    @Bind(R.id.imgEdit)
    ImageView imgEdit;
    @Bind(R.id.txtPersonalTab)
    AnyTextView txtPersonalTab;
    @Bind(R.id.imgProfile)
    ImageView imgProfile;
    @Bind(R.id.txtFamilyTab)
    AnyTextView txtFamilyTab;
    @Bind(R.id.imgFamily)
    ImageView imgFamily;
    @Bind(R.id.txtAddressTab)
    AnyTextView txtAddressTab;
    @Bind(R.id.imgAddresses)
    ImageView imgAddresses;
    @Bind(R.id.viewDivider2)
    View viewDivider2;
    @Bind(R.id.imgCommittees)
    ImageView imgCommittees;
    @Bind(R.id.relCommittees)
    RelativeLayout relCommittees;
    @Bind(R.id.relEducation)
    RelativeLayout relEducation;
    @Bind(R.id.viewDivider3)
    View viewDivider3;
    @Bind(R.id.imgEducation)
    ImageView imgEducation;
    @Bind(R.id.txtTabDescription)
    AnyTextView txtTabDescription;
    @Bind(R.id.scrollPersonal)
    ScrollView scrollPersonal;
    @Bind(R.id.txtGender)
    AnyTextView txtGender;
    @Bind(R.id.txtPrefix)
    AnyTextView txtPrefix;

    @Bind(R.id.txtOccupation)
    AnyTextView txtOccupation;

    @Bind(R.id.txtEmployerName)
    AnyTextView txtEmployerName;

    @Bind(R.id.btnEditProfile)
    AnyTextView btnEditProfile;

    @Bind(R.id.imgAddNewOccupation)
    ImageView imgAddNewOccupation;

    @Bind(R.id.imgAddNewEmployer)
    ImageView imgAddNewEmployer;

    @Bind(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @Bind(R.id.txtMeritalStatus)
    AnyTextView txtMeritalStatus;
    @Bind(R.id.txtSuffix)
    AnyTextView txtSuffix;
    Drawable drawable;
    private MemberDetails member;
    AnyTextView selectedPickerTxtView ;
    private MemberProfileProperties profileProperties;
    TextView edtAddressType, edtCountry, edtState;

    /**
     * Swaps the text tabs for icon tabs and shows the description line. profileProperties must not
     * be null. A committee or education tab that is switched off is hidden together with the
     * divider before it, so no divider is left dangling.
     */
    private void convertTabsToImages(MemberProfileProperties profileProperties) {
        txtPersonalTab.setVisibility(View.GONE);
        txtFamilyTab.setVisibility(View.GONE);
        txtAddressTab.setVisibility(View.GONE);

        imgProfile.setVisibility(View.VISIBLE);
        imgFamily.setVisibility(View.VISIBLE);
        imgAddresses.setVisibility(View.VISIBLE);
        txtTabDescription.setVisibility(View.VISIBLE);

        if(profileProperties.isShowMemberCommittee())
        {
            relCommittees.setVisibility(View.VISIBLE);
        }
        else
        {
            viewDivider2.setVisibility(View.GONE);
            relCommittees.setVisibility(View.GONE);
        }

        if(profileProperties.isShowMemberEducation())
        {
            relEducation.setVisibility(View.VISIBLE);
        }
        else
        {
            viewDivider3.setVisibility(View.GONE);
            relEducation.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the bar because later taps put tick or add actions on its right icon. The icon starts
     * hidden so no action carries over from an earlier screen. Roster entry gets a fixed title;
     * any other entry reuses the activity title.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        this.topBar = topBar;
        topBar.hideRightIcon();
        if(!isFromRoaster())
        {
            topBar.setTitle(getMainActivity().getTitleText());
        }
        else
        {
            topBar.setTitle("Member Profile");
        }
    }

    /**
     * Taps that come too soon after the last accepted one are dropped. The click time is stored
     * only for taps that get through, so a run of quick taps does not keep extending the block.
     */
    @Override
    public void onClick(View view) {
        if (clickedAgain())
            return;
        setmLastClickTime(getSystemClockTime());
        switch (view.getId()) {
            case R.id.btnCancel:
                // On the address tab, cancel clears the address form with no address and no
                // header. Elsewhere it toggles profile editing.
                if (selectedTab == TabType.ADDRESS) {
                    handleEditAddress(null, null);
                } else {
                    handleEditProfile();
                }
                break;
            case R.id.profilePicture:
                loadProfilePicture();
                break;
            case R.id.btnEditProfile:
                // The address list must be non-empty before any address editing. selectedPosition
                // must also be a valid index into headerAddresses, because it is read without a
                // bounds check.
                if(selectedTab==TabType.ADDRESS)
                {
                    if(isEditProfile())
                    {
                        setEditProfile(true);
                        handleEditProfile();
                    }
                    if(headerAddresses!=null && !headerAddresses.isEmpty()) {
                        // The tick is installed before the form opens. When validation fails the
                        // icon stays so the user can retry, and it is hidden only after an update
                        // is started.
                        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!validateFields()) {
                                    return;
                                }
                                updateMemberAddress();
                                getCustomTopBar().hideRightIcon();

                            }
                        });

                        // Re-opening while an address edit is already active asks for confirmation
                        // first. Cancel does nothing, so the edit in progress is kept.
                        if(isEditAddressEnabled())
                        {
                            getMainActivity().showDialog(null, "Are you sure to cancel editing?", "Ok", "Cancel", new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {
                                    handleEditAddress(selectedAddress, headerAddresses.get(selectedPosition));
                                }
                            }, new OnItemClickCallback() {
                                @Override
                                public void onItemClicked(Object object) {

                                }
                            });
                        }else {
                            handleEditAddress(selectedAddress, headerAddresses.get(selectedPosition));
                        }
                    }else
                    {
                        showInfoDialog("Address not found");
                    }
                }
                else if(selectedTab==TabType.FAMILY)
                {
                    // On the family tab no tick is installed. The button only toggles edit mode,
                    // with a confirmation if editing is already on.
                    if(isEditProfile())
                    {
                        getMainActivity().showDialog(null, "Are you sure to cancel editing?", "Ok", "Cancel", new com.normevo.foxland.callbacks.OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                handleEditProfile();
                            }
                        }, new com.normevo.foxland.callbacks.OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    }
                    else
                    {
                        handleEditProfile();
                    }
                }
                else
                {
                    // The save action is attached before edit mode is toggled. It runs only when
                    // validateFields passes.
                    topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!validateFields()) {
                                return;
                            }
                            updateMemberInfo();
                        }
                    });
                    if(isEditProfile())
                    {
                        getMainActivity().showDialog(null, "Are you sure to cancel editing?", "Ok", "Cancel", new com.normevo.foxland.callbacks.OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                handleEditProfile();
                            }
                        }, new com.normevo.foxland.callbacks.OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {

                            }
                        });
                    }
                    else
                    {
                        handleEditProfile();

                    }
                }
                break;
            case R.id.imgEdit:
                // The camera dialog opens only with the permission granted. Otherwise 27 is the
                // request code for the permission prompt, and nothing opens on this tap.
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    showCameraDialog();
                } else {
                    getMainActivity().requestPermission(27, PERMISSIONS_CAMERA, MyProfileFragment.this);
                }
                break;
            case R.id.txtEmailAddress:
                openEmailApp(getText(txtEmailAddress));
                break;
            case R.id.txtBusinessNo:
                // The number is dialled only when it is non-null and non-empty. Surrounding
                // whitespace is trimmed first.
                if (getMember().getBusinessPhone() != null && !getMember().getBusinessPhone().isEmpty())
                    dialPhone(getMember().getBusinessPhone().trim());
                break;
            case R.id.txtCellPhone:
                if (getMember().getCellPhone() != null && !getMember().getCellPhone().isEmpty())
                    dialPhone(getMember().getCellPhone().trim());
                break;
            case R.id.txtHomePhoneNo:
                if (getMember().getHomePhone() != null && !getMember().getHomePhone().isEmpty())
                    dialPhone(getMember().getHomePhone().trim());
                break;

            case R.id.txtOccupation:
                if (isEditProfile()) {
                    selectedPickerTxtView=txtOccupation;
                    // The picker opens straight away only when the options are already cached. If
                    // not, the list is fetched first.
                    if (getOccupations() != null) {
                        populatePicker("occupation");
                        showHidePicker(txtOccupation);
                    }else
                    {
                        getMemberOccupations(true);
                    }
                }
                break;
            case R.id.txtPrefix:

                if (isEditProfile()) {
                    selectedPickerTxtView=txtPrefix;
                    if (getPrefixes() != null) {
                        populatePicker("prefix");
                        showHidePicker(txtPrefix);
                    }else
                    {
                        getMemberPrefixes(true);
                    }
                }
                break;
            case R.id.txtSuffix:
                if (isEditProfile()) {
                    selectedPickerTxtView=txtSuffix;
                    if (getSuffixes() != null) {
                        populatePicker("suffix");
                        showHidePicker(txtSuffix);
                    }else
                    {
                        getMemberSuffixes(true);
                    }
                }
                break;
            case R.id.txtDateOfBirth:

                if (isEditProfile()) {
                    // Other open views are hidden before the date picker so that only one picker
                    // shows at a time.
                    hideOtherViews();
                    selectedPickerTxtView=txtDateOfBirth;
                    showDatePicker();
                }

                break;
            case R.id.imgAddNewOccupation:
                addOccupation();
                break;
            case R.id.txtGender:
                if (isEditProfile()) {
                    selectedPickerTxtView=txtGender;
                    if (getGenders() != null) {
                        populatePicker("gender");
                        showHidePicker(txtGender);
                    }else
                    {
                        getMemberGenders(true);
                    }
                }
                break;
            case R.id.txtMeritalStatus:
                if (isEditProfile()) {
                    selectedPickerTxtView=txtMeritalStatus;
                    if (getMaritalStatuses() != null) {
                        populatePicker("marital_status");
                        showHidePicker(txtMeritalStatus);
                    }else
                    {
                        getMemberMaritalStatus(true);
                    }

                    // The scroll is posted instead of run directly so it happens after the picker
                    // change above has been laid out. This keeps the bottom of the form in view.
                    scrollPersonal.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollPersonal.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 1);
                }
                break;
            case R.id.txtEmployerName:
                if (isEditProfile()) {
                    selectedPickerTxtView=txtEmployerName;
                    if (getEmployers() != null) {
                        populatePicker("employer_name");
                        showHidePicker(txtEmployerName);
                    }else
                    {
                        getMemberEmployers(true);
                    }

                }
                break;
            case R.id.imgAddNewEmployer:
                addEmployer();
                break;
            case R.id.btnUpdate:
                if(selectedTab==TabType.ADDRESS)
                {
                    if(validateFields())
                    {
                        updateMemberAddress();
                    }
                }
                break;
            case R.id.txtPersonalTab:
            case R.id.imgProfile:
                // Switching applies only when a different tab is chosen. Here edit mode is closed
                // before the tab changes, while the family tab closes it after the change.
                if (selectedTab != TabType.PROFILE) {
                    topBar.hideRightIcon();
                    if(isEditProfile())
                    {
                        handleEditProfile();
                    }
                    handleTabExtended(TabType.PROFILE);
                }
                break;
            case R.id.txtFamilyTab:
            case R.id.imgFamily:
                if (selectedTab != TabType.FAMILY) {
                    topBar.hideRightIcon();
                    handleTabExtended(TabType.FAMILY);
                    if(isEditProfile())
                    {
                        handleEditProfile();
                    }
                }
                break;
            case R.id.txtAddressTab:
            case R.id.imgAddresses:
                // Unlike the other tabs, this runs even when the address tab is already selected,
                // so the list is reloaded and edit mode is forced on and toggled each time.
                handleTabExtended(TabType.ADDRESS);
                setEditProfile(true);
                handleEditProfile();
                // The add-address icon appears only when fromProfile is set. It opens the form
                // with a fresh Address and no header entry.
                if (fromProfile) {
                    topBar.setRightMenuClickListener(R.drawable.ic_add_white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedAddress=new Address();
                            handleEditAddress(selectedAddress, null);
                        }

                    });
                }
                else {
                    topBar.hideRightIcon();
                }

                loadAddresses(getAddresses());
                break;
            case R.id.imgCommittees:
                topBar.hideRightIcon();
                handleTabExtended(TabType.COMMITTEES);
                break;
            case R.id.imgEducation:
                topBar.hideRightIcon();
                handleTabExtended(TabType.EDUCATION);
                break;
            case R.id.imgDeleteAddress:
                // Deletion is offered only while more than one address exists, so the last address
                // can never be removed from here. The dialog passes its answer as a Boolean.
                if(getAddresses()!=null && getAddresses().size()>1) {
                    getMainActivity().showDialog("Are you sure, You want to delete this address?", "Ok", "Cancel", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            boolean ok = (Boolean) object;
                            if (ok)
                                deleteAddress();
                        }
                    });
                }
                break;
            case R.id.edtAddressType:
                if(getAddressTypes()!=null)
                {
                    populatePicker("address_type");
                    showHidePicker(edtAddressType);
                }else
                {
                    getAddressTypes(true);
                }
                // Both the address-type and country pickers scroll to the bottom of the country
                // field.
                scrollPersonal.smoothScrollTo(0,edtCountry.getBottom());
                break;
            case R.id.edtCountry:
                if(getCountries()!=null)
                {
                    populatePicker("country");
                    showHidePicker(edtCountry);
                }else
                {
                    getCountries(true);
                }
                scrollPersonal.smoothScrollTo(0,edtCountry.getBottom());
                break;
            case R.id.edtState:
                // States, unlike the other lists, also count as missing when the list is empty,
                // and in that case they are requested again.
                if(getStates()!=null && !getStates().isEmpty()) {
                    populatePicker("state");
                    showHidePicker(edtState);
                }else
                {
                    getStates(false);
                }
                scrollPersonal.smoothScrollTo(0,edtState.getBottom());
                break;
            case R.id.imgDeleteDependant:
                // The delete icon carries its dependant Member as the view tag.
                showWarningForDeletion((Member)view.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the dependant on the server. A null member, or any
     * exception while building the dialog, shows a generic error instead.
     */
    private void showWarningForDeletion(final Member member) {
        try {
            if(member!=null) {
                showInfoDialog("Alert!", "Are you sure to delete?", "Yes", "No", new com.normevo.foxland.callbacks.OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        showLoader();
                        memberManager.deleteDependant(member, new com.normevo.foxland.callbacks.OnFetchData() {
                            @Override
                            public void receivedData(Response response) {
                                hideLoader();
                                // The row is removed only when the response carries a message, and
                                // that same message is then shown. A response without a message
                                // leaves the list unchanged.
                                if (response.getResponseMessage() != null) {
                                    adapterFamilyMembers.removeItem(member);
                                    showInfoDialog(response.getResponseMessage());
                                }
                            }
                        });
                    }
                }, new com.normevo.foxland.callbacks.OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });
            }else
            {
                showInfoDialog("Something went wrong");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            showInfoDialog("Something went wrong");
        }
    }

    /**
     * Prompts for a new occupation name and saves it on the server. A returned occupation becomes
     * the selection and appears in the picker.
     */
    private void addOccupation() {
        getMainActivity().showWarningWithEditText("Add Occupation", "Please add your occupation", "Occupation", "Cancel", "Add", new com.normevo.foxland.callbacks.OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object object)
            {
                showLoader();
                Occupation occupation = new Occupation(0, (String) object);
                memberManager.addNewOccupation(occupation, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            Occupation newOccupation = (Occupation) response.getResponse();
                            // Nothing is updated when the occupation list has not been loaded yet
                            // or the response holds no occupation. The new entry is inserted at
                            // index 0 so it comes first in the picker.
                            if(getOccupations() != null && newOccupation!=null) {
                                getOccupations().add(0, newOccupation);
                                selectedOccupation = (Occupation) response.getResponse();
                                txtOccupation.setText(selectedOccupation.getName());
                                txtOccupation.requestFocus();
                                populatePicker("occupation");
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
    }

    /**
     * Same flow as addOccupation, but the employer is created under the company id from the
     * current client configuration.
     */
    private void addEmployer() {
        getMainActivity().showWarningWithEditText("Add Employer", "Please add your employer", "Employer Name", "Cancel", "Add", new com.normevo.foxland.callbacks.OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object object)
            {
                showLoader();
                Employer employer = new Employer(Configuration.getInstance().getClient().getCompanyId(), (String) object);
                memberManager.addNewEmployer(employer, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            Employer newEmployer = (Employer) response.getResponse();
                            // The list and selection change only when employers are already cached
                            // and the server returned one. The new employer is placed first.
                            if (getEmployers() != null && newEmployer != null) {
                                getEmployers().add(0, newEmployer);
                                selectedEmployer = (Employer) response.getResponse();
                                txtEmployerName.setText(selectedEmployer.getName());
                                txtEmployerName.requestFocus();
                                populatePicker("employer_name");
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });
    }

    /**
     * Opens the profile picture in the full-screen viewer, titled with the member's online name.
     * The stored image is used only when pictures are enabled and one exists.
     */
    private void loadProfilePicture() {
        ImageInfo info = new ImageInfo();
        String url;
        if (profileProperties.isShowPicture() && member.getPictureImage()!=null)
            url = member.getPictureImage().getImageInfo();
        else
            // fall back to the bundled placeholder drawable
            url = "drawable://2130837812";
        info.setImageUrl(url);
        info.setTitle(getMember().getOnlineName());
        info.setImageDescription("Description");
        getMainActivity().showImageView(info);
    }


}
