/*
 * Screen for composing a concierge request: a request type, an optional area, a comment and at
 * most one photo, sent through ConciergeRequestManager. onViewCreated fetches types and areas.
 * Each fetched list fills an expandable number picker whose value is the list index, and the
 * picker listeners keep the chosen name and index in step. A camera or gallery pick arrives
 * through the image chooser callbacks, and its thumbnail is stored as base64 in base64Images.
 * createNewRequest reads these shared fields to build and send the request. chooserType and
 * mediaPath go through the saved instance state so onActivityResult can rebuild the chooser after
 * the fragment is recreated.
 */
package com.normevo.foxland.fragments.myrequests;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.conciergerequests.CapturedImageInfo;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequest;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequestManager;
import com.normevo.foxland.dao.conciergerequests.Image;
import com.normevo.foxland.dao.conciergerequests.RequestArea;
import com.normevo.foxland.dao.conciergerequests.RequestType;
import com.normevo.foxland.dao.conciergerequests.RequestTypeCriteria;
import com.normevo.foxland.fragments.SideMenuFragment;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CreateNewRequestFragment extends BaseFragment implements View.OnClickListener, ImageChooserListener, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {
    /**
     * Passed to MainActivity.requestPermission when the camera permission is missing; the outcome
     * comes back through onPermissionsGranted.
     */
    private static String[] PERMISSIONS_CAMERA =
        {
            Manifest.permission.CAMERA
        };
    /**
     * Root view returned by onCreateView; addViews declares a local of the same name that shadows
     * this field.
     */
    View view;
    @Bind(R.id.linImages)
    LinearLayout linImages;
    @Bind(R.id.txtRequestAreaName)
    AnyTextView txtRequestAreaName;
    @Bind(R.id.linRequestArea)
    LinearLayout linRequestArea;
    @Bind(R.id.picker_request_area)
    CustomNumberPicker pickerRequestArea;
    @Bind(R.id.linRequestAreaPicker)
    LinearLayout linRequestAreaPicker;
    @Bind(R.id.txtRequestTypeName)
    AnyTextView txtRequestTypeName;
    @Bind(R.id.linRequestType)
    LinearLayout linRequestType;
    @Bind(R.id.picker_request_type_picker)
    CustomNumberPicker pickerRequestTypePicker;
    @Bind(R.id.linRequestTypePicker)
    LinearLayout linRequestTypePicker;
    @Bind(R.id.txtLblComments)
    AnyTextView txtLblComments;
    @Bind(R.id.txtComments)
    AnyEditTextView txtComments;
    @Bind(R.id.linComments)
    LinearLayout linComments;
    @Bind(R.id.btnConfirm)
    AnyButtonView btnConfirm;
    @Bind(R.id.imgCaptureImage)
    ImageView imgCaptureImage;
    @Bind(R.id.viewDivider)
    View viewDivider;
    @Bind(R.id.viewCameraDivider)
    View viewCameraDivider;
    @Bind(R.id.scrollHorizontal)
    HorizontalScrollView scrollHorizontal;
    @Bind(R.id.imgDelete)
    ImageView imgDelete;
    @Bind(R.id.imgCaptured)
    ImageView imgCaptured;
    /**
     * The order of these fetched lists matches the names shown in the pickers, so
     * selectedRequestTypeIndex and selectedRequestAreaIndex index straight into them.
     */
    ConciergeRequestManager conciergeRequestManager;
    ArrayList<RequestType> requestTypes;
    ArrayList<RequestArea> requestAreas;
    /**
     * Display names of the current picks; createNewRequest refuses to submit while
     * requestTypeSelected is null.
     */
    private String requestTypeSelected;
    private String requestAreaSelected;
    /**
     * Tinted in applyFragmentTheme and swapped on the type and area labels to show which list is
     * open; they stay null until that method runs.
     */
    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;
    private Drawable imgCaptureDrawableCopy;
    private Drawable imgCaptureDrawable;
    private ImageChooserManager imageChooserManager;
    /**
     * Chooser type code and output path from the last camera or gallery launch; both are saved in
     * onSaveInstanceState and read back in onCreate.
     */
    private int chooserType;
    private String mediaPath;
    /**
     * Paths reported by onImageChosen; they are written to the saved state once an image has been
     * chosen.
     */
    private String finalPath;
    private String thumbPath;
    private String thumbPathSmall;
    /**
     * Base64 PNG data of attached thumbnails. getImages turns these into the request's images, and
     * the camera icon only launches while this list is empty.
     */
    private ArrayList<String> base64Images;
    /**
     * -1 means nothing picked yet; for the area, createNewRequest sends null while the index is
     * -1.
     */
    private int selectedRequestTypeIndex = -1;
    private int selectedRequestAreaIndex = -1;

    public CreateNewRequestFragment()
    {
    }

    //region setUp
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before any fetch so the calls made from onViewCreated have a manager to use.
        conciergeRequestManager = new ConciergeRequestManager(getActivity());
        requestTypes = new ArrayList<>();
        requestAreas = new ArrayList<>();
        base64Images = new ArrayList<>();
        // After recreation, restores the values written in onSaveInstanceState; the keys must
        // match the ones used there.
        if (savedInstanceState != null)
        {
            chooserType = savedInstanceState.getInt("chooser_type");
            mediaPath = savedInstanceState.getString("media_path");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_new_request, container, false);
        // Fills every bound field from the inflated layout; they are null before this call and are
        // cleared again by unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Both fetches start only after the views are bound, so a reply that arrives while the
        // view is alive can fill its picker.
        getRequestTypes();
        getRequestAreas();
    }

    private void getRequestAreas()
    {
        conciergeRequestManager.getRequestAreas(new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                if (response.isValid())
                {
                    // The payload is cast unchecked to a list of areas. If the view was destroyed
                    // before the reply, the picker is null after unbind and only the list is kept.
                    requestAreas = ((ArrayList<RequestArea>) response.getResponse());
                    if (pickerRequestArea != null)
                        populateAreaPicker();
                }
            }
        });
    }

    private void getRequestTypes()
    {
        // Types are requested for the current member under the concierge-requests menu entry.
        RequestTypeCriteria requestTypeCriteria = new RequestTypeCriteria(getMemberId(), SideMenuFragment.MENU_CONCIERGE_REQUESTS);
        conciergeRequestManager.getRequestTypes(requestTypeCriteria, new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                if (response.isValid())
                {
                    requestTypes = ((ArrayList<RequestType>) response.getResponse());
                    if (pickerRequestTypePicker != null)
                        populateTypesPicker();
                }
            }
        });
    }

    @Override
    protected void setEventListeners()
    {
        // The two header rows toggle their pickers, the button submits, the camera icon attaches a
        // photo and imgDelete removes it; all of them go through onClick.
        linRequestArea.setOnClickListener(this);
        linRequestType.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgCaptureImage.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme()
    {
        // The arrows take the typography font background color, and the camera and delete icons
        // take the palette's accent color.
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        imgCaptureDrawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_add_a_photo_white_24dp), theme.getPalette().getAccentColor().getColorCode());
        themeManager.applyDividerColor(viewDivider);
        themeManager.applyDividerColor(viewCameraDivider);
        themeManager.applyIconsColorFilter(imgDelete, theme.getPalette().getAccentColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance()
    {
        return new CreateNewRequestFragment();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound fields so callbacks that fire after the view is gone find them null.
        ButterKnife.unbind(this);
    }
    //endregion


    //region Inner Components

    @Override
    public void setCustomTopBar(CustomTopBar topBar)
    {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcon();
        topBar.setTitle("New Request");
    }

    //endregion


    //    region On Click
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.linRequestArea:
                handleAreaPicker();
                break;
            case R.id.linRequestType:
                handleAreaTypePicker();
                break;
            case R.id.btnConfirm:
                Utilities.hideKeyboard(getActivity());
                createNewRequest();
                break;
            case R.id.imgCaptureImage:
                // Only one photo may be attached: while base64Images holds an entry, the tap does
                // nothing. If the permission is held, the source dialog opens at once. Otherwise
                // the grant comes back through onPermissionsGranted, which opens the same dialog.
                if (base64Images.size() < 1)
                {
                    if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA))
                    {
                        showCameraDialog();
                    } else
                    {
                        getMainActivity().requestPermission(MainActivity.REQUEST_CAMERA, PERMISSIONS_CAMERA, this);
                    }
                }
                break;
            case R.id.imgDelete:
                // Delete captured image
                handleDelete();
                break;
        }
    }

    private void handleDelete()
    {
        // On Okay, removes the single attached image at index 0 and hides the preview and its
        // delete icon, which lets the camera tap work again; Cancel does nothing.
        showInfoDialog("Warning", "Do you want to delete this image?", "Okay", "Cancel", new OnItemClickCallback()
        {
            @Override
            public void onItemClicked(Object object)
            {
                base64Images.remove(0);
                imgDelete.setVisibility(View.GONE);
                imgCaptured.setVisibility(View.GONE);
            }
        }, new OnItemClickCallback()
        {
            @Override
            public void onItemClicked(Object object)
            {

            }
        });
    }

    private void createNewRequest()
    {
        // Only the type is required. The area goes along when one is chosen.
        if ((requestTypeSelected == null))
        {
            showInfoDialog("Please add request type");
            return;
        } else
        {
            // Built from the member id, the comment text, the attached images and the type at the
            // picked index; the picker listeners set that index together with requestTypeSelected.
            ConciergeRequest conciergeRequest = new ConciergeRequest();
            conciergeRequest.setMemberId(getMemberId());
            conciergeRequest.setRequestedText(getText(txtComments));
            conciergeRequest.setImages(getImages());
            conciergeRequest.setRequestType(requestTypes.get(selectedRequestTypeIndex));
            // With no area chosen the index is still -1, so the request carries a null area.
            conciergeRequest.setRequestArea(selectedRequestAreaIndex < 0 ? null : requestAreas.get(selectedRequestAreaIndex));

            showLoader();
            conciergeRequestManager.createServiceRequest(conciergeRequest, new OnFetchData()
            {
                @Override
                public void receivedData(Response response)
                {
                    // The loader is hidden before the validity check so it closes on both
                    // outcomes; a failed response ends here with nothing more shown.
                    hideLoader();

                    if (response.isValid())
                    {
                        // On success the server's message is shown, and confirming it leaves the
                        // screen through onBackPressed.
                        showInfoDialog((String) response.getResponse(), new OnItemClickCallback()
                        {
                            @Override
                            public void onItemClicked(Object object)
                            {
                                onBackPressed();
                            }
                        });
                    } else
                    {
                        return;
                    }
                }
            });
        }
    }

    /**
     * Each image gets its list position as its index, so one attachment becomes Image(0, data).
     */
    private ArrayList<Image> getImages()
    {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < base64Images.size(); i++)
        {
            images.add(new Image(i, base64Images.get(i)));
        }
        return images;
    }

    private void handleAreaPicker()
    {
        // Toggles only between VISIBLE and GONE; a picker in any other visibility is left as it
        // is.
        switch (linRequestAreaPicker.getVisibility())
        {
            case View.VISIBLE:
                hidePicker(linRequestAreaPicker);
                break;
            case View.GONE:
                showPicker(linRequestAreaPicker);
                break;
        }
    }

    private void handleAreaTypePicker()
    {
        // Same toggle as handleAreaPicker, applied to the type list.
        switch (linRequestTypePicker.getVisibility())
        {
            case View.VISIBLE:
                hidePicker(linRequestTypePicker);
                break;
            case View.GONE:
                showPicker(linRequestTypePicker);
                break;
        }
    }

    /**
     * Opening either list sets the other to GONE and points its arrow down, so at most one picker
     * is open. If the chosen list has no data, the arrows still change but the list stays hidden.
     * For example, tapping the area row before areas have loaded closes the type list and shows
     * nothing.
     */
    private void showPicker(LinearLayout linearLayout)
    {
        if (linearLayout == linRequestAreaPicker)
        {
            setViewDrawablesLTRB(txtRequestAreaName, null, null, drawableUpArrow, null);
            setViewDrawablesLTRB(txtRequestTypeName, null, null, drawableDownArrow, null);
            linRequestTypePicker.setVisibility(View.GONE);
            if (requestAreas.isEmpty())
            {
                return;
            }
        } else
        {
            setViewDrawablesLTRB(txtRequestTypeName, null, null, drawableUpArrow, null);
            setViewDrawablesLTRB(txtRequestAreaName, null, null, drawableDownArrow, null);
            linRequestAreaPicker.setVisibility(View.GONE);
            if (requestTypes.isEmpty())
            {
                return;
            }
        }

        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and turns its label's arrow back down; any layout other than the area picker
     * is treated as the type picker.
     */
    private void hidePicker(LinearLayout linearLayout)
    {
        linearLayout.setVisibility(View.GONE);
        if (linearLayout == linRequestAreaPicker)
        {
            setViewDrawablesLTRB(txtRequestAreaName, null, null, drawableDownArrow, null);
        } else
        {
            setViewDrawablesLTRB(txtRequestTypeName, null, null, drawableDownArrow, null);
        }
    }

    //        endregion
    private void populateTypesPicker()
    {
        // The listeners below index this array, whose order matches the fetched list.
        final String[] typeNames = getTypesInArray();

        // With no type names the list is hidden and returns before any range or listener is set.
        if (typeNames == null || typeNames.length <= 0)
        {
            linRequestTypePicker.setVisibility(View.GONE);
            return;
        }

        setNumberPickerDividerColor(pickerRequestTypePicker, R.color.colorBlack);

        // Clearing the displayed values first lets the range be reset without the old names being
        // checked against the new range.
        pickerRequestTypePicker.setDisplayedValues(null);
        pickerRequestTypePicker.setMinValue(0);
        pickerRequestTypePicker.setSaveFromParentEnabled(false);
        pickerRequestTypePicker.setSaveEnabled(true);
        // The range 0 to length-1 makes the picker value equal the array index. With three names
        // the max is 2, and value 2 maps to typeNames[2] and requestTypes.get(2).
        pickerRequestTypePicker.setMaxValue(typeNames.length - 1);
        pickerRequestTypePicker.setDisplayedValues(typeNames);
        pickerRequestTypePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling stops at the first and last names.
        pickerRequestTypePicker.setWrapSelectorWheel(false);

        pickerRequestTypePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                // Scrolling alone records the choice; the label updates while the list stays open.
                selectedRequestTypeIndex = newVal;
                requestTypeSelected = typeNames[newVal];
                txtRequestTypeName.setText(requestTypeSelected);
            }
        });
        pickerRequestTypePicker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap without any prior scroll takes the first entry, setting index 0 and its
                // name together; the list then closes.
                if (requestTypeSelected == null)
                {
                    if (typeNames.length > 0)
                    {
                        requestTypeSelected = typeNames[0];
                        selectedRequestTypeIndex = 0;
                    }
                }

                txtRequestTypeName.setText(requestTypeSelected);
                hidePicker(linRequestTypePicker);
            }
        });
        pickerRequestTypePicker.setSelected(true);
    }

    private void populateAreaPicker()
    {
        // Set up the same way as the type picker; areaNames follows the order of requestAreas, so
        // the picker value is an index into that list.
        final String[] areaNames = getAreasInArray();

        if ((areaNames == null || areaNames.length <= 0))
        {
            linRequestAreaPicker.setVisibility(View.GONE);
            return;
        }

        setNumberPickerDividerColor(pickerRequestArea, R.color.colorBlack);

        pickerRequestArea.setDisplayedValues(null);
        pickerRequestArea.setMinValue(0);
        pickerRequestArea.setSaveFromParentEnabled(false);
        pickerRequestArea.setSaveEnabled(true);
        pickerRequestArea.setMaxValue(areaNames.length - 1);
        pickerRequestArea.setDisplayedValues(areaNames);
        pickerRequestArea.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerRequestArea.setWrapSelectorWheel(false);

        pickerRequestArea.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                // Records the index that createNewRequest uses to pick the area sent with the
                // request.
                selectedRequestAreaIndex = newVal;
                requestAreaSelected = areaNames[newVal];
                txtRequestAreaName.setText(requestAreaSelected);
            }
        });
        pickerRequestArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap with no earlier scroll selects the first area before the list closes.
                if (requestAreaSelected == null)
                {
                    if (areaNames != null && areaNames.length > 0)
                    {
                        requestAreaSelected = areaNames[0];
                        selectedRequestAreaIndex = 0;
                    }
                }

                txtRequestAreaName.setText(requestAreaSelected);
                hidePicker(linRequestAreaPicker);
            }
        });
        pickerRequestArea.setSelected(true);
    }

    /**
     * Returns null rather than an empty array for a null or empty list; both populate methods
     * treat null and length 0 the same way.
     */
    private String[] getAreasInArray()
    {
        String[] names = null;
        if (requestAreas != null && !requestAreas.isEmpty())
        {
            names = new String[requestAreas.size()];
            int index = 0;
            for (RequestArea area : requestAreas)
            {
                names[index] = area.getAreaName();
                index++;
            }
        }
        return names;
    }

    /**
     * Collects the type names in list order, or returns null when there are none.
     */
    private String[] getTypesInArray()
    {
        String[] names = null;
        if (requestTypes != null && !requestTypes.isEmpty())
        {
            names = new String[requestTypes.size()];
            int index = 0;
            for (RequestType type : requestTypes)
            {
                names[index] = type.getName();
                index++;
            }
        }
        return names;
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground, for example when the
        // camera or gallery opens.
        Utilities.hideKeyboard(getActivity());
    }

    public String getRequestTypeSelected()
    {
        return requestTypeSelected;
    }

    public void setRequestTypeSelected(String requestTypeSelected)
    {
        this.requestTypeSelected = requestTypeSelected;
    }

    public String getRequestAreaSelected()
    {
        return requestAreaSelected;
    }

    public void setRequestAreaSelected(String requestAreaSelected)
    {
        this.requestAreaSelected = requestAreaSelected;
    }

    private void showCameraDialog()
    {
        // Okay leads to takePicture and cancel to chooseImage; closing with the cross does
        // nothing.
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener()
        {
            @Override
            public void onOkayPressed()
            {
                // Allow file:// URIs to be passed to the camera on API 24 and above
                if (Build.VERSION.SDK_INT >= 24)
                {
                    try
                    {
                        // The method is looked up by reflection, and any failure is only printed,
                        // so takePicture still runs.
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                takePicture();
            }

            @Override
            public void onCancelledPressed()
            {
                chooseImage();
            }

            @Override
            public void onCrossClicked()
            {

            }
        });
    }

    private void takePicture()
    {
        // The code is stored before launching so onSaveInstanceState can keep it. choose() returns
        // the path kept in mediaPath, which is needed to rebuild the chooser after recreation.
        // Both failure branches show the same toast.
        chooserType = 294;
        imageChooserManager = new ImageChooserManager(this,
                294, true);
        imageChooserManager.setImageChooserListener(this);
        try
        {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_LONG).show();
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_LONG).show();
        }
    }

    private void chooseImage()
    {
        // Same flow as takePicture with type code 291 and a gallery message on failure.
        chooserType = 291;
        imageChooserManager = new ImageChooserManager(this,
                291, true);
        imageChooserManager.setImageChooserListener(this);
        try
        {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the gallery", Toast.LENGTH_LONG).show();
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the gallery", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(getClass().getName(), requestCode + "");
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded. After recreation imageChooserManager is null, so
        // a new one is built from the returned request code and given the mediaPath restored in
        // onCreate before submit hands it the result. The outcome arrives in onImageChosen or
        // onError.
        if (resultCode == Activity.RESULT_OK)
        {
            if (imageChooserManager == null)
            {
                imageChooserManager = new ImageChooserManager(this, requestCode,
                        true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }

            imageChooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onError(final String reason)
    {
        // The toast is posted to the UI thread, as the chooser callback may run elsewhere.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(getActivity(), reason, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onImageChosen(final ChosenImage image)
    {
        Log.d(getClass().getName(), "onImageChosen: " + image.getFilePathOriginal());
        // Paths are stored right away, outside the posted runnable, so onSaveInstanceState can
        // write them.
        finalPath = image.getFilePathOriginal();
        thumbPath = image.getFileThumbnail();
        thumbPathSmall = image.getFileThumbnailSmall();
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (image != null)
                {

                    // The thumbnail, not the original file, is decoded, compressed to PNG and
                    // base64-encoded; that string is what getImages later sends.
                    File file = new File(new File(image.getFileThumbnail()).getAbsolutePath());
                    Bitmap bitmap = Utilities.getBitmap(file);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encodeImageData = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    // Shows the same thumbnail file in imgCaptured through the image loader and
                    // reveals the preview and delete icon. Adding to base64Images blocks further
                    // camera taps until the image is deleted.
                    ImageLoader.getInstance().displayImage("File://" + file.getAbsoluteFile(), imgCaptured);
                    imgCaptured.setVisibility(View.VISIBLE);
                    base64Images.add(encodeImageData);
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onImagesChosen(ChosenImages images)
    {

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only values that have been set are written: chooserType 0 means no chooser was launched,
        // and the thumbnail paths are written only together with finalPath.
        if (chooserType != 0)
            outState.putInt("chooser_type", chooserType);
        if (mediaPath != null)
            outState.putString("media_path", mediaPath);
        if (finalPath != null)
        {
            outState.putString("final_path", finalPath);
            outState.putString("thumb_path", thumbPath);
            outState.putString("thumb_path_small", thumbPathSmall);
        }
    }

    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission)
    {
        // A denial is ignored; a CAMERA grant opens the source dialog the tap was waiting on.
        if (permissionGranted)
        {
            switch (permission)
            {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
            }
        }
    }

    //region Dynamic Views
    private void addViews(String imgUrl, String base64EncodedData)
    {
        // Adds a thumbnail with its own delete button to linImages
        final View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.list_item_concierge_request, null);
        // Each row's delete icon carries a CapturedImageInfo whose index is the row's child
        // position at insertion, so the first row gets 0. That same index removes both the row and
        // its base64 entry.
        ImageView imgThumbnail = (ImageView) view.findViewById(R.id.iconImage);
        final ImageView imgDelete = (ImageView) view.findViewById(R.id.imgDelete);

        // The row is added before its info is built, so getChildCount() - 1 is this row's own
        // position.
        linImages.addView(view);
        ImageLoader.getInstance().displayImage("File://" + imgUrl, imgThumbnail);

        themeManager.applyIconsColorFilter(imgDelete, theme.getPalette().getAccentColor().getColorCode());
        CapturedImageInfo capturedImageInfo = new CapturedImageInfo(linImages.getChildCount() - 1, imgUrl, base64EncodedData);

        linImages.setTag(capturedImageInfo);
        imgDelete.setTag(capturedImageInfo);

        // On this path the data is added here, and the camera icon is hidden once any row exists.
        base64Images.add(base64EncodedData);

        imgDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showInfoDialog("Warning", "Do you want to delete this image?", "Okay", "Cancel", new OnItemClickCallback()
                {
                    @Override
                    public void onItemClicked(Object object)
                    {
                        // remove image from linImages layout
                        linImages.removeViewAt(((CapturedImageInfo) imgDelete.getTag()).getIndex());
                        base64Images.remove(((CapturedImageInfo) imgDelete.getTag()).getIndex());

                        // Removing the last row shows the camera icon again.
                        if (linImages.getChildCount() == 0)
                            imgCaptureImage.setVisibility(View.VISIBLE);

                    }
                }, new OnItemClickCallback()
                {
                    @Override
                    public void onItemClicked(Object object)
                    {

                    }
                });
            }
        });
        scrollHorizontal.smoothScrollTo(0, view.getBottom());
        view.invalidate();
        // Any row present hides the camera icon as INVISIBLE, which keeps its space in the layout.
        if (linImages.getChildCount() > 0)
            imgCaptureImage.setVisibility(View.INVISIBLE);
    }
    //endregion

}
