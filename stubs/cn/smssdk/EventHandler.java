// Stand-in for the MobTech SMS verification SDK's event callback, which no registry serves.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
