package com.fenlano.android.hayyloapp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** @return the date that the text gives in the pattern, or null when it does not parse. */
    public static Date dateFromString(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats the date in the pattern, whose %s takes the day's suffix: "d'%s' MMM yyyy" gives
     * "1st Dec 2026", "12th Dec 2026", "22nd Dec 2026".
     */
    public static String dateToStringSuffix(Date date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.format(new SimpleDateFormat(pattern, Locale.US).format(date), daySuffix(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    private static String daySuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
