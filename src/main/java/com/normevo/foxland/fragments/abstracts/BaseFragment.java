package com.normevo.foxland.fragments.abstracts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.foxland.BaseApplication;
import com.normevo.foxland.R;
import com.normevo.foxland.activities.MainActivity;
import com.normevo.foxland.callbacks.OnClickListener;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dao.sidemenuitem.SideMenuItem;
import com.normevo.foxland.dao.teetime.ReservationTeeTime;
import com.normevo.foxland.dao.teetime.SheetRequestHeader;
import com.normevo.foxland.dao.teetime.TeeTimeManager;
import com.normevo.foxland.fragments.SideMenuFragment;
import com.normevo.foxland.theme.Theme;
import com.normevo.foxland.theme.ThemeManager;
import com.normevo.foxland.utils.BasePreferenceHelper;
import com.normevo.foxland.utils.Utilities;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Base of the screens shown in MainActivity. Once the screen's view exists it hands the screen the
 * activity's top bar, lets it apply the theme and set its listeners; it gives the screens the
 * theme, the preference helper, the signed-in member, docking of further screens and the dialogs,
 * loader and small view helpers they share.
 */
public abstract class BaseFragment extends Fragment {

    /** How close together two taps count as one, in milliseconds. */
    private static final long CLICK_INTERVAL = 1000;
    protected static final int REQUEST_PICK_CONTACT = 4000;
    private static final int YEARS_AHEAD = 10;

    /** The screen's root view, set once it is created. */
    public View view;
    protected BasePreferenceHelper prefHelper;
    protected ThemeManager themeManager;
    protected Theme theme;
    protected Typeface helveticaneue;
    protected long mLastClickTime = 0;
    private CustomTopBar customTopBar;
    private Member member;
    /** The activity the screen was last attached to. */
    private Activity attachedTo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedTo = (Activity) context;
        prefHelper = new BasePreferenceHelper(context);
        themeManager = BaseApplication.themeManager;
        theme = BaseApplication.theme;
        helveticaneue = Typeface.create("helveticaneue", Typeface.NORMAL);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomTopBar(getMainActivity().getCustomTopBar());
        applyFragmentTheme();
        setEventListeners();
    }

    /** Sets the listeners of the screen's views. */
    protected abstract void setEventListeners();

    /** Styles the screen's views with the club's theme. */
    protected abstract void applyFragmentTheme();

    /**
     * Takes the top bar for this screen: shows it, and its left icon goes back or opens the side
     * menu.
     */
    public void setCustomTopBar(CustomTopBar topBar) {
        this.customTopBar = topBar;
        if (topBar != null) {
            topBar.showTopBar();
            topBar.leftMenuClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLeftNevigation();
                }
            });
        }
    }

    /** The top bar this screen set up, or the activity's one before the screen has set it up. */
    public CustomTopBar getCustomTopBar() {
        return customTopBar != null ? customTopBar : getMainActivity().getCustomTopBar();
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public BasePreferenceHelper getPrefHelper() {
        return prefHelper;
    }

    /** The member this screen shows: the one set on it, else the signed-in member. */
    public Member getMember() {
        return member != null ? member : Configuration.getInstance().getMember();
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public int getMemberId() {
        return Configuration.getInstance().getMember().getMemberId();
    }

    /** The parameters the side menu item or notification handed this screen, or null. */
    public HashMap<String, String> getRunTimeParameters() {
        if (getArguments() == null || getArguments().getString("RUNTIME_PARAMETERS") == null) {
            return null;
        }
        return new Gson().fromJson(getArguments().getString("RUNTIME_PARAMETERS"),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
    }

    // ---- docking screens

    public void replaceFragment(BaseFragment fragment) {
        getMainActivity().replaceFragment(fragment);
    }

    /**
     * With addToBackStack false the fragment replaces the content of this screen's own child frame
     * (frame_child_content), off the back stack.
     */
    public void replaceFragment(BaseFragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            replaceFragment(fragment);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_child_content, fragment, fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Pops every screen off the back stack, once the current message is done: the calling screen
     * stays attached, so it can still open the next one.
     */
    public void clearStack() {
        getMainActivity().getSupportFragmentManager().popBackStack(null,
                android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Records the screen now on top, which the side menu compares its items with. */
    public void handleBottomMenu(String fragmentName) {
        SideMenuFragment.currentTopFragment = fragmentName;
    }

    public boolean isFragmentAlive(String fragmentTag) {
        return getMainActivity().fragmentAlive(fragmentTag);
    }

    /** Goes back, also once the screen has left (a second press leaves the screen before it). */
    public void onBackPressed() {
        Activity activity = getActivity() != null ? getActivity() : attachedTo;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /** The top bar's left icon: back when a screen is stacked (or in settings), else the side menu. */
    public void handleLeftNevigation() {
        if (getMainActivity().getSupportFragmentManager().getBackStackEntryCount() > 1
                || getMainActivity().isActivityForSettings()) {
            onBackPressed();
        } else {
            getMainActivity().openLeftMenu();
        }
    }

    public void showSideMenu() {
        getMainActivity().openLeftMenu();
    }

    public void closeLeftMenu() {
        getMainActivity().closeLeftMenu();
    }

    /** Opens the item's web page, with the item's parameters as the run-time parameters. */
    public void handleWebView(SideMenuItem item) {
        getMainActivity().setTitleText(item.getAppMenuItemName());
        Bundle bundle = new Bundle();
        bundle.putString("RUNTIME_PARAMETERS", new Gson().toJson(item.getParameters()));
        getMainActivity().handleWebView(item, bundle);
    }

    public void unBlockReservation(TeeTimeManager teeTimeManager, SheetRequestHeader sheetRequestHeader, ReservationTeeTime reservation) {
        getMainActivity().unBlockReservation(teeTimeManager, sheetRequestHeader, reservation);
    }

    // ---- loader and dialogs

    public void showLoader() {
        getMainActivity().showLoader();
    }

    public void hideLoader() {
        if (getMainActivity() != null) {
            getMainActivity().hideLoader();
        }
    }

    public void showInfoDialog(String message) {
        getMainActivity().showDialog(message);
    }

    public void showInfoDialog(String message, OnItemClickCallback callback) {
        getMainActivity().showDialog(message, callback);
    }

    public void showInfoDialog(String title, String message, String okayText, String cancelText,
                               OnItemClickCallback callBackOkay, OnItemClickCallback callBackCancel) {
        getMainActivity().showDialog(title, message, okayText, cancelText, callBackOkay, callBackCancel);
    }

    public void showInfoDialog(String title, String message, String okayText, String cancelText,
                               OnItemClickCallback callBackOkay, OnItemClickCallback callBackCancel,
                               OnItemClickCallback crossCallback) {
        getMainActivity().showDialog(title, message, okayText, cancelText, callBackOkay, callBackCancel, crossCallback);
    }

    public void hideInfoDialog() {
        getMainActivity().hideInfoDialog();
    }

    public void showPickerDialog(String title, String topButtonText, String bottomButtonText, OnClickListener callBack) {
        getMainActivity().showPickerDialog(title, topButtonText, bottomButtonText, callBack);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    // ---- taps

    /** True when this tap comes within a second of the last recorded one. */
    public boolean clickedAgain() {
        return getSystemClockTime() - mLastClickTime < CLICK_INTERVAL;
    }

    public long getSystemClockTime() {
        return SystemClock.elapsedRealtime();
    }

    public void setmLastClickTime(long mLastClickTime) {
        this.mLastClickTime = mLastClickTime;
    }

    // ---- device

    public boolean checkInternet() {
        return Utilities.isNetworkAvailable(getActivity());
    }

    public void hideKeyboard() {
        Utilities.hideKeyboard(getActivity());
    }

    public void dialPhone(String phoneNo) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo)));
    }

    public void openEmailApp(String emailAddress) {
        try {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress)));
        } catch (ActivityNotFoundException e) {
            showToast("No email app found");
        }
    }

    /** Lets the member pick a phone contact; the result comes to onActivityResult as 4000. */
    public void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, REQUEST_PICK_CONTACT);
    }

    // ---- views

    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public boolean isValidEmaill(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getActivity(), resId);
    }

    public void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** Marks a drop-down label as open: an up arrow on its right. */
    protected void showUpArrow(TextView txtView) {
        setViewDrawablesLTRB(txtView, null, null, getDrawable(R.drawable.ic_up_arrow_white), null);
    }

    /** Marks a drop-down label as closed: a down arrow on its right. */
    protected void showDownArrow(TextView txtView) {
        setViewDrawablesLTRB(txtView, null, null, getDrawable(R.drawable.ic_down_arrow_white), null);
    }

    public void setViewDrawablesLTRB(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * Gives the view the background; on a filled (selected) background the text takes the primary
     * colour, so it stays readable, otherwise the primary font colour.
     */
    public void setBackgroundDrawable(TextView textView, Drawable drawable, boolean isFilled) {
        textView.setBackground(drawable);
        textView.setTextColor(Color.parseColor(isFilled
                ? theme.getPalette().getPrimaryColor().getColorCode()
                : theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()));
    }

    /** Gives the view the background and the text colour. */
    public void setBackgroundDrawable(TextView textView, Drawable drawable, String textColor) {
        textView.setBackground(drawable);
        textView.setTextColor(Color.parseColor(textColor));
    }

    public void setBackgroundThemeColor(Context context, View view) {
        themeManager.applyBackgroundColor(view);
    }

    /** Colours the picker's selection lines with the colour resource. */
    public void setNumberPickerDividerColor(NumberPicker picker, int colorResId) {
        for (Field field : NumberPicker.class.getDeclaredFields()) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, new ColorDrawable(ContextCompat.getColor(getActivity(), colorResId)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void showPicker(LinearLayout picker, Animation animation) {
        picker.setVisibility(View.VISIBLE);
        picker.startAnimation(animation);
    }

    public void hidePicker(LinearLayout picker, Animation animation) {
        picker.startAnimation(animation);
        picker.setVisibility(View.GONE);
    }

    /** The keyboard's Done (or Enter) on the field calls the callback with the field's text. */
    public void setEditDoneListener(EditText textField, final OnItemClickCallback onItemClickListener) {
        textField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onItemClickListener.onItemClicked(v.getText().toString());
                }
                return false;
            }
        });
    }

    /** Slides the view open from nothing to its full height. */
    public static void expand(final View v) {
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        v.measure(parentWidth > 0
                        ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration(targetHeight, v));
        v.startAnimation(animation);
    }

    /** Slides the view shut, then hides it. */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration(initialHeight, v));
        v.startAnimation(animation);
    }

    /** One millisecond per dp of height. */
    private static long animationDuration(int height, View v) {
        return (long) (height / v.getContext().getResources().getDisplayMetrics().density);
    }

    // ---- date pickers

    /** The twelve short month names, as "MMM" formats them. */
    public ArrayList<String> getMonthsList() {
        return new ArrayList<String>(Arrays.asList(getMonthsAsArray()));
    }

    public String[] getMonthsAsArray() {
        return Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
    }

    /** The days of a month, "01" to "31", as "dd" formats them. */
    public String[] getMonthsDaysAsArray() {
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.format("%02d", i + 1);
        }
        return days;
    }

    /** This year and the ten after it. */
    public String[] getYearsAsArray() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[YEARS_AHEAD + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = Integer.toString(currentYear + i);
        }
        return years;
    }
}
