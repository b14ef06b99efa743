/*
 * A RecyclerView adapter over a list of Members that runs in one of two modes, chosen by ListType.
 * In TOP mode each row shows a cross that removes the member, except for the signed-in member from
 * Configuration, and new rows slide in. In MAIN mode the tick shows whether the listener reports
 * the member as already chosen. addMember and removeMember change the list, refresh the whole
 * adapter and then report the change to the MemberSearchListener.
 */
package com.normevo.foxland.viewbinders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.utils.Utilities;

import java.util.ArrayList;

public class MemberSearchBinder extends RecyclerView.Adapter<MemberSearchBinder.ViewHolder> {

    /**
     * This holds the highest position animated so far. Starting at -1 lets position 0 animate on
     * its first bind.
     */
    private int lastPosition = -1;
    private ArrayList<Member> members = new ArrayList<>();
    private Context context;
    private ListType type;
    private MemberSearchListener memberSearchListener;

    public MemberSearchBinder(Context context, ListType listType, MemberSearchListener memberSearchListener) {
        this.context = context;
        this.type = listType;
        this.memberSearchListener = memberSearchListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_member_search, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // These tweaks run once per created holder, not on each bind. TOP rows get 2-pixel top and
        // bottom image margins, and the tick is swapped for a white cross that starts visible.
        if (this.type == ListType.TOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.imgViewMember.getLayoutParams();
            params.topMargin = 2;
            params.bottomMargin = 2;
            vh.imgViewMember.setLayoutParams(params);
            vh.imgViewMember.requestLayout();
            vh.imgViewTick.setImageResource(R.drawable.ic_cross_white);
            vh.imgViewTick.setVisibility(View.VISIBLE);
        }

        // Theme styling is applied at creation only, so rows that already exist keep their old
        // styling if the theme changes later.
        BaseApplication.themeManager.applyIconsColorFilter(vh.imgViewTick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyB1TextStyle(vh.txtMemberName);
        BaseApplication.themeManager.applyBackgroundFontColor(vh.txtMemberName);
        BaseApplication.themeManager.applyDividerColor(vh.viewDivider);
        return vh;
    }


    @Override
    public int getItemCount() {
        return members.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            Member member = members.get(position);
            if (member.getPictureImage() != null) {
                ImageLoader.getInstance().displayImage(member.getPictureImage().getImageInfo(), holder.imgViewMember,
                        Utilities.getImageDisplayOptions());
            } else {
                // Cancelling the pending load stops an earlier member's picture from arriving in
                // this reused view after it has been cleared.
                ImageLoader.getInstance().cancelDisplayTask(holder.imgViewMember);
                holder.imgViewMember.setImageDrawable(null);
            }
            holder.txtMemberName.setText(member.getOnlineName());
            if (this.type == ListType.TOP) {
                // The signed-in member's row hides the cross, so that member cannot be removed by
                // a tap. This line needs Configuration to hold a member.
                if (member.getMemberId().equals(Configuration.getInstance().getMember().getMemberId())) {
                    holder.imgViewTick.setVisibility(View.GONE);
                } else {
                    holder.imgViewTick.setVisibility(View.VISIBLE);
                }
                setAnimation(holder.itemView, position);
                // At click time the listener reads the position saved in the tag at the last bind
                // and removes the member at that index of the current list.
                holder.imgViewTick.setTag(position);
                holder.imgViewTick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeMember(members.get((int) v.getTag()));
                    }
                });
            } else {
                // In MAIN mode the listener is asked on each bind whether the member is chosen. If
                // it is not, the tick is GONE.
                if (memberSearchListener.containsMember(member)) {
                    holder.imgViewTick.setVisibility(View.VISIBLE);
                } else {
                    holder.imgViewTick.setVisibility(View.GONE);
                }
            }
        }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions above the highest one already seen get the animation, so scrolling back
        // or rebinding a row does not replay the slide-in.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public void removeMember(Member member) {
        // The index is read before removal so the listener gets the former position. A member that
        // is not in the list gives -1. Lowering lastPosition lets one more row animate.
        int position = members.indexOf(member);
        lastPosition--;
        members.remove(member);
        notifyDataSetChanged();
        memberSearchListener.onMemberRemoved(member, position);
    }

    public void addMember(Member member) {
        members.add(member);
        notifyDataSetChanged();
        memberSearchListener.onMemberAdded();
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * This swaps the list reference without notifying the adapter, so the rows change only after a
     * later notify call. getMembers returns this same list object.
     */
    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    public enum ListType {
        TOP, MAIN
    }

    /**
     * Callbacks the adapter makes: removal with the member's former index, addition after the
     * append, and the membership test used by MAIN rows.
     */
    public interface MemberSearchListener {
        public void onMemberRemoved(Member member, int position);

        boolean containsMember(Member member);

        void onMemberAdded();

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgViewMember;
        AnyTextView txtMemberName;
        ImageView imgViewTick;
        View viewDivider;

        ViewHolder(View view) {
            super(view);
            imgViewMember = (ImageView) view.findViewById(R.id.imgMember);
            txtMemberName = (AnyTextView) view.findViewById(R.id.txtViewName);
            imgViewTick = (ImageView) view.findViewById(R.id.imgTick);
            viewDivider = view.findViewById(R.id.viewDivider);
        }
    }
}
