/*
 * Creates a NetStatusSubscriber that forwards network-status events to a StatusCallback. release()
 * calls the subscriber's unregister(), and STATUS_CONNECTED is the only status code ever passed.
 */
package app.netstatus;

public class NetStatusHolder {
    public NetStatusSubscriber subscriber;

    public interface StatusCallback {
        void onStatus(int status);
    }

    public static final int STATUS_CONNECTED = 4;

    public NetStatusHolder(StatusCallback callback) {
        subscriber = new NetStatusSubscriber(callback);
    }

    public void release() {
        subscriber.unregister();
    }
}
