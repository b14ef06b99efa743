/*
 * Binds one Member into a roster row, in one of two modes fixed at construction by isFamily.
 * Outside family mode, each of name, picture, home phone and email is shown only when both the
 * viewer-level properties given to the constructor and the member's own properties allow it. In
 * family mode, the picture and email are shown, the phone is hidden, and a delete icon appears
 * when the properties allow editing dependents. Each clickable view is tagged with its Member, so
 * the one shared click listener can read which member was tapped from the view it receives. Theme
 * text styles are applied at the end of every bind.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.model.MemberProfileProperties;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class MyProfileFamilyBinder extends ViewBinder<Member> {
    DisplayImageOptions options;
    private final boolean isFamily;
    private Context context;
    /**
     * Viewer-level visibility switches that are combined with each member's own switches. The
     * non-family path dereferences this field without a null check, so it must be non-null
     * whenever isFamily is false; the family path does check for null.
     */
    public MemberProfileProperties memberRoasterProperties;
    private View.OnClickListener listener;

    /**
     * The layout id goes to the base binder, and the mode flag cannot change after construction.
     */
    public MyProfileFamilyBinder(Context context, View.OnClickListener listener, boolean isFamily, MemberProfileProperties memberProfileProperties) {
        super(R.layout.list_item_member_roasters);
        this.context = context;
        this.listener = listener;
        this.isFamily = isFamily;
        this.memberRoasterProperties = memberProfileProperties;

    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }


    @Override
    public void bindView(Member entity, int position, int type, View view,
                         Activity activity) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtFamilyMemberName.setText(entity.getFullName());
        holder.txtFamilyMemberEmail.setText(Utilities.getSpannableString(entity.getEmail()));
        // The Member is stored on the email view so the shared listener can get it back through
        // getTag.
        holder.txtFamilyMemberEmail.setTag(entity);
        holder.txtFamilyMemberEmail.setOnClickListener(listener);

        if (!isFamily()) {

            // Both sides must agree before the name is shown. For example, if the viewer allows
            // names but the member's properties are null, the name is set to GONE.
            if (memberRoasterProperties.isShowName() && entity.getMemberProfileProperties() != null && entity.getMemberProfileProperties().isShowName()) {
                holder.txtFamilyMemberName.setVisibility(View.VISIBLE);
            } else {
                holder.txtFamilyMemberName.setVisibility(View.GONE);
            }

            // Passing a null URI to the image loader clears the image view to the options' empty
            // image. This keeps a recycled row from showing the previous member's picture.
            if (memberRoasterProperties.isShowPicture() && entity.getMemberProfileProperties() != null && entity.getMemberProfileProperties().isShowPicture()) {
                if (entity.getPictureImage() != null) {
                    ImageLoader.getInstance().displayImage(entity.getPictureImage().getImageInfo(), holder.profilePicture, Utilities.getImageDisplayOptions());
                } else {
                    ImageLoader.getInstance().displayImage(null, holder.profilePicture, Utilities.getImageDisplayOptions());
                }
                // The tap handler and the Member tag are attached only when the picture is
                // visible. The other branch removes both.
                holder.profilePicture.setOnClickListener(listener);
                holder.profilePicture.setTag(entity);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.profilePicture, Utilities.getImageDisplayOptions());
                holder.profilePicture.setOnClickListener(null);
                // setOnClickListener left the view clickable; a recycled row must pass taps to the list
                holder.profilePicture.setClickable(false);
                holder.profilePicture.setTag(null);
            }

            if (memberRoasterProperties.isShowHomePhone() && entity.getMemberProfileProperties() != null && entity.getMemberProfileProperties().isShowHomePhone()) {

                // Even when both sides allow the phone, it is hidden if the member has no number
                // or an empty one. The spannable text set last is what the row displays.
                if(entity.getPhone()!=null && !entity.getPhone().isEmpty()){
                    holder.txtPhone.setVisibility(View.VISIBLE);
                    holder.txtPhone.setTag(entity);
                    holder.txtPhone.setText(entity.getPhone());
                    holder.txtPhone.setOnClickListener(listener);
                    holder.txtPhone.setText(Utilities.getSpannableString(entity.getPhone()));
                }else{
                    holder.txtPhone.setVisibility(View.GONE);
                }

            } else {
                holder.txtPhone.setVisibility(View.GONE);
            }

            if (memberRoasterProperties.isShowEmail()  && entity.getMemberProfileProperties() != null && entity.getMemberProfileProperties().isShowEmail()) {
                holder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
            } else {
                holder.txtFamilyMemberEmail.setVisibility(View.GONE);
            }

        } else {
            // In family rows, the picture is loaded whatever the visibility switches say.
            if (entity.getPictureImage() != null) {
                ImageLoader.getInstance().displayImage(entity.getPictureImage().getImageInfo(), holder.profilePicture, Utilities.getImageDisplayOptions());
            } else {
                ImageLoader.getInstance().displayImage(null, holder.profilePicture, Utilities.getImageDisplayOptions());
            }
            // The delete icon shows only when the properties exist and allow editing dependents.
            // It is tagged with the Member so the listener knows which dependent to act on.
            if (memberRoasterProperties != null && memberRoasterProperties.isEditDependents()) {
                holder.imgDeleteDependant.setVisibility(View.VISIBLE);
                holder.imgDeleteDependant.setTag(entity);
                holder.imgDeleteDependant.setOnClickListener(listener);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgDeleteDependant, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            } else {
                holder.imgDeleteDependant.setVisibility(View.GONE);
            }
            // Family rows always show the email and hide the phone, resetting whatever a recycled
            // row had set.
            holder.txtFamilyMemberEmail.setVisibility(View.VISIBLE);
            holder.txtPhone.setVisibility(View.GONE);

        }
        // These styles run for both modes on every bind.
        BaseApplication.themeManager.applyBoldStyle(holder.txtFamilyMemberName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtFamilyMemberName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtFamilyMemberEmail);
    }


    public boolean isFamily() {
        return isFamily;
    }


    /**
     * Looks up the row's child views once, so later binds reuse them instead of searching the
     * layout again.
     */
    protected static class ViewHolder extends BaseViewHolder {
        ImageView profilePicture, imgDeleteDependant;
        TextView txtFamilyMemberName, txtPhone;
        private final TextView txtFamilyMemberEmail;

        ViewHolder(View view) {
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            imgDeleteDependant = (ImageView) view.findViewById(R.id.imgDeleteDependant);
            txtFamilyMemberName = (TextView) view.findViewById(R.id.txtFamilyMemberName);
            txtFamilyMemberEmail = (TextView) view.findViewById(R.id.txtFamilyMemberEmail);
            txtPhone = (TextView) view.findViewById(R.id.txtPhone);
        }
    }


}
