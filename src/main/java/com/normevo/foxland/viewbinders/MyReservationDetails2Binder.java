/*
 * Binds one Member into a guest row by setting the member's picture and full name. It also tags
 * the charges view and the delete-guest view with that Member, so whatever code handles those
 * views can recover which guest a row belongs to. The row's views are read from the ViewHolder
 * kept in the view's tag.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

@Deprecated
public class MyReservationDetails2Binder extends ViewBinder<Member> {
	
	private Context context;
	private  View.OnClickListener listener;
	
	public MyReservationDetails2Binder(Context context, View.OnClickListener listener) {       
		super(R.layout.list_item_my_guests);
		this.context= context; 
		this.listener=listener;   
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(Member entity, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        
        // With no picture, any pending load is cancelled and the image view is cleared.
        if(entity.getPictureImage()!=null){
        	// No display options are passed here, so the loader's configured defaults decide
        	// caching and placeholders.
        	ImageLoader.getInstance().displayImage(entity.getPictureImage().getImageInfo(), holder.iconMemberPicture);  
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.iconMemberPicture);
			holder.iconMemberPicture.setImageDrawable(null);
		}  
       
        holder.txtName.setText(entity.getFullName());
        // The tags are the only link from these views back to the guest, because this binder
        // attaches no click listener to them.
        holder.txtCharges.setTag(entity);
        holder.imgDeleteGuest.setTag(entity);
        
    }
    
   

protected static class ViewHolder extends BaseViewHolder {
	ImageView iconMemberPicture, imgDeleteGuest, imgMoveForward;
	TextView txtName, txtCharges, txtType;
     ViewHolder(View view) {    	 
    	 iconMemberPicture=(ImageView)view.findViewById(R.id.iconMemberPicture);
    	 imgDeleteGuest=(ImageView)view.findViewById(R.id.imgDeleteGuest);
    	 imgMoveForward=(ImageView)view.findViewById(R.id.imgMoveForward);
    	 txtName=(TextView)view.findViewById(R.id.txtName);
    	 txtCharges=(TextView)view.findViewById(R.id.txtCharges);
    	 txtType=(TextView)view.findViewById(R.id.txtType);
    }
}
}
