/*
 * Binds one MemberBuddy to a reused list row, filling the name, email, phone, picture, add icon
 * and checkbox held by the ViewHolder that createViewHolder makes for each row. bindView reads
 * that holder back from the row's tag, so the holder must be attached to the row before any bind.
 * Outside family mode each field shows only when both the roster-wide MemberProfileProperties and
 * the member's own properties allow it, while family mode ignores those flags. Tags set on the
 * clickable views carry the entity to the one shared click listener, which is how that listener
 * tells rows apart.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class BuddiesMemberBinder extends ViewBinder<MemberBuddy> {
    private Context context;
    private final boolean isFamily;
    /**
     * Roster-wide visibility flags. Each one is combined by AND with the member's own flag, so
     * either side alone can hide a field. It is public and not final, so a caller can replace it
     * between binds.
     */
    public MemberProfileProperties memberRoasterProperties;
    /**
     * Zero shows the status-driven add icon; any other value hides that icon and wires the
     * checkbox to the listener instead.
     */
    private final int showCheckBox;
    DisplayImageOptions options;
    private View.OnClickListener listener;

    public BuddiesMemberBinder(Context context, View.OnClickListener callback, boolean isFamily, MemberProfileProperties memberProfileProperties, int showCheckBox) {
        super(R.layout.list_item_member_roasters_buddies);
        this.context = context;
        listener = callback;
        this.isFamily = isFamily;
        memberRoasterProperties = memberProfileProperties;
        this.showCheckBox = showCheckBox;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final MemberBuddy entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtFamilyMemberName.setText(entity.getFullName());
        viewHolder.txtFamilyMemberEmail.setText(Utilities.getSpannableString(entity.getEmail()));
        // The tag lets the shared listener find which member's email was tapped.
        viewHolder.txtFamilyMemberEmail.setTag(entity);
        viewHolder.txtFamilyMemberEmail.setOnClickListener(listener);
        if (!isFamily()) {
            // A null member properties object counts as not allowed, so the name is hidden instead
            // of throwing.
            if (memberRoasterProperties.isShowName() && (entity.getMemberProfileProperties()!=null && entity.getMemberProfileProperties().isShowName())) {
                viewHolder.txtFamilyMemberName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtFamilyMemberName.setVisibility(View.GONE);
            }
            // Besides both flags, a non-null picture image is required; without it the else branch
            // clears the view.
            if (memberRoasterProperties.isShowPicture() && (entity.getMemberProfileProperties()!=null && entity.getMemberProfileProperties().isShowPicture()) && entity.getPictureImage() != null) {
                ImageLoader.getInstance().displayImage(entity.getPictureImage().getImageInfo(), viewHolder.profilePicture, Utilities.getImageDisplayOptions());
                viewHolder.profilePicture.setOnClickListener(listener);
                viewHolder.profilePicture.setTag(entity);
            } else {
                // Cancelling the pending load matters on a reused row: an earlier request for
                // another member could finish later and put that member's picture here.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.profilePicture);
                viewHolder.profilePicture.setImageDrawable(null);
                viewHolder.profilePicture.setOnClickListener(null);
                // Clearing listener, clickable state and tag stops a hidden picture from still
                // reporting the previous member to the listener.
                viewHolder.profilePicture.setClickable(false);
                viewHolder.profilePicture.setTag(null);
            }

            // Phone is hidden unless both the roster and the member allow at least one phone type
            if (!(memberRoasterProperties.isShowCellPhone()||memberRoasterProperties.isShowBusinessPhone()||memberRoasterProperties.isShowHomePhone()) || entity.getMemberProfileProperties() == null || !(entity.getMemberProfileProperties().isShowCellPhone()||entity.getMemberProfileProperties().isShowBusinessPhone()||entity.getMemberProfileProperties().isShowHomePhone())) {
                viewHolder.txtPhone.setVisibility(View.GONE);
            } else if (entity.getPhone() != null && !entity.getPhone().isEmpty()) {
                viewHolder.txtPhone.setVisibility(View.VISIBLE);
                viewHolder.txtPhone.setTag(entity);
                viewHolder.txtPhone.setText(entity.getPhone());
                viewHolder.txtPhone.setOnClickListener(listener);
                viewHolder.txtPhone.setText(Utilities.getSpannableString(entity.getPhone()));
            } else {
                viewHolder.txtPhone.setVisibility(View.GONE);
            }
            // Email follows the same both-sides rule as the name, with a null member properties
            // object hiding it.
            if (memberRoasterProperties.isShowEmail() && (entity.getMemberProfileProperties()!=null && entity.getMemberProfileProperties().isShowEmail())) {
                viewHolder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtFamilyMemberEmail.setVisibility(View.GONE);
            }
        } else {
            // Family rows load the picture whenever one exists and attach no tap handling to it.
            if (entity.getPictureImage() != null) {
                ImageLoader.getInstance().displayImage(entity.getPictureImage().getImageInfo(), viewHolder.profilePicture, Utilities.getImageDisplayOptions());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.profilePicture);
                viewHolder.profilePicture.setImageDrawable(null);
            }

            // Family rows always show the email and never the phone, whatever the flags say.
            viewHolder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
            viewHolder.txtPhone.setVisibility(View.GONE);
        }

        // Status 3 hides the icon, 2 shows it in the divider color without tap handling, and 1
        // shows it in the accent color, tappable, with the entity as tag. Other status values
        // change nothing here, so the icon keeps the state the reused row had.
        if (showCheckBox == 0) {
            if (entity.getStatus() == 3) {
                viewHolder.imgAddBuddy.setVisibility(View.GONE);
            } else if (entity.getStatus() == 2) {
                viewHolder.imgAddBuddy.setVisibility(View.VISIBLE);
                // Clearing the listener keeps a row last bound with status 1 from still reacting
                // to taps.
                viewHolder.imgAddBuddy.setOnClickListener(null);
                BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgAddBuddy, BaseApplication.theme.getPalette().getDividerColor().getColorCode());
            } else if (entity.getStatus() == 1) {
                viewHolder.imgAddBuddy.setVisibility(View.VISIBLE);
                viewHolder.imgAddBuddy.setOnClickListener(listener);
                viewHolder.imgAddBuddy.setTag(entity);
                BaseApplication.themeManager.applyIconsColorFilter(viewHolder.imgAddBuddy, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            }
        } else {
            viewHolder.imgAddBuddy.setVisibility(View.GONE);
            viewHolder.checkBox.setOnClickListener(listener);
            viewHolder.checkBox.setTag(entity);
        }

        // The checked state is set from the entity in both modes, so a reused row does not keep an
        // earlier member's check.
        if (entity.isChecked()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        BaseApplication.themeManager.applyBoldStyle(viewHolder.txtFamilyMemberName);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtFamilyMemberName);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtFamilyMemberEmail);
    }

    /**
     * Read by bindView to choose between the family branch and the flag-driven branch.
     */
    public boolean isFamily() {
        return isFamily;
    }

    /**
     * Caches the row's views, looked up once when the row is created, so bindView does no view
     * lookups.
     */
    protected static class ViewHolder extends BaseViewHolder {
        ImageView profilePicture;
        CheckBox checkBox;
        ImageView imgAddBuddy;
        TextView txtFamilyMemberName;
        TextView txtPhone;
        private final TextView txtFamilyMemberEmail;

        ViewHolder(final View view) {
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            imgAddBuddy = (ImageView) view.findViewById(R.id.imgAddBuddy);
            txtFamilyMemberName = (TextView) view.findViewById(R.id.txtFamilyMemberName);
            txtFamilyMemberEmail = (TextView) view.findViewById(R.id.txtFamilyMemberEmail);
            txtPhone = (TextView) view.findViewById(R.id.txtPhone);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        }
    }
}
