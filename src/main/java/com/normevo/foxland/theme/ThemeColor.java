package com.normevo.foxland.theme;

import java.io.Serializable;

/**
 * One colour of the theme, as a code that Color.parseColor reads ("#rrggbb").
 */
public class ThemeColor implements Serializable {
    private String colorCode;

    public String getColorCode() {
        return colorCode;
    }
}
