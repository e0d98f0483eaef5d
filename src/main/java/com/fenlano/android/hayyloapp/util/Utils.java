/*
 * Device-size check and number formatting fixed to US symbols.
 */
package com.fenlano.android.hayyloapp.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    public static boolean isTablet(Context context) {
        // 600dp smallest width is Android's usual tablet threshold, and it does not change on
        // rotation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Formats the number in a DecimalFormat pattern: ("$0.00", 12.5) gives "$12.50". */
    public static String numberFormat(String pattern, float number) {
        // US symbols keep a "." decimal point whatever the device locale is.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }
}
