package cn.DorteMex.Activity.tireinfo.common;

import java.util.List;

import cn.DorteMex.domain.tireInfo.PromiseInfo;

/**
 * 服务承诺列表适配器对外的接口：填入承诺数据，并通过下面两个回调报告条目点击的位置
 */
public interface AskRiderItemListeners {

    void setData(List<PromiseInfo> promiseInfos);

    /** Click on an entry of the ask-a-rider list. */
    interface AskRiderItemListener {
        void onItemClick(int position);
    }

    /** Click on a promise entry. */
    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
