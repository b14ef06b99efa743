package com.normevo.foxland.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.normevo.foxland.R;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.coredata.MemberDetails;
import com.normevo.foxland.dao.parking.ParkingLot;
import com.normevo.foxland.dao.teetime.DatesHolder;
import com.normevo.foxland.model.TTime;
import com.normevo.foxland.model.concierge.ConciergeReservation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers the screens share: dates and times in the formats the club server uses, money, the
 * keyboard, drawables and bitmaps, files, the device calendar, notifications and system settings.
 */
public final class Utilities {

    private static final String APP_DATE_FORMAT = "MM/dd/yyyy";
    private static final String TIME_FORMAT = "hh:mm a";
    private static final String DATE_STRIP_FORMAT = "MMM EEE dd";
    private static final String NOTIFICATION_CHANNEL = "check_in";
    private static final int PREVIOUS_YEARS = 100;
    private static final long HOUR_MILLIS = 60 * 60 * 1000;

    private Utilities() {
    }

    // ---- dates and times

    /** Re-formats a date string; empty when it does not match the input format. */
    public static String getFormattedDate(String date, String inputFormat, String outputFormat) {
        try {
            return new SimpleDateFormat(outputFormat).format(new SimpleDateFormat(inputFormat).parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static String getFormattedDate(Date date, String outputFormat) {
        return new SimpleDateFormat(outputFormat).format(date);
    }

    /** The date the string gives in the input format, as the output format keeps it; null if it does not parse. */
    public static Date getFormattedDateInDate(String date, String inputFormat, String outputFormat) {
        return getDateFromCustomFormat(getFormattedDate(date, inputFormat, outputFormat), outputFormat);
    }

    /** The date the string gives in the format, or null. */
    public static Date getDateFromCustomFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The date as far as the format keeps it (e.g. "MM/dd/yyyy" drops the time of day). */
    public static Date getDateFromCustomFormat(Date date, String format) {
        return getDateFromCustomFormat(getFormattedDate(date, format), format);
    }

    public static String getCurrentDateInFormat(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The hundred years up to this one, oldest first. */
    public static String[] getPreviousYearsAsArray() {
        int currentYear = getCurrentYear();
        String[] years = new String[PREVIOUS_YEARS];
        for (int i = 0; i < PREVIOUS_YEARS; i++) {
            years[i] = Integer.toString(currentYear - PREVIOUS_YEARS + 1 + i);
        }
        return years;
    }

    /** Now plus the hours. */
    public static Date addHoursInCurrentDate(int hours) {
        return new Date(System.currentTimeMillis() + hours * HOUR_MILLIS);
    }

    /**
     * The days of a date strip: the given number of days from today ("MM/dd/yyyy", the device's
     * date when null or not a date), each shown as "MMM EEE dd" and sent as "MM/dd/yyyy".
     */
    public static ArrayList<DatesHolder> getDates(int days, String todayDate) {
        Calendar calendar = Calendar.getInstance();
        Date today = todayDate == null ? null : getDateFromCustomFormat(todayDate, APP_DATE_FORMAT);
        if (today != null) {
            calendar.setTime(today);
        }
        SimpleDateFormat shown = new SimpleDateFormat(DATE_STRIP_FORMAT);
        SimpleDateFormat sent = new SimpleDateFormat(APP_DATE_FORMAT);
        ArrayList<DatesHolder> dates = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dates.add(new DatesHolder(shown.format(calendar.getTime()), sent.format(calendar.getTime())));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** Whether the time ("hh:mm a") on the date ("MM/dd/yyyy") has passed; false if either does not parse. */
    public static boolean isDateTimePassed(String time, String date) {
        Date dateTime = getDateFromCustomFormat(date + " " + time, APP_DATE_FORMAT + " " + TIME_FORMAT);
        return dateTime != null && !dateTime.after(new Date());
    }

    /** The time left from now until the time ("hh:mm a") on the date ("MM/dd/yyyy"); zero once passed. */
    public static TTime getDifferenceInTime(String time, String date) {
        TTime tTime = new TTime();
        Date dateTime = getDateFromCustomFormat(date + " " + time, APP_DATE_FORMAT + " " + TIME_FORMAT);
        if (dateTime != null) {
            long seconds = Math.max(0, (dateTime.getTime() - System.currentTimeMillis()) / 1000);
            tTime.setHours((int) (seconds / 3600));
            tTime.setMinutes((int) (seconds % 3600 / 60));
            tTime.setSeconds((int) (seconds % 60));
        }
        return tTime;
    }

    /** Minutes from the second time of day to the first ("hh:mm a"); 0 if either does not parse. */
    public static int getTimeDifference(String time, String fromTime) {
        Date date = getDateFromCustomFormat(time, TIME_FORMAT);
        Date from = getDateFromCustomFormat(fromTime, TIME_FORMAT);
        if (date == null || from == null) {
            return 0;
        }
        return (int) ((date.getTime() - from.getTime()) / 60000);
    }

    /** The times of a day ("hh:mm a") from midnight, the given number of minutes apart. */
    public static String[] getTimeLapses(int minutes) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        List<String> times = new ArrayList<>();
        while (calendar.get(Calendar.DAY_OF_YEAR) == day) {
            times.add(format.format(calendar.getTime()));
            calendar.add(Calendar.MINUTE, minutes);
        }
        return times.toArray(new String[times.size()]);
    }

    public static Date getFirstDayOfCurrentMonth(Date month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfCurrentMonth(Date month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /** Today, the given number of months on. */
    public static Date getMonthsFromCurrentDate(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    // ---- numbers and money

    /** The amount in dollars, e.g. "1234.5" gives "$1,234.50". */
    public static String getCurrencyWithAmount(String amount) {
        return getCurrencyWithAmount(Double.parseDouble(amount));
    }

    public static String getCurrencyWithAmount(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    public static String getCurrencyWithAmountInt(double amount) {
        return getCurrencyWithAmount(amount);
    }

    /** The value with the decimal places of the pattern, e.g. (12.5, "00") gives "12.50". */
    public static String getFormattedDouble(double value, String decimals) {
        return new DecimalFormat("0." + decimals).format(value);
    }

    /** The number padded with zeros to the digits, e.g. (2, 7) gives "07". */
    public static String getFormmatedDecimals(int digits, int value) {
        return String.format(Locale.US, "%0" + digits + "d", value);
    }

    /** A ten-digit number as "(123) 456-7890"; any other number as it is. */
    public static String getFormattedPhoneNo(String phoneNo) {
        if (phoneNo == null) {
            return "";
        }
        String digits = phoneNo.replaceAll("[^0-9]", "");
        if (digits.length() != 10) {
            return phoneNo;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColorWithAlpha(int color, float ratio) {
        return Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    // ---- views

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static Drawable getDrawableForViews(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static void setViewDrawablesLTRB(Context context, TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /** One line that scrolls sideways when it does not fit. */
    public static void applyMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setSelected(true);
    }

    /** The text underlined, as a link looks. */
    public static SpannableString getSpannableString(String text) {
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        return spannableString;
    }

    public static DisplayImageOptions getImageDisplayOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** The activity behind the context, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- bitmaps

    /** The code drawn as a barcode of the format, black on white. */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return bitmap;
    }

    public static Bitmap getBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** The marker layout, with the lot's name where it has a name field, drawn into a bitmap. */
    public static Bitmap getMarkerBitmapFromView(ParkingLot lot, Context context, int layoutResId) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        View name = view.findViewById(R.id.txtParkingLotName);
        if (name instanceof TextView) {
            ((TextView) name).setText(lot.getParkingLotName());
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view as shown, saved as a PNG in the app's external cache; null if it cannot be written. */
    public static File captureScreen(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(view.getContext().getExternalCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- files

    /** The Base64 data written to the named file in the app's cache; null if it cannot be written. */
    public static File createFileInCacheMemory(Context context, String fileName, String encodedData) {
        return writeBase64(new File(context.getCacheDir(), fileName), encodedData);
    }

    /** The Base64 data written to the named file in the app's external files. */
    public static File createFileOnSdCard(Context context, String fileName, String encodedData) {
        return writeBase64(new File(context.getExternalFilesDir(null), fileName), encodedData);
    }

    public static void deleteFile(Context context, String fileName) {
        new File(context.getExternalFilesDir(null), fileName).delete();
    }

    private static File writeBase64(File file, String encodedData) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(encodedData, Base64.DEFAULT));
            return file;
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Typeface createFontFromFile(Context context, File fontFile) {
        return Typeface.createFromFile(fontFile);
    }

    /** The file's content URI through the app's file provider, which another app reads with a read grant. */
    public static Uri getSharedFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Opens the PDF in the device's PDF viewer. */
    public static void openPdfFileAsIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getSharedFileUri(context, file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Open statement"));
    }

    // ---- the device calendar

    /** Puts the reservation on the device's first calendar, replacing an entry with the same text. */
    public static void syncReservation(Context context, ConciergeReservation reservation) {
        long calendarId = getCalendarId(context.getContentResolver());
        if (calendarId < 0) {
            return;
        }
        deleteEvent(reservation.getDisplayMessage(), context);
        long start = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, reservation.getDisplayMessage());
        values.put(CalendarContract.Events.DESCRIPTION, reservation.getDisplayMessage());
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, start + HOUR_MILLIS);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /** Removes the device calendar's entries with this title. */
    public static void deleteEvent(String title, Context context) {
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title == null ? "" : title});
    }

    public static void deleteEventFromCalendar(ContentResolver contentResolver, long eventId) {
        contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    private static long getCalendarId(ContentResolver contentResolver) {
        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    // ---- members

    /** The member's details, as far as the member carries them. */
    public static MemberDetails converMemberToMemberDetails(Member member) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(member), MemberDetails.class);
    }

    // ---- system

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void showGpsSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void removeNotificationsFromStatusBar(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Posts a notification with the title, text and ticker. */
    public static void postCheckInNotification(Context context, String title, String message, String ticker) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    "Check-in", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(ticker)
                .setAutoCancel(true);
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }
}
