package cn.DorteMex.Activity.MessageManage.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.Activity.MessageManage.view.MessageView;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MessageListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the vehicle-condition entry through MessageListService, as MessageListModule does.
 */
public class MessagePresenterImpl implements MessagePresenter {

    private final Context context;
    private final MessageView view;

    public MessagePresenterImpl(Context context, MessageView view) {
        this.context = context;
        this.view = view;
    }

    @SuppressLint("AutoDispose")
    @Override
    public void requestVehicleCondition(String vehicleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("carId", vehicleId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        RetrofitManager.getInstance(13).createService(MessageListService.class)
                .getVehicleCondition(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MessageCategoryEntity>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<MessageCategoryEntity> response) {
                        if (isSuccess && response != null && response.getData() != null && view != null) {
                            view.onGetVehicleCondition(response.getData());
                        }
                    }
                });
    }
}
