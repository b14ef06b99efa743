/*
 * Converts date strings from one SimpleDateFormat pattern to another, and counts whole days
 * between two dates.
 */
package com.normevo.foxland.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper class for updating and manipulating various UI Components
 */
public class UIHelper {
    /**
     * Parses date with currentFormate and re-formats the result with requiredFormate; if the input
     * does not match currentFormate, the original string is returned unchanged.
     */
    public  static  String getFormattedDate(String date, String currentFormate,String requiredFormate){
        Date dateA = null;
        SimpleDateFormat formatActual=new SimpleDateFormat(currentFormate);


        try {
            dateA = formatActual.parse(date);
            System.out.println(dateA);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        SimpleDateFormat formatter = new SimpleDateFormat(requiredFormate);
        return formatter.format(dateA);
    }

    /**
     * Divides the millisecond gap by 86,400,000 and truncates, so 36 hours gives 1; a maxDate
     * earlier than minDate gives a negative count.
     */
    public static int  computeDaysBetweenDates(Date minDate, Date maxDate) {
        long diff = maxDate.getTime() - minDate.getTime();
        return (int) (diff / (1000 * 60 * 60 * 24));
    }
}
