/*
 * Binds members into attendee rows showing a picture from Universal Image Loader, the member's
 * name, and email and phone lines that appear only when they have a value. The add button is the
 * row's only interactive part. For a member who is already selected, the button is disabled and
 * has no listener. Otherwise it carries the member as its tag and gets the supplied listener, so
 * the click handler can tell which member was chosen. Fonts, the round button background and the
 * heading layout are then styled through the theme manager.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class AddAttendessBinder extends ViewBinder<Member> {

    private Context context;
    private View.OnClickListener listener;

    public AddAttendessBinder(Context context, View.OnClickListener listener){
        super(R.layout.list_item_attendees);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(Member entity, int position, int viewType, View view, final Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // The picture path is joined to the client's application root URL with a single slash, so
        // root R and path p/x.png load R/p/x.png.
        ImageLoader.getInstance().displayImage(Configuration.getInstance().getClient().getApplicationRootURL() + "/" + entity.getPictureImageURL(), holder.iconMemberPicture, Utilities.getImageDisplayOptions());
        holder.txtMemberName.setText(entity.getFullName());
        // A null or empty phone hides the phone line and any other value shows it; visibility is
        // set in every case because row views are reused.
        if (entity.getPhone() == null)
            holder.txtPhoneNo.setVisibility(View.GONE);
        else if(entity.getPhone().equalsIgnoreCase(""))
            holder.txtPhoneNo.setVisibility(View.GONE);
        else
            holder.txtPhoneNo.setVisibility(View.VISIBLE);
        if (entity.getEmail() == null)
            holder.txtMemberEmail.setVisibility(View.GONE);
        else if(entity.getEmail().equalsIgnoreCase(""))
            holder.txtMemberEmail.setVisibility(View.GONE);
        else
            holder.txtMemberEmail.setVisibility(View.VISIBLE);

        // A null email becomes empty text, and a null phone leaves only the "Phone #" prefix,
        // which is hidden in that case anyway.
        holder.txtMemberEmail.setText((entity.getEmail() == null) ? "" : entity.getEmail());
        holder.txtPhoneNo.setText("Phone #" + ((entity.getPhone() == null) ? "" : entity.getPhone()));
        // Marquee scrolling is applied only when there is email text to scroll.
        if(!holder.txtMemberEmail.getText().toString().isEmpty())
            Utilities.applyMarquee(holder.txtMemberEmail);

        if(entity.isSelected()){
            holder.btnAdd.setEnabled(false);
            // Clearing the listener removes the one a reused row may still hold from an unselected
            // member.
            holder.btnAdd.setOnClickListener(null);
            holder.btnAdd.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
        }else {
            holder.btnAdd.setEnabled(true);
            // The member travels as the button tag, so the one shared listener can read it from
            // the clicked view.
            holder.btnAdd.setTag(entity);
            holder.btnAdd.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            holder.btnAdd.setOnClickListener(listener);
        }

        BaseApplication.themeManager.setCircledViewClickableBackground(holder.btnAdd);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtMemberName);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtMemberEmail);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtPhoneNo);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.btnAdd);
        BaseApplication.themeManager.applyH2ViewStyle(holder.linBackgroundH2);

    }

    protected static class ViewHolder extends BaseViewHolder {
        /** Image to display the Members Picture. */
        ImageView iconMemberPicture;
        /** Text View to display the Name of the Member. */
        TextView txtMemberName;
        /** Text View to display the Email of the Member. */
        TextView txtMemberEmail;
        /** Text View to display the Phone number of the Member. */
        TextView txtPhoneNo;
        /** Button to add the Member as attendee. */
        Button btnAdd;
        ImageView imgMoveForward;
        /** Linear layout to set the background. */
        LinearLayout linBackgroundH2;
        ImageView imgDeleteGuest;

        /**
         * Looks up each child view once per inflated row, so bindView avoids calling findViewById
         * again.
         */
        ViewHolder(final View view) {
            iconMemberPicture = (ImageView) view.findViewById(R.id.iconMemberPicture);
            txtMemberName = (TextView) view.findViewById(R.id.txtMemberName);
            txtMemberEmail = (TextView) view.findViewById(R.id.txtMemberEmail);
            txtPhoneNo = (TextView) view.findViewById(R.id.txtPhoneNo);
            btnAdd = (Button) view.findViewById(R.id.btnAdd);
            linBackgroundH2 = (LinearLayout) view.findViewById(R.id.linBackgroundH2);
        }
    }

}
