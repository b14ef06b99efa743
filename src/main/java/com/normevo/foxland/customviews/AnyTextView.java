/*
 * A TextView that, once a theme is loaded and outside the layout editor, takes its typeface from
 * the XML attributes, the theme's primary font color, the accent color on its background and the
 * body text style. The code-only constructor applies none of this.
 */
package com.normevo.foxland.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;

public class AnyTextView extends TextView {

    public AnyTextView(Context context) {
        super(context);
    }

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the edit text view, the theme is checked first, so without a theme even the
        // typeface from the attributes is skipped.
        if (BaseApplication.theme != null) {
            if (!isInEditMode()) {

                Util.setTypeface(attrs, this);
                this.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
                setBackgroundColor();
                BaseApplication.themeManager.applyB1TextStyle(this);

            }
        }
    }

    public AnyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (BaseApplication.theme != null) {
            if (!isInEditMode()) {

                Util.setTypeface(attrs, this);
                this.setTextColor(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
                setBackgroundColor();
                BaseApplication.themeManager.applyB1TextStyle(this);

            }
        }
    }

    /**
     * Only shape and gradient backgrounds are recolored with the accent color; a plain color
     * background or none stays as it was, and a parse failure is printed and ignored.
     */
    public void setBackgroundColor() {

        try {
            Drawable background = this.getBackground();
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
