/*
 * Binds a Member into the generic listener row and shows only the full name. The holder looks up
 * the text, the root layout and the selection icon once, and bindView reads that holder back from
 * the row's tag, so the tag must already hold it.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class MembersBinder extends ViewBinder<Member> {

    private View.OnClickListener listener;
    private Context context;

    public MembersBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_generic_listener);
        this.context=context;
        this.listener=listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(Member item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtInfo.setText(item.getFullName());
        // The shared layout's selection icon is hidden with GONE on every bind, so it takes no
        // space in member rows, unlike the INVISIBLE state the schedule binder uses.
        holder.imgSelection.setVisibility(View.GONE);
    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtInfo;
        LinearLayout linRoot;
        ImageView imgSelection;
        ViewHolder(View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            linRoot = (LinearLayout) view.findViewById(R.id.linRoot);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }

}
