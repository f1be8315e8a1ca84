/*
 * Copies the string stored under dataKey in the DataCenter's intent bundle into the intent as an
 * extra named intentKey.
 */
package cn.DorteMex.Activity.stores.list;

import android.content.Intent;

import com.dortemex.ui.component.core.DataCenter;

public final class DataCenterIntentUtils {
    public static void putDataCenterExtra(DataCenter dataCenter, String dataKey, Intent intent, String intentKey) {
        intent.putExtra(intentKey, dataCenter.getIntentBundle().getString(dataKey));
    }
}
