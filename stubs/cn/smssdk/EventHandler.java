// Stand-in for SMSSDK (Mob's own repository, not Maven Central): the callback class an app registers with SMSSDK.
package cn.smssdk;

public class EventHandler {
}
