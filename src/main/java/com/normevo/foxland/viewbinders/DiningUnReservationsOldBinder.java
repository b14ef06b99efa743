/*
 * Binds a DiningSlot to a row showing the location name, start time and a request button. The
 * button's tag carries the slot, so the one shared listener knows which slot was tapped, and theme
 * styles are reapplied on each bind because rows are reused. Fade-in and fade-out animations are
 * loaded once from the context when the binder is built. setBackground switches a text view
 * between an outlined and a filled circled shape, choosing the API by platform level.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.dining.model.DiningSlot;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

import java.util.StringTokenizer;

public class DiningUnReservationsOldBinder extends ViewBinder<DiningSlot> {

    private Context context;
    /**
     * Read once at construction and used by setBackground to pick the background API.
     */
    final int sdk = Build.VERSION.SDK_INT;
    private View.OnClickListener listener;
    StringTokenizer stringTokenizer;
    private final Animation animFadeIn;
    private final Animation animFadeOut;
    String[] timeToken = null;
    String finalTime = "";


    public DiningUnReservationsOldBinder(Context context, View.OnClickListener callback) {
        super(R.layout.list_item_old_dining);
        this.context = context;
        listener = callback;
        // Loading the animations here needs the context, so each binder loads them once rather
        // than on every bind.
        animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final DiningSlot entity, int position, int itemType, View convertView, Activity activity) {
        DiningUnReservationsOldBinder.ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.txtDiningName.setText(entity.getLocationName());
        viewHolder.txtDiningTime.setText(entity.getStartTime());
        // The tag must be set along with the listener, because the listener gets only the view and
        // reads the slot from it.
        viewHolder.txtDiningRequest.setTag(entity);
        viewHolder.txtDiningRequest.setOnClickListener(listener);
        // Styling the button runs on every bind, so a reused row's button always matches the
        // current theme.
        BaseApplication.themeManager.setShapeBackgroundColor(viewHolder.txtDiningRequest.getBackground());
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtDiningRequest);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtDiningTime);
        BaseApplication.themeManager.applyB1TextStyle(viewHolder.txtDiningName);
        BaseApplication.themeManager.setCircledViewClickableBackground(viewHolder.txtDiningRequest);
        BaseApplication.themeManager.applyPrimaryFontColor(viewHolder.txtDiningRequest);

    }

    /**
     * False picks the outlined shape and true the filled one. Below API 16, View.setBackground
     * does not exist, so setBackgroundDrawable with Resources.getDrawable is used; from API 16 on,
     * setBackground with ContextCompat.getDrawable is used.
     */
    public void setBackground(TextView txtView, boolean value) {
        if (value == false) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                txtView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners));
            } else {
                txtView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners));
            }
        } else {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                txtView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners_filled));
            } else {
                txtView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners_filled));
            }

        }
    }

    /**
     * Caches the row's three text views, looked up once per row.
     */
    protected static class ViewHolder extends BaseViewHolder {
        TextView txtDiningName;
        TextView txtDiningTime;
        TextView txtDiningRequest;


        ViewHolder(final View view) {
            txtDiningName = (TextView) view.findViewById(R.id.txtDiningName);
            txtDiningTime = (TextView) view.findViewById(R.id.txtDiningTime);
            txtDiningRequest = (TextView) view.findViewById(R.id.txtDiningRequest);
        }
    }

}
