/*
 * Checks that text is a mainland-style 11-digit mobile number.
 */
package com.mirotro.app_android.util;

import java.util.regex.Pattern;

/**
 * 手机号校验：11位，1开头，第二位3-9
 */
public class PhoneValidator {
    /**
     * A 1, then one digit 3–9, then nine digits make 11; a number starting "12" or with 10 digits
     * fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
