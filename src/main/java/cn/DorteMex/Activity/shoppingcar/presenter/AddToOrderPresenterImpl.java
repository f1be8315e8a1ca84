/*
 * Sends promotion-page requests to the model and turns the replies into view callbacks. It loads a
 * promotion's goods one page at a time, loads the promotion's banner and discount rules, and adds
 * goods to the cart by two routes. Every request goes through one AddToOrderModelImpl built from
 * the lifecycle source given to the constructor. Each reply is handled in a BaseMaybeObserver tied
 * to this presenter, which calls the inherited view field.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.shoppingcar.bean.ActivityBean;
import cn.DorteMex.Activity.shoppingcar.bean.Add2ShoppingCartEventBus;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;
import cn.DorteMex.Activity.shoppingcar.model.AddToOrderModel;
import cn.DorteMex.Activity.shoppingcar.model.AddToOrderModelImpl;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtil;

import com.dortemex.arch.mvp.BasePresenter;

import cn.DorteMex.Activity.cart.contract.PromotionContract.AddToOrderPresenter;
import cn.DorteMex.Activity.cart.contract.PromotionContract.AddToOrderView;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddToOrderPresenterImpl extends BasePresenter<AddToOrderView> implements
    AddToOrderPresenter {

  private AddToOrderModel model;

  public AddToOrderPresenterImpl(CommonLifecycleProvider<CommonViewEvent> eventSource) {
    // The model is built once, here, and reused by every request this presenter makes.
    model = new AddToOrderModelImpl(eventSource);
  }

  @Override
  public void loadPromotionGoods(String promoId, int pageIndex, boolean isFitClient) {
    // The request body holds the promotion id, a fixed channel type of 3, the given page index and
    // a page size fixed at 10 per request.
    JSONObject jsonBody = new JSONObject();
    try {
      jsonBody.put("activityId", promoId);
      jsonBody.put("channelType", 3);
      jsonBody.put("pageIndex", pageIndex);
      jsonBody.put("pageSize", 10);
    } catch (JSONException exception) {
      DTReportAPI.reportException(exception, null);
      view.dataRequestError(false);
    }
    model.getPromotionGoodList(jsonBody, new BaseMaybeObserver<PromotionGoodList>(this, isFitClient) {
      @Override
      protected void onResponse(boolean isSuccess, PromotionGoodList data) {
        // There are three outcomes. A successful reply with at least one product is shown. A
        // successful reply with a null or empty product list gives dataRequestError(true). A
        // failed or null reply gives dataRequestError(false). The flag tells an empty promotion
        // apart from a failed request.
        if (isSuccess && data != null) {
          if (data.getProducts() != null && !data.getProducts().isEmpty()) {
            view.showPromotionDataList(data);
          } else {
            view.dataRequestError(true);
          }
        } else {
          view.dataRequestError(false);
        }
      }
    });
  }

  @Override
  public void addCartItem(String productsId, String sourcePage) {
    // Adding by product id counts as success only when the reply has a non-empty item id. A
    // successful reply without one triggers no callback. Error messages arrive through
    // onErrorMessage.
    model.getAddCartData(productsId, new BaseMaybeObserver<AddCartData>(this, true) {
      @Override
      protected void onResponse(boolean isSuccess, AddCartData data) {
        if (isSuccess && data != null) {
          if (!TextUtils.isEmpty(data.getItemId())) {
            view.onAddCartSuccessful(data.getItemId(), sourcePage);
          }
        }
      }

      @Override
      protected void onErrorMessage(String errorMessage) {
        view.onFailedToAddCart(errorMessage);
      }
    });
  }

  @Override
  public void getActivityData(String promoId) {
    model.getActivityData2(promoId, new BaseMaybeObserver<ActivityBean>(this, true) {
      @Override
      protected void onResponse(boolean isSuccess, ActivityBean data) {
        // The activity data is used only when the request succeeded, the status is 0 and discount
        // info is present. Any other case, including a non-zero status, calls activityDataFailed.
        if (isSuccess && data != null && data.getStatus() == 0
            && data.getDiscountInfo() != null) {
          ActivityBean.DiscountInfoBean activityInfo = data.getDiscountInfo();
          view.addActivityData(activityInfo.getBanner(),
              activityInfo.getDiscountType(),
              activityInfo.getMinMoney(),
              activityInfo.getMinCount());
        } else {
          view.activityDataFailed();
        }
      }
    });
  }

  @Override
  public void submitAddToCart(String productCount, String sourcePage) {
    // Success here is decided by the result's own isSuccess flag, not by the isSuccess argument.
    // On success, the cart-added event goes to the default EventBus before the view is told, with
    // a null item id sent as an empty string. A failed result with an empty message produces no
    // callback.
    model.addToShoppingCart(productCount, new BaseMaybeObserver<Response<BaseResponseBean>>(this, true) {
      @Override
      protected void onResponse(boolean isSuccess, Response<BaseResponseBean> data) {
        if (data != null && data.getData() != null) {
          BaseResponseBean result = data.getData();
          if (result.isSuccess()) {
            EventBus.getDefault()
                .post(new Add2ShoppingCartEventBus(StringUtil.nullToEmpty(result.getItemId())));

            view.onAddCartSuccessful(result.getItemId(), sourcePage);
          } else if (!TextUtils.isEmpty(result.getMessage())) {
            view.onFailedToAddCart(result.getMessage());
          }
        }
      }

      @Override
      protected void onErrorMessage(String errorMessage) {
        view.onFailedToAddCart(errorMessage);
      }
    });
  }
}
