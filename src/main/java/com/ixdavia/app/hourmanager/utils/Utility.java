/*
 * Gathers intent extra keys, date patterns and static helpers used across screens. The two
 * date-difference helpers work as a pair. The string overload parses both dates with one pattern
 * and passes the millisecond gap to the long overload, which splits it into days, hours, minutes
 * and seconds.
 */
package com.ixdavia.app.hourmanager.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

import com.ixdavia.app.hourmanager.models.DurationFormatModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("ALL")
public class Utility {
    public static final String EXTRAS_PARENT_ACTIVITY = "EXTRAS_PARENT_ACTIVITY";
    public static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
    public static final String KEY_IS_REQUESTED_TRASH = "KEY_IS_REQUESTED_TRASH";
    public static final String EXTRAS_SWITCH_TAB = "EXTRAS_SWITCH_TAB";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DAY_NAME_FORMAT = "EEEE";
    public static final String ONLY_DATE_FORMAT = "dd MMM, yyyy";
    public static final String SESSION_FORMAT = "hh:mm a";
    public static final String MONTH_FORMAT = "MMMM";
    public static final String ADMOB_ID = "ca-app-pub-0000000000000000~0000000000";

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty because of the trim, so "   " returns true.
        return s == null || s.trim().isEmpty();
    }

    public static DurationFormatModel getDifferenceDates(String startDate, String endDate, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Both dates start as the current time, so a null end date measures from the start up to
        // now. If parsing the start fails, the end is never parsed and both stay at now, giving
        // roughly zero. If only the end fails, it stays at now.
        Date onlyStartDate = new Date(), onlyEndDate = new Date();

        try {
            onlyStartDate = dateFormat.parse(startDate);
            if (endDate != null) {
                onlyEndDate = dateFormat.parse(endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return getDifferenceDates(onlyEndDate.getTime() - onlyStartDate.getTime());
    }

    public static DurationFormatModel getDifferenceDates(long difference) {
        // Example: 90,061,000 ms is 1 day (86,400,000), and the remaining 3,661,000 gives 1 hour.
        // The 61,000 left after that gives 1 minute and 1 second. Integer division truncates
        // toward zero, so a negative difference gives zero or negative parts.
        long differenceDates = difference / (24 * 60 * 60 * 1000);
        long differenceHours = (difference % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long differenceMinutes = ((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        long differenceSeconds = (((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000);
        return new DurationFormatModel(differenceDates, differenceHours, differenceMinutes, differenceSeconds);
    }

    public static String convertFormatToSmallCase(String currentFormat) {
        // Only uppercase AM and PM are replaced, at every place they occur, so "09:30 AM" becomes
        // "09:30 am".
        currentFormat = currentFormat.replace("AM", "am");
        currentFormat = currentFormat.replace("PM", "pm");

        return currentFormat;
    }

    public static void goFullScreen(Activity act) {
        // requestWindowFeature must run before the activity sets its content view, or the platform
        // throws.
        act.requestWindowFeature(Window.FEATURE_NO_TITLE);
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Rejects the whole insertion if any inserted character is a single or double quote. Returning
     * an empty string drops that input, while returning null keeps it as typed, so pasting abc"d
     * inserts nothing.
     */
    public static InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            char[] invalidChars = {'\'', '"'};
            for (int i = start; i < end; i++) {
                if (new String(invalidChars).contains(String.valueOf(source.charAt(i)))) {
                    return "";
                }
            }
            return null;
        }
    };
}
