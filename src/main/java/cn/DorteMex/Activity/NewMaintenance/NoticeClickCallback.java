package cn.DorteMex.Activity.NewMaintenance;

import java.util.List;

import cn.DorteMex.domain.NoticeBean;

/**
 * A tap on a notice of the top notice bar opens that notice's link, as the guarantee rows do.
 */
class NoticeClickCallback implements marquee.MarqueeClickListener {
    private final MaintenanceActivityV4 activity;
    private final List<NoticeBean> noticeList;

    NoticeClickCallback(MaintenanceActivityV4 activity, List<NoticeBean> noticeList) {
        this.activity = activity;
        this.noticeList = noticeList;
    }

    @Override
    public void onItemClick(int position) {
        if (noticeList == null || position < 0 || position >= noticeList.size()) {
            return;
        }
        NoticeBean noticeBean = noticeList.get(position);
        if (noticeBean != null) {
            activity.guaranteeRoute(noticeBean.getUrl());
        }
    }
}
