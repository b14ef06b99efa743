/*
 * A tree of nested value types that mirrors the theme's structure. Theme holds a palette,
 * typography and three screen-specific colour groups, and every branch ends in a ThemeColor (one
 * colour code) or a TextStyle (a font name and a size). Every class has only getters and nothing
 * here assigns a field, so a missing branch reads as null and a missing number as 0. Every nested
 * type implements Serializable, including ThemeColor and Font, so the whole graph can go through
 * Java serialization. Any new field type must be Serializable too, or writing fails with
 * NotSerializableException.
 */
package com.normevo.foxland.theme;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The club's app theme as the server sends it (theme/get-mobile-app-theme): palette, typography
 * and the colours of the home page, tee sheet and activities sheet.
 */
public class Theme implements Serializable {
    /**
     * Reads 0 when never filled. No constants for its values are defined in this class.
     */
    private int themeType;
    /**
     * Any of these branches may be null. Walking a chain such as
     * getPalette().getPrimaryColor().getColorCode() needs a null check at each step.
     */
    private Palette palette;
    private Typography typography;
    private HomePageTheme homePageTheme;
    private TeeSheetTheme teeSheetTheme;
    private ActivitiesSheetTheme activitiesSheetTheme;

    public int getThemeType() {
        return themeType;
    }

    public Palette getPalette() {
        return palette;
    }

    public Typography getTypography() {
        return typography;
    }

    public HomePageTheme getHomePageTheme() {
        return homePageTheme;
    }

    public TeeSheetTheme getTeeSheetTheme() {
        return teeSheetTheme;
    }

    public ActivitiesSheetTheme getActivitiesSheetTheme() {
        return activitiesSheetTheme;
    }

    /**
     * The five base colours. Each is a ThemeColor object, so the colour string itself sits one
     * more getter down.
     */
    public static class Palette implements Serializable {
        private ThemeColor primaryColor;
        private ThemeColor secondaryColor;
        private ThemeColor accentColor;
        private ThemeColor backgroundColor;
        private ThemeColor dividerColor;

        public ThemeColor getPrimaryColor() {
            return primaryColor;
        }

        public ThemeColor getSecondaryColor() {
            return secondaryColor;
        }

        public ThemeColor getAccentColor() {
            return accentColor;
        }

        public ThemeColor getBackgroundColor() {
            return backgroundColor;
        }

        public ThemeColor getDividerColor() {
            return dividerColor;
        }
    }

    /**
     * Groups text colours, the font files and the per-role text styles. A TextStyle holds only a
     * font name, not a Font, so tying a style to a font file in fontFamily has to go through that
     * name.
     */
    public static class Typography implements Serializable {
        private FontColor fontColor;
        private FontFamily fontFamily;
        private FontStyle fontStyle;

        public FontColor getFontColor() {
            return fontColor;
        }

        public FontFamily getFontFamily() {
            return fontFamily;
        }

        public FontStyle getFontStyle() {
            return fontStyle;
        }
    }

    /**
     * Text colours by role. Each may be null on its own, independently of the palette's colours.
     */
    public static class FontColor implements Serializable {
        private ThemeColor fontPrimaryColor;
        private ThemeColor fontSecondaryColor;
        private ThemeColor fontBackgroundColor;
        private ThemeColor fontDisableColor;
        private ThemeColor fontAccentColor;

        public ThemeColor getFontPrimaryColor() {
            return fontPrimaryColor;
        }

        public ThemeColor getFontSecondaryColor() {
            return fontSecondaryColor;
        }

        public ThemeColor getFontBackgroundColor() {
            return fontBackgroundColor;
        }

        public ThemeColor getFontDisableColor() {
            return fontDisableColor;
        }

        public ThemeColor getFontAccentColor() {
            return fontAccentColor;
        }
    }

    /**
     * The fonts that can be loaded. Each Font carries its file content encoded rather than a path.
     */
    public static class FontFamily implements Serializable {
        private ArrayList<Font> fontList;

        /**
         * Returns the live list, not a copy, and null when no fonts were filled.
         */
        public ArrayList<Font> getFontList() {
            return fontList;
        }
    }

    /**
     * Six text roles: two headings, two body styles, buttons and the top bar. Each TextStyle may
     * be null on its own.
     */
    public static class FontStyle implements Serializable {
        private TextStyle h1;
        private TextStyle h2;
        private TextStyle b1;
        private TextStyle b2;
        private TextStyle button;
        private TextStyle topBar;

        public TextStyle getH1() {
            return h1;
        }

        public TextStyle getH2() {
            return h2;
        }

        public TextStyle getB1() {
            return b1;
        }

        public TextStyle getB2() {
            return b2;
        }

        public TextStyle getButton() {
            return button;
        }

        public TextStyle getTopBar() {
            return topBar;
        }
    }

    /**
     * One text role's font, given by name, and its size.
     */
    public static class TextStyle implements Serializable {
        private String fontName;
        private float size;

        public String getFontName() {
            return fontName;
        }

        /**
         * Reads 0.0 when the size was not filled.
         */
        public float getSize() {
            return size;
        }
    }

    /**
     * Colours for the welcome message, a font colour for the tiles, and one colour for each of
     * four numbered tiles.
     */
    public static class HomePageTheme implements Serializable {
        private ThemeColor paletteWelcomeMsg;
        private ThemeColor fontWelcomeMsg;
        private ThemeColor fontTile;
        private ThemeColor tile1;
        private ThemeColor tile2;
        private ThemeColor tile3;
        private ThemeColor tile4;

        public ThemeColor getPaletteWelcomeMsg() {
            return paletteWelcomeMsg;
        }

        public ThemeColor getFontWelcomeMsg() {
            return fontWelcomeMsg;
        }

        public ThemeColor getFontTile() {
            return fontTile;
        }

        public ThemeColor getTile1() {
            return tile1;
        }

        public ThemeColor getTile2() {
            return tile2;
        }

        public ThemeColor getTile3() {
            return tile3;
        }

        public ThemeColor getTile4() {
            return tile4;
        }
    }

    /**
     * Colours for the tee sheet. Most slot kinds come as a pair: a background and a time colour
     * for block, crossOver, doubleTee, groupBlock, lottery and shotgun slots, and a background and
     * a foreground for reserved slots. There are also default colours, a reserve-now foreground
     * and the separator between tees.
     */
    public static class TeeSheetTheme implements Serializable {
        private ThemeColor defaultColor;
        private ThemeColor defaultReserveSlot;
        private ThemeColor reserveNowForeground;
        private ThemeColor reservedBackground;
        private ThemeColor reservedForeground;
        private ThemeColor blockBackground;
        private ThemeColor blockTime;
        private ThemeColor crossOverBackground;
        private ThemeColor crossOverTime;
        private ThemeColor doubleTeeBackground;
        private ThemeColor doubleTeeTime;
        private ThemeColor groupBlockBackground;
        private ThemeColor groupBlockTime;
        private ThemeColor lotteryBackground;
        private ThemeColor lotteryTime;
        private ThemeColor shotgunBackground;
        private ThemeColor shotgunTime;
        private ThemeColor teesSeparator;

        public ThemeColor getDefaultColor() {
            return defaultColor;
        }

        public ThemeColor getDefaultReserveSlot() {
            return defaultReserveSlot;
        }

        public ThemeColor getReserveNowForeground() {
            return reserveNowForeground;
        }

        public ThemeColor getReservedBackground() {
            return reservedBackground;
        }

        public ThemeColor getReservedForeground() {
            return reservedForeground;
        }

        public ThemeColor getBlockBackground() {
            return blockBackground;
        }

        public ThemeColor getBlockTime() {
            return blockTime;
        }

        public ThemeColor getCrossOverBackground() {
            return crossOverBackground;
        }

        public ThemeColor getCrossOverTime() {
            return crossOverTime;
        }

        public ThemeColor getDoubleTeeBackground() {
            return doubleTeeBackground;
        }

        public ThemeColor getDoubleTeeTime() {
            return doubleTeeTime;
        }

        public ThemeColor getGroupBlockBackground() {
            return groupBlockBackground;
        }

        public ThemeColor getGroupBlockTime() {
            return groupBlockTime;
        }

        public ThemeColor getLotteryBackground() {
            return lotteryBackground;
        }

        public ThemeColor getLotteryTime() {
            return lotteryTime;
        }

        public ThemeColor getShotgunBackground() {
            return shotgunBackground;
        }

        public ThemeColor getShotgunTime() {
            return shotgunTime;
        }

        public ThemeColor getTeesSeparator() {
            return teesSeparator;
        }
    }

    /**
     * Colours for the activities sheet: three slot kinds (default, block and event), each with a
     * background and a foreground colour.
     */
    public static class ActivitiesSheetTheme implements Serializable {
        private ThemeColor defaultSlotColorBackground;
        private ThemeColor defaultSlotColorForeground;
        private ThemeColor blockSlotColorBackground;
        private ThemeColor blockSlotColorForeground;
        private ThemeColor eventSlotColorBackground;
        private ThemeColor eventSlotColorForeground;

        public ThemeColor getDefaultSlotColorBackground() {
            return defaultSlotColorBackground;
        }

        public ThemeColor getDefaultSlotColorForeground() {
            return defaultSlotColorForeground;
        }

        public ThemeColor getBlockSlotColorBackground() {
            return blockSlotColorBackground;
        }

        public ThemeColor getBlockSlotColorForeground() {
            return blockSlotColorForeground;
        }

        public ThemeColor getEventSlotColorBackground() {
            return eventSlotColorBackground;
        }

        public ThemeColor getEventSlotColorForeground() {
            return eventSlotColorForeground;
        }
    }
}
