/*
 * Lists the participants of a buddy group in a RecyclerView, one MemberBuddy per row.
 * onBindViewHolder shows the full name, loads the picture through ImageLoader and shows an admin
 * label for admin participants. A tap anywhere on the row goes to the listener given at
 * construction, with the MemberBuddy in the tag. addAll appends to the list the caller passed in,
 * or clears that list, and then rebinds every row.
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

import java.util.ArrayList;
import java.util.List;

public class BuddyGroupParticipantsAdapter extends RecyclerView.Adapter<BuddyGroupParticipantsAdapter.BuddyHolder> {
    private List<MemberBuddy> participants = new ArrayList<>();
    private Context mContext;
    View.OnClickListener listener;

    public BuddyGroupParticipantsAdapter(Context context, List<MemberBuddy> buddies, View.OnClickListener listener) {
        this.participants = buddies;
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_groups_participants, null);
        return new BuddyHolder(view);
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, int position) {
        // A null entry leaves the row's views unchanged.
        MemberBuddy participant = participants.get(position);
        if (participant != null) {
            holder.txtValue.setText(participant.getFullName());
            // Without a picture, the image view is cleared for this row.
            if (participant.getPictureImage() != null) {
                ImageLoader.getInstance().displayImage(participant.getPictureImage().getImageInfo(), holder.imgLabel);
            } else {
                // Cancelling first stops a load started for this view's previous row from
                // finishing into it after the image is cleared.
                ImageLoader.getInstance().cancelDisplayTask(holder.imgLabel);
                holder.imgLabel.setImageDrawable(null);
            }

            // The listener reads the participant back from the tapped row's tag.
            holder.linParent.setOnClickListener(listener);
            holder.linParent.setTag(participant);

            // Status 1 marks an admin, and the label then shows in the accent color. Any other
            // value hides it. Both branches set visibility because a recycled holder may still
            // show the label from an admin row.
            if (participant.getParticipantStatus() == 1) {
                holder.txtAdmin.setVisibility(View.VISIBLE);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtAdmin, BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            } else {
                holder.txtAdmin.setVisibility(View.GONE);
            }
        }


    }

    /**
     * A non-empty list is appended, and null or empty clears every row. Example: 4 participants
     * plus addAll of 2 gives 6 rows, and addAll(null) then gives 0.
     */
    public void addAll(ArrayList<MemberBuddy> participants) {
        if (participants != null && !participants.isEmpty()) {
            this.participants.addAll(participants);
        } else this.participants.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != participants ? participants.size() : 0);
    }

    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgLabel;
        TextView txtValue, txtAdmin;
        LinearLayout linParent;

        public BuddyHolder(View view) {
            super(view);
            this.imgLabel = (ImageView) view.findViewById(R.id.imgLabel);
            this.txtValue = (TextView) view.findViewById(R.id.txtValue);
            this.txtAdmin = (TextView) view.findViewById(R.id.txtAdmin);
            this.linParent = (LinearLayout) view.findViewById(R.id.linParent);

        }
    }

}
