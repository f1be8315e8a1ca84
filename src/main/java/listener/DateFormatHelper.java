package listener;

import com.clj.Tpms.bean.SettingInfo;

/**
 * Alarm settings read from the TPMS device; info is null when the request failed.
 */
public interface DateFormatHelper {

    void onResult(boolean success, SettingInfo info);
}
