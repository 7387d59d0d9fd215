/*
 * Carries one connectivity flag, set in the constructor and publicly writable.
 */
package cn.branonex.com.uibase.event;

public class NetworkChangeEvent {
    //是否连接

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected;
}
