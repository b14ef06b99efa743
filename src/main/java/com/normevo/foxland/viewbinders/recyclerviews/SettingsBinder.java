/*
 * A RecyclerView adapter that lists clients in swipeable rows, each with a name, a default marker
 * and a delete area. Rows with a positive client id are real entries: swipe-to-delete is allowed
 * unless the client is the one held by Configuration, and the name is tinted with the accent
 * colour. Other rows are indented by four spaces and always have swipe turned off. Clicks on both
 * the row and its delete area go to one listener, which receives the Client through the clicked
 * view's tag.
 */
package com.normevo.foxland.viewbinders.recyclerviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Client;
import com.normevo.foxland.dao.Configuration;
import com.tubb.smrv.SwipeMenuLayout;

import java.util.ArrayList;

public class SettingsBinder extends RecyclerView.Adapter<SettingsBinder.ReviewHolder> {
    /**
     * Kept by reference, not copied; getItemCount reads its live size, so changes to the list need
     * an adapter notify before the rows match.
     */
    ArrayList<Client> mData;
    /**
     * Overwritten on every bind; it holds only the row most recently bound.
     */
    Client entity;
    String data[];
    private final View.OnClickListener onClickListener;

    public SettingsBinder(ArrayList<Client> data, View.OnClickListener onClickListener) {
        mData = data;
        this.onClickListener = onClickListener;
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_swipe_menu, parent, false);
        return new ReviewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        entity = mData.get(position);
        if (entity.getClientId() > 0) {
            holder.txtClientName.setText(entity.getClientName());
            // A default flag of exactly 1 shows the marker; any other value hides it with
            // INVISIBLE, which keeps its space in the layout.
            if (entity.getIsDefault() == 1) {
                holder.imgClick.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            } else {
                holder.imgClick.setVisibility(View.INVISIBLE);
            }
            // The row and the delete area share one listener and the same Client tag, so the
            // listener must tell them apart by the clicked view, not by the tag.
            holder.linParent.setOnClickListener(onClickListener);
            holder.linParent.setTag(entity);
            holder.linParentDelete.setOnClickListener(onClickListener);
            holder.linParentDelete.setTag(entity);
            // Swipe is off for the client currently in Configuration; for example, with client 7
            // active, row 7 cannot be swiped and row 9 can.
            if (Configuration.getInstance().getClient().getClientId() != entity.getClientId()) {
                holder.sml.setSwipeEnable(true);
            } else {
                holder.sml.setSwipeEnable(false);
            }

            BaseApplication.themeManager.applyB1TextStyle(holder.txtClientName);
            BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
            BaseApplication.themeManager.applyCustomFontColor(holder.txtClientName,BaseApplication.theme.getPalette().getAccentColor().getColorCode());

        } else {
            // Non-positive ids skip the accent colour and swipe, and the four leading spaces
            // indent the name.
            holder.txtClientName.setText("    "+entity.getClientName());
            if (entity.getIsDefault() == 1) {
                holder.imgClick.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            } else {
                holder.imgClick.setVisibility(View.INVISIBLE);
            }
            holder.linParent.setOnClickListener(onClickListener);
            holder.linParent.setTag(entity);
            holder.linParentDelete.setOnClickListener(onClickListener);
            holder.linParentDelete.setTag(entity);
            holder.sml.setSwipeEnable(false);

            BaseApplication.themeManager.applyB1TextStyle(holder.txtClientName);
            BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        TextView txtClientName;
        View viewDivider;
        ImageView imgClick;
        LinearLayout linParent,linParentDelete;
        private final SwipeMenuLayout sml;

        public ReviewHolder(View itemView) {
            super(itemView);
            sml = itemView.findViewById(R.id.sml);
            txtClientName = (TextView)itemView.findViewById(R.id.txtClientName);
            imgClick = (ImageView)itemView.findViewById(R.id.imgClick);
            linParent=(LinearLayout)itemView.findViewById(R.id.linParentB);
            linParentDelete=(LinearLayout)itemView.findViewById(R.id.linParentDeleteB);
            viewDivider=itemView.findViewById(R.id.viewDivider);
        }
    }
}
