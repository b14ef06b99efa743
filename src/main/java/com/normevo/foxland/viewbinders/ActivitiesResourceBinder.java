/*
 * Binds an activity's resource list into the generic listener layout, where each wrapper is either
 * a resource-type header or a single resource. Header rows show the type name, take the theme's
 * primary colour as background and are left-aligned. Resource rows are centred and may add an
 * available/total count when the activity properties ask for it. All styling goes through the
 * shared theme manager on BaseApplication.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.foxland.dao.activities.ActivityProperties;
import com.normevo.foxland.dao.activities.ActivityResource;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * This binder is used to display the list of resources of an activity.
 */
public class ActivitiesResourceBinder extends ViewBinder<ActivitiesResourcesWrapper> {

    private Context context;
    private View.OnClickListener listener;
    private final ActivityProperties activityProperties;
    /**
     * Text added after a resource name; it starts empty, so with counts turned off the name is
     * followed by a single trailing space.
     */
    String resourceCount = "";

    /**
     * Uses the same list_item_generic_listener layout as the bank account type list, so the holder
     * looks up the same txtInfo and imgSelection ids.
     */
    public ActivitiesResourceBinder(Context context, View.OnClickListener listener, ActivityProperties activityProperties){
        super(R.layout.list_item_generic_listener);
        this.context = context;
        this.listener = listener;
        this.activityProperties = activityProperties;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ActivitiesResourcesWrapper entity, int position, int viewType, View view,final Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The selection image is hidden for headers and resources alike.
        holder.imgSelection.setVisibility(View.GONE);
        if(entity.isParent()){
            holder.txtInfo.setText(entity.getResourceTypeName());
            BaseApplication.themeManager.setBackgroundColor(holder.txtInfo, BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtInfo);
            holder.txtInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else{
            if (activityProperties.isShowResourcesCount())
                resourceCount = getAvailableCount(entity.getResource());

            holder.txtInfo.setText(entity.getResource().getResourceName()+" "+ resourceCount);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtInfo);
            // Setting a fully transparent colour clears any header background left on a reused
            // view.
            holder.txtInfo.setBackgroundColor(Color.parseColor("#00000000"));
            holder.txtInfo.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Builds "available/total": for example, 3 available out of 10 gives "3/10".
     */
    private String getAvailableCount(ActivityResource resource) {
        String count = ""; // No need to show count if the count is None i.e. 0.
        if (resource.getCount() > 0)
            count = resource.getAvailableCount()+"/"+resource.getCount();
        return count;
    }

    /**
     * Finds the row's views once; bindView expects this holder in the view's tag.
     */
    protected static class ViewHolder extends BaseViewHolder {
        /** Text View to display the resource or resource type name. */
        TextView txtInfo;
        /** Image View to display the selection. */
        ImageView imgSelection;

        ViewHolder(final View view) {
            txtInfo = (TextView) view.findViewById(R.id.txtInfo);
            imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
        }
    }

}
