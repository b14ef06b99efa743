package com.normevo.foxland.fragments.user;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.SlowRecyclerView;
import com.normevo.foxland.dao.Constants;
import com.normevo.foxland.dao.Response;
import com.normevo.foxland.dao.member.MemberManager;
import com.normevo.foxland.dao.member.model.MemberRequest;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.model.UserInfoList;
import com.normevo.foxland.model.member.Address;
import com.normevo.foxland.model.member.AddressDetailProperties;
import com.normevo.foxland.utils.CenterLockListener;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.recyclerviews.CustomLayoutManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyProfileFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener, ImageChooserListener,
        ActivityCompat.OnRequestPermissionsResultCallback, com.normevo.foxland.callbacks.OnPermissionsCallBack {

    private static final String TAG = MyProfileFragment.class.getSimpleName();
    @Bind(R.id.profilePicture)
    RoundedImageView profilePicture;
    @Bind(R.id.centerIndicator)
    TextView centerIndicator;
    @Bind(R.id.listViewAddress)
    SlowRecyclerView listViewAddress;
    @Bind(R.id.linAddressViewGroup)
    LinearLayout linAddressViewGroup;
    @Bind(R.id.linAddress)
    LinearLayout linAddress;
    View view;
    private CustomTopBar topBar;
    private MemberProfileProperties profileProperties;
    private String selectedTypeName;
    private List<UserInfoList> data;
    private MemberManager memberManager;
    AddressDetailProperties addressDetailProperties;
    private boolean fromRoaster;
    private ArrayList<Address> addresses;
    private AddressAdapter addressAdapter;
    private CustomLayoutManager recyclerLayoutManager;
    private int selectedPosition;
    private ArrayList<com.normevo.foxland.adapters.AddressHolder> headerAddresses;
    private Address selectedAddress;


    private void updateUserImage(Member member) {
        showLoader();
        // The loader is hidden before the validity check, so it also goes away when the update
        // fails.
        memberManager.updateMemberImage(new MemberRequest(member), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    // The member picture is shown only when profile properties allow it. Otherwise
                    // a fixed drawable URI is displayed.
                    if (profileProperties != null && profileProperties.isShowPicture()) {
                        ImageLoader.getInstance().displayImage(getMember().getPictureImage().getImageInfo(), profilePicture);
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://2130837812", profilePicture);
                    }
                    updateSideMenuInfo();
                    showInfoDialog(response.getResponseMessage());
                }
            }
        });
    }

    @Override
    public void onError(final String reason) {
        // The Toast is posted to the UI thread so onError can be called from any thread.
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

    private int chooserType;
    private String mediaPath;
    private String finalPath;
    private String thumbPath;
    private String thumbPathSmall;

    /**
     * Chooser state is written only when set. chooserType 0 is not stored, and the thumbnail paths
     * are stored only together with finalPath.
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
     * Does nothing on a null or empty list. Otherwise it loads from getAddresses(), not from the
     * argument.
     */
    private void handleAddresses(ArrayList<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            loadAddresses(getAddresses());
        }
    }

    private void setSelectedTypeName(String addressName) {
        this.selectedTypeName = addressName;
    }

    private void loadAddresses(ArrayList<Address> addresses) {
        try {
            if (addresses != null && !addresses.isEmpty()) {
                initViews();
                headerAddresses = getHeaderAddresses(addresses);
                // A reload always starts at the first address. Its details are shown before the
                // header strip is built.
                selectedPosition = 0;
                addressAdapter = null;
                handleAddressTab(getAddresses().get(selectedPosition));
                if (headerAddresses != null && !headerAddresses.isEmpty()) {
                    addressAdapter = new AddressAdapter(headerAddresses);
                    listViewAddress.setAdapter(addressAdapter);
                    // The indicator's left and right edges are only known after layout, so the
                    // measuring waits for the first layout pass.
                    centerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Global layout fires again on every later layout pass. Removing the
                            // listener first makes the padding and the CenterLockListener get
                            // applied once per load instead of stacking.
                            centerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Horizontal centre of the indicator in parent coordinates, e.g. left
                            // 300 and right 420 give 360. Padding of 360 - 40 = 320 on both sides
                            // lets the first and last headers scroll to that centre line.
                            int center = (centerIndicator.getLeft() + centerIndicator.getRight()) / 2;
                            int padding = center - 40;
                            listViewAddress.setPadding(padding, 0, padding, 0);
                            listViewAddress.addOnScrollListener(new CenterLockListener(center, getActivity(), headerAddresses.size()));
                        }
                    });
                    // Brings the strip back to position 0 to match the reset selectedPosition.
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, 0);
                    // This sets the single legacy scroll listener, so a reload replaces it. The
                    // CenterLockListener is added alongside it rather than replaced.
                    listViewAddress.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // The detail rows refresh only once scrolling stops, not on every
                            // frame. selectedPosition is a header index used to read
                            // getAddresses(), so the two lists line up only while every address
                            // produces a header.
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
                            // Index halfway through the visible range, e.g. first 2 and last 5
                            // give 3 / 2 + 2 = 3. If the result is outside the adapter, no header
                            // ends up selected.
                            int middle = Math.abs(lastPos - firstPos) / 2 + firstPos;
                            // Exactly one header, the middle one, is marked selected. Every other
                            // header is cleared so only one label is drawn in the selected colour.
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
                    // With no usable header the strip stays invisible but keeps its space in the
                    // layout.
                    linAddress.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one header per address, using the title when it is non-empty and the type name
     * otherwise. An address with neither is skipped. Returns null for null or empty input or when
     * no header results; otherwise the first header starts selected.
     */
    private ArrayList<com.normevo.foxland.adapters.AddressHolder> getHeaderAddresses(ArrayList<Address> addresses) {
        ArrayList<com.normevo.foxland.adapters.AddressHolder> addressHolders = new ArrayList<>();
        if (addresses != null && !addresses.isEmpty()) {
            for (Address address : addresses) {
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
            // Rows from the previously shown address are cleared first. addView counts children
            // from zero, so it needs an empty group.
            linAddressViewGroup.removeAllViews();
            // A LinkedHashMap keeps insertion order, so rows appear as Address, Title, Email,
            // Phone, Fax, Company for whichever flags are on.
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            // Lines are joined as line1, then a new line for line2, a new line for city, ",
            // state", " postal code", and a new line for country. Empty parts are left out.
            StringBuilder stringBuilder = new StringBuilder();
            if (address.getAddressLine1() != null && !address.getAddressLine1().isEmpty()) {
                stringBuilder.append(address.getAddressLine1());
            }
            if (address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
                stringBuilder.append("\n" + address.getAddressLine2());
            }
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
            // Without detail properties no rows are added, but the old rows are still removed.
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
     * Adds one row per map entry in map order. index tracks the child just added, which holds only
     * because the group starts empty.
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
            // Row layout: child 0 is a LinearLayout whose child 0 is the label and child 1 is the
            // value. viewDivider is looked up on the row itself.
            linearLayout = (LinearLayout) viewGroup.getChildAt(index);
            view = linearLayout.findViewById(R.id.viewDivider);
            linearLayout = (LinearLayout) linearLayout.getChildAt(0);
            textView = (TextView) linearLayout.getChildAt(0);
            Drawable mDrawable;

            // Keys must match these labels exactly after trimming. Any other key gets a row with
            // no icon.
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



    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the shared top bar reflects this screen after returning to
        // it.
        setCustomTopBar(topBar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 27 opens the camera dialog whatever grantResults hold. Other codes go
            // to the base class.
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

    @Override
    public void onPermissionsGranted(boolean permissionGranted, String permission) {
        // Only a granted CAMERA permission is acted on. Denials and other permissions are ignored.
        if (permissionGranted) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    showCameraDialog();
                    break;
            }
        }
    }

    private void getMemberProperties(int memberId) {
        showLoader();
        // The roster flag selects which settings type is requested.
        int profileType = fromRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE;
        memberManager.getMemberSettings(memberId, profileType, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    profileProperties = (MemberProfileProperties) response.getResponse();
                    // Member info is fetched only after the settings arrive, so profileProperties
                    // is already set when it loads. An invalid response stops the chain.
                    getMemberInfo(getMember().getMemberId());
                }
            }
        });
    }

    private enum TabType {
        PROFILE, FAMILY, ADDRESS, EDIT_PROFILE, COMMITTEES, EDUCATION
    }

    public boolean isFromRoaster() {
        return fromRoaster;
    }

    public void setFromRoaster(boolean fromRoaster) {
        this.fromRoaster = fromRoaster;
    }


    /**
     * Horizontal strip of address headers; the one in the middle of the visible range is the
     * selected one.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

        ArrayList<com.normevo.foxland.adapters.AddressHolder> headerAddresses;
        String[] data;
        /**
         * Loaded when the adapter is built, so the fragment must be attached to an activity at
         * that moment.
         */
        private final Animation animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in_small);

        public AddressAdapter(ArrayList<com.normevo.foxland.adapters.AddressHolder> data) {
            this.headerAddresses = data;
        }

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View v = LayoutInflater
                    .from(context)
                    .inflate(R.layout.list_item_address_header, parent, false);
            AddressHolder holder = new AddressHolder(v);
            return holder;
        }

        public void setData(ArrayList<com.normevo.foxland.adapters.AddressHolder> data) {
            // A null or empty list is ignored and the current headers stay.
            if (data != null && !data.isEmpty()) {
                this.headerAddresses = data;
                notifyDataSetChanged();
            }
        }

        public com.normevo.foxland.adapters.AddressHolder getItem(int index) {
            // Returns null only when there is no list. An out-of-range index still throws.
            return headerAddresses == null ? null : headerAddresses.get(index);
        }

        @Override
        public void onBindViewHolder(com.normevo.foxland.fragments.user.MyProfileFragment.AddressAdapter.AddressHolder holder, final int position) {
            holder.txtLbl.setText(headerAddresses.get(position).getAddressName());

            // The selected header uses the primary font colour and all others the theme's disabled
            // colour.
            if (headerAddresses.get(position).isSelected()) {
                themeManager.applyPrimaryFontColor(holder.txtLbl);
            } else {
                holder.txtLbl.setTextColor(Color.parseColor(theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }


            // The tag carries the header so the click handler reads the tapped item rather than a
            // reused holder's.
            holder.linParentContainer.setTag(headerAddresses.get(position));
            holder.linParentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.normevo.foxland.adapters.AddressHolder datesHolder = (com.normevo.foxland.adapters.AddressHolder) view.getTag();
                    setSelectedTypeName(datesHolder.getAddressName());
                    // A tap only scrolls. Selection then follows from onScrolled and the idle
                    // callback, like a manual scroll.
                    listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, position);
                }

            });


        }

        @Override
        public int getItemCount() {
            return headerAddresses.size();
        }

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

    /**
     * Waits 500 ms off the UI thread, then scrolls the strip to selectedPosition on the UI thread.
     * Null checks cover a view that was torn down during the wait.
     */
    private class SmoothTransactionWait extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (listViewAddress != null && listViewAddress.getLayoutManager() != null) {
                listViewAddress.getLayoutManager().smoothScrollToPosition(listViewAddress, null, selectedPosition);
            }
        }
    }

}
