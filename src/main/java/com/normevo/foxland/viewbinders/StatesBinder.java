/*
 * Fills one row of the shared listener row layout for a State. The base binder inflates the row
 * and stores the holder from createViewHolder as the row's tag. bindView then reads that tag back,
 * writes the state's name into the text view and hides the row's selection icon, so only the name
 * shows.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.dao.lookup.State;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Row for one state in the generic list layout, showing only the state's name.
 */
public class StatesBinder extends ViewBinder<State> {

    private Context context;
    private View.OnClickListener listener;

    public StatesBinder(Context context, View.OnClickListener callback) {
        super(R.layout.list_item_generic_listener);
        this.context = context;
        listener = callback;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final State entity, int position, int itemType, View convertView, Activity activity) {
        // The tag is the ViewHolder that createView stored, so this cast holds only for rows made
        // by this binder's createView.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtInfo.setText(entity.getStateName());
        // The layout carries a selection icon that this list does not use, so it is hidden on
        // every bind and takes no space.
        viewHolder.imgSelection.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        ImageView imgSelection;

        /**
         * Looks the row's two views up once, when the row is made, so each later bind reuses them
         * without searching the tree.
         */
        ViewHolder(final View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }
}
