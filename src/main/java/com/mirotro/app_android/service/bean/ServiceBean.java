package com.mirotro.app_android.service.bean;

/**
 * One cell of the service grid: a drawable resource id and its label.
 */
public class ServiceBean {
    private int icon;
    private String text;

    /**
     * The home grid (main.HomeFragment) builds one cell per MenuNavigator menu name.
     */
    public ServiceBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
