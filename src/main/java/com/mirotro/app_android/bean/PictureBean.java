package com.mirotro.app_android.bean;

/**
 * One picture of a progress grid, by its full url.
 */
public class PictureBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
