/*
 * Builds a booking panel with three collapsible sections, for provider, service and date with
 * time, each opened and closed by tapping its label. A background AsyncTask computes a year of
 * dates and fills the date picker when it finishes, while the time picker is filled at once from
 * Utilities.getTimeLapses. Both pickers write their choice into shared fields and call
 * loadDateInfo, which puts the combined text on the date/time label once both parts exist. The
 * shown flags record which sections are open, so onClick can choose between showPicker and
 * hidePicker.
 */
package com.normevo.foxland.fragments.spa;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normevo.foxland.R;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomNumberPicker;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SpaServiceTypeFragment extends BaseFragment implements View.OnClickListener {
    View view;
    @Bind(R.id.txtSelectProvider)
    AnyTextView txtSelectProvider;
    @Bind(R.id.linSelectProvider)
    LinearLayout linSelectProvider;
    @Bind(R.id.picker_provider)
    CustomNumberPicker pickerProvider;
    @Bind(R.id.linProviderPicker)
    LinearLayout linProviderPicker;

    @Bind(R.id.txtSelectService)
    AnyTextView txtSelectService;

    @Bind(R.id.linServices)
    LinearLayout linServices;
    @Bind(R.id.picker_service)
    CustomNumberPicker pickerService;
    @Bind(R.id.linServicePicker)
    LinearLayout linServicePicker;
    @Bind(R.id.txtSelectDateTime)
    AnyTextView txtSelectDateTime;
    @Bind(R.id.linDateTime)
    LinearLayout linDateTime;
    /**
     * Display labels for the date picker, one per day, taken from the array that
     * getDaysBetweenDates returns in the background task.
     */
    private String[] datesInArray;
    /**
     * Parallel to datesInArray: the same days as MM/dd/yyyy text, so index i in both arrays refers
     * to the same day.
     */
    private String[] formattedDates;
    @Bind(R.id.picker_date)
    CustomNumberPicker pickerDate;
    @Bind(R.id.linDatePicker)
    LinearLayout linDatePicker;
    @Bind(R.id.picker_time)
    CustomNumberPicker pickerTime;
    private String[] time;
    private String timeSelected;
    /**
     * Remembered picker positions, with -1 meaning nothing chosen yet; they let a repopulated
     * picker return to the earlier choice.
     */
    private int selectedDateIndex = -1;

    private int selectedTimeIndex = -1;


    /**
     * These are final with constant initializers, which makes them constant expressions that can
     * serve as case labels in showPicker and hidePicker.
     */
    private final int PICKER_PROVIDER = 0;
    private final int PICKER_SERVICE = 1;
    private final int PICKER_DATE_TIME = 2;


    /**
     * Open or closed state for each section; the date/time flag starts true, so the first tap on
     * that label runs hidePicker.
     */
    private boolean providerPickerShown = false, servicePickerShown = false, dateTImePickerShow = true;

    /**
     * date is the label shown to the user and dateToSend is the MM/dd/yyyy form of the same day;
     * getDaysBetweenDates first sets both to today.
     */
    private String date = null, dateToSend = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_spa_service_type, container, false);
        // Binding here, before the view is returned, makes the @Bind fields non-null by the time
        // onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The year of dates is built off the main thread; the false argument keeps the date
        // section closed when the task finishes.
        new CalculatesDates(false).execute();
        populateTimePicker();

    }

    /**
     * Fills pickerTime and wires its listeners; running it again keeps the earlier time and index
     * when they still fit.
     */
    private void populateTimePicker() {
        time = Utilities.getTimeLapses(10);
        // Defaults the time to the first label only when none was chosen before.
        if (timeSelected == null) {
            timeSelected = time[0];
        }
        // date is assigned by the background task, so this call can run first and leave the label
        // unchanged; later picker changes call loadDateInfo again.
        loadDateInfo();
        // Old labels are cleared before the range changes, so the picker never pairs a label array
        // with a range of another size.
        pickerTime.setDisplayedValues(null);
        pickerTime.setMinValue(0);
        pickerTime.setMaxValue(time.length - 1);
        pickerTime.setDisplayedValues(time);
        pickerTime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Restores the remembered index if it fits the new array and otherwise uses the first
        // entry; for example, an index of 5 with only 3 labels falls back to 0.
        pickerTime.setValue(selectedTimeIndex != -1 && selectedTimeIndex < time.length ? selectedTimeIndex : 0);
        pickerTime.setWrapSelectorWheel(false);

        pickerTime.setOnValueChangedListener(
                new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selectedTimeIndex = newVal;
                        timeSelected = time[newVal];
                        loadDateInfo();
                    }
                });
        // Refreshes the label again when a fling settles, in addition to the per-value updates
        // above.
        pickerTime.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    loadDateInfo();
                }
            }
        });
        pickerTime.setSelected(true);
    }


    @Override
    protected void setEventListeners() {
        txtSelectProvider.setOnClickListener(this);
        txtSelectService.setOnClickListener(this);
        txtSelectDateTime.setOnClickListener(this);

    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyPrimaryFontColor(txtSelectProvider);
        themeManager.setShapeBackgroundColor(txtSelectProvider.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectProvider.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtSelectService);
        themeManager.setShapeBackgroundColor(txtSelectService.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectService.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        themeManager.applyPrimaryFontColor(txtSelectDateTime);
        themeManager.setShapeBackgroundColor(txtSelectDateTime.getBackground(), theme.getPalette().getPrimaryColor().getColorCode());
        themeManager.setShapeBackgroundColorEditText(txtSelectDateTime.getBackground(), theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applyNumberPickerDividerColor(pickerProvider);
        themeManager.applyNumberPickerBackground(linProviderPicker);
        themeManager.applyNumberPickerDividerColor(pickerService);
        themeManager.applyNumberPickerBackground(linServicePicker);
        themeManager.applyNumberPickerDividerColor(pickerDate);
        themeManager.applyNumberPickerDividerColor(pickerTime);
        themeManager.applyNumberPickerBackground(linDatePicker);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public static BaseFragment newInstance() {
        return new SpaServiceTypeFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; they stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
    }

    /**
     * Each label toggles only its own section, and the flags rather than the views decide whether
     * a tap opens or closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSelectService:
                if (isServicePickerShown()) {
                    hidePicker(PICKER_SERVICE);
                } else {
                    showPicker(PICKER_SERVICE);
                }
                break;
            case R.id.txtSelectProvider:
                if (isProviderPickerShown()) {
                    hidePicker(PICKER_PROVIDER);
                } else {
                    showPicker(PICKER_PROVIDER);
                }
                break;
            case R.id.txtSelectDateTime:
                if (isDateTImePickerShow()) {
                    hidePicker(PICKER_DATE_TIME);
                } else {
                    showPicker(PICKER_DATE_TIME);
                }
                break;
        }
    }

    /**
     * Collapses the chosen section and clears its flag; any other pickerType value does nothing.
     */
    private void hidePicker(int pickerType) {
        switch (pickerType) {
            case PICKER_PROVIDER: {
                collapse(linProviderPicker);
                setProviderPickerShown(false);
                break;
            }
            case PICKER_SERVICE:
                collapse(linServicePicker);
                setServicePickerShown(false);
                break;
            case PICKER_DATE_TIME:
                // The date/time label gets the same tinted icon on hide as on show, so its
                // drawable does not change with the section's state.
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setViewDrawablesLTRB(txtSelectDateTime, null, null, img, null);
                collapse(linDatePicker);
                setDateTImePickerShow(false);
                break;
        }

    }

    /**
     * Mirror of hidePicker: expands the chosen section and sets its flag, so the next onClick on
     * that label takes the hide branch.
     */
    private void showPicker(int pickerType) {
        switch (pickerType) {
            case PICKER_PROVIDER: {
                expand(linProviderPicker);
                setProviderPickerShown(true);
                break;
            }
            case PICKER_SERVICE:
                expand(linServicePicker);
                setServicePickerShown(true);
                break;
            case PICKER_DATE_TIME: {
                Drawable img = getDrawable(R.drawable.ic_menu_upcoming_events);
                themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setViewDrawablesLTRB(txtSelectDateTime, null, null, img, null);
                expand(linDatePicker);
                setDateTImePickerShow(true);
                break;
            }


        }
    }


    /**
     * Computes the date labels in doInBackground and configures pickerDate in onPostExecute, which
     * runs on the main thread where the bound views may be touched.
     */
    private class CalculatesDates extends AsyncTask<Void, Void, Void> {

        boolean showHide = false;

        CalculatesDates(boolean showHide) {
            this.showHide = showHide;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The end point is the current moment with its year raised by one, so the range covers
            // one year from now.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1);
            // getDaysBetweenDates also fills formattedDates, and date and dateToSend when date is
            // unset, from this background thread; onPostExecute runs only after it returns.
            datesInArray = getDaysBetweenDates(Calendar.getInstance().getTime(), cal.getTime());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pickerDate.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickerDate.setDisplayedValues(null);
            pickerDate.setMinValue(0);
            pickerDate.setMaxValue(datesInArray.length - 1);
            pickerDate.setDisplayedValues(datesInArray);
            pickerDate.setWrapSelectorWheel(false);
            // Both branches pass selectedDateIndex; wrapping is switched off just above, so
            // NumberPicker clamps a value outside the range, such as the initial -1, to the
            // nearest end instead of wrapping it.
            if (selectedDateIndex != -1 && datesInArray.length > selectedDateIndex) {
                pickerDate.setValue(selectedDateIndex);
            } else {
                pickerDate.setValue(selectedDateIndex);
            }
            pickerDate.setOnValueChangedListener(
                    new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            // Index, label and MM/dd/yyyy value are read from the parallel arrays
                            // at the same position, so together they describe one day.
                            selectedDateIndex = newVal;
                            date = datesInArray[newVal];
                            dateToSend = formattedDates[newVal];
                            loadDateInfo();
                        }
                    });
            pickerDate.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {

                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadDateInfo();
                    }
                }
            });
            pickerDate.setSelected(true);
            // The section is opened only for a task built with true; onViewCreated builds it with
            // false.
            if (showHide) {
                showPicker(PICKER_DATE_TIME);
            }

        }
    }

    /**
     * Returns display labels for every day from startdate through the first day that is not before
     * enddate. It also fills formattedDates and, while date is still null, sets date and
     * dateToSend to the first day.
     */
    public String[] getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
        sdf.format(calendar.getTime());
        SimpleDateFormat formatToSend = new SimpleDateFormat("MM/dd/yyyy");
        formatToSend.format(calendar.getTime());
        Date result;
        // Steps one day at a time while the current point is before enddate, and the point reached
        // after the loop is added too. Example: a start at day 0 09:00 and an end at day 2 09:00
        // add day 0 and day 1 in the loop and day 2 after it, giving three entries.
        while (calendar.getTime().before(enddate)) {
            result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        result = calendar.getTime();
        dates.add(result);
        calendar.add(Calendar.DATE, 1);
        // Both arrays are sized from the same list and filled by one counter, which keeps index i
        // aligned between labels and MM/dd/yyyy values.
        String[] datesInArray = new String[dates.size()];
        formattedDates = new String[dates.size()];
        int count = 0;
        for (Date date : dates) {
            datesInArray[count] = sdf.format(date);
            formattedDates[count] = formatToSend.format(date);
            count++;
        }
        // Overwrites the first two labels and cuts the next five to the weekday before the comma,
        // so these lines need at least seven entries, which a one-year range provides.
        datesInArray[0] = "Today";
        datesInArray[1] = "Tomorrow";
        for (int i = 2; i < 7; i++) {
            datesInArray[i] = datesInArray[i].split(",")[0];
        }
        // Fills the default only on the first run, so a date the user picked is kept if the task
        // runs again.
        if (date == null) {
            date = datesInArray[0];
            dateToSend = formattedDates[0];
        }
        return datesInArray;
    }

    /**
     * Writes the date, a space and the time onto the date/time label only when both parts are set;
     * otherwise the label keeps its current text.
     */
    private void loadDateInfo() {
        if (date != null && timeSelected != null) {
            txtSelectDateTime.setText(date + " " + timeSelected);
        }
    }

    public boolean isProviderPickerShown() {
        return providerPickerShown;
    }

    public void setProviderPickerShown(boolean providerPickerShown) {
        this.providerPickerShown = providerPickerShown;
    }

    public boolean isServicePickerShown() {
        return servicePickerShown;
    }

    public void setServicePickerShown(boolean servicePickerShown) {
        this.servicePickerShown = servicePickerShown;
    }

    /**
     * Read by onClick to choose between opening and closing the date/time section, and set by
     * showPicker and hidePicker.
     */
    public boolean isDateTImePickerShow() {
        return dateTImePickerShow;
    }

    public void setDateTImePickerShow(boolean dateTImePickerShow) {
        this.dateTImePickerShow = dateTImePickerShow;
    }


}
