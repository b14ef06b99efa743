/*
 * Binds a MemberLocation to a row showing the member's picture, name, type, current venue, time
 * spent there and up to two reservations. The picture URL is built from the configured client root
 * URL and the member's relative picture path, then loaded asynchronously by Universal Image Loader
 * into the row's image. bindView calls methods on the member, venue and time without null checks,
 * so each must be present.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.member.model.MemberLocation;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class ClubActivityBinder extends ViewBinder<MemberLocation> {

    private Context context;
    private View.OnClickListener listener;

    public ClubActivityBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_club_activity);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final MemberLocation entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The URL is the root, a "/" and the picture path, so root R with path P loads "R/P".
        ImageLoader.getInstance().displayImage(Configuration.getInstance().getClient().getApplicationRootURL()+"/"+entity.getMember().getPictureImageURL(), viewHolder.profilePicture, Utilities.getImageDisplayOptions());
        viewHolder.txtMemberName.setText(entity.getMember().getFullName());
        // An empty time shows "now"; otherwise " ago" is appended, so "5 min" becomes "5 min ago".
        // The time must not be null, since isEmpty is called on it.
        viewHolder.txtTime.setText(entity.getTimeAtCurrentLocation().isEmpty() ? "now" : entity.getTimeAtCurrentLocation()+ " ago");
        viewHolder.txtMemberType.setText(entity.getMember().getMemberTypeName());
        viewHolder.txtMemberLocation.setText(entity.getVenue().getName());
        // At most the first two reservations are shown, each prefixed with "- ". Both views are
        // hidden first and made visible only for reservations that exist.
        viewHolder.txtReservation1.setVisibility(View.GONE);
        viewHolder.txtReservation2.setVisibility(View.GONE);
        // A null list is treated like an empty one, and with three or more reservations only the
        // first two are shown.
        if(entity.getReservations()!=null && entity.getReservations().size()>0) {
            viewHolder.txtReservation1.setVisibility(View.VISIBLE);
            viewHolder.txtReservation1.setText("- " + entity.getReservations().get(0).getClubActivityText());
            if(entity.getReservations().size()>1){
                viewHolder.txtReservation2.setVisibility(View.VISIBLE);
                viewHolder.txtReservation2.setText("- " + entity.getReservations().get(1).getClubActivityText());
            }
        }
        // Theme styles are applied on every bind, so a reused row always carries the current
        // theme.
        BaseApplication.themeManager.applyBoldStyle(viewHolder.txtMemberName);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtMemberName);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtTime);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtMemberLocation);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtTime);
    }

    /**
     * Caches the row's seven views, looked up once when the row is created.
     */
    protected static class ViewHolder extends BaseViewHolder {
        private final ImageView profilePicture;
        private final TextView txtMemberName;
        private final TextView txtTime;
        private final TextView txtMemberType;
        private final TextView txtMemberLocation;
        private final TextView txtReservation1;
        private final TextView txtReservation2;

        ViewHolder(final View view) {
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            txtMemberName = (TextView) view.findViewById(R.id.txtMemberName);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtMemberType = (TextView) view.findViewById(R.id.txtMemberType);
            txtMemberLocation = (TextView) view.findViewById(R.id.txtMemberLocation);
            txtReservation1 = (TextView) view.findViewById(R.id.txtReservation1);
            txtReservation2 = (TextView) view.findViewById(R.id.txtReservation2);
        }
    }

}
