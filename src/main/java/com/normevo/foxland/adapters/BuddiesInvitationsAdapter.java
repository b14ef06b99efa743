/*
 * Feeds a RecyclerView with invitation rows: onCreateViewHolder inflates one row layout,
 * BuddyHolder looks up its views once, and onBindViewHolder fills those views from the Invitation
 * at the row's position. The constructor keeps the caller's list by reference, so addAll changes
 * that same list, and getItemCount reads its size. Accept and reject taps both go to the single
 * listener given at construction, and that listener gets the row's Invitation from the tapped
 * button's tag.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyButtonView;
import com.normevo.foxland.dao.buddy.Invitation;

import java.util.ArrayList;
import java.util.List;

public class BuddiesInvitationsAdapter extends RecyclerView.Adapter<BuddiesInvitationsAdapter.BuddyHolder> {
    private List<Invitation> invitationList = new ArrayList<>();
    private Context mContext;
    /**
     * Shared by every row's accept and reject buttons. The listener must tell the two buttons
     * apart from the View it receives, and getTag on that View returns the Invitation.
     */
    View.OnClickListener listener;

    public BuddiesInvitationsAdapter(Context context, List<Invitation> invitationList, View.OnClickListener listener) {
        this.invitationList = invitationList;
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public BuddyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitations, parent, false);
        return new BuddyHolder(view);
    }

    @Override
    public void onBindViewHolder(BuddyHolder holder, int position) {
        Invitation invitation = invitationList.get(position);
        // A null entry skips all of the filling below, and only the theme step after this block
        // runs for that row.
        if (invitation!=null){
            holder.txtName.setText(invitation.getBuddy().getName());
            ImageLoader.getInstance().displayImage("http://lorempixel.com/200/200"+position+"/",holder.imgViewBuddies);
            holder.txtDescription.setText(invitation.getDescription());
            holder.txtTime.setText("( 10 mins ago )");
            // The listener and the tag are set again on every bind, because a recycled holder
            // still carries the Invitation of the row it showed before.
            holder.btnAccept.setOnClickListener(listener);
            holder.btnReject.setOnClickListener(listener);
            holder.btnAccept.setTag(invitation);
            holder.btnReject.setTag(invitation);

        }

        // Runs for every row, whether the entry is null or not, so each accept button gets the
        // palette's accent, primary and divider colors.
        BaseApplication.themeManager.setButtonBackground(holder.btnAccept, BaseApplication.theme.getPalette().getAccentColor(), BaseApplication.theme.getPalette().getPrimaryColor(),
                BaseApplication.theme.getPalette().getDividerColor());
    }

    /**
     * A non-empty list is appended, and null or empty clears every row. Example: with 3 rows,
     * addAll of 2 items gives 5 rows, and a later addAll of an empty list gives 0.
     * notifyDataSetChanged then rebinds all rows.
     */
    public void addAll(ArrayList<Invitation> invitationList){
        if (invitationList!=null && !invitationList.isEmpty()) {
            this.invitationList.addAll(invitationList);
        }else this.invitationList.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != invitationList ? invitationList.size() : 0);
    }

    public class BuddyHolder extends RecyclerView.ViewHolder {
        ImageView imgViewBuddies;
        TextView txtName,txtDescription,txtTime;
        AnyButtonView btnAccept,btnReject;
        public BuddyHolder(View view) {
            super(view);
            this.imgViewBuddies=(ImageView)view.findViewById(R.id.imgViewBuddies);
            this.txtName=(TextView)view.findViewById(R.id.txtName);
            this.txtTime=(TextView)view.findViewById(R.id.txtTime);
            this.txtDescription=(TextView)view.findViewById(R.id.txtDescription);
            this.btnAccept=(AnyButtonView)view.findViewById(R.id.btnAccept);
            this.btnReject=(AnyButtonView)view.findViewById(R.id.btnReject);

        }
    }

}
