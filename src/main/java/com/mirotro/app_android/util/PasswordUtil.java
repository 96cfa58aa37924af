/*
 * Hashes a password into the text form that is sent to the server.
 */
package com.mirotro.app_android.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 密码加密：登录、注册、改密都发送同一种摘要（MD5，32位小写十六进制），服务器只比较这个字符串
 */
public class PasswordUtil {

    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(Charset.forName("UTF-8")));
            // toHex gives upper case, so the 16-byte digest becomes 32 characters that are then
            // lowered.
            return CryptoUtil.toHex(digest).toLowerCase(Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
