/*
 * Shows a mixed RecyclerView list of buddy groups and single member buddies in one row layout.
 * onBindViewHolder checks each item's type, converts it to a BuddyGroupsInfo for the shared name
 * and image, and sets the mute icon from the item's own mute status. Only group rows connect the
 * info icon to the listener. Whole-row taps reach the same listener for both kinds of item. addAll
 * appends to the list given at construction, or clears it, and then rebinds every row.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.MemberBuddy;
import com.normevo.foxland.dao.buddy.BuddyGroup;
import com.normevo.foxland.dao.buddy.BuddyGroupsInfo;

import java.util.ArrayList;
import java.util.List;

public class BuddyGroupsAdapter extends RecyclerView.Adapter<BuddyGroupsAdapter.BuddyHolder> {
    /**
     * Holds BuddyGroup and MemberBuddy items together. Binding treats any item that is not a
     * BuddyGroup as a MemberBuddy, so an item of another type throws ClassCastException.
     */
    private List<Object> buddyGroups = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;
    /**
     * These three fields keep the item and display info of the last row bound. Each bind
     * overwrites them, so they belong to no fixed position.
     */
    BuddyGroup buddyGroup;
    MemberBuddy memberBuddy;
    BuddyGroupsInfo buddyGroupsInfo;


    public BuddyGroupsAdapter(Context context, List<Object> buddies, View.OnClickListener listener) {
        this.buddyGroups = buddies;
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_groups_buddies, null);
        return new BuddyHolder(view);
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, int position) {
        Object object = buddyGroups.get(position);

        if (object instanceof BuddyGroup) {
            holder.imgMic.setVisibility(View.VISIBLE);
            this.buddyGroup = (BuddyGroup) object;
            // Both item types convert to a BuddyGroupsInfo, so the image and name code after the
            // branch works for either type.
            buddyGroupsInfo = buddyGroup.convertToDisplayable();
            holder.imgInfo.setVisibility(View.VISIBLE);
            holder.imgInfo.setTag(object);
            holder.imgInfo.setOnClickListener(listener);
            // Mute status 1 shows the mute icon. Any other value shows the volume-up icon.
            if (((BuddyGroup) object).getMuteStatus() == 1) {
                holder.imgMic.setImageResource(R.drawable.ic_volume_mute_white_24dp);
            } else holder.imgMic.setImageResource(R.drawable.ic_volume_up_white_24dp);
            BaseApplication.themeManager.applyIconsColorFilter(holder.imgInfo, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(holder.imgMic, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        } else {

            this.memberBuddy = (MemberBuddy) object;
            buddyGroupsInfo = memberBuddy.convertToDisplayable();
            holder.imgInfo.setVisibility(View.VISIBLE);
            // Member rows clear the tag and the listener, so a holder recycled from a group row
            // does not send info taps with the old group.
            holder.imgInfo.setTag(null);
            holder.imgInfo.setOnClickListener(null);
            holder.imgMic.setVisibility(View.VISIBLE);
            // Members use their participant mute status, in place of a group's mute status, with
            // the same rule: 1 means muted.
            if (memberBuddy.getParticipantMuteStatus() == 1) {
                holder.imgMic.setImageResource(R.drawable.ic_volume_mute_white_24dp);
            } else holder.imgMic.setImageResource(R.drawable.ic_volume_up_white_24dp);

        }

        // Without an image, the pending load is cancelled and the view is cleared, so a recycled
        // row cannot show or later receive the previous row's picture.
        if (buddyGroupsInfo.getImage() != null) {
            ImageLoader.getInstance().displayImage(buddyGroupsInfo.getImage().getImageInfo(), holder.imgLabel);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.imgLabel);
            holder.imgLabel.setImageDrawable(null);
        }
        holder.txtValue.setText(buddyGroupsInfo.getName());

        // The whole-row tap passes the raw list item. The listener has to check whether it is a
        // BuddyGroup or a MemberBuddy.
        holder.linParent.setTag(object);
        holder.linParent.setOnClickListener(listener);
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgInfo, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgMic, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
    }

    /**
     * A non-empty list is appended, and null or empty clears every row. Example: 3 items plus
     * addAll of 1 gives 4 rows.
     */
    public void addAll(ArrayList<Object> buddies) {
        if (buddies != null && !buddies.isEmpty()) {
            this.buddyGroups.addAll(buddies);
        } else this.buddyGroups.clear();


        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != buddyGroups ? buddyGroups.size() : 0);
    }

    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgLabel, imgMic, imgInfo;
        TextView txtValue;
        LinearLayout linParent;

        public BuddyHolder(View view) {
            super(view);
            this.imgLabel = (ImageView) view.findViewById(R.id.imgLabel);
            this.imgMic = (ImageView) view.findViewById(R.id.imgMic);
            this.imgInfo = (ImageView) view.findViewById(R.id.imgInfo);
            this.txtValue = (TextView) view.findViewById(R.id.txtValue);
            this.linParent = (LinearLayout) view.findViewById(R.id.linParent);

        }
    }

}
