package com.mirotro.app_android.wxapi;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 第三方授权与参数拼接
 */
public class AuthUtil {

    /**
     * Requests the authorization URL off the main thread and hands the response text to the
     * callback on the main thread; null when the request fails or the reply is not HTTP 200.
     */
    public static void authorize(final String url, final AuthCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        reader.close();
                        result = sb.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String authResult = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(authResult);
                    }
                });
            }
        }).start();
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
