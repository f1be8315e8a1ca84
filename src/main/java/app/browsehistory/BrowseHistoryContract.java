/*
 * Declares the browse-history operations a repository must offer: loading one page of history from
 * an index, clearing it, and deleting entries described by a JSON object, each reporting through a
 * MaybeObserver.
 */
package app.browsehistory;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.NewProductBrowseHistoryBean;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface BrowseHistoryContract {

    void loadHistory(int currentIndex, MaybeObserver<Response<NewProductBrowseHistoryBean>> callback);

    void clearHistory(MaybeObserver<ApiResBean<Number>> callback);

    void deleteHistory(@NonNull JSONObject jsonObject, MaybeObserver<Response> callback);
}
