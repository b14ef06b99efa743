/*
 * Binds one EventSchedule into a reused row of the generic listener layout, showing its date and a
 * selection icon. bindView reads the ViewHolder back from the view's tag, so the tag must already
 * hold the holder that createViewHolder built for that row.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.model.event.EventSchedule;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class EventScheduleBinder extends ViewBinder<EventSchedule> {

    private View.OnClickListener listener;
    private Context context;

    public EventScheduleBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_generic_listener);
        this.context=context;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(EventSchedule item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtInfo.setText(item.getScheduleDate());
        // Both conditions must hold, so a selected schedule whose date has passed still gets a
        // hidden icon. INVISIBLE keeps the icon's space in the row, unlike GONE.
        if(!item.isDatePassed() && item.isSelected())
        {
            holder.imgSelection.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgSelection.setVisibility(View.INVISIBLE);
        }
        // The icon tint and text colour are read from the current theme and reapplied on every
        // bind, so a recycled row always picks up the theme values.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgSelection, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        BaseApplication.themeManager.applySecondaryFontColor(holder.txtInfo);

    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView imgSelection;

        ViewHolder(View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }
}
