package com.normevo.foxland.fragments.user;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.Employer;
import com.normevo.foxland.model.MemberPart;
import com.normevo.foxland.model.Occupation;
import com.normevo.foxland.model.UserInfoList;
import com.normevo.foxland.utils.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen that fills several text fields from one shared bottom picker, a date picker panel
 * and an image chooser; the `type` string passed to populatePicker decides which list and which
 * field the picker is bound to.
 */
public class MyProfileFragment extends BaseFragment implements  View.OnClickListener, View.OnTouchListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback,OnPermissionsCallBack {

    private ArrayList<Employer> employers;

    private ArrayList<MemberPart> prefixes;
    private ArrayList<MemberPart> suffixes;
    private ArrayList<MemberPart> genders;

    private List<UserInfoList> data;

    @Bind(R.id.linDatePicker) LinearLayout linDatePicker;
    @Bind(R.id.linBottom) LinearLayout linBottom;

    @Bind(R.id.picker_generic) CustomNumberPicker picker;
    @Bind(R.id.genericSinglePicker) LinearLayout genericSinglePicker;

    @Bind(R.id.txtDateOfBirth) AnyTextView txtDateOfBirth;
    @Bind(R.id.txtEmployerName) AnyTextView txtEmployerName;
    @Bind(R.id.txtGender) AnyTextView txtGender;
    @Bind(R.id.txtMeritalStatus) AnyTextView txtMeritalStatus;
    @Bind(R.id.txtOccupation) AnyTextView txtOccupation;
    @Bind(R.id.txtPrefix) AnyTextView txtPrefix;
    @Bind(R.id.txtSuffix) AnyTextView txtSuffix;

    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;

    Drawable drawableUpArrow;
    Drawable drawableDownArrow;

    private Employer selectedEmployer;
    private MemberPart selectedPrefix;
    private MemberPart selectedSuffix;
    private String selectedGender;
    private Occupation selectedOccupation;
    private String selectedMaritalStatus;
    private String selectedAddressType;
    private String selectedState;
    private String selectedCountry;

    TextView edtAddressType;
    TextView edtState;
    TextView edtCountry;

    TextView textViewSelected;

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
            // A null or empty list leaves the picker with the values and listeners from the
            // previous type.
            if (dataArray != null && dataArray.length > 0) {
                // A final copy is needed so the anonymous listener can capture the array.
                final String[] data = dataArray;
                setNumberPickerDividerColor(picker, R.color.colorBlack);
                // Old labels are cleared before the range changes, so the previous list's labels
                // are never indexed against the new range.
                picker.setDisplayedValues(null);
                picker.setMinValue(0);
                // The picker saves its own state rather than being saved through its parent.
                picker.setSaveFromParentEnabled(false);
                picker.setSaveEnabled(true);
                // The range is 0..length-1 so each picker value is an index into dataArray; for
                // example 3 names give values 0, 1 and 2.
                picker.setMaxValue(data.length - 1);
                picker.setDisplayedValues(data);
                // Blocking descendant focus stops the picker's inner text field from taking focus
                // and opening the keyboard.
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // With wrapping off, scrolling stops at the first and last entries.
                picker.setWrapSelectorWheel(false);
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // newVal indexes the source list directly, which relies on the name arrays
                        // being built in the same order as their lists.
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
                            // Gender, marital status, address type, country and state keep the
                            // displayed string; the other types keep the model object.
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
                            selectedCountry = data[newVal];
                            edtCountry.setText(selectedCountry);
                            edtCountry.requestFocus();
                            // Runs after selectedCountry and the country field are updated, so the
                            // new country is already set when getStates(false) is called.
                            getStates(false);
                        } else if (type.equalsIgnoreCase("state")) {
                            selectedState = data[newVal];
                            edtState.setText(selectedState);
                            edtState.requestFocus();
                        }
                    }
                });

                picker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected* fields change only in onValueChange, so a click re-applies
                        // the last scrolled value and then toggles the panel.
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
     * Toggles the picker panel and points the arrow on txtSelection up when the panel opens or
     * down when it closes; every other picker field is reset.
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
            // Opening this picker closes the date picker, so only one bottom panel shows at a
            // time.
            hideDatePicker();
        }
        // The address fields may be null, so each is checked before its arrow is reset.
        if (edtState != null && txtSelection.getId() != edtState.getId()) {
            setViewDrawablesLTRB(edtState, null, null, drawableDownArrow, null);
        }
        if (edtCountry != null && txtSelection.getId() != edtCountry.getId()) {
            setViewDrawablesLTRB(edtCountry, null, null, drawableDownArrow, null);
        }
        if (edtAddressType != null && txtSelection.getId() != edtAddressType.getId()) {
            setViewDrawablesLTRB(edtAddressType, null, null, drawableDownArrow, null);
        }
        // In edit mode the other fields show a down arrow; otherwise their drawables are removed.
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

    /**
     * Only hides the panel; linBottom and the field arrows keep their current state.
     */
    private void hidePicker() {
        if (genericSinglePicker.getVisibility() == View.VISIBLE) {
            genericSinglePicker.setVisibility(View.GONE);
            genericSinglePicker.startAnimation(animSlideOutBottom);
        }
    }

    private void showDatePicker() {
        // The toggle follows the stored flag, not the view's visibility, and the flag is flipped
        // only after the view changes.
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

    private void hideDatePicker() {
        // linDatePicker is checked for null because this can run before the views are bound.
        if (linDatePicker != null && linDatePicker.getVisibility() == View.VISIBLE) {
            setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableDownArrow, null);
            linDatePicker.setVisibility(View.GONE);
            linDatePicker.startAnimation(animSlideOutBottom);
            // The flag is cleared here as well, so showDatePicker's toggle stays in step with the
            // view.
            setDatePickerVisible(false);
        }
    }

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
     * Returns null rather than an empty array when there is no data; populatePicker treats both
     * the same way.
     */
    private String[] getOccupationsArray(){
        String[] locationsArray = null;
        if(getOccupations()!=null && getOccupations().size()>0){
            locationsArray = new String[getOccupations().size()];
            for(int i=0; i<getOccupations().size(); i++){
                locationsArray[i] = getOccupations().get(i).getName();
            }
        }
        return locationsArray;
    }

    private String[] getMaritalStatusesArray(){
        String[] meritalStatusArray = null;
        if(getMaritalStatuses()!=null && getMaritalStatuses().size()>0){
            meritalStatusArray = new String[getMaritalStatuses().size()];
            for(int i=0; i<getMaritalStatuses().size(); i++){
                meritalStatusArray[i] = getMaritalStatuses().get(i).getName();
            }
        }
        return meritalStatusArray;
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

    private ImageChooserManager imageChooserManager;

    private int chooserType;

    private String mediaPath;
    private String finalPath;
    private String thumbPath;
    private String thumbPathSmall;

    private void takePicture() {
        // request code for capturing a picture with the camera
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // The path is kept so onActivityResult can rebuild the manager if this fragment
            // instance lost it.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(), requestCode + "");
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no chosen-image callback fires.
        if (resultCode == Activity.RESULT_OK) {
            // The manager is null when the fragment was recreated while the chooser activity was
            // open; it is rebuilt from the returned request code and the stored mediaPath.
            if (imageChooserManager == null) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            imageChooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onImageChosen(final ChosenImage image) {

        Log.d(getClass().getName(), "onImageChosen: " + image.getFilePathOriginal());
        finalPath = image.getFilePathOriginal();
        thumbPath = image.getFileThumbnail();
        thumbPathSmall = image.getFileThumbnailSmall();
        // UI work and the member update are posted to the main thread because this callback can
        // arrive on another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    // The larger thumbnail is encoded, not the original file or the small
                    // thumbnail.
                    File file = new File(new File(image.getFileThumbnail()).getAbsolutePath());
                    Bitmap bitmap = Utilities.getBitmap(file);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                    String encodeImageData = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                    // The shared member object is changed in place before the update call, so
                    // other readers of the Configuration member see the new picture as well.
                    Configuration.getInstance().getMember().setPictureImageBase64DataURI(encodeImageData);
                    updateUserImage(Configuration.getInstance().getMember());
                }
            }
        });
    }

}
