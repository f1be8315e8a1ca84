package cn.DorteMex.Activity.MyPersonCenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of MyDplorderActivity: reloads the list from the first page.
 */
class RefreshListener implements OnRefreshListener {

    private final MyDplorderActivity activity;

    RefreshListener(MyDplorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.isRest();
    }
}
