package com.normevo.foxland.fragments.user;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnClickListener;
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
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.lookup.LookUpManager;
import com.normevo.foxland.dao.lookup.MaritalStatus;
import com.normevo.foxland.dao.lookup.State;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.fragments.user.committeemvp.CommitteeView;
import com.normevo.foxland.fragments.user.educationmvp.EducationView;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.UserInfoList;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.AddressDetailProperties;
import com.normevo.foxland.model.member.AddressType;
import com.normevo.foxland.viewbinders.recyclerviews.CustomLayoutManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen fragment. It handles its own view clicks and touches, image chooser results, and
 * runtime permission results, and it receives permission callbacks through OnPermissionsCallBack.
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    /**
     * Tabs the screen can show. selectedTab holds one of these and is null until it is first set.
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
     * Public so other classes can use the same key; changing the value changes it for every class
     * that uses this constant.
     */
    public static final String KEY_MEMBER = "member";
    /**
     * Derived from the class name, so renaming the class changes the log tag.
     */
    private static final String TAG = MyProfileFragment.class.getSimpleName();
    /**
     * Tag strings for the picker lists. Keep the values distinct, because two equal tags could not
     * be told apart.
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
    /**
     * The resource ids use the spelling "Merital"; the layout must use the same spelling.
     */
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
    LinearLayout linPhone;
    @Bind(R.id.linCellPhoneNo)
    LinearLayout linCellPhoneNo;
    @Bind(R.id.linHomePhoneNo)
    LinearLayout linHomePhoneNo;
    @Bind(R.id.linBussinessPhoneNo)
    LinearLayout linBussinessPhoneNo;
    @Bind(R.id.linFaxPhoneNo)
    LinearLayout linFaxPhoneNo;
    LinearLayout linEmail;
    @Bind(R.id.linEmailAddress)
    LinearLayout linEmailAddress;
    @Bind(R.id.linPrefix)
    LinearLayout linPrefix;
    @Bind(R.id.linSuffix)
    LinearLayout linSuffix;
    @Bind(R.id.viewGender)
    View viewGender;
    /**
     * The resource id keeps its own spelling, viewMartitalStatus, and must match the layout
     * exactly even though the field name differs.
     */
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
    /**
     * The field name linTop differs from the resource id linTopH1; rename the id only together
     * with the layout.
     */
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
    RelativeLayout addressHeader;
    EditText edtAddress1;
    EditText edtAddress2;
    EditText edtAddressEmail;
    EditText edtCity;
    EditText edtFax;
    EditText edtPhoneNo;
    EditText edtTitle;
    EditText edtZipCode;
    AnyTextView selectedPickerTxtView;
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
     * Address editing starts switched off.
     */
    private boolean editAddressEnabled = false;
    @Bind(R.id.linAddress)
    LinearLayout linAddress;
    private Client client;
    private Drawable drawableEdit;
    private Drawable drawableCancel;
    Drawable drawableDownArrow;
    Drawable drawableUpArrow;
    private Address selectedAddress;
    private String selectedState;
    private String selectedCountry;
    View view;
    private LookUpManager lookUpManager;
    private CustomTopBar topBar;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    private MemberProfileProperties profileProperties;
    private String finalPath;
    private ImageChooserManager imageChooserManager;
    private int chooserType;
    private String mediaPath;
    private String thumbPath;
    private String thumbPathSmall;
    /**
     * Starts true, so the fragment acts as opened from the profile unless setFromProfile(false) is
     * called.
     */
    private boolean fromProfile = true;
    private MemberDetails member;
    private ProgressBar pbar;
    private MemberManager memberManager;
    private BaseApplication baseApplication;
    Drawable drawable;
    /**
     * The date parts are kept as strings and stay null until a value is picked; null means "not
     * chosen" for each part on its own.
     */
    private String monthsSelected = null;
    private String daySelected = null;
    private String yearSelected = null;
    private boolean datePickerVisible = false;
    private boolean family = false;
    private boolean editProfile = false;

    /**
     * These lookup lists stay null until something assigns them; a null list and an empty list are
     * different states.
     */
    private ArrayList<Employer> employers = null;
    private ArrayList<MemberPart> genders = null;
    private ArrayList<MemberPart> prefixes = null;
    private ArrayList<MemberPart> suffixes = null;
    private ArrayList<Occupation> occupations = null;
    private ArrayList<MaritalStatus> maritalStatuses = null;
    private ArrayList<Country> countries = null;
    /**
     * This is the only lookup list created empty rather than null, so it can be iterated or
     * cleared before any states are loaded. The lists above it need a null check first.
     */
    private ArrayList<State> states = new ArrayList<>();
    private ArrayList<Address> addresses;
    private String selectedGender;
    private String selectedMaritalStatus;

    private MemberPart selectedPrefix;
    private MemberPart selectedSuffix;
    private Employer selectedEmployer;
    private Occupation selectedOccupation;

    private TabType selectedTab;
    /**
     * Starts false; see profilePictureRoaster and linRoasterProfile for the roster views it sits
     * beside.
     */
    private boolean fromRoaster = false;

    private AddressAdapter addressAdapter = null;

    private ArrayListAdapter<UserInfoList> adapter;
    private ArrayListAdapter<Member> adapterFamilyMembers;
    private ArrayList<AddressType> addressTypes;
    private CommitteeView committeeView;
    private List<UserInfoList> data;
    private EditText edtCompanyName;
    private EducationView educationView;
    /**
     * This is fully qualified because AddressHolder is not imported.
     */
    private ArrayList<com.normevo.foxland.adapters.AddressHolder> headerAddresses;
    private LinearLayout linFax;
    private ArrayList<TextView> listShadows;
    private MemberProfileProperties profilePropertiesLocal;
    private CustomLayoutManager recyclerLayoutManager;
    private String selectedAddressType;
    private String selectedTypeName;
    private TextView textViewFile;
    private TextView txtLblCompanyName;
    /**
     * Instance constants with fixed English text; they are not read from string resources, so they
     * are not localized.
     */
    private final String TEXT_EDIT = "Edit";
    private final String TEXT_CANCEL = "Cancel";
    /**
     * Starts at the first position, index 0.
     */
    private int selectedPosition = 0;

    /**
     * Creates the fragment with no arguments bundle; any data, such as the member under
     * KEY_MEMBER, must be supplied separately.
     */
    public static BaseFragment newInstance() {
        MyProfileFragment fragment = new MyProfileFragment();
        return fragment;
    }

    /**
     * This returns the stored list itself, not a copy, so callers that change it change this
     * fragment's addresses.
     */
    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    /**
     * This stores the caller's list by reference; later changes by the caller show up here. Null
     * is accepted and stored as is.
     */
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
}
