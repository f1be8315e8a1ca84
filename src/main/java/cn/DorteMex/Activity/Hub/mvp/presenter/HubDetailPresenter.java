/*
 * Presenter for a hub product detail screen that sends collection, share, invite and
 * seckill-remind requests through a HubDetailRepository and passes each result back to the view.
 * Every method hands the repository an anonymous BaseCustomMaybeObserver built with this
 * presenter, and that observer's onResult turns a possibly null response into one view callback.
 * The isRequesting flag is the only state shared between calls, and only the collection toggle
 * uses it. The lifecycle binder is passed to the repository at construction time.
 */
package cn.DorteMex.Activity.Hub.mvp.presenter;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.contract.HubDetailContract;
import cn.DorteMex.Activity.Hub.model.HubDetailDataSource;
import cn.DorteMex.Activity.Hub.model.HubDetailRepository;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class HubDetailPresenter extends BasePresenter<HubDetailContract.HubDetailView> implements HubDetailContract.HubDetailPresenterApi {

    private HubDetailDataSource model;
    private LifecycleBinder<CommonViewEvent> lifecycleProvider;
    // Guards against overlapping collection toggle requests
    private boolean isRequesting = false;

    public HubDetailPresenter(LifecycleBinder<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        model = new HubDetailRepository(lifecycleProvider);
    }

    /** The collection toggle: the contract declares it as processSecKillRemind (its only (String, String, String, boolean) member). */
    @Override
    public void processSecKillRemind(String variantId, String productId, String activityId, boolean isCollected) {
        // If an earlier toggle has not reached onResult yet, this call is dropped and the view
        // gets no callback for it.
        if (isRequesting) {
            return;
        }
        // The flag is set before the request starts, so a second tap made while the request is in
        // flight returns at the check above.
        isRequesting = true;
        model.updateCollection(variantId, productId, activityId, isCollected, new BaseCustomMaybeObserver<Response>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response response, String errMsg) {
                // The isSuccess argument is ignored here. A null response and one that is not
                // successful both send null data to the view along with errMsg.
                if (response == null || !response.isSuccessful()) {
                    view.processCollectionSuccess(null, errMsg);
                }else{
                    CollectionData collectionData = new CollectionData();
                    // The new state is the reverse of the state the caller passed in. For example,
                    // isCollected true means the item was collected, so the view receives state
                    // false.
                    collectionData.setState(!isCollected);
                    collectionData.setCode("1");
                    view.processCollectionSuccess(collectionData, errMsg);
                }
                // The flag is cleared only here, after either branch. A new toggle is accepted
                // only once this callback has run.
                isRequesting = false;
            }
        });
    }

    @Override
    public void loadCollectionState(String variantId, String productId) {
        model.loadProductCollectState(variantId, productId, new BaseCustomMaybeObserver<Response<CollectionData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<CollectionData> response, String errMsg) {
                // The whole Response is passed through unchanged, including null, so the view has
                // to check it for success.
                view.getProductIsCollectionSuccess(response, errMsg);
            }
        });
    }

    @Override
    public void loadShareInfo() {
        model.requestShareId(new BaseCustomMaybeObserver<Response<String>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<String> response, String errMsg) {
                // Only the data is unwrapped. A null response gives the view null, and the view is
                // not given errMsg.
                view.postShareIdSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void postInviteShare() {
        model.requestInviteShare(new BaseCustomMaybeObserver<Response<List<InviteShareBean>>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<List<InviteShareBean>> response, String errMsg) {
                // This uses the same unwrapping as the share id: a null response gives null, and
                // errMsg is dropped.
                view.postInviteShareSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadSecKillRemindState(String productId, String activityId) {
        // For a user who is not logged in, no request is made and the view receives no callback at
        // all.
        if (!UserUtil.c().isLogin()) {
            return;
        }
        model.loadSecKillRemindState(productId, activityId, new BaseCustomMaybeObserver<ProductDetailRemind>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDetailRemind response, String errMsg) {
                // The false flag marks this as a state query, and the result comes from
                // isHasRemind. A null response counts as no remind.
                view.processShowSecKillRemindState(response != null && response.isHasRemind(), false, errMsg);
            }
        });
    }

    @Override
    public void setSecKillRemind(String productId, String activityId, String pAppUrl) {
        model.setSecKillRemind(productId, activityId, pAppUrl, new BaseCustomMaybeObserver<ProductDetailRemind>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDetailRemind response, String errMsg) {
                // The true flag marks this as a set action, and the result comes from isSuccess,
                // not isHasRemind.
                view.processShowSecKillRemindState(response != null && response.isSuccess(), true, errMsg);
            }
        });
    }
}
