/*
 * Declares the five remote calls, a yes/no support query and four string getters, that DidProxy
 * sends and DidStub serves.
 */
package app.deviceid.asus;

import android.os.IInterface;
import android.os.RemoteException;

public interface DidInterface extends IInterface {
    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getAaid() throws RemoteException;

    String getUdid() throws RemoteException;
}
