/*
 * Shows a plain string in the single text view of a verbose list row, setting the text fresh on
 * each bind so a reused row never keeps an older value.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class VerboseBinder extends ViewBinder<String> {


    String date = null;
    String[] splittedDate = null;
    private Context context;
    private View.OnClickListener listener;

    public VerboseBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_verbose);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(String text, int position, int type, View view, Activity activity) {

        // The holder comes from the row's tag and must be this class's ViewHolder, as made by
        // createViewHolder.
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.txtVerbose.setText(text);
    }


    protected static class ViewHolder extends BaseViewHolder {

        TextView txtVerbose;


        ViewHolder(View view) {
            txtVerbose = view.findViewById(R.id.txtVerbose);


        }
    }
}
