/*
 * Fills a guest row for one EventAttendee with a photo through the shared ImageLoader, the display
 * name, a fixed Child or Adult label and a price taken from the attendee's sales items. The delete
 * icon carries the attendee as its tag and forwards clicks to the listener given at construction.
 * That listener can tell which guest was tapped by reading the clicked view's tag. Text styles and
 * icon tints are reapplied from the current theme on each bind.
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
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class EventsAttendeesBinder extends ViewBinder<EventAttendee> {

    private View.OnClickListener listener;
    private Context context;

    public EventsAttendeesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_my_guests);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(EventAttendee item, int position, int type, View view, Activity activity) {
        // The row must already carry the ViewHolder from createViewHolder as its tag, or this cast
        // fails.
        ViewHolder holder = (ViewHolder) view.getTag();
        // With no picture image, any pending load is cancelled and the empty image is shown.
        if (item.getPictureImage() != null) {
            ImageLoader.getInstance().displayImage(item.getPictureImage().getImageInfo(),
                    holder.iconMemberPicture, Utilities.getImageDisplayOptions());
        } else {
            ImageLoader.getInstance().displayImage(null,
                    holder.iconMemberPicture, Utilities.getImageDisplayOptions());
        }
        holder.txtName.setText(item.getDisplayName());
        // Only getIsChild decides the label: true gives "Child" and false gives "Adult".
        if(item.getIsChild())
        {
            holder.txtType.setText("Child");
        }
        else
        {
            holder.txtType.setText("Adult");
        }
        // The amount from priceFromSalesItems goes through the integer currency formatter, and
        // applyMarquee runs after the text is set on every bind.
        holder.txtCharges.setText(Utilities.getCurrencyWithAmountInt(item.priceFromSalesItems()));
        Utilities.applyMarquee(holder.txtCharges);

        // The tag and the listener are reset on each bind because rows are reused. Without this, a
        // recycled row would hand the listener the attendee it showed before.
        holder.imgDeleteGuest.setTag(item);
        holder.imgDeleteGuest.setOnClickListener(this.listener);

        BaseApplication.themeManager.applyB1TextStyle(holder.txtName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtType);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtCharges);

        // The delete and forward icons both take the theme's background font colour. Only the
        // delete icon gets click handling in this bind.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgDeleteGuest, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgMoveForward, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());



    }

    protected static class ViewHolder extends BaseViewHolder {
        ImageView iconMemberPicture;
        ImageView imgDeleteGuest;
        ImageView imgMoveForward;
        TextView txtName;
        TextView txtCharges;
        TextView txtType;

        ViewHolder(View view) {
            iconMemberPicture = (ImageView) view.findViewById(R.id.iconMemberPicture);
            imgDeleteGuest = (ImageView) view.findViewById(R.id.imgDeleteGuest);
            imgMoveForward = (ImageView) view.findViewById(R.id.imgMoveForward);

            txtName = (TextView) view.findViewById(R.id.txtName);
            txtCharges = (TextView) view.findViewById(R.id.txtCharges);
            txtType = (TextView) view.findViewById(R.id.txtType);
        }
    }
}
