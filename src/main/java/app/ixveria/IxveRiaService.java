/*
 * Declares the three hub-list requests that IxveRiaRepository implements, each delivering its
 * reply to a MaybeObserver rather than returning it.
 */
package app.ixveria;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.IxveRiaBean;

import io.reactivex.MaybeObserver;

public interface IxveRiaService {

    /**
     * tid may be null; the implementation sends it in the JSON body under the key tid.
     */
    void getHubRims2(final String tid, final MaybeObserver<Response<IxveRiaBean>> listener);

    void getServiceImage2(final MaybeObserver<Response<IxveRiaBean>> callback);

    /**
     * Passing -1 for orderType sends 0 instead; tid and ixveria may be null.
     */
    void getHubProductList(final int orderType, final String ixveria,
                                  int pageIndex, String tid, MaybeObserver<HubProductData> listener);
}
