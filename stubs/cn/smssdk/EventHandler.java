// Stand-in for SMSSDK (Mob's own repository, not Maven Central): the callback class an app registers with SMSSDK.
package cn.smssdk;

public class EventHandler {
    public void onRegister() {
    }

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }

    public void onUnregister() {
    }
}
