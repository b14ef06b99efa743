/*
 * Lets the user name a new buddy group, pick its picture and review its members, then submits the
 * group through the presenter. onCreate parses the group from the "buddy_group" argument and
 * stamps its creator and date. initViews fills a horizontal member strip, copies every edit of the
 * name field into the group and creates the presenter. Tapping the picture checks camera
 * permission and offers camera or gallery; the chosen image's thumbnail is shown and stored on the
 * group as Base64. The top bar's tick hands the group to the presenter, which answers through
 * showLoaders, hideLoaders and showMessage.
 */
package com.normevo.foxland.fragments.buddy.buddygroup.creategroup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.callbacks.OnPermissionsCallBack;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.nsbuddypicker.CallBackBuddyPicker;
import com.normevo.foxland.dao.buddy.Buddy;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.PermissionUtil;
import com.normevo.foxland.utils.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateBuddyGroupFragment extends BaseFragment implements CreateBuddyGroupVOperations, View.OnClickListener,
        CallBackBuddyPicker, ImageChooserListener , ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionsCallBack {

    View view;
    /**
     * Group being built: the name, image, creator and date set on this screen are all written into
     * this object, and the tick button submits it as it stands.
     */
    BuddyGroup buddyGroup;

    @Bind(R.id.imgGroup)
    ImageView imgGroup;
    @Bind(R.id.edtGroupName)
    AnyEditTextView edtGroupName;
    @Bind(R.id.linGroupName)
    LinearLayout linGroupName;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.linGroupName1)
    LinearLayout linGroupName1;
    @Bind(R.id.linearRootView)
    LinearLayout linearRootView;
    @Bind(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @Bind(R.id.linHorizontal)
    LinearLayout linHorizontal;
    @Bind(R.id.txtExit)
    AnyTextView txtExit;

    /**
     * Created in initViews, so it exists only after the view has been created.
     */
    CreateBuddyPOperationsImpl presenter;
    private MembersAdapter membersAdapter;

    /**
     * Permission set passed to MainActivity.requestPermission when CAMERA has not been granted
     * yet.
     */
    private static String PERMISSIONS_CAMERA[]={Manifest.permission.CAMERA};

    ///uplodimages
    private ImageChooserManager imageChooserManager;
    /**
     * Path returned by ImageChooserManager.choose. It is saved and restored under "media_path" so
     * that onActivityResult can rebuild a manager after the fragment is recreated.
     */
    private String mediaPath;
    private int chooserType;
    /**
     * Original and thumbnail paths of the last chosen image, filled in by onImageChosen.
     */
    private String finalPath;
    private String thumbPath,thumbPathSmall;


    public BuddyGroup getBuddyGroup() {
        return buddyGroup;
    }

    public void setBuddyGroup(BuddyGroup buddyGroup) {
        this.buddyGroup = buddyGroup;
    }

    /**
     * Member list read by the adapter's rows; initViews replaces this empty list with the group's
     * participants.
     */
    private ArrayList<MemberBuddy> buddies=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so buddyGroup is already set when initViews and the name
        // watcher use it.
        getArgumentsData();
        if (savedInstanceState != null) {
            mediaPath = savedInstanceState.getString("media_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("media_path", mediaPath);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.create_buddy_group_fragment, container, false);
        // Fills the @Bind fields through the ViewBinder. They are null before this call and become
        // null again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Needs buddyGroup from getArgumentsData and the bound views. Because it also creates the
     * presenter, the top bar's tick depends on this having run.
     */
    private void initViews() {
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerMembers.setLayoutManager(horizontalLayoutManagaer);
        // buddies and the adapter's list both come from getParticipants. onBindViewHolder reads
        // buddies, while getItemCount counts the adapter's participants.
        buddies=getBuddyGroup().getParticipants();
        membersAdapter = new MembersAdapter(getBuddyGroup().getParticipants());
        recyclerMembers.setAdapter(membersAdapter);
        recyclerMembers.setHasFixedSize(true);

        edtGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every change of the name field into the group straight away, so the tick
                // submits whatever text is there at that moment, including an empty name.
                buddyGroup.setDisplayName(s.toString());
            }
        });
        presenter=new CreateBuddyPOperationsImpl(getActivity(),this);

    }

    @Override
    protected void setEventListeners() {
        imgGroup.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        // Tints the group picture with the theme's font background colour. setTextSize(13) is in
        // scaled pixels.
        themeManager.applyIconsColorFilterCustomColor(imgGroup, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        txtExit.setTextSize(13);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static BaseFragment newInstance() {

        return new CreateBuddyGroupFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through unbind, so nothing keeps the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void showGroup(BuddyGroup buddyGroup) {

    }

    @Override
    public void showCameraForGallery() {

    }

    @Override
    public void showCameraForImage() {

    }

    @Override
    public void showMemberSelected(Buddy buddy) {

    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle("Buddies List");
        // The tick sends the current buddyGroup to the presenter. The presenter shows a loader and
        // calls showMessage when the response is valid.
        topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.createBuddyGroup(buddyGroup);
            }
        });

    }

    @Override
    public void showSuccessMessage(String message) {
        // Dismissing this dialog calls onBackPressed once, where showMessage calls it twice.
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgGroup:
                if(PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)){
                    showCameraDialog();
                }else{
                    // Asks MainActivity for CAMERA with this fragment as the callback. A grant
                    // arrives in onPermissionsGranted, which opens the same dialog.
                    getMainActivity().requestPermission(MainActivity.REQUEST_CAMERA,PERMISSIONS_CAMERA,this);
                }


                break;
        }
    }

    @Override
    public void getArgumentsData() {
        // Requires arguments that hold the group as JSON under "buddy_group". The created date is
        // set to today as two-digit month, two-digit day and four-digit year, and the creator is
        // set to the current member, replacing any values in the JSON.
        String buddyGroupJson=getArguments().getString("buddy_group");
        setBuddyGroup(new Gson().fromJson(buddyGroupJson, BuddyGroup.class));
        getBuddyGroup().setCreatedDate(Utilities.getFormattedDate(new Date(), "MM/dd/yyyy"));
        getBuddyGroup().setCreatorId(getMemberId());
    }

    @Override
    public void initPresenters() {

    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showMessage(String message) {
        // Used by the presenter after a valid create response; the dialog's callback calls
        // onBackPressed twice.
        showInfoDialog(message, new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                onBackPressed();
                onBackPressed();
            }
        });
    }

    @Override
    public void onBuddySelected(Object object) {
        // Adds only non-null Buddy instances, cast to MemberBuddy. The adapter is notified even
        // when nothing was added, and notifyDataSetChanged rebinds every row after the insert
        // notice.
        if(object!=null && object instanceof Buddy){
            getBuddies().add((MemberBuddy) object);
        }
        membersAdapter.notifyItemInserted(getBuddies().size()-1);
        membersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBuddyUnselected(Object object) {
        // Removes the member by equality. A row's delete icon triggers this, with that row's
        // MemberBuddy as its tag.
        if(object != null && object instanceof Buddy){
            getBuddies().remove((Buddy)object);
        }
        membersAdapter.notifyDataSetChanged();
    }

    public ArrayList<MemberBuddy> getBuddies() {
        return buddies;
    }

    public void setBuddies(ArrayList<MemberBuddy> buddies) {
        this.buddies=buddies;
    }

    @Override
    public void showLoader() {
        super.showLoader();
    }

    @Override
    public void hideLoader() {
        super.hideLoader();
    }


    /**
     * Shows one row per participant with a name, an avatar and a delete icon. It is an inner class
     * so it can reach buddies, themeManager, theme and onBuddyUnselected.
     */
    public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MyViewHolder> {


        private List<MemberBuddy> participants;

        public MembersAdapter(List<MemberBuddy> buddy) {
            this.participants=buddy;
        }


        @Override
        public MembersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buddy_member, parent, false);

            return new MembersAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MembersAdapter.MyViewHolder holder, int position) {
            // Reads the row's member from the fragment's buddies list, not from participants.
            MemberBuddy buddy = buddies.get(position);
            holder.txtName.setText(buddy.getFullName());
            // The avatar is loaded from a fixed URL that is the same for every row, then tinted
            // with the theme colour.
            ImageLoader.getInstance().displayImage("http://lorempixel.com/200/200/", holder.imgViewBuddies);
            // The tag tells the shared click handler which member to remove.
            holder.imgDelete.setTag(buddy);
            themeManager.applyIconsColorFilter(holder.imgViewBuddies, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBuddyUnselected(v.getTag());
                }
            });


        }

        @Override
        public int getItemCount() {
            return participants.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public ImageView imgDelete,imgViewBuddies;

            public MyViewHolder(View view) {
                super(view);
                // Looks up the three row views once per holder, so rebinding does not search the
                // row again.
                txtName = (TextView) view.findViewById(R.id.txtName);
                imgDelete=(ImageView) view.findViewById(R.id.imgDelete);
                imgViewBuddies=(ImageView) view.findViewById(R.id.imgViewBuddies);

            }
        }
    }


    @Override
    public void onImageChosen(final ChosenImage image) {
        Log.d(getClass().getName(),"onImageChosen: "+image.getFilePathOriginal());
        finalPath=image.getFilePathOriginal();
        thumbPath=image.getFileThumbnail();
        thumbPathSmall=image.getFileThumbnailSmall();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    // Uses getFileThumbnail rather than the original path, so the image shown and
                    // encoded is the thumbnail.
                    File file = new File(new File(image.getFileThumbnail()).getAbsolutePath());

                    ImageLoader.getInstance().displayImage("file://"+file.getAbsolutePath(),imgGroup);

                    Bitmap bitmap=Utilities.getBitmap(file);
                    ByteArrayOutputStream byteArrayOutputStream
                            = new ByteArrayOutputStream();
                    // PNG is lossless, so quality 100 has no effect. Base64.DEFAULT wraps the
                    // output with line breaks, and the result replaces any earlier image on the
                    // group.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream .toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    buddyGroup.setImageBase64(encoded);

                }
            }
        });
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {

    }

    @Override
    public void onPermissionsGranted(boolean isGranted, String permission) {

        // Only a granted CAMERA permission reopens the picker dialog; a refusal does nothing.
        if(isGranted){
            switch (permission){
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
            }

        }

    }

    private void showCameraDialog() {
        // The okay callback starts the camera and the cancel callback opens the gallery. Closing
        // with the cross does nothing.
        showPickerDialog("Please Select", "Gallery", "Camera", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    try {
                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                        m.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                takePicture();
            }

            @Override
            public void onCancelledPressed() {
                chooseImage();
            }

            @Override
            public void onCrossClicked() {

            }
        });
    }

    private void takePicture() {
        // The same code goes to the manager and later reaches onActivityResult as requestCode.
        chooserType = 294;

        imageChooserManager = new ImageChooserManager(this,
                294, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            // choose launches the capture and returns the media path that onActivityResult may
            // need to restore the manager. Both catch blocks end in the same toast.
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the camera", Toast.LENGTH_SHORT).show();
        }

    }

    private void chooseImage() {
        chooserType = 291;
        // Follows the same steps as takePicture, with its own request code and message.
        imageChooserManager = new ImageChooserManager(this,
                291, true);
        imageChooserManager.setImageChooserListener(this);

        try {
            mediaPath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the gallery", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to open the gallery", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(getClass().getName(),""+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, are ignored.
        if (resultCode == Activity.RESULT_OK) {

            // After the fragment is recreated the manager is gone. A new one is built with the
            // incoming requestCode and restored from the saved mediaPath so that submit can find
            // the file.
            if( imageChooserManager == null ) {
                imageChooserManager = new ImageChooserManager(this, requestCode, true);
                imageChooserManager.setImageChooserListener(this);
                imageChooserManager.reinitialize(mediaPath);
            }
            imageChooserManager.submit(requestCode, data);

        }

    }
}
