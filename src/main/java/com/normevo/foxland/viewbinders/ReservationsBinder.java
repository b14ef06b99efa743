/*
 * Binds one UnReservedDiningLocal row, which has a location name and up to three time slots. Each
 * slot is shown only when its time is non-null. A missing slot is made INVISIBLE rather than GONE,
 * so it still takes up its space. All three slots share one click listener and are tagged with the
 * whole entity. setBackground then gives each slot a filled or outlined rounded shape from its
 * selection flag.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.normevo.foxland.R;
import com.normevo.foxland.dao.dining.model.UnReservedDiningLocal;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class ReservationsBinder extends ViewBinder<UnReservedDiningLocal> {

    private Context context;
    private View.OnClickListener listener;
    /**
     * The API level is read once per binder and used by setBackground to choose which background
     * setter to call.
     */
    final int sdk = Build.VERSION.SDK_INT;
    private final Animation animFadeIn, animFadeOut;

    public ReservationsBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_available_dining_reservations);
        this.context = context;
        this.listener = listener;
        animFadeIn = AnimationUtils.loadAnimation(context,
                R.anim.fade_in);

        animFadeOut = AnimationUtils.loadAnimation(context,
                R.anim.fade_out);

    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(UnReservedDiningLocal entity, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (entity.getTime1() != null) {
            holder.txtItem0.setVisibility(View.VISIBLE);
            holder.txtItem0.setText(entity.getTime1());
            // The tag is the whole entity, not the slot, so a listener has to tell the slots apart
            // by which view was clicked.
            holder.txtItem0.setTag(entity);
        } else {
            // INVISIBLE keeps the slot's space in the layout, so the remaining times stay in their
            // columns.
            holder.txtItem0.setVisibility(View.INVISIBLE);
        }
        if (entity.getTime2() != null) {
            holder.txtItem1.setVisibility(View.VISIBLE);
            holder.txtItem1.setText(entity.getTime2());
            holder.txtItem1.setTag(entity);
        } else {
            holder.txtItem1.setVisibility(View.INVISIBLE);
        }
        if (entity.getTime3() != null) {
            holder.txtItem2.setVisibility(View.VISIBLE);
            holder.txtItem2.setText(entity.getTime3());
            holder.txtItem2.setTag(entity);
        } else {
            holder.txtItem2.setVisibility(View.INVISIBLE);
        }
        // Listeners are attached even to slots hidden in the step above.
        holder.txtItem0.setOnClickListener(listener);
        holder.txtItem1.setOnClickListener(listener);
        holder.txtItem2.setOnClickListener(listener);

        holder.txtLocationName.setText(entity.getLocationName());

        // Backgrounds are set on every bind for all three slots, so a reused row drops the
        // selection marks of the entity it showed before.
        setBackground(holder.txtItem0, entity.isTime1Selected());
        setBackground(holder.txtItem1, entity.isTime2Selected());
        setBackground(holder.txtItem2, entity.isTime3Selected());

    }

    /**
     * When flag is true, the view gets the filled rounded-corner drawable; when false, it gets the
     * outlined one. Which setter is used depends on the API level stored in the sdk field.
     */
    public void setBackground(TextView textView, boolean flag) {

        if (!flag) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners));// use setBackgroundDrawable because setBackground required API 16
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners));
            }
        } else {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners_filled));// use setBackgroundDrawable because setBackground required API 16
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners_filled));
            }
        }

    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtLocationName, txtItem0, txtItem1, txtItem2;
        Button btnReserve;

        ViewHolder(View view) {
            txtLocationName = (TextView) view.findViewById(R.id.txtLocationName);
            txtItem0 = (TextView) view.findViewById(R.id.txtItem0);
            txtItem1 = (TextView) view.findViewById(R.id.txtItem1);
            txtItem2 = (TextView) view.findViewById(R.id.txtItem2);
            btnReserve = (Button) view.findViewById(R.id.btnReserve);

        }
    }
}
