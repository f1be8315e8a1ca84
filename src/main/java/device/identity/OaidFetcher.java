/*
 * Requests the OAID asynchronously. requestOaid starts the identifier SDK with this object as the
 * listener and logs the SDK's return code, and the SDK later calls OnSupport, which forwards the
 * supplier's OAID to the callback.
 */
package device.identity;

import android.content.Context;

import cn.DorteMex.util.LogUtil2;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OaidFetcher implements IIdentifierListener {
    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends here, so the callback is never invoked for that request. isSupport
        // is not checked, so any OAID the supplier returns is forwarded.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();

        if (this.callback != null) {
            this.callback.onOaidResult(oaid);
        }
    }

    public void requestOaid(Context context) {
        int result = this.initSdk(context);
        LogUtil2.debug("OAID erro: " + " return value: " + result);
    }

    public interface OaidCallback {
        void onOaidResult(String oaid);
    }
}
