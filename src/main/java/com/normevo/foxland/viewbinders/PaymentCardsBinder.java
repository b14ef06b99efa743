/*
 * Binds one PaymentInstrument into a generic single-text row, showing the instrument's name.
 * Section entries are painted with the primary theme color and primary font color, while ordinary
 * entries get the background color and background font color. The selection icon is hidden on
 * every row.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.model.payment.PaymentInstrument;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class PaymentCardsBinder extends ViewBinder<PaymentInstrument> {
	
	private Context context;
	private  View.OnClickListener listener;
	
	public PaymentCardsBinder(Context context, View.OnClickListener listener) {       
		super(R.layout.list_item_generic_listener);
		this.context= context; 
		this.listener=listener;   
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(PaymentInstrument entity, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        
        if(entity.isSection()){
    		// Both sides of this API-level check make the same call, so the outcome is the same on
    		// every API level.
    		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    			BaseApplication.themeManager.applyPrimaryColor( holder.linRoot);
    		}else {
				BaseApplication.themeManager.applyPrimaryColor( holder.linRoot);
    		}
    		
        	// Section rows use the primary font color so the text stays readable on the
        	// primary-colored background.
        	BaseApplication.themeManager.applyPrimaryFontColor( holder.txtInfo);
    		
    	}else{
    		
    		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    			BaseApplication.themeManager.applyBackgroundColor( holder.linRoot);
    		}else {
    			BaseApplication.themeManager.applyBackgroundColor( holder.linRoot);
    		}
        	// Non-section rows are themed every bind, which resets a recycled row that was last
        	// used as a section header.
        	BaseApplication.themeManager.applyBackgroundFontColor( holder.txtInfo);
        	
    	}
        holder.txtInfo.setText(entity.getInstrumentName());  
        // This binder never shows a selection mark, whatever layout state a reused row had.
        holder.imgSelection.setVisibility(View.GONE); 
    }
    
   

protected static class ViewHolder extends BaseViewHolder {
	TextView txtInfo;
	LinearLayout linRoot;
	ImageView imgSelection;
     ViewHolder(View view) {    	 
    	 txtInfo=(TextView)view.findViewById(R.id.txtInfo);
    	 linRoot=(LinearLayout)view.findViewById(R.id.linRoot);
    	 imgSelection=(ImageView)view.findViewById(R.id.imgSelection);
    }
}
}
