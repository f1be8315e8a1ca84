/*
 * Declares the three string queries a device ID binder service answers; each call can throw
 * RemoteException across processes.
 */
package deviceid.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {

    /**
     * 获取 OAID
     */
    String getOaid() throws RemoteException;

    /**
     * 获取设备 ID
     */
    String getIdForKey(String name) throws RemoteException;

    String getIdForAlias(String name) throws RemoteException;

}
