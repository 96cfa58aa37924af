/*
 * Formats amounts as text with a "." decimal point and no trailing zeros, rounding half up.
 */
package com.mirotro.app_android.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额/积分格式化：最多两位小数，去掉末尾的0（100-25=75, 12.5, 0.05 × 100 = 5）
 */
public class MoneyFormat {

    public static String format(double value) {
        // US symbols keep "." as the separator even on devices whose locale uses ",".
        DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP turns 0.125 into "0.13", where the default HALF_EVEN would give "0.12".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }

    /** Whole numbers only (months, product prices shown without decimals). */
    public static String formatInteger(double value) {
        // With no decimals, 2.5 becomes "3" and 7.0 becomes "7".
        DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }
}
