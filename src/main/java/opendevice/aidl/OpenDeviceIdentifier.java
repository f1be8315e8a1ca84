/*
 * Declares the binder calls for reading an OAID string and asking whether the remote side supports
 * it.
 */
package opendevice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OpenDeviceIdentifier extends IInterface {

    /**
     * 获取 OAID
     */
    String getOaid() throws RemoteException;

    /**
     * 获取当前是否支持此功能
     */
    boolean isSupported() throws RemoteException;

}
