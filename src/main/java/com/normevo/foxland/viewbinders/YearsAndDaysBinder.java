/*
 * Renders one entry of a double picker list: the DateHandler's text goes into a single text view,
 * and its selected flag switches the view's background between a highlight and none.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.model.DateHandler;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class YearsAndDaysBinder extends ViewBinder<DateHandler> {

    private Context context;
    private View.OnClickListener listener;

    public YearsAndDaysBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_double_picker);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(DateHandler dateHandler, int position, int type, View view, Activity activity) {

        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.txtInfo.setText(dateHandler.getText());
        // Both branches set a colour so that a recycled row which was selected loses its
        // highlight; #80000000 is half-transparent black and #00000000 is fully transparent.
        if (dateHandler.isSelected()) {
            viewHolder.txtInfo.setBackgroundColor(Color.parseColor("#80000000"));
        } else {
            viewHolder.txtInfo.setBackgroundColor(Color.parseColor("#00000000"));
        }

    }


    protected static class ViewHolder extends BaseViewHolder {

        TextView txtInfo;

        ViewHolder(View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
        }
    }
}
