package com.normevo.foxland.utils;

import android.content.Context;

import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;

/**
 * Helper class for configuring Themes.
 *
 */

public class ThemesHelper {

    //Declaring all the constants for the themes.
    public static int THEME_DEFAULT = R.style.AppTheme;
    /**
     * The constructors pass one of these style resources, or another style id, as the theme to
     * apply.
     */
    public static int THEME_DARK = R.style.AppDarkTheme;

    MainActivity mainActivity;
    private Context context;
    private int requiredTheme=THEME_DEFAULT;

    /**
     * With no context, mainActivity stays null, so applyTheme() returns without changing anything.
     */
    public ThemesHelper(){
        applyTheme();
    }

    public ThemesHelper(Context context, int theme){
        this.context=context;
        requiredTheme=theme;
        // The cast requires the resolved activity to be a MainActivity; a null result leaves the
        // theme unapplied.
        mainActivity = (MainActivity) Utilities.getActivity(context);
        applyTheme();
    }


    //Applies the required theme to the main activity, if there is one.
    private void applyTheme() {
        if (mainActivity == null)
            return;
        mainActivity.setTheme(requiredTheme);
    }


}
