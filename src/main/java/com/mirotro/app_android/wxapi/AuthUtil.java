package com.mirotro.app_android.wxapi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 第三方授权与参数拼接
 */
public class AuthUtil {

    /**
     * Alipay's app-to-app authorization is its H5 page (no Alipay SDK here): the URL to open is handed to the
     * callback.
     */
    public static void authorize(String url, AuthCallback callback) {
        callback.onResult(url);
    }

    /** The mini-program payment parameters, in this order. */
    public static Map<String, String> buildParams(String reqsn, String trxamt, String commCode, String notifyUrl) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("reqsn", reqsn);
        params.put("trxamt", trxamt);
        params.put("commCode", commCode);
        params.put("notify_url", notifyUrl);
        return params;
    }

    /** key=value pairs joined with "&", values URL-encoded as UTF-8 (null as ""). */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    public interface AuthCallback {
        void onResult(String result);
    }
}
