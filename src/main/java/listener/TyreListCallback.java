package listener;

import com.clj.Tpms.bean.TyreInfo;

import java.util.ArrayList;

/**
 * Tyre readings from the TPMS device; the list is null when the request failed.
 */
public interface TyreListCallback {

    void onTyreInfo(boolean success, ArrayList<TyreInfo> list);
}
