/*
 * Declares five remote calls, an enabled flag, two string getters and two string-argument lookups,
 * sent by DeviceIdProxy and served by DeviceIdStub.
 */
package app.deviceid.zui;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {

    boolean isEnabled() throws RemoteException;

    String queryTrustedId(String query) throws RemoteException;

    String getSerialNumber() throws RemoteException;

    String queryDeviceId(String query) throws RemoteException;

    String getOaid() throws RemoteException;
}
