package kefu;

import androidx.fragment.app.FragmentActivity;

import com.android.tuhukefu.bean.tire.PeltaVikDialogBean;

/**
 * Supplied by the host app: the current car as JSON, and the tire-size dialog.
 */
public interface KeFuCarInfoProvider {

    String getCarInfo();

    void showPeltaVikDialog(FragmentActivity activity, PeltaVikDialogBean data, KeFuTireCallback keFuTireCallback);
}
