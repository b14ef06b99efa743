/*
 * Shows one EventSaleItem per head-count row with its menu item name, a price net of discount and
 * a tick icon that is visible only while the item is selected. The tick is tinted with the theme's
 * background font colour on every bind.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.model.event.EventSaleItem;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

public class HeadCountBinder extends ViewBinder<EventSaleItem> {

    private View.OnClickListener listener;
    private Context context;

    public HeadCountBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_head_count);
        this.context = context;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(EventSaleItem item, int position, int type, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // A null price counts as 0, and a non-null discount is subtracted. Price 25.0 with
        // discount 5.0 shows the currency text for 20.0, and a null price with discount 5.0 gives
        // -5.0.
        double price = item.getPrice()==null?0d:item.getPrice();
        if(item.getDiscount()!=null)
        {
            price = price - item.getDiscount();
        }
        holder.txtClientName.setText(item.getMenuItemName());
        holder.txtPrice.setText(Utilities.getCurrencyWithAmountInt(price));

        // INVISIBLE rather than GONE keeps the tick's space in the layout whether or not the item
        // is selected.
        if(item.isSelected())
        {
            holder.imgClick.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgClick.setVisibility(View.INVISIBLE);
        }

        BaseApplication.themeManager.applyIconsColorFilter(holder.imgClick, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

    }

    protected static class ViewHolder extends BaseViewHolder {
        TextView txtClientName;
        TextView txtPrice;
        ImageView imgClick;

        ViewHolder(View view) {
            txtClientName = (TextView) view.findViewById(R.id.txtClientName);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            imgClick = (ImageView) view.findViewById(R.id.imgClick);
        }
    }
}
