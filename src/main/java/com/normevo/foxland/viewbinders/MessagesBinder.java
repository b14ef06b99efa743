/*
 * Shows each String of a list as one message row, with the item itself as the text. The holder is
 * read from the row's tag, so the result of createViewHolder must be stored there before binding.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class MessagesBinder extends ViewBinder<String> {

    private View.OnClickListener listener;
    private Context context;

    public MessagesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_messages);
        this.context=context;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(String item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtMessage.setText(item);
        // The B1 text style comes from the app-wide theme manager and is reapplied after the text
        // on every bind.
        BaseApplication.themeManager.applyB1TextStyle(holder.txtMessage);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtMessage;
        ViewHolder(View view) {
            txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        }
    }

}
