/*
 * Cell type whose data is one router history string; isExpose always returns false.
 */
package cn.DorteMex.ew.debug;

import android.view.View;

import com.dortemex.ui.component.cell.BaseCell;

public class RouterHistoryCell<V extends View> extends BaseCell<String, V> {

    @Override
    public boolean isExpose() {
        return false;
    }
}
