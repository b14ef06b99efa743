/*
 * Binds one Notification into an announcement row. The row shows a day/month badge built from the
 * notification's date, the title and content, and a cancel icon tagged with the entity for the
 * shared listener. Theme colors are applied on every bind, with a status of 1 giving the row an
 * accent-colored second shape color. A checkbox appears only when the entity asks for one, and it
 * mirrors the entity's selection flag.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.notification.Notification;
import com.normevo.foxland.utils.UIHelper;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class NotificationsBinder extends ViewBinder<Notification> {
	
	private Context context;
	private  View.OnClickListener listener;
	/**
	 * Scratch values overwritten on every bind call. They hold only the most recently bound row's
	 * date, so they carry no per-row state.
	 */
	String date=null;
	String[] splittedDate=null;
	public NotificationsBinder(Context context, View.OnClickListener listener) {       
		super(R.layout.list_item_announcements);
		this.context= context; 
		this.listener=listener;   
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(Notification entity, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();

		// The date is reformatted from MM/dd/yyyy to "dd MMM", so after the split index 0 is the
		// day and index 1 is the month abbreviation. A date that does not parse comes back as
		// is; without a space it shows as the day with an empty month.
		date= UIHelper.getFormattedDate(entity.getDate(), "MM/dd/yyyy", "dd MMM");
		splittedDate = date.split(" ");
		// The month is read only when the split produced at least two parts, which avoids an index
		// error on a date string without a space.
		holder.txtMonth.setText(splittedDate.length > 1 ? splittedDate[1] : "");
		holder.txtDay.setText(splittedDate[0]);
		
		holder.txtAnnoucmentTitle.setText(entity.getTitle());
		holder.txtAnnouncementDetails.setText(entity.getContent());

		// The cancel icon carries the Notification so the shared listener can tell which
		// announcement to act on.
		holder.imgCancel.setTag(entity);
		holder.imgCancel.setOnClickListener(listener);

		BaseApplication.themeManager.applyBoldStyle( holder.txtAnnoucmentTitle);
		BaseApplication.themeManager.applyB1TextStyle( holder.txtAnnoucmentTitle);
		BaseApplication.themeManager.applyB1TextStyle( holder.txtAnnouncementDetails);

		BaseApplication.themeManager.applyPrimaryFontColor( holder.txtDay);
		BaseApplication.themeManager.applyPrimaryFontColor( holder.txtMonth);
		BaseApplication.themeManager.applyIconsColorFilter( holder.imgCancel, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		// The date badge's shape is given the primary palette color through one setter and the
		// primary font color through the other.
		BaseApplication.themeManager.setShapeBackgroundColor( holder.linDates.getBackground(), BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
		BaseApplication.themeManager.setShapeBackgroundColorEditText( holder.linDates.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
		// Both setters are called in both branches, so a recycled row never keeps the accent color
		// of an earlier notification with status 1. The value "#00000000" is fully transparent
		// ARGB.
		if(entity.getStatus()==1){
			BaseApplication.themeManager.setShapeBackgroundColor( holder.relativeMain.getBackground(), "#00000000");
			BaseApplication.themeManager.setShapeBackgroundColorEditText( holder.relativeMain.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
		}else {
			BaseApplication.themeManager.setShapeBackgroundColor( holder.relativeMain.getBackground(), "#00000000");
			BaseApplication.themeManager.setShapeBackgroundColorEditText( holder.relativeMain.getBackground(), "#00000000");
		}
		// The checkbox is tagged and wired only while visible, and hidden rows keep no
		// listener-visible state to read.
		if(entity.isShowCheckBox()){
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setTag(entity);
			holder.checkBox.setOnClickListener(listener);
			// The checked state is set explicitly both ways, because a reused row could otherwise
			// keep the previous notification's tick.
			if(entity.isCheckBoxSelected()){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}

		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
        
    }
    
   

protected static class ViewHolder extends BaseViewHolder {
	RelativeLayout relativeMain;
	LinearLayout linDates;
	TextView txtMonth, txtDay, txtAnnoucmentTitle, txtAnnouncementDetails;
	ImageView imgCancel;
	CheckBox checkBox;
     ViewHolder(View view) {   
    	 relativeMain=(RelativeLayout)view.findViewById(R.id.relativeMain);
    	 linDates=(LinearLayout)view.findViewById(R.id.linDates);
    	 txtMonth=(TextView)view.findViewById(R.id.txtMonth);
    	 txtDay=(TextView)view.findViewById(R.id.txtDay);
    	 txtAnnoucmentTitle=(TextView)view.findViewById(R.id.txtAnnoucmentTitle);
    	 txtAnnouncementDetails=(TextView)view.findViewById(R.id.txtAnnouncementDetails);
    	 imgCancel=(ImageView)view.findViewById(R.id.imgCancel);
    	 checkBox=(CheckBox)view.findViewById(R.id.checkBox);
    }
}
}
