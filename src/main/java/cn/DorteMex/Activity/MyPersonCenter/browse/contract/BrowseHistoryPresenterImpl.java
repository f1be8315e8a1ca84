/*
 * Implements the browse-history presenter by passing each action to a BrowseHistoryRepository and
 * turning each BaseMaybeObserver callback into view calls. Loading reports either the list or one
 * error callback. Clearing and deleting both report through resDeleteBrowseList, whose second flag
 * tells the view which of the two ran, and then show a success or failure toast. On the
 * error-message path, only a toast is shown.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.contract;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.MyPersonCenter.browse.history.BrowseHistoryApi;
import cn.DorteMex.Activity.MyPersonCenter.browse.history.BrowseHistoryRepository;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.domain.BaseBean;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseHistoryPresenterImpl extends BasePresenter<BrowseHistoryContract.View2> implements BrowseHistoryContract.Presenter {

    private BrowseHistoryApi api;


    public BrowseHistoryPresenterImpl(LifecycleBinder<CommonViewEvent> binder) {
        // The repository is built here from the binder, so api is set before any load, clear or
        // delete can run.
        api = new BrowseHistoryRepository(binder);
    }

    @Override
    public void loadBrowseHistory(int pageSize) {
        api.loadBrowseHistory(pageSize, new BaseMaybeObserver<ProductBrowseHistoryBean>(this) {
            @Override
            protected void onResponse(boolean b, ProductBrowseHistoryBean data) {
                // A null body or a body that is not successful both go to the error callback, and
                // no list is shown.
                if (data == null || !data.isSuccessful()) {
                    view.getBrowseHistoryError();
                    return;
                }
                view.showBrowseHistoryList(data.getBrowseHistoryList());
            }
        });
    }

    @Override
    public void clearBrowseHistory() {
        api.clearBrowseHistory2(new BaseMaybeObserver<BaseBean>(this, true) {
            @Override
            protected void onResponse(boolean b, BaseBean baseBean) {
                // Success needs both the observer's flag and a non-null body. Unlike loading,
                // isSuccessful() on the body is not consulted here.
                boolean isSuccess = b && baseBean != null;
                view.resDeleteBrowseList(isSuccess, true);
                view.showToast(isSuccess ? "删除成功" : "删除失败");
            }

            @Override
            protected void onErrorMessage(String errorMsg) {
                // The server's text is preferred. A null or empty message falls back to the
                // generic failure toast, and resDeleteBrowseList is not called on this path.
                String showMessage = TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg;
                view.showToast(showMessage);
            }
        });
    }

    @Override
    public void deleteBrowseHistory(@NonNull JSONArray pkIdArray) {

        // The ids are wrapped as a recordIds field, the same body shape the list row builds for a
        // single swipe delete.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordIds", pkIdArray);
        } catch (JSONException e) {
            // On a JSONException no request is sent. The failure is reported as a delete rather
            // than a clear, and only while the view is attached.
            if (isViewAttached()) {
                view.resDeleteBrowseList(false, false);
            }
            return;
        }

        api.deleteBrowseHistory2(jsonObject, new BaseMaybeObserver<BaseBean>(this, true) {
            @Override
            protected void onResponse(boolean b, BaseBean data) {
                boolean isSuccess = b && data != null;
                view.resDeleteBrowseList(isSuccess, false);
                view.showToast(isSuccess ? "删除成功" : "删除失败");
            }

            @Override
            protected void onErrorMessage(String errorMsg) {
                String showMessage = TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg;
                view.showToast(showMessage);
            }
        });
    }
}
