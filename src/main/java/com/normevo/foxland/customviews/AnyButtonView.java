/*
 * A Button that, when inflated from XML outside the layout editor and after a theme is loaded,
 * takes its typeface from the XML attributes, its text color from the theme's primary font color
 * and its background from the shared theme manager.
 */
package com.normevo.foxland.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.normevo.foxland.BaseApplication;

public class AnyButtonView extends Button {

    /**
     * Built from code only, so no attributes exist and none of the theming is applied.
     */
    public AnyButtonView(Context context) {
        super(context);
    }

    public AnyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (BaseApplication.theme != null && !isInEditMode()) {
            Util.setTypefaceButton(attrs, this);
            this.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            BaseApplication.themeManager.setButtonBackground(this);
        }

    }

    public AnyButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (BaseApplication.theme != null && !isInEditMode()) {
            Util.setTypefaceButton(attrs, this);
            this.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
            BaseApplication.themeManager.setButtonBackground(AnyButtonView.this);
        }

    }
}
