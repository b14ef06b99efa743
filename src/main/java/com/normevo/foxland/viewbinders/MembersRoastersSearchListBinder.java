/*
 * Fills an alphabet list row with the label of an Alphabets item. The holder caches the single
 * label TextView, and bindView fetches it from the row's tag. No theme styling is applied here.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.model.Alphabets;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class MembersRoastersSearchListBinder extends ViewBinder<Alphabets> {

    private View.OnClickListener listener;
    private Context context;

    public MembersRoastersSearchListBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_alphabets);
        this.context=context;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(Alphabets item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The text is set from getLabel on every bind, replacing whatever the reused row showed
        // before.
        holder.txtLblAlphabets.setText(item.getLabel());
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtLblAlphabets;
        ViewHolder(View view) {
            txtLblAlphabets = (TextView) view.findViewById(R.id.txtLblAlphabets);
        }
    }

}
