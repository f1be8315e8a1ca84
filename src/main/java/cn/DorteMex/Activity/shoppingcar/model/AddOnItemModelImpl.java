/*
 * Implements the add-on item model by sending network requests and passing their outcomes to the
 * supplied AddOnItemView. Every method first calls onStart with the request id and then checks
 * connectivity; when offline it shows the no-network notice, calls onNetWorkError and sends
 * nothing. The two loading methods subscribe on the io scheduler, deliver on the main thread and
 * stop at the activity's DESTROY event, while addToShopCart leaves threading to
 * RxSchedulers.applySchedulers. A server-side failure becomes onFailed(requestId), and only a
 * successful, usable response reaches the view's data callbacks.
 */
package cn.DorteMex.Activity.shoppingcar.model;

import app.common.util.StringUtils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabBaseEntity;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.RxSchedulers;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.AddOnItemService;
import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddOnItemModelImpl implements AddOnItemModel {

    @Override
    public void loadAddOnTab(BaseRxActivity mActivity, int requestId, AddOnItemView mView) {
        // onStart runs before the connectivity check, so the view sees it even when the request is
        // abandoned for lack of network.
        mView.onStart(requestId);
        if(!NetworkUtil.isNetworkAvailable(mActivity)){
            NetworkUtil.notifyNoNetwork(mActivity);
            // The offline path calls onNetWorkError without the request id and never calls
            // onFailed, so a view must clear its loading state on both callbacks.
            mView.onNetWorkError();
            return;
        }
        Observable<AddOnTabBaseEntity> addOnData = RetrofitManager.getInstance(1)
                .createService(AddOnItemService.class)
                .getAddOnTabData()
                .subscribeOn(Schedulers.io());
        // bindUntilEvent(DESTROY) ties the subscription to the activity, so onResponse does not
        // run once the activity has been destroyed.
        StringUtils.bindActivity(mActivity, addOnData)
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddOnTabBaseEntity>() {
                    @Override
                    protected void onResponse(boolean b, AddOnTabBaseEntity data) {
                        if(!b){
                            mView.onFailed(requestId);
                            return;
                        }
                        // A successful response with null data produces no view callback beyond
                        // the earlier onStart.
                        if(data!=null){
                            mView.onLoadAddOnItemTab(data.getTab());
                        }

                    }
                });
    }


    /**
     * The lint annotation requires API level 19 or higher at every call site of this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void loadAddOnList(BaseRxActivity mActivity, int requestId, int minPrice, int maxPrice, List<String> ExcludePids, int pageIndex, int pageSize, AddOnItemView mView) {
        mView.onStart(requestId);
        if(!NetworkUtil.isNetworkAvailable(mActivity)){
            NetworkUtil.notifyNoNetwork(mActivity);
            mView.onNetWorkError();
            return;
        }
        JSONObject js = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Each excluded id is copied in order into a JSON array; with ExcludePids ["a","b"]
            // the body carries "excludePids":["a","b"]. A null list throws inside the try before
            // any field is put, so the request then goes out as an empty object.
            for (int i = 0; i < ExcludePids.size(); i++) {
                array.put(ExcludePids.get(i));
            }
            js.put("minPrice", minPrice);
            js.put("maxPrice", maxPrice);
            js.put("excludePids", array);
            // channelType is always sent as the fixed value 3, whatever the arguments.
            js.put("channelType", 3);
            js.put("pageIndex", pageIndex);
            js.put("pageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());

        Observable<AddOnItemListBaseEntity> addOnListData =  RetrofitManager.getInstance(1)
                .createService(AddOnItemService.class)
                .getAddOnListData(requestBody)
                .subscribeOn(Schedulers.io());
        StringUtils.bindActivity(mActivity, addOnListData)
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddOnItemListBaseEntity>() {
                    @Override
                    protected void onResponse(boolean b, AddOnItemListBaseEntity data) {
                        if(!b){
                            mView.onFailed(requestId);
                            return;
                        }
                        if(data!=null){
                            mView.onLoadAddOnItemList(data);
                        }

                    }
                });
    }

    @Override
    public void addToShopCart(BaseRxActivity mActivity, int requestId, String vid, Double lastPrice, AddOnItemView mView) {
        mView.onStart(requestId);
        if(!NetworkUtil.isNetworkAvailable(mActivity)){
            NetworkUtil.notifyNoNetwork(mActivity);
            mView.onNetWorkError();
            return;
        }
        // Only vid goes to the server; lastPrice stays local and is handed back unchanged,
        // together with the new item id, to onLoadAdd2ShopCart.
        RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .addCartData(vid)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseMaybeObserver<AddCartData>(null){
                    @Override
                    protected void onResponse(boolean isSuccess, AddCartData data) {
                        if(!isSuccess){
                            mView.onFailed(requestId);
                            return;
                        }
                        // A success flag alone is not enough: a null body or an empty item id also
                        // counts as failure, so the view only gets onLoadAdd2ShopCart with a
                        // non-empty id.
                        if(data==null||TextUtils.isEmpty(data.getItemId())){
                            mView.onFailed(requestId);
                            return;
                        }
                        mView.onLoadAdd2ShopCart(data.getItemId(), lastPrice);
                    }
                });
    }

}
