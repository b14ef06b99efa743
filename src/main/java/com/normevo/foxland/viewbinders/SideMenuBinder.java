/*
 * Binds each SideMenuItem into a menu row: its name, an icon loaded from the item's image URL, and
 * colours picked by its selected state. Universal Image Loader fetches the icon into the row's
 * ImageView. Both the icon and the colours are set in every case, so a reused row shows nothing
 * left over from the item it showed before. A selected item gets the primary colour behind it and
 * the secondary font colour, and every other item gets the background colour and the background
 * font colour.
 */
package com.normevo.foxland.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.viewbinders.abstracts.ViewBinder;

/**
 * Row of the side menu: the item's icon and name; the selected item is shown in the primary
 * colour.
 */
public class SideMenuBinder extends ViewBinder<SideMenuItem> {

    private View.OnClickListener listener;
    private Context context;

    public SideMenuBinder(Context context, View.OnClickListener listener) {
        // Every side menu row is inflated from list_item_side_menu.
        super(R.layout.list_item_side_menu);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(SideMenuItem item, int position, int type, View view, Activity activity) {
        // The holder kept on the view, so the same view can be bound to different menu items in
        // turn.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtMenuName.setText(item.getAppMenuItemName());
        // With no image URL the drawable is cleared; otherwise a reused row would keep the icon of
        // its earlier item.
        if (item.getImageUrl() != null) {
            // ImageLoader takes the URL and the target view and shows the loaded image there.
            ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.imgMenuIcon);
        } else {
            holder.imgMenuIcon.setImageDrawable(null);
        }
        // The text style is applied before the colour branch, so the colour chosen below is set
        // last.
        BaseApplication.themeManager.applyB1TextStyle(holder.txtMenuName);
        // Both branches set the row background and the text colour, so switching selection from
        // one item to another restyles both rows fully.
        if (item.isSelected()) {
            BaseApplication.themeManager.applyPrimaryColor(holder.linMenuItem);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtMenuName);
        } else {
            BaseApplication.themeManager.applyBackgroundColor(holder.linMenuItem);
            BaseApplication.themeManager.applyBackgroundFontColor(holder.txtMenuName);
        }
    }

    /**
     * Caches the container, icon and name views of list_item_side_menu.
     */
    protected static class ViewHolder extends BaseViewHolder {
        LinearLayout linMenuItem;
        ImageView imgMenuIcon;
        TextView txtMenuName;

        ViewHolder(View view) {
            linMenuItem = (LinearLayout) view.findViewById(R.id.linMenuItem);
            imgMenuIcon = (ImageView) view.findViewById(R.id.imgMenuIcon);
            txtMenuName = (TextView) view.findViewById(R.id.txtMenuName);
        }
    }
}
