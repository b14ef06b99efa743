/*
 * A form-validating EditText that styles itself from the application theme when inflated from XML.
 * It takes its typeface from the attributes, then gets background tint, hint color, cursor color
 * on Lollipop and later, and body text style through the shared theme manager. setBackgroundColor
 * is a separate step that callers invoke; it paints the current background with the palette's
 * accent color.
 */
package com.normevo.foxland.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.andreabaccega.widget.FormEditText;
import com.normevo.foxland.BaseApplication;

public class AnyEditTextView extends FormEditText {

    public AnyEditTextView(Context context) {
        super(context);
    }

    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The typeface is set whenever the view is not in the layout editor, even if no theme has
        // been loaded; only the theme-manager calls wait for a theme.
        if (!isInEditMode()) {
            Util.setTypeface(attrs, this);
            if (BaseApplication.theme != null) {
                BaseApplication.themeManager.applyBackgroundTintListEditText(this);
                BaseApplication.themeManager.applyHintColor(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BaseApplication.themeManager.applyCursorColorTextFields(this);
                }

                BaseApplication.themeManager.applyB1TextStyle(this);
            }

        }
    }

    public AnyEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            Util.setTypeface(attrs, this);
            if (BaseApplication.theme != null) {
                BaseApplication.themeManager.applyHintColor(this);
                BaseApplication.themeManager.applyBackgroundTintListEditText(this);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BaseApplication.themeManager.applyCursorColorTextFields(this);
                }
                BaseApplication.themeManager.applyB1TextStyle(this);
            }

        }
    }

    /**
     * Recolors the background in place according to its drawable type, and leaves any other type,
     * or no background, unchanged. A missing theme or a color code that Color.parseColor rejects
     * raises an exception that is printed and swallowed, leaving the background as it was.
     */
    public void setBackgroundColor() {

        try {
            Drawable background = this.getBackground();
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(Color.parseColor(BaseApplication.theme.getPalette().getAccentColor().getColorCode()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
