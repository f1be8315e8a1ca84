/*
 * Callback that restores view state from a saved Android Bundle.
 */
package cn.DorteMex.Activity.OrderSubmit.callback;

import android.os.Bundle;

public interface RestoreStateCallback {

    /**
     * 根据保存的状态恢复View状态
     */
    void restoreState(Bundle savedInstanceState);

}
