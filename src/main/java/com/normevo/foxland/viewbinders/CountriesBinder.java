/*
 * Shows the name of each Country in the generic one-line list row, with the selection image always
 * hidden. The row's ViewHolder is built by createViewHolder and read back from the row's tag in
 * bindView, which sets both views on every bind so a reused row shows nothing from an earlier
 * item.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.dao.lookup.Country;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class CountriesBinder extends ViewBinder<Country> {

    private Context context;
    private View.OnClickListener listener;

    public CountriesBinder(Context context, View.OnClickListener callback) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        listener = callback;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final Country entity, int position, int itemType, View convertView, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtInfo.setText(entity.getCountryName());
        viewHolder.imgSelection.setVisibility(View.GONE);
    }


    /**
     * Holds the two views of the generic row, looked up once per row.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView imgSelection;

        ViewHolder(final View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }

}
