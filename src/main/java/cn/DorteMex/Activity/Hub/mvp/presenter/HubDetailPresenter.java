package cn.DorteMex.Activity.Hub.mvp.presenter;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.core.contract.HubDetailContract;
import cn.DorteMex.Activity.Hub.core.model.HubDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

/**
 * Presenter for the hub detail screen covering collection state, sharing and flash-sale reminders;
 * all network work goes through one HubDetailModel built from the same lifecycle provider.
 */
public class HubDetailPresenter extends BasePresenter<HubDetailContract.View2> implements HubDetailContract.Presenter {

    private HubDetailModel model;
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;
    // Guards against overlapping collection toggle requests
    private boolean isRequesting = false;

    public HubDetailPresenter(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        model = new HubDetailModel(lifecycleProvider);
    }

    @Override
    public void toggleCollection(String variantId, String productId, String activityId, boolean isCollected) {
        // A second tap while a toggle is in flight is dropped without any callback, so the view
        // must not wait for a result from an ignored call.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        model.changeCollection(variantId, productId, activityId, isCollected, new BaseCustomMaybeObserver<Response>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response response, String errMsg) {
                // Failure covers both a null response and a non-successful one; the view receives
                // a null CollectionData together with the error message.
                if (response == null || !response.isSuccessful()) {
                    mView.processCollectionSuccess(null, errMsg);
                }else{
                    CollectionData collectionData = new CollectionData();
                    // The new state is inferred as the inverse of the state passed in, not read
                    // from the server; passing a stale isCollected makes the view show the wrong
                    // state.
                    collectionData.setState(!isCollected);
                    collectionData.setCode("1");
                    mView.processCollectionSuccess(collectionData, errMsg);
                }
                // Cleared only inside onResult, so if the observer never reaches onResult the flag
                // stays set and every later toggle is ignored.
                isRequesting = false;
            }
        });
    }

    @Override
    public void loadProductIsCollection(String variantId, String productId) {
        model.getProductIsCollection(variantId, productId, new BaseCustomMaybeObserver<Response<CollectionData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<CollectionData> response, String errMsg) {
                mView.getProductIsCollectionSuccess(response, errMsg);
            }
        });
    }

    @Override
    public void loadShareId() {
        model.getShareId(new BaseCustomMaybeObserver<Response<String>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<String> response, String errMsg) {
                // A null response is passed on as a null share id; the view has to treat null as
                // failure.
                mView.postShareIdSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void postInviteShare() {
        model.postInviteShare(new BaseCustomMaybeObserver<Response<List<InviteShareBean>>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<List<InviteShareBean>> response, String errMsg) {
                mView.postInviteShareSuccess(response != null ? response.getData() : null);
            }
        });
    }

    @Override
    public void loadSecKillRemind(String productId, String activityId) {
        // No request is made unless this check passes, and the view then gets no remind-state
        // callback at all.
        if (!UserUtil.c().p()) {
            return;
        }
        model.getSecKillRemind(productId, activityId, new BaseCustomMaybeObserver<ProductDetailRemind>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDetailRemind response, String errMsg) {
                // The second argument false marks this as a state query; a null response reads as
                // "no reminder set".
                mView.processShowSecKillRemindState(response != null && response.isHasRemind(), false, errMsg);
            }
        });
    }

    @Override
    public void setSecKillRemind(String productId, String activityId, String pAppUrl) {
        model.setSecKillRemind(productId, activityId, pAppUrl, new BaseCustomMaybeObserver<ProductDetailRemind>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDetailRemind response, String errMsg) {
                // The second argument true marks this as a result of setting a reminder, letting
                // the view tell it apart from the query in loadSecKillRemind.
                mView.processShowSecKillRemindState(response != null && response.isSuccess(), true, errMsg);
            }
        });
    }
}
