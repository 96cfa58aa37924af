package com.mirotro.app_android.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * Money and date texts as the screens show them.
 */
public class FormatRulesTest {

    @Test
    public void moneyDropsTrailingZerosAndKeepsTwoDecimals() {
        // PaySelectActivity: amount 100 with coupons 20 and 5 shows "100-25=75".
        assertEquals("100-25=75", MoneyFormat.format(100.0) + "-" + MoneyFormat.format(20.0 + 5.0)
                + "=" + MoneyFormat.format(100.0 - 25.0));
        // Cart total: 2 × 12.5 plus 1 × 30 gives 55; prices keep their decimals.
        assertEquals("55", MoneyFormat.format(2 * 12.5 + 30));
        assertEquals("12.5", MoneyFormat.format(12.5));
        assertEquals("0.1", MoneyFormat.format(0.1 + 0.2 - 0.2));
        assertEquals("3.46", MoneyFormat.format(3.456));
        assertEquals("0", MoneyFormat.format(0.0));
    }

    @Test
    public void rateAndTotalsSurviveDoubleArithmetic() {
        // A 0.07 return rate shown as a percentage and parsed back (PrepaymentPatternCallback).
        assertEquals(7.0, Double.parseDouble(MoneyFormat.format(0.07 * 100.0)), 0.0);
        // Prepayment total: returnBasis × months without binary noise.
        assertEquals(300.3, CalcUtils.multiply(100.1, 3), 0.0);
        assertEquals("缴费总额:100元 × 12个月 = 1200", "缴费总额:" + MoneyFormat.format(100.0) + "元 × "
                + MoneyFormat.formatInteger(12) + "个月 = " + MoneyFormat.format(CalcUtils.multiply(100.0, 12)));
        assertEquals("100", MoneyFormat.formatInteger(99.6));
    }

    @Test
    public void dateTextsAndTheirParsing() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 9, 7, 30);
        long millis = calendar.getTimeInMillis();

        // Chat and message lists cut "yyyy-MM-dd HH:mm" at fixed offsets.
        assertEquals("2024-03-05 09:07", DateUtil.formatTime(millis));
        assertEquals("2024-03-05 09:07", DateUtil.formatTime(millis, null));
        assertEquals("2024-03-05", DateUtil.formatDate(millis));
        assertEquals("2024-03-05", DateUtil.formatDate(millis, null));

        // Delivery slots: the day's date plus a fixed clock time, parsed back to millis.
        calendar.set(2024, Calendar.MARCH, 5, 11, 0, 0);
        assertEquals(calendar.getTimeInMillis(),
                DateUtil.parseMillis(DateUtil.formatDate(millis) + " 11:00:00", "yyyy-MM-dd HH:mm:ss"));
        calendar.set(2024, Calendar.MARCH, 5, 16, 0, 0);
        assertEquals(calendar.getTimeInMillis(), DateUtil.parseMillis("2024-03-05 16:00", "yyyy-MM-dd HH:mm"));
        assertEquals(0, DateUtil.parseMillis("soon", "yyyy-MM-dd HH:mm"));
    }
}
