/*
 * A deprecated LinearLayout that inflates the bottom bar layout into itself, looks up its
 * children, and turns a list of BottomMenu entries into clickable item views whose icons the image
 * loader fetches from each entry's URL. The context passed to the constructor is kept and reused
 * to inflate the items and show the click toast. Inflating and looking up the views must finish
 * before setLeftIconListener or addMenuItems is called, since both use those views.
 */
package com.normevo.foxland.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.RecyclerAdapter;
import com.normevo.foxland.model.BottomMenu;

import java.util.ArrayList;

@Deprecated
public class CustomBottomBar extends LinearLayout {


    /**
     * Annotated for the ButterKnife binder but also assigned directly in bindViews, so it is set
     * even when no binder runs.
     */
    @Bind(R.id.linParent)
    LinearLayout linParent;
    RecyclerAdapter adapter;
    private ImageView iconLeft;
    private Context context;
    private LinearLayout linRootTopBar;
    private ArrayList<BottomMenu> listMenuData;

    public CustomBottomBar(Context context) {
        super(context);
        setContext(context);
        initBottomBar(context);
    }

    public CustomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initBottomBar(context);
        if (attrs != null) {
            initAttrs(context, attrs);

        }
    }

    public CustomBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
        initBottomBar(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    /**
     * Only calls the superclass: no layout is inflated, and context, iconLeft and linParent stay
     * unset.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomBottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    private void initBottomBar(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_custom_bottom_bar, this, true);
        bindViews();

    }

    private void bindViews() {

        linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
        iconLeft = (ImageView) findViewById(R.id.iconLeft);
        linParent = (LinearLayout) findViewById(R.id.linParent);
        initMenu();

    }


    private void initMenu() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLeftIconListener(OnClickListener onClickListener) {
        iconLeft.setOnClickListener(onClickListener);
    }


    public void setLeftIconListener(int resourceId, OnClickListener onClickListener) {
        iconLeft.setImageResource(resourceId);
        iconLeft.setOnClickListener(onClickListener);
    }


    public void addMenuItems(ArrayList<BottomMenu> listMenu) {
        setListMenuData(listMenu);
        loadMenu(listMenu);
    }

    /**
     * The adapter branch runs only for a non-empty list and an adapter that has been set; the item
     * views are added either way.
     */
    private void loadMenu(ArrayList<BottomMenu> listMenu) {
        if (adapter != null && listMenu != null && listMenu.size() > 0) {
            adapter.addAll(listMenu);
        }
        addViews(listMenu);
    }

    /**
     * Each call appends new item views after whatever linParent already holds, so calling
     * addMenuItems twice with the same list shows every item twice. The list must not be null,
     * since the loop iterates it directly.
     */
    private void addViews(ArrayList<BottomMenu> listMenu) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (BottomMenu data : listMenu) {

            // Inflated without a parent, so layout parameters declared on the item layout's root
            // are not applied and linParent supplies its defaults.
            final View view = inflater.inflate(R.layout.list_item_bottom_bar, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iconBottomMenu);
            ImageLoader.getInstance().displayImage(data.getUrl(), imageView);
            linParent.addView(view);


            // The listener goes on each item, and a click reports the item's position in linParent.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index counts every child of linParent, so with no earlier children and
                    // three items added, tapping the third shows "Button Clicked :2".
                    Toast.makeText(context, "Button Clicked :" + linParent.indexOfChild(v), Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    public ArrayList<BottomMenu> getListMenuData() {
        return listMenuData;
    }

    public void setListMenuData(ArrayList<BottomMenu> listMenuData) {
        this.listMenuData = listMenuData;
    }


}
