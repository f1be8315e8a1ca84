/*
 * Declares three browse-history server calls, each delivering its result to a caller-supplied
 * MaybeObserver instead of returning it.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.history;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface BrowseHistoryApi {

    void clearBrowseHistory2(MaybeObserver<BaseBean> emitter);

    /**
     * minPkid is the paging cursor sent to the server.
     */
    void loadBrowseHistory(int minPkid, MaybeObserver<ProductBrowseHistoryBean> emitter);

    void deleteBrowseHistory2(@NonNull JSONObject param, MaybeObserver<BaseBean> emitter);
}
