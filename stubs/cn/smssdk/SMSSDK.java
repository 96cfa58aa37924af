// Stand-in for SMSSDK (Mob's own repository, not Maven Central; its SMS service can't be reached here): the SMS SDK entry point.
package cn.smssdk;

/**
 * The app requests and checks its codes through its own server, so no SDK events occur and a registered handler is
 * never called.
 */
public class SMSSDK {
    public static void registerEventHandler(EventHandler handler) {
    }

    public static void unregisterEventHandler(EventHandler handler) {
    }
}
