package com.mirotro.app_android.util;

import android.text.TextUtils;

/**
 * 图片地址：服务器返回图片id或路径，拼到图片服务地址后面；已是完整地址的原样返回
 */
public class ImageUrlUtil {
    private static final String SERVER = "http://api.service.example:8082";
    /** Where the server serves its files (images and uploads) by id; a path starting with "/" is on SERVER. */
    private static final String IMAGE_BASE_URL = SERVER + "/APP-web/file/";

    /** Null or empty gives "" (Glide then shows nothing). */
    public static String getImageUrl(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        if (imageId.startsWith("http://") || imageId.startsWith("https://")) {
            return imageId;
        }
        if (imageId.startsWith("/")) {
            return SERVER + imageId;
        }
        return IMAGE_BASE_URL + imageId;
    }

    /** The stored path wins when there is one; otherwise the id is used. */
    public static String getImageUrl(String imageId, String imagePath) {
        return getImageUrl(TextUtils.isEmpty(imagePath) ? imageId : imagePath);
    }
}
