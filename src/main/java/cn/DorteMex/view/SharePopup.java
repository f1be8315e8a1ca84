/*
 * Shows a side popup listing the user's product browse history, fetched from BrowseHistoryService.
 * show builds the popup and its list adapter once, displays the popup at the right edge of the
 * activity window and starts a fresh load; loadBrowseHistory fills the adapter when the response
 * arrives. The activity field is shared state: destroy clears it, and both the load and its
 * callback return early when it is null or unusable. dismissPopup drops the popup, so the next
 * show builds a new popup and adapter.
 */
package cn.DorteMex.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.adapter.BrowseHistoryPopAdapter;
import cn.DorteMex.view.popup.SelectPopupBase;

import com.core.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.BrowseHistoryService;

/**
 * 浏览记录弹框
 */
public class SharePopup {
    private BaseCommonActivity activity;
    private SelectPopupBase popupWindow;
    private BrowseHistoryPopAdapter adapter;

    public SharePopup(BaseCommonActivity activity) {
        this.activity = activity;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Clearing the reference means show rebuilds the popup and its adapter from scratch
            // next time.
            popupWindow = null;
        }
    }

    /**
     * Back from the login page: a visible popup reloads the history of the now logged-in user.
     */
    public void onLoginSuccess() {
        // The load runs only while the popup is actually visible; otherwise the next show loads
        // anyway.
        if (popupWindow != null && popupWindow.isShowing() && adapter != null) {
            adapter.clear();
            loadBrowseHistory();
        }
    }

    /**
     * The page is going away: the popup is dismissed and the page reference dropped, so a late
     * response is ignored (loadBrowseHistory checks the activity).
     */
    public void destroy() {
        dismissPopup();
        activity = null;
    }

    public void show() {
        // The popup, its width and the adapter are set up only on the first show after creation or
        // a dismissPopup.
        if (popupWindow == null) {
            popupWindow = new SelectPopupBase(activity, R.layout.browsehistorypop, R.id.top);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            LinearLayout popupView = (LinearLayout) popupWindow.getmMenuView().findViewById(R.id.top);
            ViewGroup.LayoutParams param = popupView.getLayoutParams();
            // The panel width is AppConfig.launchCount divided by 2.5 and truncated; for example,
            // 1000 gives 400.
            param.width = (int) (AppConfig.launchCount / 2.5);
            popupView.setLayoutParams(param);
            // 实例化适配器
            adapter = new BrowseHistoryPopAdapter(activity);
            ListView BrowseHistoryListView = (ListView) popupWindow.getmMenuView()
                    .findViewById(R.id.BrowseHistory);
            BrowseHistoryListView.setAdapter(adapter);
        }
        // Shows the popup only if it is hidden, so calling show while it is visible just reloads
        // the list.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.RIGHT, 0, 0);
            popupWindow.update();
        }
        // Old rows are cleared before the request, so stale entries don't stay while the new list
        // loads.
        adapter.clear();
        loadBrowseHistory();
    }
    private void loadBrowseHistory() {
        // Guards against a page that is destroyed or unusable before the request is made.
        if (activity == null || Util.isContextUnusable(activity)) {
            return;
        }

        // The loading dialog opens here and is closed in the callback.
        activity.showDialog(true);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("minPKID", "0");

        // The map carries minPKID 0; putAndCreateService receives the pageSize entry with value 10
        // and supplies the service the request goes through.
        StringUtils.putAndCreateService(maps, "pageSize", "10", 1, BrowseHistoryService.class)
                .getBrowseHistoryList(maps)
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new BaseMaybeObserver<ProductBrowseHistoryBean>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, ProductBrowseHistoryBean mbean) {
                        // Checked again because destroy may have cleared the activity while the
                        // request was in flight.
                        if (activity == null || Util.isContextUnusable(activity)) {
                            return;
                        }
                        activity.showDialog(false);
                        // A null bean and an unsuccessful bean both get the same network-error
                        // toast.
                        if (mbean == null || !mbean.isSuccessful()) {
                            NotifyMsgHelper.showToastText(activity, "网络不给力,请稍后再试!", false);
                            return;
                        }
                        List<ProductBrowseHistory> dataBrowseHistory = mbean.getBrowseHistoryList();
                        if (dataBrowseHistory != null && !dataBrowseHistory.isEmpty()) {
                            // Null entries are stripped first, then the first remaining entry is
                            // dropped, and at most 8 are shown. For example, 10 entries with one
                            // null become 9, then 8 after the drop, and all 8 are shown; a list of
                            // only one real entry ends empty and shows the no-history toast.
                            dataBrowseHistory.removeAll(Collections.singleton(null));
                            dataBrowseHistory.remove(0);
                            if (dataBrowseHistory.size() > 0) {
                                List<ProductBrowseHistory> subList = dataBrowseHistory.subList(0, Math.min(dataBrowseHistory.size(), 8));
                                adapter.setData(subList);
                            } else {
                                NotifyMsgHelper.showToastText(activity, "暂无浏览记录!", false);
                            }
                        } else {
                            NotifyMsgHelper.showToastText(activity, "暂无浏览记录!", false);
                        }
                    }
                });
    }
}
