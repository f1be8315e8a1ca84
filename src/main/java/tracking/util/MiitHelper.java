/*
 * Obtains the device OAID through the MdidSdkHelper SDK and hands it to an AppIdsUpdater. initOaid
 * starts the SDK with this object as its IIdentifierListener. The SDK then calls OnSupport, which
 * reads the OAID from the supplier and forwards it.
 */
package tracking.util;

import android.content.Context;

import cn.DorteMex.util.LogUtil;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // The isSupport flag is ignored, and only a null supplier stops delivery, so whatever
        // getOAID returns is forwarded.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        if (appIdsUpdater != null) {
            appIdsUpdater.onOaidUpdated(oaid);
        }
    }

    public void initOaid(Context context) {
        int result = initSdk(context);
        // The SDK's return code is logged at error level whatever its value. The OAID itself
        // arrives only through OnSupport.
        LogUtil.logError("OAID erro:  return value: " + result);
    }

    public interface AppIdsUpdater {
        void onOaidUpdated(String oaid);
    }

}
