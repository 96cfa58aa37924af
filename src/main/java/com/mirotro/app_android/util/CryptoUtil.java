/*
 * DES-encrypts a command with a key string and renders bytes as hex text.
 */
package com.mirotro.app_android.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 蓝牙开门命令加密：DES（ECB，PKCS5填充），密钥为8字符的CommKey
 */
public class CryptoUtil {

    /** Returns an empty array when the key is unusable (shorter than 8 bytes). */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            // DESKeySpec uses the first 8 bytes of the UTF-8 key, so a longer key is cut; fewer
            // than 8 bytes throws and ends in the empty result.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(Charset.forName("UTF-8")));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            // PKCS5 padding always rounds up to the next 8-byte block, so 10 bytes give 16 and 8
            // bytes give 16.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /** Upper-case hex, two characters per byte. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns a negative byte into 0..255, so -1 prints as "FF".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
