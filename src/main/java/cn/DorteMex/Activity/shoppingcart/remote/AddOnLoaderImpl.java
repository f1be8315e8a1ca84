/*
 * Runs the add-on requests over Retrofit and reports back through AddOnItemView. Every method
 * first calls view.onStart with the caller's position, then checks connectivity; when offline it
 * shows the network-unavailable notice, calls onNetWorkError and sends nothing. The list and tab
 * loads set their own threading, with work on the io scheduler and callbacks on the main thread,
 * and are disposed when the activity reaches DESTROY. The two add-to-cart calls instead apply
 * RxTransformers.activityLifecycle. The class has no fields, and each call asks RetrofitManager
 * for its service.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.shoppingcar.bean.Add2ShoppingCartEventBus;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.RxTransformers;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.common.util.StringUtils;

import io.reactivex.Maybe;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.AddOnItemService;
import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddOnLoaderImpl implements AddOnLoader {

    /**
     * 加入购物车
     */
    @Override
    public void addCartItem2(BaseRxActivity context, int position, String params, Double price, AddOnItemView view) {
        view.onStart(position);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            NetworkUtil.showNetworkUnavailable(context);
            view.onNetWorkError();
            return;
        }
        // The caller's params string must already be JSON; it is sent unchanged as the request
        // body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        AutomotiveProductsService dataClient =
                RetrofitManager.getInstance(1)
                        .createService(AutomotiveProductsService.class);
        dataClient.addCartItem(requestBody)
                .compose(RxTransformers.activityLifecycle(context))
                .subscribe(new BaseMaybeObserver<Response<BaseResponseBean>>(null) {
                    @Override
                    protected void onResponse(boolean success, Response<BaseResponseBean> response) {
                        // Success needs all of these: the transport flag, a non-null response with
                        // data, and data.isSuccess(). Any other outcome ends in onFailed(position)
                        // for the same row that got onStart.
                        if (success && response != null && response.getData() != null) {
                            BaseResponseBean data = response.getData();
                            if (data.isSuccess()) {
                                // Posted sticky before the view callback, so a subscriber that
                                // registers later still receives the last added item id. A blank
                                // id is posted as an empty string, whereas the view below gets the
                                // raw id, which may be blank.
                                EventBus.getDefault().postSticky(new Add2ShoppingCartEventBus(CarTextUtils.emptyIfBlank(data.getItemId())));
                                view.onLoadAdd2ShopCart(data.getItemId(), price);
                            } else {
                                view.onFailed(position);
                            }
                        } else {
                            view.onFailed(position);
                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void loadAddOnItemList(
            BaseRxActivity context,
            int index,
            int minPrice,
            int maxPrice,
            List<String> excludePids,
            int pageIndex,
            int pageSize,
            AddOnItemView view
    ) {
        view.onStart(index);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            NetworkUtil.showNetworkUnavailable(context);
            view.onNetWorkError();
            return;
        }
        // Body example: minPrice 10, maxPrice 50, excludePids ["a","b"], pageIndex 1 and pageSize
        // 20 give keys minPrice 10, maxPrice 50, excludePids ["a","b"], channelType 3, pageIndex 1
        // and pageSize 20. channelType is fixed and not taken from the caller.
        JSONObject params = new JSONObject();
        // The excludePids loop runs inside this try. An exception there is only printed, the keys
        // after it are never put, and the request is still sent with whatever params holds so far.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < excludePids.size(); i++) {
                jsonArray.put(excludePids.get(i));
            }
            params.put("minPrice", minPrice);
            params.put("maxPrice", maxPrice);
            params.put("excludePids", jsonArray);
            params.put("channelType", 3);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

        StringUtils.bindActivity(context, RetrofitManager.getInstance(1)
                        .createService(AddOnItemService.class)
                        .getAddOnListData(requestBody)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddOnItemListBaseEntity>() {
                    @Override
                    protected void onResponse(boolean success, AddOnItemListBaseEntity respone) {
                        // On success with a null body, neither onLoadAddOnItemList nor onFailed is
                        // called, so the view keeps whatever state onStart put it in.
                        if (!success) {
                            view.onFailed(index);
                            return;
                        }
                        if (respone != null) {
                            view.onLoadAddOnItemList(respone);
                        }
                    }
                });

    }

    @Override
    public void loadAddOnTab(BaseRxActivity context, int position, AddOnItemView view) {
        view.onStart(position);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            NetworkUtil.showNetworkUnavailable(context);
            view.onNetWorkError();
            return;
        }

        StringUtils.bindActivity(context, RetrofitManager.getInstance(1)
                        .createService(AddOnItemService.class)
                        .getAddOnTabData()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddOnTabBaseEntity>() {
                    @Override
                    protected void onResponse(boolean success, AddOnTabBaseEntity respone) {
                        // Follows the same outcome rules as the item list: failure reports
                        // onFailed(position), and a null body on success produces no callback.
                        // Otherwise only the tab part of the response is passed on.
                        if (!success) {
                            view.onFailed(position);
                            return;
                        }
                        if (respone != null) {
                            view.onLoadAddOnItemTab(respone.getTab());
                        }
                    }
                });

    }

    @Override
    public void addCartData2(BaseRxActivity context, int position, String params, Double price, AddOnItemView view) {
        view.onStart(position);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            NetworkUtil.showNetworkUnavailable(context);
            view.onNetWorkError();
            return;
        }
        AutomotiveProductsService dataClient =
                RetrofitManager.getInstance(1)
                        .createService(AutomotiveProductsService.class);
        // Unlike addCartItem2, params goes to addCartData as a plain string rather than a JSON
        // body, and no sticky cart event is posted on success.
        Maybe<AddCartData> resultObservable = dataClient.addCartData(params);
        resultObservable.compose(RxTransformers.activityLifecycle(context))
                .subscribe(new BaseMaybeObserver<AddCartData>(null) {

                    @Override
                    protected void onResponse(boolean success, AddCartData resp) {
                        if (!success) {
                            view.onFailed(position);
                            return;
                        }
                        // Here success is judged by a non-empty item id alone; a response without
                        // one is reported as onFailed(position).
                        if (resp != null && !TextUtils.isEmpty(resp.getItemId())) {
                            view.onLoadAdd2ShopCart(resp.getItemId(), price);
                        } else {
                            view.onFailed(position);
                        }
                    }
                });
    }
}
