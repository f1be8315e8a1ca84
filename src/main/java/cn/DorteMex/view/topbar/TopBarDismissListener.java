package cn.DorteMex.view.topbar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description bar 消失回调
 */
public interface TopBarDismissListener {

    /**
     * Source-only retention: the annotation serves lint checks on int arguments and is not present
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DismissType.DISMISS_TYPE_0, DismissType.DISMISS_TYPE_1, DismissType.DISMISS_TYPE_2, DismissType.DISMISS_TYPE_3, DismissType.DISMISS_TYPE_4})
    @interface DismissType {
        // 代码主动消失的，没传默认0
        int DISMISS_TYPE_0 = 0;
        // 点击操作消失
        int DISMISS_TYPE_1 = 1;
        // 手动消失
        int DISMISS_TYPE_2 = 2;
        // 时间过了消失
        int DISMISS_TYPE_3 = 3;
        // 由新的 View 挤占消失
        int DISMISS_TYPE_4 = 4;
    }

    /**
     * 控制器回调
     *
     * @param type 0. 代码主动消失的，没传默认0
     *             1. 点击操作消失
     *             2. 手动下滑消失
     *             3. 时间过了消失
     *             4. 由新的 View 挤占消失
     */
    void onDismiss(@DismissType int type);
}
