/*
 * Cell type whose data is one EwProduct for the debug product list; isExpose always returns false.
 */
package cn.DorteMex.ew.debug;

import android.view.View;

import cn.DorteMex.bridge.preload.ew.EwProduct;

import com.dortemex.ui.component.cell.BaseCell;

public class ProductInfoCell<V extends View> extends BaseCell<EwProduct, V> {


    @Override
    public boolean isExpose() {
        return false;
    }
}
