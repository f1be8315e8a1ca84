/*
 * Single-method callback that hands a CarSelectView.ActionListener back to its caller.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;

public interface ResultCallback2 {
    void onResult(CarSelectView.ActionListener actionListener);
}
