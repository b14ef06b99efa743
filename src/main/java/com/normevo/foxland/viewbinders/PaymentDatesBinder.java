/*
 * Binds a plain String into a generic single-text row and hides its selection icon.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class PaymentDatesBinder extends ViewBinder<String> {
	
	private Context context;
	private  View.OnClickListener listener;
	
	public PaymentDatesBinder(Context context, View.OnClickListener listener) {       
		super(R.layout.list_item_generic_listener);
		this.context= context; 
		this.listener=listener;   
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(String entity, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        
        // The string is shown as given, with no formatting applied here.
        holder.txtInfo.setText(entity);   
        // Hidden on every bind, so a recycled row never shows a selection mark.
        holder.imgSelection.setVisibility(View.GONE);
    }
    
   

protected static class ViewHolder extends BaseViewHolder {
	TextView txtInfo;
	ImageView imgSelection;
     ViewHolder(View view) {    	 
    	 txtInfo=(TextView)view.findViewById(R.id.txtInfo);
    	 imgSelection=(ImageView)view.findViewById(R.id.imgSelection);
    }
}
}
