/*
 * A top bar LinearLayout that inflates its layout into itself, looks up its children and colors
 * them from the loaded application theme. The screen then chooses what shows: the left icon and
 * back text, a title or a club image, and on the right an action icon, a notification counter or a
 * stopwatch text. Construction runs inflate, lookup, applyTheme and initViews in that order, and
 * needs BaseApplication.theme already loaded and a MainActivity as the context. Building the bar
 * also stores that activity in the shared BaseApplication.mainActivity.
 */
package com.normevo.foxland.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;

public class CustomTopBar extends LinearLayout {

    private TextView txtStopWatch;
    ImageView iconLeft, iconRightButton, iconNotification;
    TextView txtTitle;
    ImageView imgClub;
    LinearLayout linBackButton;
    TextView txtBack;
    RelativeLayout relHomeNotification;
    TextView txtNotification;
    LinearLayout linRight;
    LinearLayout linRootTopBar;
    /**
     * The context from the constructor, later cast to MainActivity in applyTheme.
     */
    private Context activityContext;

    public CustomTopBar(Context context) {
        super(context);
        setActivityContext(context);
        initTopBar(context);
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setActivityContext(context);
        initTopBar(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    /**
     * Returns the stopwatch text itself so callers can update it directly; its visibility is
     * controlled by showCountDownTimer and the right-icon methods.
     */
    public TextView getCountDownTimer() {
        return txtStopWatch;
    }

    public CustomTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setActivityContext(context);
        initTopBar(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }
    }

    private void initTopBar(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_custom_top_bar, this, true);
        bindViews();
        initViews();

    }

    /**
     * Runs outside any try block, so a missing theme or an unparsable primary color code ends
     * construction with an exception. The icon color filters repeat those set in applyTheme.
     */
    private void initViews() {
        int color = Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        linRootTopBar.setBackgroundColor(color);
        BaseApplication.themeManager.applyIconsColorFilter(iconRightButton, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(iconLeft, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(iconNotification, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        BaseApplication.themeManager.applyH2TextStyle(txtBack);
    }

    private void initAttrs(Context context, AttributeSet attrs) {


    }

    private void bindViews() {

        linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
        iconLeft = (ImageView) findViewById(R.id.iconLeft);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        iconRightButton = (ImageView) findViewById(R.id.iconRightButton);
        imgClub = (ImageView) findViewById(R.id.imgClub);
        txtBack = (TextView) findViewById(R.id.txtBack);
        linBackButton = (LinearLayout) findViewById(R.id.linBackButton);
        relHomeNotification = (RelativeLayout) findViewById(R.id.relHomeNotification);
        iconNotification = (ImageView) findViewById(R.id.iconNotification);
        txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtStopWatch = (TextView) findViewById(R.id.txtStopWatch);
        linRight = (LinearLayout) findViewById(R.id.linRight);
        applyTheme();
    }

    private void applyTheme() {
        // The cast is outside the try, so a context that is not a MainActivity throws a
        // ClassCastException; any exception after it is printed and ignored.
        BaseApplication.mainActivity = (MainActivity) getActivityContext();
        try {
            BaseApplication.themeManager.applyTopBarStyle(txtTitle);
            BaseApplication.themeManager.applyTopBarStyle(txtBack);
            BaseApplication.themeManager.applyTopBarStyle(txtNotification);
            // timer Icon
            BaseApplication.themeManager.getColoredDrawable(BaseApplication.mainActivity.getDrawableForViews(R.drawable.ic_stopwatch), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            BaseApplication.themeManager.applyPrimaryFontColor(txtTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(txtBack);
            BaseApplication.themeManager.applyPrimaryFontColor(txtStopWatch);

            BaseApplication.themeManager.applyIconsColorFilter(iconRightButton, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(iconNotification, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            BaseApplication.themeManager.applyIconsColorFilter(iconLeft, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(txtNotification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getActivityContext() {
        return activityContext;
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public void hideTopBar() {
        linRootTopBar.setVisibility(View.GONE);
    }

    public void showTopBar() {
        linRootTopBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the same listener on the icon and on the back-button container, so a tap on either
     * triggers it.
     */
    public void leftMenuClickListner(OnClickListener onClickListener) {

        iconLeft.setOnClickListener(onClickListener);
        linBackButton.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the icon image and its listener only; the back-button container keeps any listener
     * set earlier.
     */
    public void leftMenuClickListner(int icon, OnClickListener onClickListener) {
        iconLeft.setImageResource(icon);
        iconLeft.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the icon image and the back text's visibility; existing click listeners stay.
     */
    public void setLeftMenuIcon(int icon, boolean showText) {
        if (showText) {
            txtBack.setVisibility(VISIBLE);
        } else {
            txtBack.setVisibility(GONE);
        }
        iconLeft.setImageResource(icon);
    }

    public void rightMenuClickListner(OnClickListener onClickListener) {
        iconRightButton.setVisibility(VISIBLE);
        iconRightButton.setOnClickListener(onClickListener);
    }


    /**
     * The right icon and the stopwatch share the right side: showing the icon here hides the
     * stopwatch, and showCountDownTimer does the reverse.
     */
    public void setRightMenuClickListener(int icon, OnClickListener onClickListener) {
        iconRightButton.setVisibility(VISIBLE);
        iconRightButton.setImageResource(icon);
        iconRightButton.setOnClickListener(onClickListener);
        txtStopWatch.setVisibility(GONE);
    }


    /**
     * Title text and club image are shown one at a time; this shows the text and hides the image,
     * and getClubImage does the opposite.
     */
    public void setTitle(String titleText) {
        txtTitle.setVisibility(View.VISIBLE);
        imgClub.setVisibility(View.GONE);
        txtTitle.setText(getProperText(titleText));

    }

    /**
     * INVISIBLE keeps the space of the icon and relHomeNotification in the layout, whereas
     * hideRightIcons uses GONE and gives the space up.
     */
    public void hideRightIcon() {
        iconRightButton.setVisibility(View.INVISIBLE);
        relHomeNotification.setVisibility(View.INVISIBLE);
        txtStopWatch.setVisibility(View.GONE);
    }

    public void setRightIconImage(Drawable drawable) {
        iconRightButton.setImageDrawable(drawable);
    }

    public void hideRightIcons() {
        iconRightButton.setVisibility(View.GONE);
        relHomeNotification.setVisibility(View.GONE);
        txtStopWatch.setVisibility(GONE);
    }

    public void showRightButton() {
        iconRightButton.setVisibility(View.VISIBLE);
        txtStopWatch.setVisibility(GONE);
    }

    public void hideTitle() {
        txtTitle.setVisibility(INVISIBLE);
    }

    public void showTitle() {
        txtTitle.setVisibility(VISIBLE);
    }

    /**
     * Null becomes an empty title and surrounding spaces are removed, so "  Home " is shown as
     * "Home".
     */
    private String getProperText(String title) {
        if (title == null) {
            title = "";
        }
        return title.trim();
    }

    public void showCountDownTimer(String time) {
        linRight.setVisibility(VISIBLE);
        txtStopWatch.setVisibility(VISIBLE);
        iconRightButton.setVisibility(GONE);
        txtStopWatch.setText(time);
    }

    /**
     * Keeps whatever text the stopwatch had before; linRight is made visible only by the two
     * showCountDownTimer methods.
     */
    public void showCountDownTimer() {
        linRight.setVisibility(VISIBLE);
        iconRightButton.setVisibility(GONE);
        txtStopWatch.setVisibility(VISIBLE);
    }

    /**
     * Not a plain getter: it hides the title and shows the image before returning it.
     */
    public ImageView getClubImage() {
        txtTitle.setVisibility(View.GONE);
        imgClub.setVisibility(View.VISIBLE);
        return imgClub;
    }


    /**
     * hideRightIcon sets relHomeNotification to INVISIBLE first, so it has to be made visible
     * again afterwards.
     */
    public void showNotificationIcon() {
        hideRightIcon();
        relHomeNotification.setVisibility(View.VISIBLE);

    }

    /**
     * Hides relHomeNotification and the right icon but leaves the stopwatch as it is.
     */
    public void hideNotificationIcon() {
        relHomeNotification.setVisibility(View.INVISIBLE);
        iconRightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The count is shown in decimal, so 12 becomes "12", and the listener goes on the counter text
     * only, not on the notification icon.
     */
    public void setNotificationsCounter(int count, OnClickListener onClickListener) {
        showNotificationIcon();
        txtNotification.setText(Integer.toString(count));
        txtNotification.setOnClickListener(onClickListener);
    }

    public TextView getTitleText() {
        return txtTitle;
    }
}
