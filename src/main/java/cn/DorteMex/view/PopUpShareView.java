/*
 * Shows a popup at the right edge listing browse-history entries. show builds the popup, its list
 * adapter and its width once, then on every call clears the list and fetches fresh history.
 * dismiss discards the popup, so the next show rebuilds everything. loadBrowseHistory fills the
 * adapter from the network response, or shows a message when there is nothing to list or the
 * request failed.
 */
package cn.DorteMex.view;

import app.shared.util.helper.ApiHelper;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RxSchedulers;
import cn.dortemex.util.Util;
import cn.DorteMex.view.adapter.BrowseHistoryPopAdapter;
import cn.DorteMex.view.popup.SelectPopupBase;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.BrowseHistoryService;

/**
 * 浏览记录
 */
public class PopUpShareView {
    private SelectPopupBase popup;
    private BaseCommonActivity activity;
    private BrowseHistoryPopAdapter adapter;

    public PopUpShareView(BaseCommonActivity activity) {
        this.activity = activity;
    }

    private void loadBrowseHistory() {
        // Bails out for a missing or destroyed activity before showing the loading dialog. The
        // callback repeats the check because the activity can be destroyed while the request runs.
        if (activity == null || Util.isActivityDestroyed(activity)) return;
        activity.showDialog(true);
        HashMap map = new HashMap<>();
        map.put("minPKID", "0");
        ApiHelper.putAndCreateService(map, "pageSize", "10", 1, BrowseHistoryService.class)
                .getBrowseHistoryList(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseMaybeObserver<ProductBrowseHistoryBean>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, ProductBrowseHistoryBean model) {
                        if (activity == null || Util.isActivityDestroyed(activity)) return;
                        activity.showDialog(false);
                        if (model != null && model.isSuccessful()) {
                            List<ProductBrowseHistory> browseHistoryList = model.getBrowseHistoryList();
                            if (browseHistoryList != null && !browseHistoryList.isEmpty()) {
                                // The first entry is dropped and at most 8 of the rest are shown:
                                // 10 entries give 8 rows, while a single entry leaves an empty
                                // list and the "no records" message. subList is a view over the
                                // response list, not a copy.
                                browseHistoryList.remove(0);
                                if (browseHistoryList.size() > 0) {
                                    final List<ProductBrowseHistory> subListList =
                                            browseHistoryList.subList(0, Math.min(browseHistoryList.size(), 8));
                                    adapter.setData(subListList);
                                } else {
                                    NotifyMsgHelper.showMessage(activity, "暂无浏览记录!", false);
                                }
                            } else {
                                NotifyMsgHelper.showMessage(activity, "暂无浏览记录!", false);
                            }

                        } else {
                            // Reached for a null model or one that reports failure.
                            NotifyMsgHelper.showMessage(activity, "网络不给力,请稍后再试!", false);
                        }
                    }
                });
    }

    public void dismiss() {
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            // Clearing the field makes the next show build a new popup and a new adapter.
            popup = null;
        }
    }

    public void show() {
        if (popup == null) {
            popup = new SelectPopupBase(activity, R.layout.browsehistorypop, com.dortemex.kefu.R.id.top);
            popup.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            LinearLayout linearlayout = popup.getmMenuView().findViewById(com.dortemex.kefu.R.id.top);
            ViewGroup.LayoutParams linearParams = linearlayout
                    .getLayoutParams(); // 取控件当前的布局参数
            linearParams.width = (int) (CGlobal.pageLoadCount / 2.5);
            linearlayout.setLayoutParams(linearParams);

            adapter = new BrowseHistoryPopAdapter(activity);
            ((ListView) popup.getmMenuView().findViewById(R.id.BrowseHistory)).setAdapter(adapter);

        }
        if (!popup.isShowing()) {
            // Anchored to the activity's decor view with right gravity; a popup that is already
            // showing stays where it is.
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
            popup.update();
        }
        // Old rows are cleared before each reload so the previous list is not shown while the
        // request runs.
        adapter.clear();
        loadBrowseHistory();
    }
}
