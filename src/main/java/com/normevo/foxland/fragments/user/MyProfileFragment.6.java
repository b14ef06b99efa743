package com.normevo.foxland.fragments.user;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.AddressHolder;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.dining.model.RequestHeader;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.AddressDetailProperties;
import com.normevo.foxland.model.member.MemberAddress;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Profile screen fragment. The address part switches between a list of addresses and an inflated
 * edit form, driven by the edit flag from isEditAddressEnabled().
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {
    AddressDetailProperties addressDetailProperties;
    RelativeLayout addressHeader;
    @Bind(R.id.btnEditProfile)
    AnyTextView btnEditProfile;
    Drawable drawable;
    Drawable drawableDownArrow;
    Drawable drawableUpArrow;
    EditText edtAddress1;
    EditText edtAddress2;
    EditText edtAddressEmail;
    TextView edtAddressType;
    EditText edtCity;
    TextView edtCountry;
    @Bind(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    EditText edtFax;
    EditText edtPhoneNo;
    TextView edtState;
    EditText edtTitle;
    EditText edtZipCode;
    @Bind(R.id.linAddress)
    LinearLayout linAddress;
    LinearLayout linAddressLine1;
    LinearLayout linAddressLine2;
    LinearLayout linAddressType;
    LinearLayout linCity;
    LinearLayout linCountry;
    @Bind(R.id.linEditAddress)
    LinearLayout linEditAddress;
    @Bind(R.id.linEditAddressViewGroup)
    LinearLayout linEditAddressViewGroup;
    LinearLayout linEmail;
    LinearLayout linPhone;
    LinearLayout linState;
    LinearLayout linTitle;
    LinearLayout linZip;
    TextView txtLbAddress1;
    TextView txtLbAddress2;
    TextView txtLblAddressTypeA;
    TextView txtLblCityA;
    private Drawable drawableCancel;
    private Drawable drawableEdit;
    private EditText edtCompanyName;
    LinearLayout linCompany;
    private LinearLayout linFax;
    private MemberManager memberManager;
    private Address selectedAddress;
    private String selectedAddressType;
    private String selectedCountry;
    private String selectedState;
    /**
     * Chooses the validateFields branch: ADDRESS checks the address form, and every other tab
     * checks only the profile email.
     */
    private TabType selectedTab;
    private CustomTopBar topBar;
    TextView txtLblCountryA;
    private TextView txtLblCompanyName;
    TextView txtLblEmailA;
    TextView txtLblFaxA;
    TextView txtLblPhoneA;
    TextView txtLblStateA;
    TextView txtLblTitle;
    TextView txtLblZipCodeA;

    /**
     * Acts as a toggle. If the form is open, it closes it and shows the list again; otherwise it
     * opens the form for the given address. The list is hidden first and shown again only on the
     * closing path.
     */
    private void handleEditAddress(Address address, AddressHolder addressHolder) {
        linAddress.setVisibility(View.GONE);
            if (isEditAddressEnabled()) {
                applyEditButton();
                setEditAddressEnabled(false);
                linAddress.setVisibility(View.VISIBLE);
                linEditAddress.setVisibility(View.GONE);
                // The add icon re-enters with a new empty Address and a null holder. Because the
                // flag was just cleared, that call opens the form in "new address" mode, with the
                // header hidden.
                topBar.setRightMenuClickListener(R.drawable.ic_add_white, new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        selectedAddress = new Address();
                        handleEditAddress(selectedAddress, null);
                    }
                });
            } else {
                applyCancelButton();
                setEditAddressEnabled(true);
                linEditAddress.setVisibility(View.VISIBLE);
                addOrEditAddress(linEditAddressViewGroup, address, addressHolder);
                // The save icon submits only after validateFields passes. On a failed check, the
                // dialog has already been shown and the icon stays in place.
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
     * Label and icon pair shown while the form is closed.
     */
    private void applyEditButton() {
        btnEditProfile.setText("Edit");
        setViewDrawablesLTRB(btnEditProfile, drawableEdit, null, null, null);
    }

    /**
     * Label and icon pair shown while the form is open.
     */
    private void applyCancelButton() {
        btnEditProfile.setText("Cancel");
        setViewDrawablesLTRB(btnEditProfile, drawableCancel, null, null, null);
    }

    /**
     * Inflates the edit form, binds and themes its fields, then fills them from the address. The
     * parameter shadows the linEditAddress field, so every lookup here searches the group that was
     * passed in.
     */
    private void addOrEditAddress(ViewGroup linEditAddress, Address address, AddressHolder addressHolder) {
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewToInflate = inflater.inflate(R.layout.list_item_edit_address, null);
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
        edtAddressType.setOnClickListener(this);
        edtCountry.setOnClickListener(this);
        edtState.setOnClickListener(this);
        scrollPersonal.setOnTouchListener(this);
        imgDeleteAddress.setOnClickListener(this);
        // Without a settings configuration, the zip label keeps the text from the layout.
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
        // A null holder marks a new address, so no header with a name or delete icon is shown.
        if (addressHolder == null) {
            addressHeader.setVisibility(View.GONE);
        } else {
            // Hides delete when at most one address is known, so the last one cannot be removed. A
            // null list takes the else branch and shows the icon.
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
        // These cached values are what validation and getSelectedCountry read. They start as the
        // stored names, not as the edited text.
        selectedCountry = address.getCountryName();
        selectedState = address.getStateName();
        selectedAddressType = address.getAddressTypeName();
        getStates(false);
        // Runs after the fields are filled. It only ever hides rows, so rows that were not hidden
        // keep their layout visibility.
        applyAddressDetailsProperties(this.addressDetailProperties);
    }

    /**
     * A null properties object leaves every row as inflated. Turning address off hides six rows:
     * both lines, country, city, state and zip.
     */
    private void applyAddressDetailsProperties(AddressDetailProperties addressDetailProperties) {
        if (addressDetailProperties != null) {
            if (!addressDetailProperties.isShowCompany()) {
                linCompany.setVisibility(View.GONE);
            }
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
     * Only ADDRESS gets special handling in validateFields.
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
     * The okay callback takes a picture, the cancel callback opens the image chooser, and closing
     * with the cross does nothing.
     */
    private void showCameraDialog() {
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            public void onOkayPressed() {
// On API 24+ lift the StrictMode check so a file:// URI can be handed to the camera
if (Build.VERSION.SDK_INT >= 24) {
        try {
        // The method is looked up by reflection because it is not part of the public SDK. Any
        // failure is only printed, and takePicture still runs.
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

        if(selectedTab == TabType.ADDRESS)
        {
            if (this.getText(edtAddress1).isEmpty()) {
                edtAddress1.requestFocus();
                showInfoDialog("Address Line 1 is mandatory");
                return false;
            }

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


            if (!this.getText(edtCountry).isEmpty()) {
                // The country text must match a loaded country by name, ignoring case. If there is
                // no match, or no countries are loaded, the check fails as "Country is mandatory".
                Country country = getSelectedCountry();
                if (country == null) {
                    this.edtCountry.requestFocus();
                    this.showInfoDialog("Country is mandatory");
                    return false;
                }
                // Only the US and Canada require a state and a zip code, and only they get a zip
                // format check.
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

                    // isValidZipCode shows its own dialog, so none is shown here.
                    if (!isValidZipCode(this.getText(edtZipCode),country)) {
                        this.edtZipCode.requestFocus();
                        return false;
                    }
                } else {
                    // Validation changes the form for other countries: it clears the state and
                    // makes it non-clickable before returning true.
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
     * Returns true for any country other than the US or Canada. US accepts "12345" or
     * "12345-6789". Canada accepts uppercase only, with an optional single space, as in "K1A 0B1"
     * or "K1A0B1". The lookahead rejects D, F, I, O, Q and U anywhere, so "k1a 0b1" fails. Shows
     * its dialog on failure.
     */
    private boolean isValidZipCode(String text, Country country) {
        boolean flag=true;
        if(country.getCountryId() == Constants.COUNTRY_CODE_US.intValue())
        {
            if(!text.matches("^[0-9]{5}(?:-[0-9]{4})?$"))
            {
                flag=false;
            }
        }else if(country.getCountryId()== Constants.COUNTRY_CODE_CANADA.intValue())
        {
            if(!text.matches("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$"))
            {
                flag=false;
            }
        }
        if(!flag){
            showInfoDialog("Invalid zip code format");
        }
        return flag;

    }

    /**
     * Does nothing if no address is selected. On a valid response it rebuilds the views, reloads
     * the addresses and shows the server message. On an invalid response it only hides the loader.
     */
    private void deleteAddress() {
        if (selectedAddress != null) {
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
     * Linear search returning the first case-insensitive name match. Returns null when the list is
     * null or nothing matches.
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

}
