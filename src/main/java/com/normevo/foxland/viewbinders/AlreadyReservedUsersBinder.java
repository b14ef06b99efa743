/*
 * Binds a flat list of event reservations in which each entry is a section header, a sub-section
 * row, a sub-section or a plain row. A header fills the top layout with the section count, date,
 * name and status. Every other kind hides the top layout and fills the bottom one with name and
 * status, and the date appears only on the first sub-section entry. A header gets the click
 * listener, with its reservation in the layout's tag, only when its member id matches the
 * Configuration member. Theme styles are applied after the branch on every row.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.model.event.EventReservationListUI;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This binder is used to display the list of already made event reservations.
 */
public class AlreadyReservedUsersBinder extends ViewBinder<EventReservationListUI> {

    private Date dateCurrent;
    private Context context;
    private View.OnClickListener listener;
    private String customFormat = "MM/dd/yyyy";
    SimpleDateFormat format;
    private Date dateInReservation;
    private int difference;

    public AlreadyReservedUsersBinder(Context context, View.OnClickListener listener){
        super(R.layout.list_item_already_reserved);
        this.context = context;
        this.listener = listener;
        // Formats the current time as MM/dd/yyyy and passes that string to
        // Utilities.getFormattedDateInDate with the same pattern on both sides; the Date it
        // returns is kept in dateCurrent.
        dateCurrent = new Date();
        format = new SimpleDateFormat(customFormat);
        dateCurrent = new Date();
        dateCurrent=Utilities.getFormattedDateInDate(format.format(dateCurrent), customFormat, customFormat);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(EventReservationListUI entity, int position, int viewType, View view, final Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if(entity.isSection()){
            // The tag carries the reservation, so the shared listener can tell which header was
            // tapped.
            holder.linTop.setTag(entity.getEventReservation());

            //Setting the sections Visibility
            holder.linTop.setVisibility(View.VISIBLE);
            // Every branch sets the visibility of both layouts, because a reused row may earlier
            // have shown another kind of entry.
            holder.linBottom.setVisibility(View.GONE);

            holder.txtLblWelcome.setText(Integer.toString(entity.getSectionCount()));
            holder.txtLblDate.setText(entity.getDate());
            holder.txtLblname.setText(entity.getName());
            holder.txtLblStatus.setText(entity.getStatus());

            if (entity.getMemberId() == Configuration.getInstance().getMember().getMemberId().intValue()) {
                holder.linTop.setOnClickListener(listener);
                // The trailing " >" is added only to headers that get the listener.
                holder.txtLblStatus.setText(entity.getStatus() + " >");
            } else {
                // setOnClickListener makes a view clickable even when it is given null, so
                // clickable is switched off afterwards and taps on other members' headers do
                // nothing.
                holder.linTop.setOnClickListener(null);
                holder.linTop.setClickable(false);
            }
        }else if(entity.isSubSectionRow()){
            // The rows below a header blank the welcome and date texts, so values from a reused
            // row do not show through.
            holder.txtWelcome.setText("");
            holder.linTop.setVisibility(View.GONE);
            holder.linBottom.setVisibility(View.VISIBLE);

            holder.txtDate.setText("");
            holder.txtName.setText(entity.getName());
            holder.txtStatus.setText(entity.getStatus());

        }else if(entity.isSubSection()){
            holder.txtWelcome.setText("");
            holder.linTop.setVisibility(View.GONE);
            holder.linBottom.setVisibility(View.VISIBLE);

            // Only the first entry of a sub-section shows the date; later entries leave it blank,
            // so the date appears once per group.
            if(entity.isSubSectionIndexZero()){
                holder.txtDate.setText(entity.getDate());
            }else{
                holder.txtDate.setText("");
            }
            holder.txtName.setText(entity.getName());
            holder.txtStatus.setText(entity.getStatus());
        }else{
            holder.linTop.setVisibility(View.GONE);
            holder.linBottom.setVisibility(View.VISIBLE);

            holder.txtDate.setText("");
            holder.txtWelcome.setText("");
            holder.txtName.setText(entity.getName());
            holder.txtStatus.setText(entity.getStatus());
        }

        // These styles target the header views and are applied even when the header is hidden.
        BaseApplication.themeManager.applyH2ViewStyle(holder.linTop);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblWelcome);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblDate);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblname);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblStatus);
    }

    protected static class ViewHolder extends BaseViewHolder {
        /** Layout for the reservation info. */
        LinearLayout linReservationInfo;
        /** Linear layout to show Section details. */
        LinearLayout linTop;
        /** Linear layout to show row details. */
        LinearLayout linBottom;
        /** Image view to cancel the reservation. */
        ImageView imgCancelReservation;
        /** Text View to display welcome. */
        TextView txtLblWelcome;
        /** Text View to display date. */
        TextView txtLblDate;
        /** Text View to display name. */
        TextView txtLblname;
        /** Text View to display status. */
        TextView txtLblStatus;
        /** Text View to display welcome. */
        TextView txtWelcome;
        /** Text View to display date. */
        TextView txtDate;
        /** Text View to display name. */
        TextView txtName;
        /** Text View to display status. */
        TextView txtStatus;

        ViewHolder(final View view) {
            linTop = (LinearLayout) view.findViewById(R.id.linTopH1);
            linBottom = (LinearLayout) view.findViewById(R.id.linBottom);
            imgCancelReservation = (ImageView) view.findViewById(R.id.imgCancelReservation);
            txtLblWelcome= (TextView) view.findViewById(R.id.txtLblWelcome);
            txtLblDate= (TextView) view.findViewById(R.id.txtLblDate);
            txtLblname= (TextView) view.findViewById(R.id.txtLblname);
            txtLblStatus= (TextView) view.findViewById(R.id.txtLblStatus);
            txtWelcome = (TextView)  view.findViewById(R.id.txtWelcome);
            txtDate = (TextView)  view.findViewById(R.id.txtDate);
            txtName = (TextView)  view.findViewById(R.id.txtName);
            txtStatus = (TextView)  view.findViewById(R.id.txtStatus);
        }
    }
}
