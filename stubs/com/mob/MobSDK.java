// Stand-in for MobSDK (Mob's own repository, not Maven Central; its services can't be reached here): the Mob SDK entry point.
package com.mob;

import android.content.Context;

/**
 * Init only records the application context.
 */
public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
