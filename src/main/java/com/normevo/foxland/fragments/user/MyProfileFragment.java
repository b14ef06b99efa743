/*
 * Shows and edits one member's profile across personal, dependant, address, committee and
 * education tabs. onCreate picks the member: one parsed from a JSON argument when opened from the
 * roster, otherwise the configured member. onViewCreated starts the settings, address and lookup
 * requests, and a successful settings reply chains into getMemberInfo, which binds every field
 * through loadViews and loadUserInfo and then loads dependants. handleTabExtended swaps panels and
 * records selectedTab, and onClick reads that tab and the editProfile flag to decide what the
 * shared edit button and the top-bar tick do. One NumberPicker, rebound by populatePicker for each
 * type string, serves every list field, while three wheels serve the date of birth and an inflated
 * form serves address editing.
 */
package com.normevo.foxland.fragments.user;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.adapters.AddressHolder;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnDetectScrollListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.customviews.SlowRecyclerView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.lookup.LookUpManager;
import com.normevo.foxland.dao.lookup.MaritalStatus;
import com.normevo.foxland.dao.lookup.State;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.user.committeemvp.CommitteeView;
import com.normevo.foxland.fragments.user.educationmvp.EducationView;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.ImageInfo;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.UserInfoList;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.AddressDetailProperties;
import com.normevo.foxland.model.member.AddressType;
import com.normevo.foxland.model.member.MemberAddress;
import com.normevo.foxland.utils.CenterLockListener;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.UIHelper;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.MyProfileFamilyBinder;
import com.normevo.foxland.viewbinders.recyclerviews.CustomLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Profile screen fragment. It handles its own view clicks and touches, image chooser results, and
 * runtime permission results, and it receives permission callbacks through OnPermissionsCallBack.
 * <p>
 * Profile screen with personal, family and address tabs. It is its own click and touch listener
 * for most views, and it takes image-chooser and permission callbacks.
 * <p>
 * Profile screen for a member with icon or text tabs for profile, family, addresses, committees
 * and education. The value of selectedTab decides what the shared edit, cancel and update buttons
 * do.
 * <p>
 * Profile screen fragment. The address part switches between a list of addresses and an inflated
 * edit form, driven by the edit flag from isEditAddressEnabled().
 * <p>
 * Member profile screen with tabs for personal details, dependants, address, committees and school
 * affiliations, plus an inline date-of-birth picker.
 * <p>
 * Profile screen that fills several text fields from one shared bottom picker, a date picker panel
 * and an image chooser; the `type` string passed to populatePicker decides which list and which
 * field the picker is bound to.
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    /**
     * Tabs the screen can show. selectedTab holds one of these and is null until it is first set.
     * <p>
     * Only PROFILE, FAMILY and ADDRESS change how btnEditProfile behaves. Every other tab,
     * EDIT_PROFILE included, takes the general profile-editing branch.
     * <p>
     * Only ADDRESS gets special handling in validateFields.
     * <p>
     * Tab that handleTabExtended switches the screen to.
     */
    private enum TabType {
        PROFILE,
        FAMILY,
        ADDRESS,
        EDIT_PROFILE,
        COMMITTEES,
        EDUCATION
    }

    /**
     * Holds "member", the same key text the dependant click writes when it opens
     * FamilyProfileFragment. onCreate reads a roster member under the literal key "KEY_MEMBER"
     * instead, so changing this value does not change what onCreate reads.
     */
    public static final String KEY_MEMBER = "member";
    private static final String TAG = MyProfileFragment.class.getSimpleName();
    /**
     * These picker type names hold the same text that the code passes as literals to
     * populatePicker, which compares them with equalsIgnoreCase. The literals, not these
     * constants, are what runs, so a value edited here alone changes no behaviour.
     */
    private static final String PICKER_GENDER = "gender";
    private static final String PICKER_MARITAL_STATUS = "marital_status";
    private static final String PICKER_ADDRESS_TYPE = "address_type";
    private static final String PICKER_COUNTRY = "country";
    private static final String PICKER_STATE = "state";
    private static final String PICKER_PREFIX = "prefix";
    private static final String PICKER_SUFFIX = "suffix";
    private static final String PICKER_EMPLOYER_NAME = "employer_name";
    private static final String PICKER_OCCUPATION = "occupation";
    /**
     * Holds the platform camera permission name, the same string as Manifest.permission.CAMERA.
     * <p>
     * Requested only when the camera permission is missing on an imgEdit tap. The answer comes
     * back through OnPermissionsCallBack.
     */
    private static String[] PERMISSIONS_CAMERA = {"android.permission.CAMERA"};
    @Bind(R.id.txtUserName)
    AnyTextView txtUserName;
    @Bind(R.id.txtUserNameRoaser)
    AnyTextView txtUserNameRoaser;
    @Bind(R.id.txtMemberId)
    AnyTextView txtMemberId;
    @Bind(R.id.txtSinceDate)
    AnyTextView txtSinceDate;
    @Bind(R.id.txtMemberStatus)
    AnyTextView txtMemberStatus;
    @Bind(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @Bind(R.id.txtGender)
    AnyTextView txtGender;
    @Bind(R.id.txtPrefix)
    AnyTextView txtPrefix;
    @Bind(R.id.txtSuffix)
    AnyTextView txtSuffix;
    @Bind(R.id.txtMeritalStatus)
    AnyTextView txtMeritalStatus;
    @Bind(R.id.txtCellPhone)
    AnyTextView txtCellPhone;
    @Bind(R.id.txtHomePhoneNo)
    AnyTextView txtHomePhoneNo;
    @Bind(R.id.txtFaxPhoneNo)
    AnyTextView txtFaxPhoneNo;
    @Bind(R.id.txtEmailAddress)
    AnyTextView txtEmailAddress;
    @Bind(R.id.txtBusinessNo)
    AnyTextView txtBusinessNo;
    @Bind(R.id.txtOccupation)
    AnyTextView txtOccupation;
    @Bind(R.id.txtEmployerName)
    AnyTextView txtEmployerName;
    @Bind(R.id.txtDescription)
    AnyTextView txtDescription;
    @Bind(R.id.listUserFamilyMember)
    ScrollListenerListView listUserFamilyMember;
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.profilePictureRoaster)
    RoundedImageView profilePictureRoaster;
    @Bind(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @Bind(R.id.picker_days)
    NumberPicker pickerDays;
    @Bind(R.id.picker_months)
    NumberPicker pickerMonths;
    @Bind(R.id.picker_years)
    NumberPicker pickerYears;
    @Bind(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @Bind(R.id.picker_generic)
    CustomNumberPicker picker;
    @Bind(R.id.linGender)
    LinearLayout linGender;
    @Bind(R.id.linMaritalStatus)
    LinearLayout linMaritalStatus;
    /**
     * Not bound by ButterKnife: addOrEditAddress assigns it from the inflated address form, so it
     * is null until the first address edit.
     */
    LinearLayout linPhone;
    @Bind(R.id.linCellPhoneNo)
    LinearLayout linCellPhoneNo;
    @Bind(R.id.linHomePhoneNo)
    LinearLayout linHomePhoneNo;
    @Bind(R.id.linBussinessPhoneNo)
    LinearLayout linBussinessPhoneNo;
    @Bind(R.id.linFaxPhoneNo)
    LinearLayout linFaxPhoneNo;
    /**
     * Like linPhone, this is filled only by addOrEditAddress from the inflated address form.
     */
    LinearLayout linEmail;
    @Bind(R.id.linEmailAddress)
    LinearLayout linEmailAddress;
    @Bind(R.id.linPrefix)
    LinearLayout linPrefix;
    @Bind(R.id.linSuffix)
    LinearLayout linSuffix;
    @Bind(R.id.viewGender)
    View viewGender;
    @Bind(R.id.viewMartitalStatus)
    View viewMaritalStatus;
    @Bind(R.id.prgImage)
    ProgressBar prgImage;
    @Bind(R.id.linEditAddressViewGroup)
    LinearLayout linEditAddressViewGroup;
    @Bind(R.id.linEditAddress)
    LinearLayout linEditAddress;
    LinearLayout linCompany;
    LinearLayout linTitle;
    LinearLayout linAddressLine1;
    LinearLayout linAddressLine2;
    LinearLayout linCity;
    LinearLayout linState;
    LinearLayout linCountry;
    LinearLayout linZip;
    LinearLayout linAddressType;
    /**
     * These are the picker-driven address fields. showHidePicker null-checks them because the
     * shared picker can open on the personal tab before any address form exists.
     */
    TextView edtAddressType;
    TextView edtCountry;
    TextView edtState;

    @Bind(R.id.txtPersonalTab)
    AnyTextView txtPersonalTab;
    @Bind(R.id.txtFamilyTab)
    AnyTextView txtFamilyTab;
    @Bind(R.id.txtAddressTab)
    AnyTextView txtAddressTab;
    @Bind(R.id.viewPersonal)
    View viewPersonal;
    @Bind(R.id.viewDependants)
    View viewDependants;
    @Bind(R.id.viewAddress)
    View viewAddress;
    @Bind(R.id.imgProfile)
    ImageView imgProfile;
    @Bind(R.id.imgFamily)
    ImageView imgFamily;
    @Bind(R.id.imgAddresses)
    ImageView imgAddresses;
    @Bind(R.id.viewPrefix)
    View viewPrefix;
    @Bind(R.id.viewSuffix)
    View viewSuffix;
    @Bind(R.id.viewEmployerName)
    View viewEmployerName;
    @Bind(R.id.viewOccupation)
    View viewOccupation;
    @Bind(R.id.viewDescription)
    View viewDescription;
    @Bind(R.id.linEmployerName)
    LinearLayout linEmployerName;
    @Bind(R.id.linOccupation)
    LinearLayout linOccupation;
    @Bind(R.id.linDescription)
    LinearLayout linDescription;
    @Bind(R.id.viewHomePhoneNo)
    View viewHomePhoneNo;
    @Bind(R.id.viewFaxPhone)
    View viewFaxPhone;
    @Bind(R.id.viewEmailAddress)
    View viewEmailAddress;
    @Bind(R.id.centerIndicator)
    TextView centerIndicator;
    @Bind(R.id.linScrollParent)
    LinearLayout linScrollParent;
    @Bind(R.id.btnEditProfile)
    AnyTextView btnEditProfile;
    @Bind(R.id.listViewAddress)
    SlowRecyclerView listViewAddress;
    @Bind(R.id.txtLblMeritalStatus)
    AnyTextView txtLblMeritalStatus;
    /**
     * Set when getAddressDetailProperties succeeds, and read by handleAddressTab and
     * applyAddressDetailsProperties. While it is null, handleAddressTab adds no rows to its map
     * and the edit form keeps every row visible.
     */
    AddressDetailProperties addressDetailProperties;
    OptionsPickerView pvOptions;
    @Bind(R.id.linMemberStatus)
    LinearLayout linMemberStatus;
    @Bind(R.id.txtMemberInfo)
    AnyTextView txtMemberInfo;
    @Bind(R.id.linNewViews)
    LinearLayout linNewViews;
    @Bind(R.id.linHeaderH1)
    LinearLayout linHeaderH1;
    @Bind(R.id.linRoasterProfile)
    LinearLayout linRoasterProfile;
    @Bind(R.id.edtBusinessNo)
    AnyEditTextView edtBusinessNo;
    @Bind(R.id.edtCellPhone)
    AnyEditTextView edtCellPhone;
    @Bind(R.id.edtDescription)
    AnyEditTextView edtDescription;
    @Bind(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @Bind(R.id.edtFaxPhoneNo)
    AnyEditTextView edtFaxPhoneNo;
    @Bind(R.id.edtHomePhoneNo)
    AnyEditTextView edtHomePhoneNo;
    @Bind(R.id.imgAddNewEmployer)
    ImageView imgAddNewEmployer;
    @Bind(R.id.imgAddNewOccupation)
    ImageView imgAddNewOccupation;
    @Bind(R.id.imgCommittees)
    ImageView imgCommittees;
    @Bind(R.id.imgEdit)
    ImageView imgEdit;
    @Bind(R.id.imgEducation)
    ImageView imgEducation;
    @Bind(R.id.linAddressViewGroup)
    LinearLayout linAddressViewGroup;
    @Bind(R.id.linBottom)
    LinearLayout linBottom;
    @Bind(R.id.linDateOfBirth)
    LinearLayout linDateOfBirth;
    @Bind(R.id.linDateSince)
    LinearLayout linDateSince;
    @Bind(R.id.linMain)
    LinearLayout linMain;
    @Bind(R.id.linProfile)
    LinearLayout linProfile;
    @Bind(R.id.linTextFields)
    LinearLayout linTextFields;
    @Bind(R.id.linTopH1)
    LinearLayout linTop;
    @Bind(R.id.listUserInfo)
    ScrollListenerListView listUserInfo;
    @Bind(R.id.relAddress)
    RelativeLayout relAddress;
    @Bind(R.id.relCommittees)
    RelativeLayout relCommittees;
    @Bind(R.id.relDependants)
    RelativeLayout relDependants;
    @Bind(R.id.relEducation)
    RelativeLayout relEducation;
    @Bind(R.id.relRight)
    RelativeLayout relRight;
    @Bind(R.id.relativeMain)
    RelativeLayout relativeMain;
    @Bind(R.id.scrollPersonal)
    ScrollView scrollPersonal;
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
    @Bind(R.id.txtLblEmployerName)
    AnyTextView txtLblEmployerName;
    @Bind(R.id.txtLblFaxPhone)
    AnyTextView txtLblFaxPhone;
    @Bind(R.id.txtLblGender)
    AnyTextView txtLblGender;
    @Bind(R.id.txtLblHomePhone)
    AnyTextView txtLblHomePhone;
    @Bind(R.id.txtLblMemberStatus)
    AnyTextView txtLblMemberStatus;
    @Bind(R.id.txtLblOccupation)
    AnyTextView txtLblOccupation;
    @Bind(R.id.txtLblPrefix)
    AnyTextView txtLblPrefix;
    @Bind(R.id.txtLblSinceDate)
    AnyTextView txtLblSinceDate;
    @Bind(R.id.txtLblSuffix)
    AnyTextView txtLblSuffix;
    @Bind(R.id.txtTabDescription)
    AnyTextView txtTabDescription;
    @Bind(R.id.txtTypeName)
    AnyTextView txtTypeName;
    @Bind(R.id.viewBusineesNo)
    View viewBusineesNo;
    @Bind(R.id.viewCellPhoneNo)
    View viewCellPhoneNo;
    @Bind(R.id.viewCommittees)
    View viewCommittees;
    @Bind(R.id.viewDateOfBirth)
    View viewDateOfBirth;
    @Bind(R.id.viewDivider1)
    View viewDivider1;
    @Bind(R.id.viewDivider2)
    View viewDivider2;
    @Bind(R.id.viewDivider3)
    View viewDivider3;
    @Bind(R.id.viewEducations)
    View viewEducations;
    @Bind(R.id.viewMemberSince)
    View viewMemberSince;
    @Bind(R.id.viewMemberStatus)
    View viewMemberStatus;
    @Bind(R.id.viewScroll)
    ImageView viewScroll;
    /**
     * addressHeader and the EditText and label fields below are also taken from the inflated form
     * by addOrEditAddress. validateFields and updateMemberAddress read these EditTexts, so both
     * need a form that has been opened at least once.
     */
    RelativeLayout addressHeader;
    EditText edtAddress1;
    EditText edtAddress2;
    EditText edtAddressEmail;
    EditText edtCity;
    EditText edtFax;
    EditText edtPhoneNo;
    EditText edtTitle;
    EditText edtZipCode;
    /**
     * The list field whose picker is open, set by onClick before the picker is shown.
     * hideOtherViews turns its arrow back to down and clears it.
     */
    AnyTextView selectedPickerTxtView;
    /**
     * Set by the picker's click listener to the field it just wrote, then passed to showHidePicker
     * to close the picker and reset that field's arrow.
     */
    TextView textViewSelected;
    TextView txtLbAddress1;
    TextView txtLbAddress2;
    TextView txtLblAddressTypeA;
    TextView txtLblCityA;
    TextView txtLblCountryA;
    TextView txtLblEmailA;
    TextView txtLblFaxA;
    TextView txtLblPhoneA;
    TextView txtLblStateA;
    TextView txtLblTitle;
    TextView txtLblZipCodeA;

    /**
     * True while the address edit form is showing. handleEditAddress reads it to pick open or
     * close and flips it, and the PROFILE and FAMILY tab switches reset it to false.
     */
    private boolean editAddressEnabled = false;
    @Bind(R.id.linAddress)
    LinearLayout linAddress;
    private Client client;
    private Drawable drawableEdit;
    private Drawable drawableCancel;
    Drawable drawableDownArrow;
    Drawable drawableUpArrow;
    /**
     * The address being shown or edited. handleAddressTab sets it to the address on display, the
     * add icon replaces it with a fresh Address, updateMemberAddress copies the form into it, and
     * deleteAddress sends it.
     */
    private Address selectedAddress;
    /**
     * Selected state and country are kept as display names. getStates and getSelectedCountry match
     * them to the lookup lists with equalsIgnoreCase, so a name that differs only in case still
     * finds its entry.
     */
    private String selectedState;
    private String selectedCountry;
    View view;
    private LookUpManager lookUpManager;
    private CustomTopBar topBar;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private MemberProfileProperties profileProperties;
    /**
     * Paths of the last chosen image, written by onImageChosen and put into the saved state by
     * onSaveInstanceState only when finalPath is set.
     */
    private String finalPath;
    private ImageChooserManager imageChooserManager;
    /**
     * Zero until takePicture or chooseImage runs. onSaveInstanceState stores it only when it is
     * non-zero.
     */
    private int chooserType;
    /**
     * Returned by ImageChooserManager.choose. onCreate restores it from saved state so
     * onActivityResult can rebuild the chooser with reinitialize after the fragment is recreated.
     */
    private String mediaPath;
    private String thumbPath;
    private String thumbPathSmall;
    /**
     * Starts true, so the fragment acts as opened from the profile unless setFromProfile(false) is
     * called.
     * <p>
     * Passed on to the family profile screen when a dependant is opened.
     */
    private boolean fromProfile = true;
    /**
     * Starts as the converted roster or configured member in onCreate, then is replaced by the
     * server copy in getMemberInfo. updateMemberInfo edits this object in place before sending it.
     */
    private MemberDetails member;
    private ProgressBar pbar;
    private MemberManager memberManager;
    private BaseApplication baseApplication;
    Drawable drawable;
    /**
     * The date parts are kept as strings and stay null until a value is picked; null means "not
     * chosen" for each part on its own.
     * <p>
     * Current text chosen in each date picker; handleFromDate joins them as month/day/year.
     */
    private String monthsSelected = null;
    private String daySelected = null;
    private String yearSelected = null;
    /**
     * Mirrors whether linDatePicker is shown. showDatePicker toggles on this flag, and
     * hideDatePicker clears it after closing the panel.
     */
    private boolean datePickerVisible = false;
    private boolean family = false;
    /**
     * True while the personal fields are in edit mode. handleEditProfile flips it, and each picker
     * field in onClick opens only while it is set.
     */
    private boolean editProfile = false;

    /**
     * These lookup lists stay null until their fetch succeeds, and each get method fetches only
     * while its list is null, so a successful list is loaded once per fragment instance.
     */
    private ArrayList<Employer> employers = null;
    private ArrayList<MemberPart> genders = null;
    private ArrayList<MemberPart> prefixes = null;
    private ArrayList<MemberPart> suffixes = null;
    private ArrayList<Occupation> occupations = null;
    private ArrayList<MaritalStatus> maritalStatuses = null;
    private ArrayList<Country> countries = null;
    /**
     * Unlike the other lists, states starts empty rather than null. getStates can replace it with
     * a country's own list, which may be empty.
     */
    private ArrayList<State> states = new ArrayList<>();
    /**
     * Filled by getMemberAddresses. loadAddresses and handleAddressTab index into it with
     * selectedPosition.
     */
    private ArrayList<Address> addresses;
    /**
     * Gender and marital status are kept as plain display strings and written to the member
     * unchanged by updateMemberInfo.
     */
    private String selectedGender;
    private String selectedMaritalStatus;

    /**
     * Model picks for prefix, suffix, employer and occupation. updateMemberInfo writes each into
     * the member only when it is non-null, so an untouched field keeps the member's current value.
     */
    private MemberPart selectedPrefix;
    private MemberPart selectedSuffix;
    private Employer selectedEmployer;
    private Occupation selectedOccupation;

    /**
     * Null until loadViews first calls handleTabExtended. onClick compares it with ==, so before
     * that point no tab-specific branch matches.
     */
    private TabType selectedTab;
    /**
     * Starts false; see profilePictureRoaster and linRoasterProfile for the roster views it sits
     * beside.
     * <p>
     * When set, dependants load from the roster source, and tapping a dependant opens nothing.
     */
    private boolean fromRoaster = false;

    /**
     * Rebuilt by each loadAddresses call from the current headerAddresses.
     */
    private AddressAdapter addressAdapter = null;
    /**
     * Kept so loadAddresses can remove the previous CenterLockListener before adding a new one,
     * which stops scroll listeners from piling up on reloads.
     */
    private CenterLockListener centerLockListener = null;

    private ArrayListAdapter<UserInfoList> adapter;
    /**
     * Created once in loadViews and reused across reloads. showWarningForDeletion removes rows
     * from it, and enableEditProfileViews refreshes it when dependant editing is switched on or
     * off.
     */
    private ArrayListAdapter<Member> adapterFamilyMembers;
    private ArrayList<AddressType> addressTypes;
    private CommitteeView committeeView;
    private List<UserInfoList> data;
    private EditText edtCompanyName;
    private EducationView educationView;
    /**
     * One header per address that has a title or an address type name. selectedPosition indexes
     * it, and onScrolled marks one header selected.
     */
    private ArrayList<com.normevo.foxland.adapters.AddressHolder> headerAddresses;
    private LinearLayout linFax;
    /**
     * Cleared before refilling so a second setEventListeners call on a new view does not add
     * duplicate entries.
     */
    private ArrayList<TextView> listShadows;
    /**
     * Deep copy of profileProperties made in loadViews. Its editDependents flag is switched on and
     * off for the FAMILY tab without touching the server-provided profileProperties.
     */
    private MemberProfileProperties profilePropertiesLocal;
    private CustomLayoutManager recyclerLayoutManager;
    private String selectedAddressType;
    private String selectedTypeName;
    private TextView textViewFile;
    private TextView txtLblCompanyName;
    private final String TEXT_EDIT = "Edit";
    private final String TEXT_CANCEL = "Cancel";
    /**
     * Index of the centred address header. loadAddresses resets it to 0, onScrolled moves it to
     * the middle visible header, and the ADDRESS edit button opens the form for the header at this
     * index.
     */
    private int selectedPosition = 0;

    public static BaseFragment newInstance() {
        return new MyProfileFragment();
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public boolean isEditAddressEnabled() {
        return editAddressEnabled;
    }

    public void setEditAddressEnabled(boolean editAddressEnabled) {
        this.editAddressEnabled = editAddressEnabled;
    }

    public boolean isFromProfile() {
        return fromProfile;
    }

    public void setFromProfile(boolean fromProfile) {
        this.fromProfile = fromProfile;
    }


    /**
     * Resolves which member to show before any view exists, so later lifecycle steps can call
     * getMember.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
        listShadows = new ArrayList<>();
        setClient(Configuration.getInstance().getClient());
        // With KEY_FROM_ROASTER true, the member is parsed from the JSON string under "KEY_MEMBER"
        // and fromProfile is set false, which switches loadUserInfo to the roster header. Any
        // other case, including an argument that is present but false, shows the configured
        // member.
        if (getArguments() != null && getArguments().containsKey("KEY_FROM_ROASTER")) {
            fromRoaster = getArguments().getBoolean("KEY_FROM_ROASTER");
            Gson gson = new Gson();
            if (isFromRoaster()) {
                setMemberDetails(Utilities.converMemberToMemberDetails(gson.fromJson(getArguments().getString("KEY_MEMBER"), Member.class)));
                setFromProfile(false);
            } else {
                setMemberDetails(Utilities.converMemberToMemberDetails(Configuration.getInstance().getMember()));
            }
        } else {
            setMemberDetails(Utilities.converMemberToMemberDetails(Configuration.getInstance().getMember()));
        }
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        // Restores only the chooser media path. onActivityResult needs it to rebuild the image
        // chooser when a camera result arrives after the fragment was recreated.
        if (savedInstanceState != null) {
            mediaPath = savedInstanceState.getString("media_path");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills every @Bind field, which setEventListeners and the theme code called
        // after this step depend on.
        view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * A finger-down on the main layout or a scroll view closes the keyboard, the shared picker and
     * the date panel. Returning false lets the same event continue, so scrolling still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideOtherViews();
                hideDatePicker();
                break;
        }
        return false;
    }


    /**
     * Closes the keyboard and the bottom container with the shared picker, then returns the arrow
     * of the field whose picker was open to down and forgets that field.
     */
    private void hideOtherViews() {
        Utilities.hideKeyboard(getActivity());
        linBottom.setVisibility(View.GONE);
        hidePicker(genericSinglePicker, animSlideOutBottom);
        if (selectedPickerTxtView != null) {
            setViewDrawablesLTRB(selectedPickerTxtView, null, null, drawableDownArrow, null);
            selectedPickerTxtView = null;
        }
    }

    /**
     * Sets the down arrow on every picker-driven field, personal and address alike. edtState,
     * edtCountry and edtAddressType stay null until an address form has been opened.
     */
    private void resetPopUpWindowsIcons() {
        setViewDrawablesLTRB(txtEmployerName, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtPrefix, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtSuffix, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtGender, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(edtState, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(edtCountry, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtMeritalStatus, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(txtOccupation, null, null, drawableDownArrow, null);
        setViewDrawablesLTRB(edtAddressType, null, null, drawableDownArrow, null);
    }


    /**
     * Wires listeners, then starts all server requests. Only getMemberProperties leads on to
     * binding the profile, through getMemberInfo. The lookup calls pass false, so a list that
     * arrives here binds the picker but does not open it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEventListeners();
        getMemberProperties(getMember().getMemberId());
        getAddressDetailProperties(getMember().getMemberId());
        getAddressTypes(false);
        getMemberAddresses(getMember().getMemberId());
        getMemberOccupations(false);
        getMemberMaritalStatus(false);
        getMemberEmployers(false);
        getMemberPrefixes(false);
        getMemberSuffixes(false);
        getMemberGenders(false);
        getCountries(false);
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow),
                theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow),
                theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }


    /**
     * Gives the address header strip a fresh horizontal CustomLayoutManager. loadAddresses calls
     * this on each load, and the onScrolled handler reads visible positions from this same
     * manager.
     */
    private void initViews() {
        recyclerLayoutManager = new CustomLayoutManager(getActivity());
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listViewAddress.setLayoutManager(recyclerLayoutManager);
    }


    /**
     * Runs only after the settings reply, because loadViews and loadUserInfo read
     * profileProperties. On success the fresh member replaces the current one, the views are
     * bound, and dependants are then requested for the member id in the reply.
     */
    private void getMemberInfo(int memberId) {
        showLoader();
        memberManager.getMember(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    setMemberDetails((MemberDetails) response.getResponse());
                    loadViews();
                    getDependants(getMember().getMemberId());
                }

            }
        });
    }


    /**
     * All lookup fetchers follow this pattern: fetch only while the list is null, and on success
     * store it, open the picker when showLoading is true (the user tapped the field), then rebind
     * the shared picker to this list. A failure shows the server message as a toast.
     */
    private void getMemberEmployers(final boolean showLoading) {
        if (getEmployers() == null) {
            showLoader();
            // The employer list is requested for the configured member's id, not the id of the
            // member on screen.
            lookUpManager.getEmployers(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setEmployers((ArrayList) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtEmployerName);
                        }
                        // populatePicker replaces the shared picker's values and listeners, so
                        // when several lookups finish at start-up, the one that arrives last owns
                        // the picker until a field tap rebinds it.
                        populatePicker("employer_name");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }

    }

    private void getMemberGenders(final boolean showLoading) {
        if (getGenders() == null) {
            showLoader();
            lookUpManager.getGenders(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setGenders((ArrayList<MemberPart>) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtGender);
                        }
                        populatePicker("gender");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }
    }

    /**
     * Besides storing the list, a successful reply rebuilds selectedPrefix from the member's own
     * prefix id and name.
     */
    private void getMemberPrefixes(final boolean showLoading) {
        if (getPrefixes() == null) {
            showLoader();
            lookUpManager.getPrefixes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {

                        setPrefixes((ArrayList<MemberPart>) response.getResponse());
                        // A non-empty prefix id must be a numeric string, because Integer.parseInt
                        // throws on anything else.
                        if (member.getPrefix() != null && !member.getPrefix().isEmpty()) {
                            selectedPrefix = new MemberPart(Integer.parseInt(member.getPrefix()), member.getPrefixName());
                        }
                        if (showLoading) {
                            showHidePicker(txtPrefix);
                        }
                        populatePicker("prefix");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }

    }

    private void getMemberSuffixes(final boolean showLoading) {

        if (getSuffixes() == null) {
            showLoader();
            lookUpManager.getSuffixes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setSuffixes((ArrayList<MemberPart>) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtSuffix);
                        }
                        populatePicker("suffix");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        }
    }

    /**
     * The loader is shown before the null check here, so the else branch hides it again when the
     * list is already cached.
     */
    private void getMemberMaritalStatus(final boolean showLoading) {
        showLoader();
        if (getMaritalStatuses() == null) {
            lookUpManager.getMarialStatuses(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setMaritalStatuses((ArrayList) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtMeritalStatus);
                        }
                        populatePicker("marital_status");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }
    }

    private void getMemberOccupations(final boolean showLoading) {
        showLoader();
        if (getOccupations() == null) {
            lookUpManager.getOccupations(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setOccupations((ArrayList<Occupation>) response.getResponse());
                        if (showLoading) {
                            showHidePicker(txtOccupation);
                        }
                        populatePicker("occupation");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }

    }


    private void getAddressTypes(final boolean showLoading) {
        showLoader();
        if (getAddressTypes() == null) {
            memberManager.getAddressTypes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setAddressTypes((ArrayList) response.getResponse());
                        if (showLoading) {
                            showHidePicker(edtAddressType);
                        }
                        populatePicker("address_type");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }
    }

    /**
     * A successful country list triggers getStates(false), which loads the states for
     * selectedCountry only when a country name has already been chosen.
     */
    private void getCountries(final boolean showLoading) {
        showLoader();
        if (getCountries() == null) {
            lookUpManager.getCountries(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        setCountries((ArrayList<Country>) response.getResponse());
                        getStates(false);
                        if (showLoading) {
                            showHidePicker(edtCountry);
                        }
                        populatePicker("country");
                    } else {
                        showToast(response.getResponseMessage());
                    }
                }
            });
        } else {
            hideLoader();
        }


    }

    /**
     * Finds the country whose name equals selectedCountry ignoring case and takes its state list,
     * which may be null or empty. An empty list also blanks edtState. The picker is rebound only
     * when showLoading is true, and the loop stops at the first match.
     */
    private void getStates(final boolean showLoading) {
        if (getCountries() != null && selectedCountry != null) {
            for (Country country : getCountries()) {
                if (selectedCountry.equalsIgnoreCase(country.getCountryName())) {
                    setStates(country.getStates());
                    if (getStates() != null && getStates().isEmpty()) {
                        edtState.setText("");
                    }
                    if (showLoading) {
                        populatePicker("state");
                    }
                    break;
                }
            }
        }


    }

    /**
     * Builds a one-column OptionsPickerView over data. On selection, isOccupation decides whether
     * the occupation id and name or the marital status string is written straight into the member,
     * and the chosen text is put on textView.
     */
    private void initPickerView(final ArrayList<String> data, final TextView textView, final boolean isOccupation) {
        pvOptions = new OptionsPickerView(getActivity());
        pvOptions.setPicker(data);
        pvOptions.setCyclic(false);
        pvOptions.setTitle("");
        pvOptions.setCancelable(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (isOccupation) {
                    // data was built from getOccupations in list order, so options1 indexes both
                    // the names and the Occupation objects.
                    getMember().setOccupation(Integer.toString(getOccupations().get(options1).getId()));
                    getMember().setOccupationName(data.get(options1));
                } else {
                    getMember().setMaritalStatus(data.get(options1));
                }
                textView.setText(data.get(options1));
            }
        });
        pvOptions.show();
    }

    /**
     * The fragment acts as click listener for the tabs, picker fields, edit button and image
     * actions, and as touch listener for the main layout and the personal scroll view.
     */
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
        relativeMain.setOnTouchListener(this);
        imgEdit.setOnClickListener(this);
        txtEmailAddress.setOnClickListener(this);
        scrollPersonal.setOnTouchListener(this);
        profilePicture.setOnClickListener(this);
        imgAddNewEmployer.setOnClickListener(this);
        imgAddNewOccupation.setOnClickListener(this);
        // Family rows open a FamilyProfileFragment for the tapped dependant, passing whether
        // dependants are editable and whether this screen was opened from the profile.
        listUserFamilyMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // When clickedAgain returns true the tap is dropped; otherwise the current clock
                // time is stored through setmLastClickTime before the tap is handled.
                if (clickedAgain()) {
                    return;
                }
                setmLastClickTime(getSystemClockTime());
                // dependants opened from the roster are not editable
                if(fromRoaster){
                    return;
                }
                Member member = adapterFamilyMembers.getItem(position);
                Bundle bundle = new Bundle();
                // The member goes across as JSON text, so the next screen rebuilds its own object
                // and cannot change the one held by this adapter.
                // Bundle keys are case-sensitive. Any reader must use these exact spellings,
                // including the mixed case of "key_edit" and "KEY_FROM_PROFILE".
                bundle.putString("member", new Gson().toJson(member));
                // profileProperties is set before rows exist, because dependants are loaded only
                // after getMemberProperties succeeds.
                bundle.putBoolean("key_edit", profileProperties.isEditDependents());
                bundle.putBoolean("KEY_FROM_PROFILE", fromProfile);
                FamilyProfileFragment familyProfileFragment = new FamilyProfileFragment();
                familyProfileFragment.setArguments(bundle);
                replaceFragment(familyProfileFragment);

            }
        });
        // Both lists show the viewScroll image while scrolling up and hide it while scrolling
        // down; reaching the bottom does nothing.
        listUserFamilyMember.setOnDetectScrollListener(new OnDetectScrollListener() {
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
     * Builds theme-coloured drawables and styles for the static views. The edit, cancel and arrow
     * drawables stored here are reused later by applyEditButton, applyCancelButton and the picker
     * arrow code.
     */
    @Override
    protected void applyFragmentTheme() {
        drawable = getDrawable(R.drawable.ic_under_line_field);
        drawableEdit = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_edit_profile), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableCancel = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_cancel_edit_profile), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableUpArrow =themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow=themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.btn_edit__profile_pressed), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.getColoredDrawable(getDrawable(R.drawable.btn_edit_profile), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());

        // applyEditButton must run after drawableEdit is assigned above, or the button would get
        // no icon.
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

        // The text tabs and the tab description share the secondary font colour; the labels and
        // values below share the B1 text style.
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(txtPersonalTab);
        objects.add(txtFamilyTab);
        objects.add(txtAddressTab);
        objects.add(txtTabDescription);
        themeManager.applyGroupSecondaryFontColor(objects);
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
     * Dependants come from the roster source when the screen was opened from the roster, otherwise
     * from the profile source.
     */
    private void getDependants(int memberId) {
        int memberSource = Constants.MEMBER_PROFILE;
        if (fromRoaster) {
            memberSource = Constants.MEMBER_ROASTER;
        }
        memberManager.loadDependents(memberId, memberSource, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // An invalid reply, or one that arrives after the fragment is detached, is dropped
                // without touching the views.
                if (!response.isValid() || !isAdded()) {
                    return;
                }
                ArrayList<Member> members = (ArrayList<Member>) response.getResponse();
                loadDependants(members);
            }
        });
    }

	/**
	 * The address display settings come from the same roster or profile source as the other
	 * requests. If the address list arrives first, handleAddressTab builds its rows while these
	 * settings are still null and adds none.
	 */
	private void getAddressDetailProperties(int memberId)
	{
		int memberSource = fromRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
		showLoader();
		memberManager.getAddressDetailProperties(memberId,
				memberSource,
				new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if(response.isValid()){
                            addressDetailProperties = (AddressDetailProperties) response.getResponse();
                        }
                    }
                });
	}


	/**
	 * A valid reply replaces the stored list and shows it through handleAddresses, which does
	 * nothing for an empty list.
	 */
	private void getMemberAddresses(int memberId)
	{
		int memberSource = fromRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
		showLoader();
		memberManager.getAddressList(memberId,
				memberSource,
				new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if(response.isValid()){
                            setAddresses((ArrayList) response.getResponse());
                            handleAddresses(getAddresses());
                        }
                    }
                });
	}

	/**
	 * A non-empty list replaces the adapter's rows. A null or empty list hides the whole
	 * dependants tab instead of showing an empty list.
	 */
	private void loadDependants(ArrayList<Member> members){
		if (members != null && members.size() > 0){
			adapterFamilyMembers.clearList();
			adapterFamilyMembers.addAll(members);
		}
		else{
			hideDependants();
		}
	}


	private void hideDependants(){
		txtFamilyTab.setVisibility(View.GONE);
		relDependants.setVisibility(View.GONE);
		viewDependants.setVisibility(View.GONE);
	}

	private void hideAddress(){
		viewAddress.setVisibility(View.GONE);
		relAddress.setVisibility(View.GONE);
		linAddress.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);

	}

	/**
	 * Rebuilds the screen from profileProperties and the member. It runs after the first member
	 * fetch and again after a profile save or an address delete.
	 */
	private void loadViews()
	{
		listUserInfo.setAdapter(adapter);
		// deep copy of the properties so dependents can be shown read-only
		String properties = new Gson().toJson(profileProperties);
		profilePropertiesLocal = new Gson().fromJson(properties, MemberProfileProperties.class);

		// Gson turns a null profileProperties into the JSON text null, and parsing that gives
		// null, so the family adapter is set up only when settings exist.
		if (profilePropertiesLocal != null) {
			profilePropertiesLocal.setEditDependents(false);
			// The family adapter is built only once, its binder tied to the profilePropertiesLocal
			// copy taken the first time; each new list view (after Back) is given it.
			if (adapterFamilyMembers == null){
				adapterFamilyMembers = new ArrayListAdapter<Member>(getActivity(), new ArrayList<Member>(), new MyProfileFamilyBinder(
						getActivity(), MyProfileFragment.this, true,profilePropertiesLocal));
			}
			listUserFamilyMember.setAdapter(adapterFamilyMembers);
		}
		// Switching to PROFILE first sets selectedTab and the edit button state that loadUserInfo
		// then adjusts.
		handleTabExtended(TabType.PROFILE);
		loadUserInfo(getMember(), profileProperties);
	}


	/**
	 * Binds each member field or hides its row according to profileProperties. All of it runs
	 * inside one try, so an exception, such as a non-numeric prefix, suffix or occupation id in
	 * parseInt, stops every step after it and only prints the stack trace.
	 */
	private void loadUserInfo(final MemberDetails member,MemberProfileProperties profileProperties)
	{

		try {
			// Icon tabs replace the text tabs only when committees or education must be shown.
			if (profileProperties.isShowMemberCommittee()  || profileProperties.isShowMemberEducation()){
				convertTabsToImages(profileProperties);
			}

			txtFamilyTab.setText((profileProperties.getDependentLabel())  );


			if (!profileProperties.isShowDependents()){
				hideDependants();
			}

			if (!profileProperties.isShowAddress()){
				hideAddress();
			}

			// With a null member, only the tab setup above runs and every field keeps its layout
			// text.
			if (member != null)
			{
                applyEditButton();
				// fromProfile picks the own-profile header or the roster header. The picture goes
				// into the matching image view, falling back to the placeholder drawable when
				// pictures are hidden or the member has none.
				if (isFromProfile()) {
					linProfile.setVisibility(View.VISIBLE);
					linRoasterProfile.setVisibility(View.GONE);
					if (profileProperties.isShowPicture()) {
						if (member.getPictureImage()!=null) {
							ImageLoader.getInstance().displayImage(member.getPictureImage().getImageInfo(), profilePicture);
						}else {
							ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_user_placeholder, profilePicture);
						}
					}else {
						ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_user_placeholder, profilePicture);
					}

				}else{
					linRoasterProfile.setVisibility(View.VISIBLE);
					linProfile.setVisibility(View.GONE);
					if (profileProperties.isShowPicture()) {
						if (member.getPictureImage()!=null) {
							linRoasterProfile.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(member.getPictureImage().getImageInfo(), profilePictureRoaster);
						}else {
							ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_user_placeholder, profilePictureRoaster);
						}
					}else {
						ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_user_placeholder, profilePictureRoaster);
					}
				}

				// The edit button is hidden (kept in layout) when neither profile fields nor the
				// profile image may be edited.
				if (!profileProperties.isEditProfile() && !profileProperties.isEditProfileImage()){
					btnEditProfile.setVisibility(View.INVISIBLE);
				}else{
					btnEditProfile.setVisibility(View.VISIBLE);
				}

				if (isFromProfile()) {
					if (profileProperties.isShowName()) {
						txtUserName.setText(member.getOnlineName());
					}else{
						txtUserName.setVisibility(View.GONE);
					}
				}else{
					if (profileProperties.isShowName()) {
						txtUserNameRoaser.setText(member.getOnlineName());
					}else{
						txtUserNameRoaser.setVisibility(View.GONE);
					}
				}


				if (profileProperties.isShowDateOfBirth())
				{
					populateDatePicker();
					// A stored "MM/dd/yyyy" birth date is shown as "MMM dd" with no year only on a
					// roster view whose settings hide the year; every other case shows "MMM dd,
					// yyyy".
					if (!isFromProfile() && !profileProperties.isShowYearDOB()){
						txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy",
								"MMM dd"));
					}else {
						txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy",
								"MMM dd, yyyy"));
					}

				}
				else{
					linDateOfBirth.setVisibility(View.GONE);
					viewDateOfBirth.setVisibility(View.GONE);
				}

				// The full since-date row appears only on roster views. The line below shows just
				// the year, formatted from "MM/dd/yyyy" to "yyyy" after "Member Since ".
				if (!isFromProfile() && profileProperties.isShowSinceDate())
				{
					linDateSince.setVisibility(View.VISIBLE);
					txtSinceDate.setText(Utilities.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy",
							"MMM dd, yyyy"));
				}
				if (profileProperties.isShowSinceDate()){
					txtMemberInfo.setText("Member Since " + UIHelper.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy",
							"yyyy"));
				}else {
					txtMemberInfo.setVisibility(View.GONE);
				}

				// The member number line is filled first and hidden further down when
				// showMemberNumber is off.
				txtMemberId.setText("Member No. " + member.getMemberNumber());

				if (profileProperties.isShowMemberType()){
					txtTypeName.setText("Category " + member.getMemberTypeName());
				}else{
					txtTypeName.setVisibility(View.GONE);
				}
				if (profileProperties.isShowMemberDescription()) {
					edtDescription.setText(member.getMemberDescription());
					txtDescription.setText(member.getMemberDescription());
					Utilities.applyMarquee(txtDescription);
				}
				else {
					linDescription.setVisibility(View.GONE);
					viewDescription.setVisibility(View.GONE);
				}

				if (profileProperties.isShowFax()) {
					edtFaxPhoneNo.setText(member.getFaxPhone());
					txtFaxPhoneNo.setText(Utilities.getSpannableString(member.getFaxPhone()));
					Utilities.applyMarquee(txtFaxPhoneNo);
				}
				else {
					linFaxPhoneNo.setVisibility(View.GONE);
					viewFaxPhone.setVisibility(View.GONE);
				}
				if (profileProperties.isShowEmployer())
				{
					txtEmployerName.setText(member.getEmployerName());
					Utilities.applyMarquee(txtEmployerName);
					// selectedEmployer is seeded from the member so a save without a new pick
					// keeps the current employer.
					if (member.getEmployerName() != null){
                        selectedEmployer = new Employer(member.getEmployerId(), member.getEmployerName());
					}
				}
				else{
					linEmployerName.setVisibility(View.GONE);
					viewEmployerName.setVisibility(View.GONE);
				}
				if (profileProperties.isShowPrefix()){
					txtPrefix.setText(member.getPrefixName());
					Utilities.applyMarquee(txtPrefix);
					if (member.getPrefix() != null && !member.getPrefix().isEmpty()) {
						// A non-empty getPrefix must hold an integer string, because parseInt
						// throws otherwise and the outer catch skips every later field.
						selectedPrefix = new MemberPart(Integer.parseInt(member.getPrefix()), member.getPrefixName());
					}
				}
				else{
					linPrefix.setVisibility(View.GONE);
					viewPrefix.setVisibility(View.GONE);
				}
				if (profileProperties.isShowSuffix()){
					txtSuffix.setText(member.getSuffixName());
					Utilities.applyMarquee(txtSuffix);
					if (member.getSuffix() != null && !member.getSuffix().isEmpty()) {
						selectedSuffix = new MemberPart(Integer.parseInt(member.getSuffix()), member.getSuffixName());
					}
				}
				else{
					linSuffix.setVisibility(View.GONE);
					viewSuffix.setVisibility(View.GONE);
				}

				if (profileProperties.isShowMemberStatus()) {
					txtMemberStatus.setText(member.getMemberStatus());

					Utilities.applyMarquee(txtMemberStatus);
				}
				else {
					linMemberStatus.setVisibility(View.GONE);
					viewMemberStatus.setVisibility(View.GONE);
				}


				if (profileProperties.isShowEmail()){
					edtEmailAddress.setText(member.getEmail());
					txtEmailAddress.setText(Utilities.getSpannableString(member.getEmail()));
					Utilities.applyMarquee(txtEmailAddress);
				}
				else{
					linEmailAddress.setVisibility(View.GONE);
					viewEmailAddress.setVisibility(View.GONE);
				}
				if (profileProperties.isShowBusinessPhone())
				{
					// Dashes are stripped before the number goes into the edit field, so
					// "555-010-0000" is edited as "5550100000"; the read-only text shows the same
					// digits after getFormattedPhoneNo. An empty or null number clears both views.
					if (member.getBusinessPhone() != null && !member.getBusinessPhone().isEmpty()) {
						String businessNo = member.getBusinessPhone().replaceAll("-", "");
						edtBusinessNo.setText(businessNo);
						String formmattedNo = Utilities.getFormattedPhoneNo(businessNo);
						txtBusinessNo.setText(Utilities.getSpannableString(formmattedNo));
					}else {
						edtBusinessNo.setText("");
						txtBusinessNo.setText("");
					}
					Utilities.applyMarquee(txtBusinessNo);
				}
				else{
					linBussinessPhoneNo.setVisibility(View.GONE);
					viewBusineesNo.setVisibility(View.GONE);
				}
				if (profileProperties.isShowCellPhone())
				{
					// The cell phone label is replaced by the settings label only when one is
					// configured and non-empty.
					if (prefHelper.getSettingsConfiguration()!= null && prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null
						&& !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty())
					{
						txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
					}
					if (member.getCellPhone() != null && !member.getCellPhone().isEmpty())
					{
						String number = member.getCellPhone().replaceAll("-", "");
						edtCellPhone.setText(number);
						String formmattedCellNo = Utilities.getFormattedPhoneNo(number);
						txtCellPhone.setText(Utilities.getSpannableString(formmattedCellNo));
					}else {
						edtCellPhone.setText("");
						txtCellPhone.setText(Utilities.getSpannableString(""));
					}
					Utilities.applyMarquee(txtCellPhone);
				}else
				{
					linCellPhoneNo.setVisibility(View.GONE);
					viewCellPhoneNo.setVisibility(View.GONE);
				}
				if (profileProperties.isShowHomePhone())
				{
					if (member.getHomePhone() != null && !member.getHomePhone().isEmpty()) {
						String homeNo = member.getHomePhone().replaceAll("-", "");
						edtHomePhoneNo.setText(homeNo);
						String formmattedPhoneNo = Utilities.getFormattedPhoneNo(homeNo);
						txtHomePhoneNo.setText(Utilities.getSpannableString(formmattedPhoneNo));
					}else {
						edtHomePhoneNo.setText("");
						txtHomePhoneNo.setText("");
					}
					Utilities.applyMarquee(txtHomePhoneNo);
				}else {
					linHomePhoneNo.setVisibility(View.GONE);
					viewHomePhoneNo.setVisibility(View.GONE);
				}
				if (profileProperties.isShowOccupation()){
					txtOccupation.setText(member.getOccupationName());
					// This first pass seeds selectedOccupation only when the occupation list has
					// already loaded.
					if(getOccupations()!=null && member.getOccupation() != null && !member.getOccupation().isEmpty()){

						selectedOccupation = new Occupation(Integer.parseInt(member.getOccupation()), member.getOccupationName());
					}
				}else {
					linOccupation.setVisibility(View.GONE);
					viewOccupation.setVisibility(View.GONE);
				}
				// Gender and marital status are stored as the member's raw strings, which
				// updateMemberInfo writes back unchanged unless a new pick replaces them.
				if (profileProperties.isShowGender())
				{
					txtGender.setText(member.getGender());
					selectedGender = member.getGender();
				}else
				{
					linGender.setVisibility(View.GONE);
					viewGender.setVisibility(View.GONE);
				}
				if (profileProperties.isShowMaritalStatus())
				{
					txtMeritalStatus.setText(member.getMaritalStatus());
					selectedMaritalStatus = member.getMaritalStatus();
				}else
				{
					linMaritalStatus.setVisibility(View.GONE);
					viewMaritalStatus.setVisibility(View.GONE);
				}
				if (!profileProperties.isShowMemberNumber()){
					txtMemberId.setVisibility(View.GONE);
				}
				// This pass runs again and overwrites selectedOccupation when the name and a
				// non-empty code are set.
				if (profileProperties.isShowOccupation()) {
					txtOccupation.setText(member.getOccupationName());
					if (member.getOccupationName() != null && member.getOccupation() != null && !member.getOccupation().isEmpty()) {
						selectedOccupation = new Occupation(Integer.parseInt(member.getOccupation()), member.getOccupationName());
					}
				}else {
					linOccupation.setVisibility(View.GONE);
					viewOccupation.setVisibility(View.GONE);
				}
				if (profileProperties.isShowGender())
				{
					txtGender.setText(member.getGender());
					selectedGender = member.getGender();
				}else{
					linGender.setVisibility(View.GONE);
					viewGender.setVisibility(View.GONE);
				}
				// The phone texts become tappable for dialling only after a member has been bound.
				txtCellPhone.setOnClickListener(this);
				txtBusinessNo.setOnClickListener(this);
				txtHomePhoneNo.setOnClickListener(this);

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

    /**
     * Hides the text tabs and shows the icon tabs with a description line. Committee and education
     * icons, with the divider before each, are shown or removed per setting.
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
     * The bar's right icon is cleared on every call. onResume calls this again with the stored
     * bar, so returning to the screen also clears any tick or add icon.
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
     * Routes every registered tap. selectedTab and editProfile decide the shared buttons, and
     * picker fields respond only in edit mode.
     */
    @Override
    public void onClick(View view) {
        if (clickedAgain())
            return;
        setmLastClickTime(getSystemClockTime());
        switch (view.getId()) {
            // Cancel closes the address form on the address tab and toggles profile edit mode
            // elsewhere.
            case R.id.btnCancel:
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
                if(selectedTab==TabType.ADDRESS)
                {
                    // Setting the flag to true and then calling handleEditProfile leaves edit
                    // mode, because the toggle sees true and turns it off. This makes sure the
                    // personal fields are read-only before the address form opens.
                    if(isEditProfile())
                    {
                        setEditProfile(true);
                        handleEditProfile();
                    }
                    // The tick saves the address after validation. When the form is open a
                    // confirmation closes it; otherwise it opens for selectedAddress, headed by
                    // the header at selectedPosition.
                    if(headerAddresses!=null && !headerAddresses.isEmpty()) {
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
                    // On the dependants tab, leaving edit mode asks for confirmation first, while
                    // entering it toggles at once.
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
                    // The tick is attached before toggling, so it validates and saves the personal
                    // fields through updateMemberInfo. Leaving edit mode asks for confirmation;
                    // entering it toggles at once.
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
                // With camera permission the photo source dialog opens at once; otherwise
                // MainActivity requests it and answers through onPermissionsGranted.
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    showCameraDialog();
                } else {
                    getMainActivity().requestPermission(MainActivity.REQUEST_CAMERA, PERMISSIONS_CAMERA, MyProfileFragment.this);
                }
                break;
            case R.id.txtEmailAddress:
                openEmailApp(getText(txtEmailAddress));
                break;
            case R.id.txtBusinessNo:
                // The dialled number is the member's stored value, trimmed, not the formatted text
                // on screen.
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
                // Each picker field works only in edit mode. A cached list binds the shared picker
                // and toggles it; otherwise the fetch runs with showLoading true and opens the
                // picker when the reply arrives.
                if (isEditProfile()) {
                    selectedPickerTxtView=txtOccupation;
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
                    // hideOtherViews closes the shared picker first, so the date panel and the
                    // list picker are not open together.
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

                    // The scroll runs after the current layout pass, so the picker opened near the
                    // bottom comes into view.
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
            // The update button acts only on the address tab, and only once validateFields passes.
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
                // Edit mode is closed while selectedTab still holds the old tab; the switch to
                // PROFILE comes after.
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
                // Here the tab switch comes first, so the edit toggle sees FAMILY as selectedTab
                // and turns dependant editing off on the shared copy.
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
                // Opening the address tab leaves profile edit mode by the true-then-toggle step.
                // That step hides the bar's right icon, so the add icon set afterwards for own
                // profiles stays.
                handleTabExtended(TabType.ADDRESS);
                setEditProfile(true);
                handleEditProfile();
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

                // Reloading also resets selectedPosition to 0 and shows the first address.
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
                // Deletion is offered only while more than one address exists; the dialog passes
                // back a Boolean for its choice.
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
            // Address type and country use cached lists when present, otherwise they fetch and
            // open the picker on arrival.
            case R.id.edtAddressType:
                if(getAddressTypes()!=null)
                {
                    populatePicker("address_type");
                    showHidePicker(edtAddressType);
                }else
                {
                    getAddressTypes(true);
                }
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
                // With no states loaded, the tap only reloads the states for selectedCountry
                // without opening a picker, so a second tap opens it.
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
                // The tapped delete icon carries the dependant as its view tag.
                showWarningForDeletion((Member)view.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the dependant on the server. A null member, or an
     * exception while the dialog is set up, shows a generic error instead.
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
                                // The row is removed only when the response is valid. Any message
                                // the response carries is then shown.
                                if (response.isValid()) {
                                    adapterFamilyMembers.removeItem(member);
                                }
                                if (response.getResponseMessage() != null) {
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
     * Sends the typed name as a new Occupation with id 0. The server's copy goes to the front of
     * the list, becomes the selection and is rebound to the picker; nothing changes locally when
     * the list was never loaded.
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
     * Same flow as addOccupation, except the new Employer carries the client's company id and
     * joins the employer list.
     */
    private void addEmployer() {
        getMainActivity().showWarningWithEditText("Add Employer", "Please add your employer", "Employer Name", "Cancel", "Add", new com.normevo.foxland.callbacks.OnClickListenerWithData() {
            @Override
            public void onOkayPressed(Object object)
            {
                showLoader();
                // The id passed here is the configured client's company id, not a member id.
                Employer employer = new Employer(Configuration.getInstance().getClient().getCompanyId(), (String) object);
                memberManager.addNewEmployer(employer, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            Employer newEmployer = (Employer) response.getResponse();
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
     * Opens the full-size image viewer with the member's picture, or with the placeholder when
     * pictures are hidden or missing.
     */
    private void loadProfilePicture() {
        ImageInfo info = new ImageInfo();
        String url;
        if (profileProperties.isShowPicture() && member.getPictureImage()!=null)
            url = member.getPictureImage().getImageInfo();
        else
            // fall back to the bundled placeholder drawable
            url = "drawable://" + R.drawable.ic_user_placeholder;
        info.setImageUrl(url);
        info.setTitle(getMember().getOnlineName());
        info.setImageDescription("Description");
        getMainActivity().showImageView(info);
    }

    /**
     * Toggles the address area between the header list and the edit form. The list is hidden first
     * and shown again only on the closing path.
     */
    private void handleEditAddress(Address address, AddressHolder addressHolder) {
        linAddress.setVisibility(View.GONE);
            // Closing restores the Edit button and the add icon. The arguments are not read on
            // this path, so callers pass null when closing.
            if (isEditAddressEnabled()) {
                applyEditButton();
                setEditAddressEnabled(false);
                linAddress.setVisibility(View.VISIBLE);
                linEditAddress.setVisibility(View.GONE);
                topBar.setRightMenuClickListener(R.drawable.ic_add_white, new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        selectedAddress = new Address();
                        handleEditAddress(selectedAddress, null);
                    }
                });
            } else {
                // Opening shows Cancel, inflates the form for address and sets the tick to
                // validate and save. address must be non-null here, because addOrEditAddress reads
                // it directly.
                applyCancelButton();
                setEditAddressEnabled(true);
                linEditAddress.setVisibility(View.VISIBLE);
                addOrEditAddress(linEditAddressViewGroup, address, addressHolder);
                topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        if (validateFields()) {
                            updateMemberAddress();
                            getCustomTopBar().hideRightIcon();
                        }
                    }
                });
            }

    }

    /**
     * Both button helpers set a text and a left icon; applyFragmentTheme must have built
     * drawableEdit and drawableCancel first.
     */
    private void applyEditButton() {
        btnEditProfile.setText("Edit");
        setViewDrawablesLTRB(btnEditProfile, drawableEdit, null, null, null);
    }

    private void applyCancelButton() {
        btnEditProfile.setText("Cancel");
        setViewDrawablesLTRB(btnEditProfile, drawableCancel, null, null, null);
    }

    /**
     * Inflates a fresh edit form into the given group, replacing what was there, and points every
     * form field at the new views. It then fills the fields from address, seeds the selected
     * names, loads states and hides rows per the address settings.
     */
    private void addOrEditAddress(ViewGroup linEditAddress, Address address, AddressHolder addressHolder) {
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent gives the form's root no parent layout params; addView then
        // supplies the group's defaults.
        View viewToInflate = inflater.inflate(R.layout.list_item_edit_address, null);
        linEditAddress.removeAllViews();
        linEditAddress.addView(viewToInflate);
        ScrollView scrollPersonal = (ScrollView) linEditAddress.findViewById(R.id.scrollPersonal);
        RelativeLayout relativeAddressHeader = (RelativeLayout) linEditAddress.findViewById(R.id.relativeAddressHeader);
        addressHeader = (RelativeLayout) linEditAddress.findViewById(R.id.relativeAddressHeader);
        TextView lblTop = (TextView) linEditAddress.findViewById(R.id.lblTop);
        edtAddress1 = (EditText) linEditAddress.findViewById(R.id.edtAddress1);
        edtAddress2 = (EditText) linEditAddress.findViewById(R.id.edtAddress2);
        linFax = (LinearLayout) linEditAddress.findViewById(R.id.linFax);
        edtTitle = (EditText) linEditAddress.findViewById(R.id.edtTitle);
        edtPhoneNo = (EditText) linEditAddress.findViewById(R.id.edtPhoneNo);
        edtAddressType = (TextView) linEditAddress.findViewById(R.id.edtAddressType);
        edtAddressEmail = (EditText) linEditAddress.findViewById(R.id.edtEmailAddress);
        edtFax = (EditText) linEditAddress.findViewById(R.id.edtFax);
        edtCountry = (TextView) linEditAddress.findViewById(R.id.edtCountry);
        edtState = (TextView) linEditAddress.findViewById(R.id.edtState);
        edtCity = (EditText) linEditAddress.findViewById(R.id.edtCity);
        edtZipCode = (EditText) linEditAddress.findViewById(R.id.edtZipCode);
        edtCompanyName = (EditText) linEditAddress.findViewById(R.id.edtCompanyName);
        ImageView imgDeleteAddress = (ImageView) linEditAddress.findViewById(R.id.imgDeleteAddress);
        txtLbAddress1 = (TextView) linEditAddress.findViewById(R.id.txtLbAddress1);
        txtLbAddress2 = (TextView) linEditAddress.findViewById(R.id.txtLbAddress2);
        this.txtLblTitle = (TextView) linEditAddress.findViewById(R.id.txtLblTitle);
        this.txtLblPhoneA = (TextView) linEditAddress.findViewById(R.id.txtLblPhoneA);
        txtLblAddressTypeA = (TextView) linEditAddress.findViewById(R.id.txtLblAddressTypeA);
        this.txtLblEmailA = (TextView) linEditAddress.findViewById(R.id.txtLblEmailA);
        txtLblFaxA = (TextView) linEditAddress.findViewById(R.id.txtLblFaxA);
        this.txtLblCountryA = (TextView) linEditAddress.findViewById(R.id.txtLblCountryA);
        txtLblCityA = (TextView) linEditAddress.findViewById(R.id.txtLblCityA);
        this.txtLblStateA = (TextView) linEditAddress.findViewById(R.id.txtLblStateA);
        txtLblZipCodeA = (TextView) linEditAddress.findViewById(R.id.txtLblZipCodeA);
        txtLblCompanyName = (TextView) linEditAddress.findViewById(R.id.txtLblZipCodeA);
        linAddressLine1 = (LinearLayout) linEditAddress.findViewById(R.id.linAddressLine1);
        linAddressLine2 = (LinearLayout) linEditAddress.findViewById(R.id.linAddressLine2);
        linTitle = (LinearLayout) linEditAddress.findViewById(R.id.linTitle);
        linPhone = (LinearLayout) linEditAddress.findViewById(R.id.linPhone);
        linAddressType = (LinearLayout) linEditAddress.findViewById(R.id.linAddressType);
        linEmail = (LinearLayout) linEditAddress.findViewById(R.id.linEmail);
        linFax = (LinearLayout) linEditAddress.findViewById(R.id.linFax);
        linCountry = (LinearLayout) linEditAddress.findViewById(R.id.linCountry);
        linCity = (LinearLayout) linEditAddress.findViewById(R.id.linCity);
        linState = (LinearLayout) linEditAddress.findViewById(R.id.linState);
        linZip = (LinearLayout) linEditAddress.findViewById(R.id.linZip);
        linCompany = (LinearLayout) linEditAddress.findViewById(R.id.linCompany);
        // The fragment handles these taps itself, so onClick opens the address type, country and
        // state pickers and the delete confirmation.
        edtAddressType.setOnClickListener(this);
        edtCountry.setOnClickListener(this);
        edtState.setOnClickListener(this);
        scrollPersonal.setOnTouchListener(this);
        imgDeleteAddress.setOnClickListener(this);
        // The zip label is replaced only when settings exist; the label text may still be null.
        if (prefHelper.getSettingsConfiguration() != null) {
            txtLblZipCodeA.setText(prefHelper.getSettingsConfiguration().getZipCodeLabel());
        }
        themeManager.applyH2ViewStyle(relativeAddressHeader);
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(txtLbAddress1);
        objects.add(txtLbAddress2);
        objects.add(this.txtLblTitle);
        objects.add(this.txtLblPhoneA);
        objects.add(txtLblAddressTypeA);
        objects.add(this.txtLblEmailA);
        objects.add(txtLblFaxA);
        objects.add(this.txtLblCountryA);
        objects.add(txtLblCityA);
        objects.add(this.txtLblStateA);
        objects.add(txtLblZipCodeA);
        objects.add(edtAddress1);
        objects.add(edtAddress2);
        objects.add(edtTitle);
        objects.add(edtPhoneNo);
        objects.add(edtAddressType);
        objects.add(edtAddressEmail);
        objects.add(edtFax);
        objects.add(edtCountry);
        objects.add(edtState);
        objects.add(edtCity);
        objects.add(edtZipCode);
        objects.add(edtCompanyName);
        themeManager.applyGroupB1TextStyle(objects);
        themeManager.applyH2TextStyle(lblTop);
        themeManager.applyBackgroundFontColor(edtAddressType);
        themeManager.applyBackgroundFontColor(edtState);
        themeManager.applyBackgroundFontColor(edtCountry);
        themeManager.applyIconsColorFilter(imgDeleteAddress, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        edtAddressType.setBackground(themeManager.getColoredDrawable(this.drawable, theme.getPalette().getDividerColor().getColorCode()));
        edtState.setBackground(themeManager.getColoredDrawable(this.drawable, theme.getPalette().getDividerColor().getColorCode()));
        edtCountry.setBackground(themeManager.getColoredDrawable(this.drawable, theme.getPalette().getDividerColor().getColorCode()));
        // A null holder means a new address, so the header with its title and delete icon is
        // hidden.
        if (addressHolder == null) {
            addressHeader.setVisibility(View.GONE);
        } else {
            // With one address or fewer the delete icon is hidden, matching the rule in onClick
            // that forbids deleting the last address.
            if (getAddresses() != null && getAddresses().size() <= 1) {
                imgDeleteAddress.setVisibility(View.GONE);
            } else {
                imgDeleteAddress.setVisibility(View.VISIBLE);
            }
            addressHeader.setVisibility(View.VISIBLE);
            lblTop.setText(addressHolder.getAddressName());
        }
        if (address.getAddressId() != null) {
            if (Integer.parseInt(address.getAddressId()) <= 0) {
            }
        }
        edtAddress1.setText(address.getAddressLine1());
        edtAddress2.setText(address.getAddressLine2());
        edtTitle.setText(address.getTitle());
        edtPhoneNo.setText(address.getPhone());
        edtAddressType.setText(address.getAddressTypeName());
        edtAddressEmail.setText(address.getEmail());
        edtFax.setText(address.getFax());
        edtCountry.setText(address.getCountryName());
        edtState.setText(address.getStateName());
        edtCompanyName.setText(address.getCompanyName());
        edtCity.setText(address.getCity());
        edtZipCode.setText(address.getPostalCode());
        // The selected names start as the address's own values, so validation and save can match
        // them to the lists without a new pick.
        selectedCountry = address.getCountryName();
        selectedState = address.getStateName();
        selectedAddressType = address.getAddressTypeName();
        // Loads the states for the seeded country without opening the picker.
        getStates(false);
        applyAddressDetailsProperties(this.addressDetailProperties);
    }

    /**
     * Hides form rows that the address settings turn off; with null settings every row stays
     * visible.
     */
    private void applyAddressDetailsProperties(AddressDetailProperties addressDetailProperties) {
        if (addressDetailProperties != null) {
            if (!addressDetailProperties.isShowCompany()) {
                linCompany.setVisibility(View.GONE);
            }
            // Turning off the address setting hides all six location rows together: both lines,
            // country, city, state and zip.
            if (!addressDetailProperties.isShowAddress()) {
                linAddressLine1.setVisibility(View.GONE);
                linAddressLine2.setVisibility(View.GONE);
                linCountry.setVisibility(View.GONE);
                linCity.setVisibility(View.GONE);
                linState.setVisibility(View.GONE);
                linZip.setVisibility(View.GONE);
            }
            if (!addressDetailProperties.isShowPhone()) {
                linPhone.setVisibility(View.GONE);
            }
            if (!addressDetailProperties.isShowTitle()) {
                linTitle.setVisibility(View.GONE);
            }
            if (!addressDetailProperties.isShowEmail()) {
                linEmail.setVisibility(View.GONE);
            }
            if (!addressDetailProperties.isShowFax()) {
                linFax.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onOkayPressed opens camera capture, first lifting the StrictMode file URI check on API 24
     * and above; onCancelledPressed opens the gallery chooser.
     */
    private void showCameraDialog() {
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            public void onOkayPressed() {
// On API 24+ lift the StrictMode check so a file:// URI can be handed to the camera
if (Build.VERSION.SDK_INT >= 24) {
        try {
        // disableDeathOnFileUriExposure is not part of the public API, so it is found and invoked
        // by reflection; any failure is only printed and the capture still starts.
        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
        m.invoke(null);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
                takePicture();
            }

            public void onCancelledPressed() {
                chooseImage();
            }

            public void onCrossClicked() {
            }
        });
    }

    private boolean validateFields() {

        // Every other tab only checks the profile email format, and only when the field is not
        // empty.
        if(selectedTab == TabType.ADDRESS)
        {
            if (this.getText(edtAddress1).isEmpty()) {
                edtAddress1.requestFocus();
                showInfoDialog("Address Line 1 is mandatory");
                return false;
            }

            // Address type, country and the other address fields are read from the current
            // inflated form.
            if (this.getText(edtAddressType).isEmpty()) {
                edtAddressType.requestFocus();
                showInfoDialog("Address Type is mandatory");
                return false;
            }

            if (this.getText(edtCountry).isEmpty()) {
                edtCountry.requestFocus();
                showInfoDialog("Country is mandatory");
                return false;
            }

            if (!this.getText(edtAddressEmail).isEmpty()) {
                if (!isValidEmaill(this.getText(edtAddressEmail))) {
                    edtAddressEmail.requestFocus();
                    showInfoDialog("Invalid Email format");
                    return false;
                }
            }
            if (this.getText(edtCity).isEmpty()) {
                edtCity.requestFocus();
                showInfoDialog("City is mandatory");
                return false;
            }


            // The country is looked up by selectedCountry, not by the text in the field, so a
            // country with no matching list entry fails as if it were missing.
            if (!this.getText(edtCountry).isEmpty()) {
                Country country = getSelectedCountry();
                if (country == null) {
                    this.edtCountry.requestFocus();
                    this.showInfoDialog("Country is mandatory");
                    return false;
                }
                // Matching on country id makes the state and zip rules apply only to the US and
                // Canada.
                if (country.getCountryId() == Constants.COUNTRY_CODE_US.intValue() || country.getCountryId() == Constants.COUNTRY_CODE_CANADA.intValue()) {
                    if (this.getText(this.edtState).isEmpty()) {
                        this.edtState.requestFocus();
                        this.showInfoDialog("State is mandatory");
                        return false;
                    }
                    if (getText(edtZipCode).isEmpty()) {
                        edtZipCode.requestFocus();
                        showInfoDialog("Zip Code is mandatory");
                        return false;
                    }

                    if (!isValidZipCode(this.getText(edtZipCode),country)) {
                        this.edtZipCode.requestFocus();
                        return false;
                    }
                } else {
                    // For any other country, validation clears the state text and makes the field
                    // unclickable, so the saved address has no state.
                    this.edtState.setClickable(false);
                    this.edtState.setText(null);
                }
            }
        }
else
{
    if (!this.getText(edtEmailAddress).isEmpty()) {
        if (!isValidEmaill(this.getText(edtEmailAddress))) {
            edtEmailAddress.requestFocus();
            showInfoDialog("Email format is invalid");
            return false;
        }
    }

}
        return true;
    }

    /**
     * Returns true for any country other than the US or Canada. On a failed format it shows the
     * invalid zip dialog itself, so the caller only refocuses the field.
     */
    private boolean isValidZipCode(String text, Country country) {
        boolean valid=true;
        if(country.getCountryId() == Constants.COUNTRY_CODE_US.intValue())
        {
            // US format: five digits, optionally a dash and four digits. "12345" and "12345-6789"
            // pass; "1234" and "123456" fail.
            if(!text.matches("^[0-9]{5}(?:-[0-9]{4})?$"))
            {
                valid=false;
            }
        }else if(country.getCountryId()== Constants.COUNTRY_CODE_CANADA.intValue())
        {
            // Canadian format: letter, digit, letter, optional space, digit, letter, digit, upper
            // case only, first letter from A–V, X or Y, and no D, F, I, O, Q or U anywhere. "K1A
            // 0B1" and "K1A0B1" pass; "k1a 0b1" and "D1A 0B1" fail.
            if(!text.matches("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$"))
            {
                valid=false;
            }
        }
        if(!valid){
            showInfoDialog("Invalid zip code format");
        }
        return valid;

    }

    /**
     * Deletes selectedAddress and, on success, rebuilds the views and fetches the address list
     * again. handleAddresses here shows the list still held, because the fresh list arrives later
     * through getMemberAddresses.
     */
    private void deleteAddress() {
        if (selectedAddress != null) {
            // The request header carries the configured member's id.
            RequestHeader header = new RequestHeader(Configuration.getInstance().getMember().getMemberId().intValue(), 2);
            showLoader();
            memberManager.deleteAddress(new MemberAddress(selectedAddress, header), new OnFetchData() {
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        loadViews();
                        getMemberAddresses(getMember().getMemberId());
                        showInfoDialog(response.getResponseMessage());
                        handleAddresses(getAddresses());
                    }
                }
            });
        }
    }

    /**
     * Returns the first country whose name equals selectedCountry ignoring case, or null when the
     * list is missing or nothing matches.
     */
    private Country getSelectedCountry() {
        if (getCountries() != null) {
            Iterator<Country> it = getCountries().iterator();
            while (it.hasNext()) {
                Country country = it.next();
                if (country.getCountryName().equalsIgnoreCase(selectedCountry)) {
                    return country;
                }
            }
        }
        return null;
    }

    /**
     * Copies the form into selectedAddress, resolves type, country and state names to ids, and
     * saves. Each id stays 0 when its name is not found. Any exception, including a null
     * selectedAddress, shows a generic error.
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
            // The type id comes from selectedAddressType, not from the type field's text. A name
            // "home" matches a type named "Home" and takes its id.
            int selectedTypeId = 0;
            if (getAddressTypes() != null) {
                for (AddressType type : getAddressTypes()) {
                    if (type.getAddressTypeName().equalsIgnoreCase(selectedAddressType)) {
                        selectedTypeId = type.getAddressTypeId();
                        break;
                    }
                }
                selectedAddress.setAddressTypeId(selectedTypeId);
            }
            // The country id comes from getSelectedCountry; the state id from the current states
            // list by selectedState ignoring case.
            int selectedCountryId = 0;
            int selectedStateId = 0;
            Country country = getSelectedCountry();
            if (country != null) {
                selectedCountryId = country.getCountryId();
            }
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
            RequestHeader requestHeader = new RequestHeader(Configuration.getInstance().getMember().getMemberId(), 2);
            showLoader();
            // On success the list is fetched again and the form is closed; handleEditAddress(null,
            // null) closes it because editing is on at that point.
            memberManager.saveAddress(new MemberAddress(selectedAddress, requestHeader), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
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
     * Writes the edited values into the current member object and saves it. Picks are applied only
     * when set, except marital status, which is written even when null; the email fills both email
     * fields.
     */
    private void updateMemberInfo() {
        try{
            Member member =getMember();
            member.setBusinessPhone(getText(edtBusinessNo));
            member.setCellPhone(getText(edtCellPhone));
            member.setHomePhone(getText(edtHomePhoneNo));
            member.setFaxPhone(getText(edtFaxPhoneNo));
            member.setMemberDescription(getText(edtDescription));
            // Prefix and suffix ids are stored as their decimal strings.
            if (selectedPrefix!=null) {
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
            if (getText(txtDateOfBirth)!=null && !getText(txtDateOfBirth).isEmpty()) {
                // The shown date "MMM dd, yyyy" is turned back into "MM/dd/yyyy" for the server.
                member.setDateOfBirth(Utilities.getFormattedDate(getText(txtDateOfBirth), "MMM dd, yyyy", "MM/dd/yyyy"));
            }
            // The occupation id is found again by name, ignoring case, and stays 0 when the name
            // is absent from the list.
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
            member.setMaritalStatus(selectedMaritalStatus);
            member.setPrimaryEmail(getText(edtEmailAddress));
            member.setEmail(getText(edtEmailAddress));
            RequestHeader requestHeader =new RequestHeader(Configuration.getInstance().getMember().getMemberId(),2);
            showLoader();
            memberManager.saveMember(new MemberRequest(member,requestHeader), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    // On success the screen is rebuilt and edit mode is toggled off; on failure
                    // nothing is reset, so the user stays in edit mode.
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
     * Tells the side menu's observers to refresh, so the menu picks up a changed picture.
     */
    private void updateSideMenuInfo() {
        Log.e("MyProfileFragment", "Before SIde Menu");
        baseApplication= (BaseApplication) getMainActivity().getApplication();
        baseApplication.getSideMenuObserver().notifyOthers(null);
    }

    /**
     * The names keep the list order, so the picker position in initPickerView indexes the
     * Occupation objects too.
     */
    private void initOccupationsPickerData(ArrayList<Occupation> occupations, AnyTextView targetView) {
        ArrayList<String> tempList=new ArrayList<>();
        for (Occupation model : occupations) {
            tempList.add(model.getName());
        }
        initPickerView(tempList,targetView,true);
    }

    private void initMeritalStatusPickerData( ArrayList<MaritalStatus> maritalStatuses, AnyTextView targetView) {
        ArrayList<String> tempList=new ArrayList<>();
        for (MaritalStatus model : maritalStatuses) {
            tempList.add(model.getName());
        }
        initPickerView(tempList,targetView,false);
    }

    // Toggles the profile between view and edit mode
    private void handleEditProfile() {
        // Leaving edit mode first closes the keyboard and any open picker, then flips the flag and
        // restores the read-only views.
        if (!isEditProfile()) {
            setEditProfile(!isEditProfile());
            enableEditProfileViews(true);
        } else {
            hideOtherViews();
            setEditProfile(!isEditProfile());
            enableEditProfileViews(false);
        }
    }

    /**
     * Switches the personal fields between read-only text and editable inputs. Dependant editing
     * on the FAMILY tab is switched on the local copy and the family list is refreshed so its rows
     * redraw.
     */
    private void enableEditProfileViews(boolean isToEnable) {
        if (isToEnable) {
            if (profileProperties != null) {
                // The photo edit icon shows only on PROFILE when pictures, the upload button and
                // image editing are all allowed; with no settings it shows.
                if (profileProperties.isShowPicture() && profileProperties.isShowUploadProfilePictureBtn() && profileProperties.isEditProfileImage() && selectedTab==TabType.PROFILE) {
                    imgEdit.setVisibility(View.VISIBLE);
                } else {
                    imgEdit.setVisibility(View.INVISIBLE);
                }
            } else {
                imgEdit.setVisibility(View.VISIBLE);
            }
            if (selectedTab==TabType.FAMILY && profilePropertiesLocal!=null && adapterFamilyMembers!=null){
                profilePropertiesLocal.setEditDependents(true);
                adapterFamilyMembers.notifyDataSetChanged();
            }
            applyCancelButton();
            drawableUpArrow=themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            drawableDownArrow=themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow),theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            // The copy's edit setting decides whether inputs appear. When profile editing is off,
            // the fields stay read-only even in edit mode, which still allows image or dependant
            // editing.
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


                setViewDrawablesLTRB(txtEmployerName, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtPrefix, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtSuffix, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtGender, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtOccupation, null, null, drawableDownArrow, null);
                setViewDrawablesLTRB(txtMeritalStatus, null, null, drawableDownArrow, null);

                txtEmployerName.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtPrefix.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtSuffix.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtGender.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtDateOfBirth.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtMeritalStatus.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));
                txtOccupation.setBackground(themeManager.getColoredDrawable(drawable,theme.getPalette().getDividerColor().getColorCode()));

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

                // "#00000000" is fully transparent, which removes the underline background used in
                // edit mode.
                txtEmployerName.setBackgroundColor(Color.parseColor("#00000000"));
                txtPrefix.setBackgroundColor(Color.parseColor("#00000000"));
                txtSuffix.setBackgroundColor(Color.parseColor("#00000000"));
                txtGender.setBackgroundColor(Color.parseColor("#00000000"));
                txtDateOfBirth.setBackgroundColor(Color.parseColor("#00000000"));
                txtMeritalStatus.setBackgroundColor(Color.parseColor("#00000000"));
                txtOccupation.setBackgroundColor(Color.parseColor("#00000000"));

            }
        } else {
            // Turning off is applied the same way whatever the edit setting, and it also clears
            // the bar's right icon.
            if (selectedTab==TabType.FAMILY && profilePropertiesLocal!=null && adapterFamilyMembers!=null){
                profilePropertiesLocal.setEditDependents(false);
                adapterFamilyMembers.notifyDataSetChanged();
            }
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

            getCustomTopBar().hideRightIcon();
        }

    }


    /**
     * Shows the panels and indicator line of the chosen tab and hides the rest. selectedTab is
     * assigned only at the end, so code run inside the switch still sees the previous tab.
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
                // The edit button shows when either profile or image editing is allowed; its label
                // follows the current edit flag.
                if (profileProperties!=null){
                    if(profileProperties.isEditProfile() || profileProperties.isEditProfileImage()){
                        btnEditProfile.setVisibility(View.VISIBLE);
                        if (isEditProfile()){
                            applyCancelButton();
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
                // A new view is built each time the tab opens and replaces whatever linNewViews
                // held; EDUCATION does the same.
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
                educationView = new EducationView(getActivity(),this,getMember().getMemberId(),themeManager);
                linNewViews.removeAllViews();
                linNewViews.addView(educationView);
                break;
            case FAMILY:
                if (profileProperties != null) {
                    txtTabDescription.setText(profileProperties.getDependentLabel());
                }
                setEditAddressEnabled(false);
                viewDependants.setVisibility(View.VISIBLE);
                viewAddress.setVisibility(View.GONE);
                viewPersonal.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);

                viewCommittees.setVisibility(View.GONE);
                viewEducations.setVisibility(View.GONE
                );
                // The edit button is hidden when dependants may not be edited. This branch does
                // not make it visible again when they may.
                if (profileProperties!=null){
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
                btnEditProfile.setVisibility(View.VISIBLE);
                linAddress.setVisibility(View.VISIBLE);
                linEditAddress.setVisibility(View.GONE);
                // The edit button is shown for addresses unless the settings forbid address
                // editing.
                if (profileProperties!=null){
                    if (!profileProperties.isEditAddress()){
                        btnEditProfile.setVisibility(View.GONE);
                    }
                }
                // Starts the delayed scroll to the selected address header once the tab is shown.
                new SmoothTransactionWait().execute();
                break;
        }
        selectedTab = tabType;
    }


    // Waits briefly, then scrolls the address list to the selected position.
    private class SmoothTransactionWait extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The sleep runs on a background thread, so the screen keeps responding during the
                // 500 ms; an interrupt only ends the wait early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list may be unbound when the fragment view was destroyed during the wait, hence
            // the null checks.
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

    /**
     * Returns the MemberDetails held here, which is what the other methods read and update.
     */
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
     * Fills the three date wheels from the member's "MM/dd/yyyy" birth date and stores each part.
     * Without a date, each wheel starts at its first entry. Turning a wheel updates the text;
     * tapping any wheel confirms and closes.
     */
    private void populateDatePicker(){
        final String months[] = getMonthsAsArray();
        final String years[] = Utilities.getPreviousYearsAsArray();
        final String days[] = getMonthsDaysAsArray();
        int monthIndex = 0;
        if (getMember().getDateOfBirth() != null && !getMember().getDateOfBirth().isEmpty()) {
            String date[] = getMember().getDateOfBirth().split("/");
            String strMonth = Utilities.getFormattedDate(getMember().getDateOfBirth(), "MM/dd/yyyy", "MMM");
            // The month number picks the wheel index as number − 1, so a month part "03" selects
            // index 2; the month is kept as its short name.
            monthIndex = Integer.parseInt(date[0]);
            monthsSelected = strMonth;
            daySelected = date[1];
            yearSelected = date[2];
        } else {
            monthIndex = 1;
            monthsSelected = months[0];
            yearSelected = years[0];
            daySelected = days[0];
        }

        setNumberPickerDividerColor(pickerMonths, R.color.colorBlack);
        pickerMonths.setSelected(true);
        pickerMonths.setDisplayedValues(null);
        pickerMonths.setSaveFromParentEnabled(false);
        pickerMonths.setSaveEnabled(true);
        pickerMonths.setMinValue(0);
        pickerMonths.setMaxValue(months.length - 1);
        pickerMonths.setDisplayedValues(months);
        // setDisplayedValues(null) comes before the range change, because NumberPicker rejects
        // displayed values shorter than the new range.
        pickerMonths.setValue(monthIndex - 1);
        pickerMonths.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerMonths.setWrapSelectorWheel(true);
        pickerMonths.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                monthsSelected = months[newVal];
                handleFromDate();
            }
        });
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
        // A day part "15" selects index 14, so days must list day 1 first.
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


        // yearIndex counts years back from the current one: a birth year 30 years ago gives 30,
        // and the wheel below is set to 100 − 30 − 1 = 69.
        int yearIndex = Utilities.getCurrentYear() - Integer.parseInt(yearSelected);
        setNumberPickerDividerColor(pickerYears, R.color.colorBlack);
        pickerYears.setSelected(true);
        pickerYears.setDisplayedValues(null);
        pickerYears.setSaveFromParentEnabled(false);
        pickerYears.setSaveEnabled(true);
        pickerYears.setMinValue(0);
        pickerYears.setMaxValue(years.length - 1);
        pickerYears.setDisplayedValues(years);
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
     * Joins the parts as month name, day and year, then reformats from "MMM/dd/yyyy" to "MMM dd,
     * yyyy", so "Jun", "07" and the year become "Jun 07, " plus the year.
     */
    private void handleFromDate(){
        String date = monthsSelected+"/"+daySelected+"/"+yearSelected;
        date = Utilities.getFormattedDate(date, "MMM/dd/yyyy", "MMM dd, yyyy");
        txtDateOfBirth.setText(date);
    }

    /**
     * Binds the shared picker to the list named by type. A null or empty list leaves the picker
     * unchanged. Changing the wheel updates the matching selection and field, and tapping writes
     * the selection back and closes the picker. Exceptions are only printed.
     */
    private void populatePicker(final String type) {
        try {
            String[] dataArray = null;
            if (type.equalsIgnoreCase("employer_name")) {
                dataArray = getEmployerListNames(employers);
            } else if (type.equalsIgnoreCase("prefix")) {
                dataArray = getListNames(prefixes);
            } else if (type.equalsIgnoreCase("suffix")) {
                dataArray = getListNames(suffixes);
            } else if (type.equalsIgnoreCase("gender")) {
                dataArray = getListNames(genders);
            } else if (type.equalsIgnoreCase("occupation")) {
                dataArray = getOccupationsArray();
            } else if (type.equalsIgnoreCase("marital_status")) {
                dataArray = getMaritalStatusesArray();
            } else if (type.equalsIgnoreCase("address_type")) {
                dataArray = getAddressTypesArray();
            } else if (type.equalsIgnoreCase("country")) {
                dataArray = getCountryArray();
            } else if (type.equalsIgnoreCase("state")) {
                dataArray = getStateArray();
            }
            if (dataArray != null && dataArray.length > 0) {
                final String[] data = dataArray;
                setNumberPickerDividerColor(picker, R.color.colorBlack);
                // Displayed values are cleared before min and max change, because NumberPicker
                // throws when the current array is shorter than the new range.
                picker.setDisplayedValues(null);
                picker.setMinValue(0);
                picker.setSaveFromParentEnabled(false);
                picker.setSaveEnabled(true);
                picker.setMaxValue(data.length - 1);
                picker.setDisplayedValues(data);
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // No wrap-around, so the first and last entries are the ends of the wheel.
                picker.setWrapSelectorWheel(false);
                // Model lists are indexed with the same position as the shown names, so the name
                // arrays must keep their list's order.
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (type.equalsIgnoreCase("employer_name")) {
                            selectedEmployer = employers.get(newVal);
                            txtEmployerName.setText(selectedEmployer.getName());
                            txtEmployerName.requestFocus();
                        } else if (type.equalsIgnoreCase("prefix")) {
                            selectedPrefix = prefixes.get(newVal);
                            txtPrefix.setText(selectedPrefix.getName());
                            txtPrefix.requestFocus();
                        } else if (type.equalsIgnoreCase("suffix")) {
                            selectedSuffix = suffixes.get(newVal);
                            txtSuffix.setText(selectedSuffix.getName());
                            txtSuffix.requestFocus();
                        } else if (type.equalsIgnoreCase("gender")) {
                            selectedGender = data[newVal];
                            txtGender.setText(selectedGender);
                            txtGender.requestFocus();
                        } else if (type.equalsIgnoreCase("occupation")) {
                            selectedOccupation = getOccupations().get(newVal);
                            txtOccupation.setText(selectedOccupation.getName());
                            txtOccupation.requestFocus();
                        } else if (type.equalsIgnoreCase("marital_status")) {
                            selectedMaritalStatus = data[newVal];
                            txtMeritalStatus.setText(selectedMaritalStatus);
                            txtMeritalStatus.requestFocus();
                        } else if (type.equalsIgnoreCase("address_type")) {
                            selectedAddressType = data[newVal];
                            edtAddressType.setText(selectedAddressType);
                            edtAddressType.requestFocus();
                        } else if (type.equalsIgnoreCase("country")) {
                            // A new country reloads its states into the list but leaves the state
                            // text as it was.
                            selectedCountry = data[newVal];
                            edtCountry.setText(selectedCountry);
                            edtCountry.requestFocus();
                            getStates(false);
                        } else if (type.equalsIgnoreCase("state")) {
                            selectedState = data[newVal];
                            edtState.setText(selectedState);
                            edtState.requestFocus();
                        }
                    }
                });

                // A tap writes the current selection into its field and closes the picker through
                // showHidePicker.
                picker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equalsIgnoreCase("employer_name")) {
                            txtEmployerName.setText(selectedEmployer.getName());
                            textViewSelected = txtEmployerName;
                        } else if (type.equalsIgnoreCase("prefix")) {
                            txtPrefix.setText(selectedPrefix.getName());
                            textViewSelected = txtPrefix;
                        } else if (type.equalsIgnoreCase("suffix")) {
                            txtSuffix.setText(selectedSuffix.getName());
                            textViewSelected = txtSuffix;
                        } else if (type.equalsIgnoreCase("gender")) {
                            txtGender.setText(selectedGender);
                            textViewSelected = txtGender;
                        } else if (type.equalsIgnoreCase("occupation")) {
                            txtOccupation.setText(selectedOccupation.getName());
                            textViewSelected = txtOccupation;
                        } else if (type.equalsIgnoreCase("marital_status")) {
                            txtMeritalStatus.setText(selectedMaritalStatus);
                            textViewSelected = txtMeritalStatus;
                        } else if (type.equalsIgnoreCase("address_type")) {
                            edtAddressType.setText(selectedAddressType);
                            textViewSelected = edtAddressType;
                        } else if (type.equalsIgnoreCase("country")) {
                            edtCountry.setText(selectedCountry);
                            textViewSelected = edtCountry;
                        } else if (type.equalsIgnoreCase("state")) {
                            textViewSelected=edtState;
                            edtState.setText(selectedState);
                        }
                        showHidePicker(textViewSelected);
                    }
                });
                picker.setSelected(true);
            }
        } catch (Exception e){e.printStackTrace();}
    }

    /**
     * Toggles the shared picker on its current visibility and sets the field's arrow to up or
     * down; opening also closes the date panel. All other picker fields get a down arrow in edit
     * mode, or no arrow outside it.
     */
    private void showHidePicker(TextView txtSelection){
        if (genericSinglePicker.getVisibility() == View.VISIBLE) {
            linBottom.setVisibility(View.GONE);
            genericSinglePicker.setVisibility(View.GONE);
            genericSinglePicker.startAnimation(animSlideOutBottom);
            setViewDrawablesLTRB(txtSelection, null, null, drawableDownArrow, null);
        } else {
            linBottom.setVisibility(View.VISIBLE);
            genericSinglePicker.setVisibility(View.VISIBLE);
            genericSinglePicker.startAnimation(animSlideInBottom);
            setViewDrawablesLTRB(txtSelection, null, null, drawableUpArrow, null);
            hideDatePicker();
        }
        // The address fields are null until the edit form has been inflated, so they are reset
        // only when present.
        if (edtState != null && txtSelection.getId() != edtState.getId()) {
            setViewDrawablesLTRB(edtState, null, null, drawableDownArrow, null);
        }
        if (edtCountry != null && txtSelection.getId() != edtCountry.getId()) {
            setViewDrawablesLTRB(edtCountry, null, null, drawableDownArrow, null);
        }
        if (edtAddressType != null && txtSelection.getId() != edtAddressType.getId()) {
            setViewDrawablesLTRB(edtAddressType, null, null, drawableDownArrow, null);
        }
        if (isEditProfile()) {
            if (txtSelection.getId() != txtEmployerName.getId()) {
                setViewDrawablesLTRB(txtEmployerName, null, null, drawableDownArrow, null);
            }
            if (txtSelection.getId() != txtPrefix.getId()) {
                setViewDrawablesLTRB(txtPrefix, null, null, drawableDownArrow, null);
            }
            if (txtSelection.getId() != txtSuffix.getId()) {
                setViewDrawablesLTRB(txtSuffix, null, null, drawableDownArrow, null);
            }
            if (txtSelection.getId() != txtGender.getId()) {
                setViewDrawablesLTRB(txtGender, null, null, drawableDownArrow, null);
            }
            if (txtSelection.getId() != txtOccupation.getId()) {
                setViewDrawablesLTRB(txtOccupation, null, null, drawableDownArrow, null);
            }
        }else {
            if (txtSelection.getId() != txtEmployerName.getId()) {
                setViewDrawablesLTRB(txtEmployerName, null, null, null, null);
            }
            if (txtSelection.getId() != txtPrefix.getId()) {
                setViewDrawablesLTRB(txtPrefix, null, null, null, null);
            }
            if (txtSelection.getId() != txtSuffix.getId()) {
                setViewDrawablesLTRB(txtSuffix, null, null, null, null);
            }
            if (txtSelection.getId() != txtGender.getId()) {
                setViewDrawablesLTRB(txtGender, null, null, null, null);
            }
            if (txtSelection.getId() != txtOccupation.getId()) {
                setViewDrawablesLTRB(txtOccupation, null, null, null, null);
            }
        }
    }

    private void hidePicker() {
        if (genericSinglePicker.getVisibility() == View.VISIBLE) {
            genericSinglePicker.setVisibility(View.GONE);
            genericSinglePicker.startAnimation(animSlideOutBottom);
        }
    }

    /**
     * Toggles the date panel on the stored flag and flips the flag, with the birth date field's
     * arrow following.
     */
    private void showDatePicker() {
        if (!isDatePickerVisible()) {
            setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableUpArrow, null);
            linDatePicker.setVisibility(View.VISIBLE);
            linDatePicker.startAnimation(animSlideInBottom);
        } else {
            setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);
        }
        setDatePickerVisible(!isDatePickerVisible());
    }

    /**
     * Closes the date panel only when it is actually visible; the panel is null after the views
     * are unbound.
     */
    private void hideDatePicker() {
        if (linDatePicker != null && linDatePicker.getVisibility() == View.VISIBLE) {
            setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);
            setDatePickerVisible(false);
        }
    }

    /**
     * A null list throws here; populatePicker catches and prints it, leaving the picker unchanged.
     */
    private String[] getEmployerListNames(ArrayList<Employer> employers){
        String[] names = new String[employers.size()];
        for(int i=0;i<employers.size(); i++){
            names[i] = employers.get(i).getName();
        }
        return names;
    }

    private String[] getListNames(ArrayList<MemberPart> parts){
        String[] names = new String[parts.size()];
        for(int i=0;i<parts.size(); i++){
            names[i] = parts.get(i).getName();
        }
        return names;
    }

    /**
     * These array builders return null for a missing or empty list, which makes populatePicker
     * skip rebinding.
     */
    private String[] getOccupationsArray(){
        String[] occupationNames = null;
        if(getOccupations()!=null && getOccupations().size()>0){
            occupationNames = new String[getOccupations().size()];
            for(int i=0; i<getOccupations().size(); i++){
                occupationNames[i] = getOccupations().get(i).getName();
            }
        }
        return occupationNames;
    }

    private String[] getMaritalStatusesArray(){
        String[] maritalStatusArray = null;
        if(getMaritalStatuses()!=null && getMaritalStatuses().size()>0){
            maritalStatusArray = new String[getMaritalStatuses().size()];
            for(int i=0; i<getMaritalStatuses().size(); i++){
                maritalStatusArray[i] = getMaritalStatuses().get(i).getName();
            }
        }
        return maritalStatusArray;
    }

    private String[] getAddressTypesArray(){
        String[] addressTypeArray = null;
        if(getAddressTypes()!=null && getAddressTypes().size()>0) {
            addressTypeArray = new String[getAddressTypes().size()];
            for (int i = 0; i < getAddressTypes().size(); i++) {
                addressTypeArray[i] = getAddressTypes().get(i).getAddressTypeName();
            }
        }
        return addressTypeArray;
    }

    private String[] getCountryArray() {
        String[] countryArray = null;
        if (getCountries() != null && getCountries().size() > 0) {
            countryArray = new String[getCountries().size()];
            for (int i = 0; i < getCountries().size(); i++) {
                countryArray[i] = getCountries().get(i).getCountryName();
            }
        }
        return countryArray;
    }

    private String[] getStateArray() {
        String[] stateArray = null;
        if (getStates() != null && getStates().size() > 0) {
            stateArray = new String[getStates().size()];
            for (int i = 0; i < getStates().size(); i++) {
                stateArray[i] = getStates().get(i).getStateName();
            }
        }
        return stateArray;
    }

    /**
     * Creates a new chooser for each request and keeps the returned media path so a recreated
     * fragment can finish the result.
     */
    private void takePicture() {
        // request code for capturing a picture with the camera
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_LONG).show();
        }
    }

    private void chooseImage() {
        // request code for picking a picture from the gallery
        chooserType = 291;
        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the gallery", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the gallery", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles only RESULT_OK. If the chooser was lost with a recreated fragment, it is rebuilt
     * with the request code as chooser type and the saved media path before the result is
     * submitted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(), requestCode + "");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            imageChooserManager.submit(requestCode, data);
        }
    }

    /**
     * The chooser can call back off the main thread, so the paths are stored at once and the
     * upload work is posted to the UI thread.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {

        Log.d(getClass().getName(), "onImageChosen: " + image.getFilePathOriginal());
        finalPath = image.getFilePathOriginal();
        thumbPath = image.getFileThumbnail();
        thumbPathSmall = image.getFileThumbnailSmall();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    File file = new File(new File(image.getFileThumbnail()).getAbsolutePath());
                    Bitmap bitmap = Utilities.getBitmap(file);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The thumbnail is re-encoded as PNG, which ignores the quality argument, then
                    // Base64-encoded with DEFAULT flags (0).
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    // The encoded image is set on the configured member, and that member is what
                    // is uploaded.
                    String encodeImageData = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                    Configuration.getInstance().getMember().setPictureImageBase64DataURI(encodeImageData);
                    updateUserImage(Configuration.getInstance().getMember());
                }
            }
        });
    }


    /**
     * Uploads the picture, then on success shows the current member's picture when allowed,
     * otherwise the placeholder, refreshes the side menu and shows the server message.
     */
    private void updateUserImage(Member member) {
        showLoader();
        memberManager.updateMemberImage(new MemberRequest(member), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The member picture is shown only when profile properties allow it. Otherwise
                    // a fixed drawable URI is displayed, as it is while the member has no picture yet.
                    if (profileProperties != null && profileProperties.isShowPicture() && getMember().getPictureImage() != null) {
                        ImageLoader.getInstance().displayImage(getMember().getPictureImage().getImageInfo(), profilePicture);
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_user_placeholder, profilePicture);
                    }
                    updateSideMenuInfo();
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * Chooser errors arrive off the main thread, so the toast is posted to the UI thread.
     */
    @Override
    public void onError(final String reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onImagesChosen(ChosenImages images) {
    }

    /**
     * Saves the chooser type and media path only when set, and the three image paths only after an
     * image has been chosen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (chooserType != 0) {
            outState.putInt("chooser_type", chooserType);
        }
        if (mediaPath != null) {
            outState.putString("media_path", mediaPath);
        }
        if (finalPath != null) {
            outState.putString("final_path", finalPath);
            outState.putString("thumb_path", thumbPath);
            outState.putString("thumb_path_small", thumbPathSmall);
        }
    }


    /**
     * Shows the stored address list when the passed list is non-empty.
     */
    private void handleAddresses(ArrayList<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            loadAddresses(getAddresses());
        }
    }

    private void setSelectedTypeName(String addressName) {
        this.selectedTypeName = addressName;
    }

    /**
     * Rebuilds the header strip from the address list, shows the first address and sets up
     * centring. Any exception is only printed.
     */
    private void loadAddresses(ArrayList<Address> addresses) {
        try {
            if (addresses != null && !addresses.isEmpty()) {
                initViews();
                headerAddresses = getHeaderAddresses(addresses);
                selectedPosition = 0;
                addressAdapter = null;
                handleAddressTab(getAddresses().get(selectedPosition));
                if (headerAddresses != null && !headerAddresses.isEmpty()) {
                    addressAdapter = new AddressAdapter(headerAddresses);
                    listViewAddress.setAdapter(addressAdapter);
                    // Runs once after layout, when the indicator has a position; the listener
                    // removes itself so it does not run again.
                    centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Padding both sides by centre − 40 lets the first and last headers
                            // reach the middle: an indicator spanning 300 to 380 gives centre 340
                            // and padding 300.
                            int center = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;
                            int padding = center - 40;
                            listViewAddress.setPadding(padding, 0, padding, 0);
                            if (centerLockListener != null) {
                                listViewAddress.removeOnScrollListener(centerLockListener);
                            }
                            // The previous CenterLockListener is removed before a new one is added
                            // for the current header count.
                            centerLockListener = new CenterLockListener(center, getActivity(), headerAddresses.size());
                            listViewAddress.addOnScrollListener(centerLockListener);
                        }
                    });
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, 0);
                    // This sets the single legacy scroll listener, so a reload replaces it. The
                    // CenterLockListener is kept alongside it; the previous one is removed first.
                    listViewAddress.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // When scrolling stops, the address at selectedPosition is shown.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                handleAddressTab(getAddresses().get(selectedPosition));
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            Log.e("scroll ", "X" + dx + " Y" + dy);
                            // the header in the middle of the visible range becomes the selected one
                            int firstPos = recyclerLayoutManager.findFirstVisibleItemPosition();
                            int lastPos = recyclerLayoutManager.findLastVisibleItemPosition();
                            // The middle of the visible range becomes selected: first 2 and last 6
                            // give 4 / 2 + 2 = 4.
                            int middle = Math.abs(lastPos - firstPos) / 2 + firstPos;
                            for (int i = 0; i < addressAdapter.getItemCount(); i++) {
                                if (i == middle) {

                                    getAddresses();
                                    addressAdapter.getItem(i).setSelected(true);
                                    selectedPosition = i;
                                } else {
                                    addressAdapter.getItem(i).setSelected(false);
                                }
                                addressAdapter.notifyDataSetChanged();
                            }

                        }
                    });

                } else {
                    // Addresses that yield no header hide the strip while keeping its space.
                    linAddress.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one header per address, labelled by its title or else its address type name, and marks
     * the first one selected. Returns null when there are no addresses or no usable labels.
     */
    private ArrayList<com.normevo.foxland.adapters.AddressHolder> getHeaderAddresses(ArrayList<Address> addresses) {
        ArrayList<com.normevo.foxland.adapters.AddressHolder> addressHolders = new ArrayList<>();
        if (addresses != null && !addresses.isEmpty()) {
            for (Address address : addresses) {
                // Null addresses and addresses with neither a title nor a type name are left out
                // of the header list.
                if (address != null && address.getTitle() != null && !address.getTitle().isEmpty()) {
                    addressHolders.add(new com.normevo.foxland.adapters.AddressHolder(address.getTitle(), false));
                } else if (address != null && address.getAddressTypeName() != null && !address.getAddressTypeName().isEmpty()) {
                    addressHolders.add(new com.normevo.foxland.adapters.AddressHolder(address.getAddressTypeName(), false));
                }
            }
        } else {
            return null;
        }
        if (addressHolders != null && !addressHolders.isEmpty()) {
            addressHolders.get(0).setSelected(true);
        } else {
            return null;
        }
        return addressHolders;
    }

    private void handleAddressTab(Address address) {
        try {
            this.selectedAddress = address;
            linAddressViewGroup.removeAllViews();
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            StringBuilder stringBuilder = new StringBuilder();
            if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
                stringBuilder.append(address.getAddressLine1());
            }
            if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
                stringBuilder.append("\n" + address.getAddressLine2());
            }
            // The city is appended whenever it is non-null, even when it is empty.
            if (address.getCity() != null) {
                stringBuilder.append("\n" + address.getCity());
            }
            if (address.getStateName() != null && !address.getStateName().isEmpty()) {
                stringBuilder.append(", " + address.getStateName());
            }
            if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
                stringBuilder.append(" " + address.getPostalCode());
            }
            if (address.getCountryName() != null && !address.getCountryName().isEmpty()) {
                stringBuilder.append("\n" + address.getCountryName());
            }
            // Rows are added only when the display settings exist, and the LinkedHashMap keeps
            // them in this order: Address, Title, Email, Phone, Fax, Company.
            if (addressDetailProperties != null) {
                if (addressDetailProperties.isShowAddress()) {
                    data.put("Address:", stringBuilder.toString() == null ? "" : stringBuilder.toString());
                }
                if (addressDetailProperties.isShowTitle()) {
                    data.put("Title:", address.getTitle() == null ? "" : address.getTitle());
                }
                if (addressDetailProperties.isShowEmail()) {
                    data.put("Email:", address.getEmail() == null ? "" : address.getEmail());
                }
                if (addressDetailProperties.isShowPhone()) {
                    data.put("Phone:", address.getPhone() == null ? "" : Utilities.getFormattedPhoneNo(address.getPhone()));
                }
                if (addressDetailProperties.isShowFax()) {
                    data.put("Fax:", address.getFax() == null ? "" : Utilities.getFormattedPhoneNo(address.getFax()));
                }
                if (addressDetailProperties.isShowCompany()) {
                    data.put("Company:", address.getCompanyName() == null ? "" : address.getCompanyName());
                }
            }
            addView(linAddressViewGroup, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one inflated row per entry: an icon chosen by the key, the key as label and the value
     * beside it.
     */
    private void addView(ViewGroup viewGroup, LinkedHashMap<String, String> data) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout;
        View view;
        TextView textView;
        int index = 0;
        for (String key : data.keySet()) {
            View viewToInflate = inflater.inflate(R.layout.list_item_address_item, null);
            viewGroup.addView(viewToInflate);
            // Each row is read back by index, so viewGroup must start empty; handleAddressTab
            // clears it first.
            linearLayout = (LinearLayout) viewGroup.getChildAt(index);
            view = linearLayout.findViewById(R.id.viewDivider);
            linearLayout = (LinearLayout) linearLayout.getChildAt(0);
            textView = (TextView) linearLayout.getChildAt(0);
            Drawable mDrawable;

            // Keys are matched after trimming; a key outside these six gets no icon.
            switch (key.trim()) {
                case "Address:":
                    mDrawable = getDrawable(R.drawable.ic_profile_address);
                    themeManager.getColoredDrawable(mDrawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_address), null, null, null);
                    break;
                case "Title:":
                    mDrawable = getDrawable(R.drawable.ic_profile_title);
                    themeManager.getColoredDrawable(mDrawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_title), null, null, null);
                    break;
                case "Email:":
                    mDrawable = getDrawable(R.drawable.ic_profile_email_address);
                    themeManager.getColoredDrawable(mDrawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_email_address), null, null, null);
                    break;
                case "Phone:":
                    mDrawable = getDrawable(R.drawable.ic_profile_phone);
                    themeManager.getColoredDrawable(mDrawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_profile_phone), null, null, null);
                    break;
                case "Fax:":
                    mDrawable = getDrawable(R.drawable.ic_print_white_24dp);
                    themeManager.getColoredDrawable(mDrawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_print_white_24dp), null, null, null);
                    break;
                case "Company:":
                    mDrawable = getDrawable(R.drawable.ic_business_center_white_24dp);
                    themeManager.getColoredDrawable(mDrawable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    setViewDrawablesLTRB(textView, getDrawable(R.drawable.ic_business_center_white_24dp), null, null, null);
                    break;
            }
            textView.setText(key);
            textView = (TextView) linearLayout.getChildAt(1);
            textView.setText(data.get(key));
            themeManager.applyB1TextStyle(textView);
            themeManager.applyB1TextStyle(textView);
            themeManager.applyDividerColor(view);
            index++;
        }


    }



    /**
     * Reapplies the top bar each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCustomTopBar(topBar);
    }

    /**
     * Request code 27 reopens the camera dialog without reading grantResults; other codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 27: {
                Log.i(TAG, "Received response for camera permissions request.");
                showCameraDialog();
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Called back by MainActivity after its permission request; only a granted camera permission
     * opens the dialog.
     */
    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission) {
        if (permissionGranted) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
            }
        }
    }

    /**
     * First step of the load chain: settings, then member, views and dependants. If this request
     * fails, the member is never fetched and the fields keep their layout text.
     */
    private void getMemberProperties(int memberId) {
        showLoader();
        int profileType = fromRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
        memberManager.getMemberSettings(memberId, profileType, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    profileProperties = (MemberProfileProperties) response.getResponse();
                    getMemberInfo(getMember().getMemberId());
                }
            }
        });
    }

    public boolean isFromRoaster() {
        return fromRoaster;
    }

    public void setFromRoaster(boolean fromRoaster) {
        this.fromRoaster = fromRoaster;
    }


    /**
     * Adapter for the horizontal address header strip. Its inner holder class shares its name with
     * the imported AddressHolder, so the model type is written fully qualified throughout.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

        ArrayList<com.normevo.foxland.adapters.AddressHolder> headerAddresses;
        String[] data;
        private final Animation animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in_small);

        public AddressAdapter(ArrayList<com.normevo.foxland.adapters.AddressHolder> data) {
            this.headerAddresses = data;
        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_address_header, parent, false));
        }

        /**
         * Null or empty data is ignored, so the previous headers stay.
         */
        public void setData(ArrayList<com.normevo.foxland.adapters.AddressHolder> data) {
            if (data != null && !data.isEmpty()) {
                this.headerAddresses = data;
                notifyDataSetChanged();
            }
        }

        public com.normevo.foxland.adapters.AddressHolder getItem(int index) {
            return headerAddresses == null ? null : headerAddresses.get(index);
        }

        @Override
        public void onBindViewHolder(com.normevo.foxland.fragments.user.MyProfileFragment.AddressAdapter.AddressHolder holder, final int position) {
            holder.txtLbl.setText(headerAddresses.get(position).getAddressName());

            // The selected header uses the primary font colour; the others use the theme's
            // disabled colour.
            if (headerAddresses.get(position).isSelected()) {
                themeManager.applyPrimaryFontColor(holder.txtLbl);
            } else {
                holder.txtLbl.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }


            holder.linParentContainer.setTag(headerAddresses.get(position));
            // Tapping a header stores its name and scrolls it toward the centre; onScrolled then
            // selects it, and the idle state shows its address.
            holder.linParentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.normevo.foxland.adapters.AddressHolder tappedHeader = (com.normevo.foxland.adapters.AddressHolder) view.getTag();
                    setSelectedTypeName(tappedHeader.getAddressName());
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, position);
                }

            });


        }

        @Override
        public int getItemCount() {
            return headerAddresses.size();
        }

        /**
         * Holds the header label and the container that takes the tap.
         */
        public class AddressHolder extends RecyclerView.ViewHolder {
            TextView txtLbl;
            LinearLayout linParentContainer;

            public AddressHolder(View item) {
                super(item);
                txtLbl = (TextView) item.findViewById(R.id.txtLbl);
                linParentContainer = (LinearLayout) item.findViewById(R.id.linParentContainer);
            }
        }

    }
}
