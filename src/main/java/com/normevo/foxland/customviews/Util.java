package com.normevo.foxland.customviews;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

/**
 * Sets the font a layout names for a custom text view (app:typeface="Name.otf", a file under
 * assets/fonts). A view whose layout names none keeps its font.
 */
public class Util {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final String ATTRIBUTE_TYPEFACE = "typeface";

    public static void setTypeface(AttributeSet attrs, TextView textView) {
        Typeface typeface = getTypeface(attrs, textView);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setTypefaceButton(AttributeSet attrs, Button button) {
        setTypeface(attrs, button);
    }

    private static Typeface getTypeface(AttributeSet attrs, TextView textView) {
        String fontName = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, ATTRIBUTE_TYPEFACE);
        if (fontName == null) {
            return null;
        }
        return Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + fontName);
    }
}
