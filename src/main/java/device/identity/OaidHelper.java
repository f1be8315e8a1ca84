/*
 * Obtains the OAID through the identifier SDK and hands it to an OaidListener. init loads the
 * certificate from assets, sets a 5-second global timeout and starts the SDK with this object as
 * the listener. The SDK answers through onSupport, and for the return codes listed in init,
 * onSupport is instead called directly with an empty supplier. onSupport passes the listener the
 * supplier's OAID, or "" when the supplier is null.
 */
package device.identity;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper implements IIdentifierListener {
    public static final int VERSION_CODE = 20210801;

    public static final String TAG = "OAIDHelper";
    public static final String CERT_ASSET_NAME = "cn.DorteMex.android.cert.pem";

    private final OaidListener callback;
    private boolean certInitialized = false;

    public boolean debugMode = true;

    public OaidHelper(OaidListener callback) {
        int sdkVersionCode = MdidSdkHelper.SDK_VERSION_CODE;
        this.callback = callback;
    }

    /**
     * Reads with the platform default charset and appends '\n' after every line, so a non-empty
     * result always ends with a newline. Any IOException, including a missing asset, yields "".
     */
    public static String readAssetText(Context context, String assetName) {
        try (InputStream is = context.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            return "";
        }
    }

    public void init(Context context) {
        int ret;
        // certInitialized becomes true only when InitCert reports success, so a failed certificate
        // load is retried on the next init.
        if (!this.certInitialized) {
            String pem = readAssetText(context, CERT_ASSET_NAME);
            this.certInitialized = MdidSdkHelper.InitCert(context, pem);
        }
        MdidSdkHelper.setGlobalTimeout(5000L);

        // debugMode is true unless a caller changes the public field before init.
        ret = MdidSdkHelper.InitSdk(context, this.debugMode, this);
        // on these SDK error codes no callback will come, so report an empty supplier
        IdSupplierImpl dummySupplier = new IdSupplierImpl();
        if (ret == 1008616) {
            this.onSupport(dummySupplier);
        } else if (ret == 1008612) {
            this.onSupport(dummySupplier);
        } else if (ret == 1008613) {
            this.onSupport(dummySupplier);
        } else if (ret == 1008611) {
            this.onSupport(dummySupplier);
        } else if (ret == 1008615) {
            this.onSupport(dummySupplier);
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (this.callback == null) {
            return;
        }

        if (supplier == null) {
            this.callback.onOaidResult("");
            return;
        }

        boolean supported = supplier.isSupported();
        boolean limited = supplier.isLimited();
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        String summary = "support: " + (supported ? "true" : "false")
                + "\nlimit: " + (limited ? "true" : "false")
                + "\nOAID: " + oaid
                + "\nVAID: " + vaid
                + "\nAAID: " + aaid
                + "\n";
        this.callback.onOaidResult(oaid);
    }

    public interface OaidListener {
        void onOaidResult(String oaid);
    }
}
