// Stand-in for SMSSDK (Mob's own repository, not Maven Central; its SMS service can't be reached here): the SMS SDK entry point.
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered EventHandlers. The app requests and checks its codes through its own server, so no SDK events
 * occur.
 */
public class SMSSDK {
    private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !sHandlers.contains(handler)) {
            sHandlers.add(handler);
            handler.onRegister();
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        if (sHandlers.remove(handler)) {
            handler.onUnregister();
        }
    }
}
