/*
 * Callback receiving a clicked LabelBean together with its position.
 */
package cn.DorteMex.Activity.tireinfo.listener;

import cn.DorteMex.domain.tireInfo.LabelBean;

public interface TireLevelAdapterListener {


    /**
     * 标签点击事件
     */
    void onLabelClick(LabelBean labelBean, int position);
}
