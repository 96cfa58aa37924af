/*
 * Holds one app-wide flag, true, computed at runtime rather than inlined as a constant.
 */
package com.mirotro.app_android;

public final class AppConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
