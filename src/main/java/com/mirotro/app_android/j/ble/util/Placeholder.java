package com.mirotro.app_android.j.ble.util;

/**
 * Empty class with no fields, methods or constructors declared.
 */
class Placeholder {
}
