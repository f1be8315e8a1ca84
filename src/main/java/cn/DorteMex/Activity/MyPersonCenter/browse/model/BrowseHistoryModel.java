/*
 * Declares the browse-history data operations: a paged listing, deleting records described by a
 * JSON object, clearing all history and fetching coupon data, with each result delivered to the
 * caller's RxJava MaybeObserver.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface BrowseHistoryModel {
    void getBrowseHistoryList2(int descPid, MaybeObserver<ProductBrowseHistoryBean> observer);

    void deleteBrowseHistory2(@NonNull JSONObject object, MaybeObserver<BaseBean> observer);

    void clearBrowseHistory2( MaybeObserver<BaseBean> observer);

    void getGodCoupon2(MaybeObserver<SearchGodCoupon>observer);

}
