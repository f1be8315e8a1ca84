/*
 * Callback that receives the four chosen address levels, from province down to street, in a single
 * call.
 */
package cn.DorteMex.widget.areaPicker.listener;

import cn.DorteMex.widget.areaPicker.bean.AreaAddress;

public interface AreaSelectListener {
    void onAddressSelected(AreaAddress province, AreaAddress city, AreaAddress area, AreaAddress street);


}
