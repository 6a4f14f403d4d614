/*
 * Formats a double with exactly two decimals and a dot separator whatever the device locale, so
 * 3.14159 becomes "3.14".
 */
package com.valdatro.handneartech.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatUtil {

    public static String getFormatDecimal(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return decimalFormat.format(d);
    }
}
