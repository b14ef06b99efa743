/*
 * Applies a Theme's palette, typography and bundled font files to Android views: background
 * colors, text colors, text sizes in sp, typefaces, state-based button backgrounds, tints and icon
 * color filters. The constructor decodes every font in the theme's font family into a Typeface
 * keyed by font name, and the style methods later look fonts up in that map by name. Most methods
 * read color codes from the theme passed to the constructor and turn them into ints with
 * Color.parseColor. The icon helpers that take no color argument read the global
 * BaseApplication.theme instead. Many methods accept a plain Object and branch on its runtime type
 * with instanceof chains, so the order of those checks decides which branch a subclass takes.
 */
package com.normevo.foxland.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.SwitchPlus;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pairs one Theme with the Typefaces built from it. After construction the public methods can be
 * called in any order; none of them depends on another having run first.
 */
public class ThemeManager {
    /**
     * Used to write font files to the cache, build Typefaces, load drawables and resolve text
     * appearances on devices older than API 23.
     */
    private Context context;
    /**
     * The theme that nearly every method reads. It is set once in the constructor, and no method
     * here replaces it.
     */
    private Theme customTheme;
    public static ThemeManager instance=null;
    private BaseFragment baseFragment;
    /**
     * Maps font name to Typeface. createFonts fills it once and applyFont reads it; a name with no
     * entry makes get return null, and that null is passed on to setTypeface.
     */
    HashMap<String, Typeface> typeFaceHashMap=new HashMap<String,Typeface>();



    /**
     * Fonts are decoded eagerly here, so the theme's typography, font family and font list must
     * already be present when the manager is built.
     */
    public ThemeManager(Theme customTheme, Context context){
        this.customTheme=customTheme;
        this.context=context;
        createFonts();

    }


    private void createFonts(){

        // Walks every entry of the family's font list. A null entry is skipped instead of stopping
        // the load of the fonts after it.
        for(Font font : this.customTheme.getTypography().getFontFamily().getFontList()){

            if(font!=null) {
                // The file is built from the font's file name and its encoded content. If the
                // helper returns null, this font gets no map entry, and later lookups of its name
                // give null.
                File fontFile = Utilities.createFileInCacheMemory(context,font.getFontFileName(),font.getFontEncodedFile());
                if(fontFile!=null){
                    Typeface typeface=Utilities.createFontFromFile(this.context,fontFile);
                    // The map is keyed by font name, so when two fonts share a name only the later
                    // Typeface stays in the map.
                    this.typeFaceHashMap.put(font.getFontName(), typeface);;
                }
            }
        }

    }


    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Parses the palette accent color code into an ARGB int and uses it as the view's flat
     * background color.
     */
    public void applyAccentColor(View view){
        String accentColor=customTheme.getPalette().getAccentColor().getColorCode();
            view.setBackgroundColor(Color.parseColor(accentColor));
    }

    /**
     * The color is the caller's string. A code that Color.parseColor cannot read throws
     * IllegalArgumentException out of this method, because no catch is present.
     */
    public void setBackgroundColor(View viewGroup,String color){
        viewGroup.setBackgroundColor(Color.parseColor(color));

    }
    public void applyBackgroundColor(View view){
        String backgroundColor=customTheme.getPalette().getBackgroundColor().getColorCode();
        view.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * Works like the one-argument version, but takes its color from any ThemeColor instead of the
     * palette background entry.
     */
    public void applyBackgroundColor(View view,ThemeColor themeColor){
        String backgroundColor=themeColor.getColorCode();
        view.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * Reads the tee sheet theme's separator color, not any palette entry, so it changes
     * independently of the palette.
     */
    public void applyDefaultTeeSheetColor(View viewGroup){
        String backgroundColor=customTheme.getTeeSheetTheme().getTeesSeparator().getColorCode();

        viewGroup.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    public void applyPrimaryColor(View viewGroup){
        String primaryColor=customTheme.getPalette().getPrimaryColor().getColorCode();
        viewGroup.setBackgroundColor(Color.parseColor(primaryColor));
    }


    /**
     * A null color falls back to opaque white and never reaches Color.parseColor. Any non-null
     * string is parsed as given.
     */
    public void applyBackgroundCustomColor(View viewGroup,String color){
        if (color != null) {
            viewGroup.setBackgroundColor(Color.parseColor(color));
        }else{
            viewGroup.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * Takes an ARGB int that is already resolved, so no parsing happens. Any exception from the
     * view is printed and swallowed.
     */
    public void applyBackgroundCustomColor(View viewGroup,int color){
        try{
        viewGroup.setBackgroundColor(color);
        }catch(Exception e){e.printStackTrace();}
    }


    /**
     * This palette divider color is the same one used by applyListDividerColor,
     * applyNumberPickerDividerColor and the default edit text tint.
     */
    public void applyDividerColor(View view){
        String dividerColor=customTheme.getPalette().getDividerColor().getColorCode();

                view.setBackgroundColor(Color.parseColor(dividerColor));

    }

    public void applySecondaryColor(View viewGroup){
        String secondaryColor=customTheme.getPalette().getSecondaryColor().getColorCode();
        viewGroup.setBackgroundColor(Color.parseColor(secondaryColor));

    }


    /**
     * Sets the typography primary font color. The branches differ only in their cast.
     * AutoCompleteTextView is tested before the EditText check, and it is itself an EditText. Any
     * object that matches none of the tested types reaches the final cast, so it must be an
     * AnyEditTextView.
     */
    public void applyPrimaryFontColor(Object object){
        if(object instanceof AnyTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
        ((AnyTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof AutoCompleteTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Button){
            String colorCode=customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
            ((Button) object).setTextColor(Color.parseColor(colorCode));
        }else{
            if(object instanceof EditText){
                String colorCode=customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
                ((EditText) object).setTextColor(Color.parseColor(colorCode));
            }else {
                String colorCode = customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
                ((AnyEditTextView) object).setTextColor(Color.parseColor(colorCode));
            }
        }
    }

    /**
     * Uses the same dispatch as applyPrimaryFontColor, with the secondary font color and an extra
     * Switch branch. A Switch is also a Button, so it takes the Button branch, which sets the same
     * color anyway.
     */
    public void applySecondaryFontColor(Object object){
        if(object instanceof AnyTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
        ((AnyTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof AutoCompleteTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Button){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((Button) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Switch){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((Switch) object).setTextColor(Color.parseColor(colorCode));
        }else{
            if(object instanceof EditText){
                String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
                ((EditText) object).setTextColor(Color.parseColor(colorCode));
            }else {
                String colorCode = customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
                ((AnyEditTextView) object).setTextColor(Color.parseColor(colorCode));
            }
        }
    }

    /**
     * Sets the typography background font color. In the last branch AnyEditTextView is tested
     * before the plain EditText cast, so every object left over must be an EditText.
     */
    public void applyBackgroundFontColor(Object object){

        if(object instanceof AnyTextView){

            String colorCode=customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
            ((AnyTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof AutoCompleteTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Button){
            String colorCode=customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
            ((Button) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Switch){
            String colorCode=customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
            ((Switch) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Switch){
            String colorCode=customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
            ((Switch) object).setTextColor(Color.parseColor(colorCode));
        }else{
            if(object instanceof AnyEditTextView){
                String colorCode=customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
                ((AnyEditTextView) object).setTextColor(Color.parseColor(colorCode));
            }else {
                String colorCode = customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode();
                ((EditText) object).setTextColor(Color.parseColor(colorCode));
            }
        }

    }


    /**
     * Sets the typography disabled font color. Every object outside the listed widget types must
     * be an AnyEditTextView for the final cast.
     */
    public void applyFontDisbledColor(Object object){
        if(object instanceof AnyTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
            ((AnyTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof AutoCompleteTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Button){
            String colorCode=customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
            ((Button) object).setTextColor(Color.parseColor(colorCode));
        }else if(object instanceof Switch){
            String colorCode=customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
            ((Switch) object).setTextColor(Color.parseColor(colorCode));
        }else{
            String colorCode=customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
            ((AnyEditTextView) object).setTextColor(Color.parseColor(colorCode));
        }
    }

    /**
     * Applies a color code supplied by the caller through the type dispatch used elsewhere. The
     * fallback cast requires an AnyEditTextView for every type not listed, and a bad code throws
     * from Color.parseColor.
     */
    public void applyCustomFontColor(Object object,String color){
        if(object instanceof AnyTextView){
            ((AnyTextView) object).setTextColor(Color.parseColor(color));
        }else if(object instanceof AutoCompleteTextView){
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(color));
        }else if(object instanceof Button){
            ((Button) object).setTextColor(Color.parseColor(color));
        }else if(object instanceof Switch){
            ((Switch) object).setTextColor(Color.parseColor(color));
        }else{
            ((AnyEditTextView) object).setTextColor(Color.parseColor(color));
        }

    }

    /**
     * Unwraps the ThemeColor to its code string and reuses the String overload, so the same type
     * rules apply.
     */
    public void applyCustomFontColor(Object object,ThemeColor themeColor){
        applyCustomFontColor(object,themeColor.getColorCode());
    }

    /**
     * Switch is tested before Button, which matters because a Switch is a Button. Switches get the
     * secondary font color, and other Buttons get the primary one.
     */
    public void applySwitchFonts(Object object){
        if(object instanceof Switch){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((Switch) object).setTextColor(Color.parseColor(colorCode));

        }else if(object instanceof AutoCompleteTextView) {
            String colorCode = customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(colorCode));
        }
        else if(object instanceof Button){
            String colorCode = customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
            ((Button) object).setTextColor(Color.parseColor(colorCode));
        }
        else{
            String colorCode = customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((AnyEditTextView) object).setTextColor(Color.parseColor(colorCode));
        }
    }

    /**
     * Reads no palette color at all. Text views and AutoCompleteTextViews get the secondary font
     * color. Buttons get the primary font color, and so do Switches, since they are Buttons.
     * Anything else must be an AnyEditTextView and gets the secondary color.
     */
    public void applyAccentFontColor(Object object){

        if(object instanceof AnyTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((AnyTextView) object).setTextColor(Color.parseColor(colorCode));

        }else if(object instanceof AutoCompleteTextView){
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((AutoCompleteTextView) object).setTextColor(Color.parseColor(colorCode));

        }
        else if(object instanceof Button){
            String colorCode = customTheme.getTypography().getFontColor().getFontPrimaryColor().getColorCode();
            ((Button) object).setTextColor(Color.parseColor(colorCode));
        }
        else{
            String colorCode=customTheme.getTypography().getFontColor().getFontSecondaryColor().getColorCode();
            ((AnyEditTextView) object).setTextColor(Color.parseColor(colorCode));
        }
    }

    /**
     * The H1 and H2 view styles both set the palette primary color as the group's background.
     */
    public void applyH1ViewStyle(ViewGroup viewGroup){
        String primaryColor=customTheme.getPalette().getPrimaryColor().getColorCode();
        viewGroup.setBackgroundColor(Color.parseColor(primaryColor));

    }
    public void applyH2ViewStyle(ViewGroup viewGroup){
        String primaryColor=customTheme.getPalette().getPrimaryColor().getColorCode();
        viewGroup.setBackgroundColor(Color.parseColor(primaryColor));
    }

    /**
     * A null or empty list does nothing. Otherwise each group gets the H2 view style, in list
     * order.
     */
    public void applyGroupH2View(ArrayList<ViewGroup> viewGroups){
        if(viewGroups!=null && !viewGroups.isEmpty()){
            for (ViewGroup view : viewGroups){
                applyH2ViewStyle(view);
            };
        }

    }

    /**
     * Looks the Typeface up by name in the map filled by createFonts, and a null name skips
     * everything. Switch is tested first so that it also gets setSwitchTypeface for the text drawn
     * on the switch itself. AutoCompleteTextView is tested before EditText, and the final cast
     * requires an AnyEditTextView.
     */
    public void applyFont(Object object,String FontName){
        if(FontName!=null){
            if(object instanceof AnyTextView){
                ((AnyTextView) object).setTypeface(typeFaceHashMap.get(FontName));
            }else if(object instanceof Switch){
                ((Switch) object).setTypeface(typeFaceHashMap.get(FontName));
                ((Switch) object).setSwitchTypeface(typeFaceHashMap.get(FontName));
            }else if(object instanceof AutoCompleteTextView){
                ((AutoCompleteTextView) object).setTypeface(typeFaceHashMap.get(FontName));
            }
            else if(object instanceof Button){
                ((Button) object).setTypeface(typeFaceHashMap.get(FontName));
            }
            else if(object instanceof EditText){
                ((EditText) object).setTypeface(typeFaceHashMap.get(FontName));
            }
            else{
                ((AnyEditTextView) object).setTypeface(typeFaceHashMap.get(FontName));
            }
        }
    }

    /**
     * Sets the H2 size in sp, then the primary font color, then the H2 typeface. Color and font go
     * through methods that do their own type dispatch. An object of no listed type must be an
     * AnyEditTextView.
     */
    public void applyH2TextStyle(Object object){
        if(object instanceof AnyTextView){
            ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH2().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH2().getFontName());
        }else if(object instanceof AutoCompleteTextView){
            ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH2().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH2().getFontName());

        }
        else if(object instanceof Button){
            ((Button) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH2().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH2().getFontName());
        }
        else{
            ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH2().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH2().getFontName());
        }

    }

    /**
     * Like the other group helpers below, it treats a null or empty list as a no-op and otherwise
     * styles each element in list order.
     */
    public void applyGroupH2TextStyle(ArrayList<Object> objects){
        if(objects!=null && !objects.isEmpty()){
            for (Object object : objects){
                applyH2TextStyle(object);
            };
        }
    }

    public void applyGroupB1TextStyle(ArrayList<Object> objects){
        if(objects!=null && !objects.isEmpty()){
            for (Object object : objects){
                applyB1TextStyle(object);
            };
        }
    }


    public void applyGroupPrimaryFontColor(ArrayList<Object> objects){

        if(objects!=null && !objects.isEmpty()){
            for (Object object : objects){
                applyPrimaryFontColor(object);
            };
        }
    }

    public void applyGroupSecondaryFontColor(ArrayList<Object> objects){
        if(objects!=null && !objects.isEmpty()){
            for (Object object : objects){
                applySecondaryFontColor(object);
            };
        }
    }

    public void applyGroupAccentFontColor(ArrayList<Object> objects){
        if(objects!=null && !objects.isEmpty()){
            for (Object object : objects){
                applyAccentFontColor(object);
            };
        }
    }

    /**
     * Elements that are not AnyTextView, AnyEditTextView or Button are skipped silently by
     * applyBoldStyle, so a mixed list is accepted.
     */
    public void applyGroupBoldStyle(ArrayList<Object> objects){
        if(objects!=null && !objects.isEmpty()){
            for (Object object : objects){
                applyBoldStyle(object);

            };
        }
    }

    /**
     * Same steps as applyH2TextStyle but with the H1 size and font name. The primary font color is
     * shared by both levels.
     */
    public void applyH1TextStyle(Object object){
        if(object instanceof AnyTextView){
            ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH1().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH1().getFontName());
        }else if(object instanceof AutoCompleteTextView){
            ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH1().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH1().getFontName());

        }
        else if(object instanceof Button){
            ((Button) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH1().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH1().getFontName());
        }
        else{
            ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getH1().getSize());
            applyPrimaryFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getH1().getFontName());
        }
    }

    public void applyListDividerColor(ListView listView){
        ColorDrawable divider = new ColorDrawable( Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()) );
        listView.setDivider(divider);
        // setDivider takes the divider height from the drawable's intrinsic height, and a
        // ColorDrawable has none. So the height is set to one pixel after the drawable is in
        // place.
        listView.setDividerHeight(1);

    }
    /**
     * Body text B1 is styled with the background font color through applyB1TextStyleBColor, so
     * both names give the same result.
     */
    public void applyB1TextStyle(Object object){

        applyB1TextStyleBColor(object);
    }
    //applying Background Color
    public void applyB1TextStyleBColor(Object object){
        // Sets the B1 size in sp, the background font color and the B1 typeface. A SwitchPlus is
        // cast to Switch. Objects of no listed type must be an AnyEditTextView for the last
        // branch, and that includes plain Buttons.
        if(object instanceof AnyTextView){
            ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());
            applyBackgroundFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getB1().getFontName());
        }else if(object instanceof AutoCompleteTextView){
            ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());
            applyBackgroundFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getB1().getFontName());

        }
        else if(object instanceof SwitchPlus){
            ((Switch) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());
            applyBackgroundFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getB1().getFontName());
        }
        else{
            ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());
            applyBackgroundFontColor(object);
            applyFont(object,customTheme.getTypography().getFontStyle().getB1().getFontName());

        }
    }
    /**
     * Sets only the B1 size, with the type dispatch used in applyB1TextStyleBColor. Color and
     * typeface are left as they are.
     */
    public void applyB1FontSize(Object object){
        if(object instanceof AnyTextView){
            ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());

        }else if(object instanceof AutoCompleteTextView){
            ((AutoCompleteTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());

        }
        else if(object instanceof SwitchPlus){
            ((Switch) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());

        }
        else{
            ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB1().getSize());

        }
    }

    /**
     * Sets only the B2 size. Anything that is not an AnyTextView must be an AnyEditTextView.
     */
    public void applyB2Style(Object object){
        if(object instanceof AnyTextView){
            ((AnyTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB2().getSize());
        }else{
            ((AnyEditTextView) object).setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getB2().getSize());
        }
    }


    public void applyRaisedButtonStyle(Button button){
    }

    /**
     * Loads the underline drawable and recolors it through getColoredDrawable with the font
     * background color, keeping the drawable's alpha shape. An object that is not an EditText must
     * be a TextView.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyEditTextBackground(Object object){
        Drawable underline = Utilities.getDrawableForViews(context, com.normevo.foxland.R.drawable.ic_under_line_field);
        if(object instanceof EditText) {
            ((EditText) object).setBackground(getColoredDrawable(underline,customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        }else{
            ((TextView) object).setBackground(getColoredDrawable(underline,customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        }
    }



    /**
     * Sets the button font style's size in sp and its typeface. The text color is not touched
     * here.
     */
    public void applyButtonStyle(Button button){
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getButton().getSize());
        applyFont(button,customTheme.getTypography().getFontStyle().getButton().getFontName());
    }

    public void applyTopBarStyle(TextView button){
        // The top bar size is applied only when theme, typography and font style are all present.
        // The top bar typeface is then applied through applyFont.
        if(customTheme!=null && customTheme.getTypography()!=null &&
                customTheme.getTypography().getFontStyle()!=null )
        {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP,customTheme.getTypography().getFontStyle().getTopBar().getSize());
        }
        applyFont(button,customTheme.getTypography().getFontStyle().getTopBar().getFontName());
    }

    public void applyStraightButtonStyle(Button button){

    }


    /**
     * Applies R.style.boldText as a text appearance. API 23 added the single-argument
     * setTextAppearance, and older devices need the Context overload. Objects of any other type
     * are ignored.
     */
    public void applyBoldStyle(Object textView){
        if(textView instanceof AnyTextView){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((AnyTextView) textView).setTextAppearance(R.style.boldText);
            }
            else {
                ((AnyTextView) textView).setTextAppearance(context, R.style.boldText);
            }
        }else if(textView instanceof AnyEditTextView){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((AnyEditTextView) textView).setTextAppearance(R.style.boldText);
            }
            else {
                ((AnyEditTextView) textView).setTextAppearance(context, R.style.boldText);
            }
        }else if(textView instanceof Button){
           if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
               ((Button) textView).setTextAppearance(R.style.boldText);
           }else{
               ((Button) textView).setTextAppearance(context,R.style.boldText);
           }
        }
    }

    /**
     * Fills the given shape with the palette accent color through the two-argument overload, so
     * the same drawable type rules and error handling apply.
     */
    public void setShapeBackgroundColor(Drawable background) {
        setShapeBackgroundColor(background,customTheme.getPalette().getAccentColor().getColorCode());
    }


    /**
     * Uses the palette secondary color when the button is pressed or focused, the accent color in
     * the normal state, and the typography disabled font color when the button is disabled.
     */
    public void setButtonBackground(Button button) {
        setButtonBackground(button,customTheme.getPalette().getSecondaryColor(),customTheme.getPalette().getAccentColor(),customTheme.getTypography().getFontColor().getFontDisableColor());
    }


    /**
     * Builds a StateListDrawable, which shows the first state set that matches the view. So
     * pressed and focused are added first, then not-enabled, and last the empty set, which matches
     * every state. A view that is pressed while disabled therefore shows the selected drawable.
     */
    public void setButtonBackground(View button,ThemeColor selectedColor,ThemeColor normalColor,ThemeColor disabledColor) {

        Drawable selectedDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_selected_button);
        StateListDrawable states = new StateListDrawable();
        try {
            // Only ShapeDrawable, GradientDrawable and ColorDrawable are recolored. Any other
            // drawable type is added as loaded. A code that fails to parse is printed, and the
            // drawable keeps its original color.
            if(selectedDrawable instanceof ShapeDrawable){
                ((ShapeDrawable) selectedDrawable).getPaint().setColor(Color.parseColor(selectedColor.getColorCode()));

            }else if(selectedDrawable instanceof GradientDrawable){
                ((GradientDrawable) selectedDrawable).setColor(Color.parseColor(selectedColor.getColorCode()));
            }else if(selectedDrawable instanceof ColorDrawable){
                ((ColorDrawable) selectedDrawable).setColor(Color.parseColor(selectedColor.getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        states.addState(new int[] { android.R.attr.state_pressed },selectedDrawable);
        states.addState(new int[] { android.R.attr.state_focused },selectedDrawable);

        Drawable disabledDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_button);
        try {
            if(disabledDrawable instanceof ShapeDrawable){
                ((ShapeDrawable) disabledDrawable).getPaint().setColor(Color.parseColor(disabledColor.getColorCode()));

            }else if(disabledDrawable instanceof GradientDrawable){
                ((GradientDrawable) disabledDrawable).setColor(Color.parseColor(disabledColor.getColorCode()));
            }else if(disabledDrawable instanceof ColorDrawable){
                ((ColorDrawable) disabledDrawable).setColor(Color.parseColor(disabledColor.getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The minus sign makes this entry match when state_enabled is absent, which means the view
        // is disabled.
        states.addState(new int[] { -android.R.attr.state_enabled },disabledDrawable);

        Drawable normalDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_normal_button);
        try {
            if(normalDrawable instanceof ShapeDrawable){
                ((ShapeDrawable) normalDrawable).getPaint().setColor(Color.parseColor(normalColor.getColorCode()));

            }else if(normalDrawable instanceof GradientDrawable){
                ((GradientDrawable) normalDrawable).setColor(Color.parseColor(normalColor.getColorCode()));
            }else if(normalDrawable instanceof ColorDrawable){
                ((ColorDrawable) normalDrawable).setColor(Color.parseColor(normalColor.getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty state set matches any state. This entry must stay last, or it would hide every
        // entry added after it.
        states.addState(new int[] { },normalDrawable);
        button.setBackground(states);
    }

    /**
     * Uses the three-state layout of setButtonBackground with the text view shapes. The colors are
     * fixed to the theme: secondary for pressed or focused, disabled font color for disabled,
     * accent for normal.
     */
    public void setCircledViewClickableBackground(Object object){
        Drawable selectedDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_selected_textview);
        StateListDrawable states = new StateListDrawable();
        try {
            if(selectedDrawable instanceof ShapeDrawable){
                ((ShapeDrawable) selectedDrawable).getPaint().setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));

            }else if(selectedDrawable instanceof GradientDrawable){
                ((GradientDrawable) selectedDrawable).setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
            }else if(selectedDrawable instanceof ColorDrawable){
                ((ColorDrawable) selectedDrawable).setColor(Color.parseColor(customTheme.getPalette().getSecondaryColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        states.addState(new int[] { android.R.attr.state_pressed },selectedDrawable);
        states.addState(new int[] { android.R.attr.state_focused },selectedDrawable);

        Drawable disabledDrawable = Utilities.getDrawableForViews(context, R.drawable.shape_disabled_textview);
        try {
            if(disabledDrawable instanceof ShapeDrawable){
                ((ShapeDrawable) disabledDrawable).getPaint().setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));

            }else if(disabledDrawable instanceof GradientDrawable){
                ((GradientDrawable) disabledDrawable).setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }else if(disabledDrawable instanceof ColorDrawable){
                ((ColorDrawable) disabledDrawable).setColor(Color.parseColor(customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        states.addState(new int[] { -android.R.attr.state_enabled },disabledDrawable);

        Drawable normalDrawable = Utilities.getDrawableForViews(context, com.normevo.foxland.R.drawable.shape_normal_textview);
        try {
            if(normalDrawable instanceof ShapeDrawable){
                ((ShapeDrawable) normalDrawable).getPaint().setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));

            }else if(normalDrawable instanceof GradientDrawable){
                ((GradientDrawable) normalDrawable).setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
            }else if(normalDrawable instanceof ColorDrawable){
                ((ColorDrawable) normalDrawable).setColor(Color.parseColor(customTheme.getPalette().getAccentColor().getColorCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        states.addState(new int[] { },normalDrawable);

        // Button extends TextView, so Buttons also take the first branch. Only objects that are
        // not TextViews reach the Button cast.
        if(object instanceof TextView){
            ((TextView) object).setBackground(states);
        }else{
            ((Button) object).setBackground(states);
        }
    }

    /**
     * The default hint color is the typography disabled font color.
     */
    public void applyHintColor(Object object){
        applyHintColor(object,customTheme.getTypography().getFontColor().getFontDisableColor());
    }

    public void applyHintColor(Object object,ThemeColor hintColor){

        // EditText and AutoCompleteTextView are both TextViews, so all three branches make the
        // same call. Objects that are not TextViews are left untouched.
        if(object instanceof EditText){
            ((EditText) object).setHintTextColor(Color.parseColor(hintColor.getColorCode()));
        }
        else if(object instanceof AutoCompleteTextView){
            ((AutoCompleteTextView) object).setHintTextColor(Color.parseColor(hintColor.getColorCode()));
        }
        else if(object instanceof TextView){
            ((TextView) object).setHintTextColor(Color.parseColor(hintColor.getColorCode()));
        }
    }


    /**
     * Fills the shape with the given color. Other drawable types are left unchanged, and a parse
     * failure is printed instead of thrown.
     */
    public void setShapeBackgroundColor(Drawable background,String color) {


        try {
            if(background instanceof ShapeDrawable){
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            }else if(background instanceof GradientDrawable){
                ((GradientDrawable) background).setColor(Color.parseColor(color));
            }else if(background instanceof ColorDrawable){
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a GradientDrawable only the outline changes: setStroke draws a 3-pixel border in the
     * color and keeps the current fill. The other two drawable types get a full fill.
     */
    public void setShapeBackgroundColorEditText(Drawable background,String color) {

        try {
            if(background instanceof ShapeDrawable){
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            }else if(background instanceof GradientDrawable){
                ((GradientDrawable) background).setStroke(3,Color.parseColor(color));
            }else if(background instanceof ColorDrawable){
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as setShapeBackgroundColorEditText, but the GradientDrawable stroke is 2 pixels
     * wide.
     */
    public void setShapeBackgroundColorEditTextSmallStroke(Drawable background,String color) {

        try {
            if(background instanceof ShapeDrawable){
                ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(color));
            }else if(background instanceof GradientDrawable){
                ((GradientDrawable) background).setStroke(2,Color.parseColor(color));
            }else if(background instanceof ColorDrawable){
                ((ColorDrawable) background).setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyBackgroundTintListEditText(Object bgView){
        // With this default, the enabled and disabled entries of the tint list are both the
        // palette divider color, so the tint does not change with the enabled state.
        applyBackgroundTintListEditText(bgView,customTheme.getPalette().getDividerColor());
    }
    public void applyBackgroundTintListEditText(Object bgView,ThemeColor enabledColor) {
        try {
            // ColorStateList also takes the first matching entry. A view is always either enabled
            // or not, so the first two entries decide the tint: enabledColor when enabled, the palette
            // divider color when disabled.
            int[][] mStates = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}, new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_pressed}};

            // Each color pairs with the state set at the same index, so the two arrays must stay
            // the same length and in the same order.
            int[] mColors = new int[]{Color.parseColor(enabledColor.getColorCode()), Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()), Color.GREEN, Color.BLUE};

            ColorStateList tint = new ColorStateList(mStates, mColors);

            // setBackgroundTintList exists from API 21. On older devices the list is built and
            // then dropped, and the background keeps its own colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // AutoCompleteTextView is an EditText, so it takes the first branch. Every branch
                // makes the same call, and other types are ignored.
                if (bgView instanceof EditText) {
                    ((EditText) bgView).setBackgroundTintList(tint);
                } else if (bgView instanceof AutoCompleteTextView) {
                    ((AutoCompleteTextView) bgView).setBackgroundTintList(tint);
                } else if (bgView instanceof AnyTextView) {
                    ((AnyTextView) bgView).setBackgroundTintList(tint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
}

    /**
     * Sets TextView's private cursor drawable resource field by reflection: cursor_grey on API 21
     * and up, cursor_accent before that. Any failure, including a missing field or an object that
     * is not an EditText, is swallowed by the empty catch and leaves the cursor as it was.
     */
    public void applyCursorColorTextFields(Object object){
        try {

            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                f.set(((EditText) object), R.drawable.cursor_grey);
            }else{
                f.set(((EditText) object), R.drawable.cursor_accent);
            }
        }catch (Exception e){}
    }
    public void applyNumberPickerBackground(View view){
        // Only sets the palette background color. The picker's divider is colored separately by
        // applyNumberPickerDividerColor.
        applyBackgroundColor(view);
    }

    /**
     * Reads the global BaseApplication.theme, not this manager's theme. Theme type 1 gives white
     * and any other type gives black. The int overload of ImageView.setColorFilter uses SRC_ATOP,
     * so visible pixels take the color and transparent pixels stay clear.
     */
    public void applyIconsColorFilter(ImageView imgView) {
        String colorCode="#000000";
        if (BaseApplication.theme.getThemeType() == 1){
        colorCode="#ffffff";
        }
        try {
            imgView.setColorFilter(Color.parseColor(colorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The inverse of applyIconsColorFilter: theme type 1 gives black and any other type gives
     * white.
     */
    public void applyIconsColorFilterReverse(ImageView imgView){
        String colorCode="#ffffff";
        if (BaseApplication.theme.getThemeType() == 1) {
            colorCode="#000000";
        }
        applyIconsColorFilter(imgView,colorCode);
    }

    public void applyIconsColorFilter(ImageView imgView,String colorCode) {

        try {
            imgView.setColorFilter(Color.parseColor(colorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads the disabled font color from the global BaseApplication.theme, not from the theme
     * this manager was built with.
     */
    public void applyIconsColorFilterDisabled(ImageView imgView) {
        try {
            imgView.setColorFilter(Color.parseColor(BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void applyIconsColorFilterCustomColor(ImageView imgView,String colorCode) {

        try {
            imgView.setColorFilter(Color.parseColor(colorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps the ThemeColor and delegates. A failure while reading the code is printed, not
     * thrown.
     */
    public void applyIconsColorFilterCustomColor(ImageView imgView,ThemeColor colorCode) {

        try {
            applyIconsColorFilterCustomColor(imgView,colorCode.getColorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Searches NumberPicker's declared fields by name for its private selection divider. That
     * field is replaced with a ColorDrawable in the palette divider color, and the loop stops at
     * the first match. If no field has that name, the picker is left unchanged.
     */
    public void applyNumberPickerDividerColor(NumberPicker picker) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field field : pickerFields) {

            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {

                    ColorDrawable colorDrawable = new ColorDrawable(
                            Color.parseColor(customTheme.getPalette().getDividerColor().getColorCode()));

                    field.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    /**
     * Recolors through a ColorMatrix whose first four columns are zero for red, green and blue.
     * Each pixel's RGB becomes the constant offsets in the fifth column, while alpha is kept, so
     * the icon turns into a solid silhouette. The same Drawable is returned with the filter set.
     * Global theme type 1 selects white, otherwise black.
     */
    public Drawable getColoredDrawable(Drawable icon){
        String colorCode="#000000";
        if (BaseApplication.theme.getThemeType() == 1) {
            colorCode = "#ffffff";
        }
        int color=Color.parseColor(colorCode);

        // The channels are extracted by masking and integer division. For white, 16711680 / 65535
        // gives 255 red, 65280 / 255 gives 256 green, and blue is 255. The matrix filter clamps
        // results to 0 to 255, so the icon becomes white. For black all three values are 0.
        int redScale = (color & 0x00FF0000) / 0xFFFF;
        int greenScale = (color & 0x0000FF00) / 0x00FF;
        int blueScale = color & 0x000000FF;
        //Create a new color matrix based on the integer color
        float[] matrix = { 0, 0, 0, 0, redScale
                , 0, 0, 0, 0, greenScale
                , 0, 0, 0, 0, blueScale
                , 0, 0, 0, 1, 0 };
        //Convert to color filter and set it on the drawable
        ColorFilter filter = new ColorMatrixColorFilter(matrix);
        icon.setColorFilter(filter);

        return icon;
    }

    /**
     * Uses the matrix recolor from getColoredDrawable, with this manager's disabled font color as
     * the fill.
     */
    public Drawable getColoredDrawableDisabled(Drawable icon){
        String colorCode=customTheme.getTypography().getFontColor().getFontDisableColor().getColorCode();
        int color=Color.parseColor(colorCode);

        // For example, "#808080" gives 8388608 / 65535 = 128 red and 32768 / 255 = 128 green after
        // integer truncation, and 128 blue.
        int redScale = (color & 0x00FF0000) / 0xFFFF;
        int greenScale = (color & 0x0000FF00) / 0x00FF;
        int blueScale = color & 0x000000FF;
        //Create a new color matrix based on the integer color
        float[] matrix = { 0, 0, 0, 0, redScale
                , 0, 0, 0, 0, greenScale
                , 0, 0, 0, 0, blueScale
                , 0, 0, 0, 1, 0 };
        //Convert to color filter and set it on the drawable
        ColorFilter filter = new ColorMatrixColorFilter(matrix);
        icon.setColorFilter(filter);

        return icon;
    }

    /**
     * Uses the same matrix recolor with a code supplied by the caller. A code that
     * Color.parseColor cannot read throws before the icon is touched.
     */
    public Drawable getColoredDrawable(Drawable icon,String colorCode){
        int color=Color.parseColor(colorCode);

        int redScale = (color & 0x00FF0000) / 0xFFFF;
        int greenScale = (color & 0x0000FF00) / 0x00FF;
        int blueScale = color & 0x000000FF;
        //Create a new color matrix based on the integer color
        float[] matrix = { 0, 0, 0, 0, redScale
                , 0, 0, 0, 0, greenScale
                , 0, 0, 0, 0, blueScale
                , 0, 0, 0, 1, 0 };
        //Convert to color filter and set it on the drawable
        ColorFilter filter = new ColorMatrixColorFilter(matrix);
        icon.setColorFilter(filter);

        return icon;
    }

    public void applyTeeTimeLeftTimeTheme(LinearLayout parentlayout,String colorCode){
        setBackgroundColor(parentlayout,colorCode);
    }

    /**
     * Makes two passes over the view's current background: first a fully transparent fill, then
     * the font background color. On a GradientDrawable the second pass only adds a 3-pixel stroke,
     * which gives an outline with a clear inside. On a ShapeDrawable or ColorDrawable the second
     * pass refills the whole shape and overwrites the transparent step.
     */
    public void createBorderShape(TextView textView){
        setShapeBackgroundColor(textView.getBackground(),"#00000000");
        setShapeBackgroundColorEditText(textView.getBackground(),customTheme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    public void  setProgressbarColor(Context context,ProgressBar progressBar,String colorCode) {
        // Before API 21 the indeterminate drawable is wrapped, tinted through DrawableCompat and
        // unwrapped back onto the bar. From API 21 a SRC_IN color filter replaces each pixel's
        // color and keeps its alpha.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(drawable, Color.parseColor(colorCode));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(drawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
        }
    }

}
