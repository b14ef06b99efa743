/*
 * Lists the user's concierge requests in a RecyclerView. Each row shows the request message and a
 * status line built from the request's life-cycle status text. The adapter keeps the caller's list
 * by reference, and getItemCount reads its size.
 */
package com.normevo.foxland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.dao.conciergerequests.ConciergeRequest;

import java.util.List;

public class ConciergeRequestsAdapter extends RecyclerView.Adapter<ConciergeRequestsAdapter.ConciergeRequestsHolder> {
    private List<ConciergeRequest> conciergeRequests;
    private Context mContext;
    View.OnClickListener listener;
    /**
     * Holds the request of the last row bound, and each bind overwrites it.
     */
    ConciergeRequest conciergeRequest;

    public ConciergeRequestsAdapter(Context context, List<ConciergeRequest> conciergeRequests, View.OnClickListener listener) {
        this.conciergeRequests = conciergeRequests;
        this.mContext = context;
        this.listener = listener;
    }


    @Override
    public ConciergeRequestsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_concierge_requests, null);
        return new ConciergeRequestsHolder(view);
    }

    @Override
    public void onBindViewHolder(ConciergeRequestsHolder holder, int position) {
        conciergeRequest = conciergeRequests.get(position);
        holder.txtConciergeRequestInfo.setText(conciergeRequest.getConciergeMessage());
        // The status line is the fixed prefix "Status: " followed by the life-cycle text. Example:
        // status text "Open" shows as "Status: Open".
        holder.txtStatus.setText("Status: " + conciergeRequest.getLifeCycleStatusText());
        BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
    }



    private String getImageUrl(ConciergeRequest conciergeRequest) {
        return null;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != conciergeRequests ? conciergeRequests.size() : 0);
    }

    public class ConciergeRequestsHolder extends RecyclerView.ViewHolder {
        AnyTextView txtConciergeRequestInfo,txtStatus;
        ImageView imgActivityType;
        View viewDivider;

        public ConciergeRequestsHolder(View view) {
            super(view);
            this.txtConciergeRequestInfo = (AnyTextView) view.findViewById(R.id.txtConciergeRequestInfo);
            this.txtStatus = (AnyTextView) view.findViewById(R.id.txtStatus);
            this.imgActivityType = (ImageView) view.findViewById(R.id.imgActivityType);
            this.viewDivider= view.findViewById(R.id.viewDivider);

        }
    }

}
