/*
 * Multiplies a double by an integer in decimal.
 */
package com.mirotro.app_android.util;

import java.math.BigDecimal;

/**
 * 精确计算，避免double相乘的误差（100.1 × 3 = 300.3）
 */
public class CalcUtils {

    public static double multiply(double value, int times) {
        // valueOf uses the double's shortest decimal text, so the product is exact until the
        // single rounding in doubleValue.
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(times)).doubleValue();
    }
}
