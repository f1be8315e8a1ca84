/*
 * Shows one header-banner cell and fills it with banner data requested once from onCreated by
 * posting an empty JSON object to the storage-battery service. The result is published under
 * HEADER_BANNER_INFO for the cell to read. Null is published instead when the response or its data
 * is missing or the request fails. Nothing in this class requests the banner again after
 * onCreated.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.battery.entity.TopBannerEntity;
import cn.DorteMex.Activity.battery.ui.cell.HeadBannerInfoCell;
import cn.DorteMex.Activity.battery.ui.view.HeadBannerInfoView;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.BaseModule;

import java.util.Collections;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HeadBannerInfoModule extends BaseModule {

    private static final String TAG = "HeadBannerInfoModule";

    /**
     * This is the key for the banner payload; its values are typed as
     * TopBannerEntity.TopBannerInfoEntity, so observers must use that same class.
     */
    public static final String HEADER_BANNER_INFO = TAG + "_headerBannerInfo";

    public HeadBannerInfoModule(Context context, @NonNull ModuleBridge rnBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, rnBridge, moduleConfig);
    }


    @Override
    public void initModule(CellRegistry moduleRegistry) {
        moduleRegistry.registerCell("HeadBannerInfoCell", HeadBannerInfoCell.class, HeadBannerInfoView.class);

        // A single-cell container built the same way as the cell registered just above; the cell
        // starts empty and is filled when HEADER_BANNER_INFO is set.
        BaseContainer headerMainContainer = new BaseContainer.ContainerBuilder("container-single", this, "0").build();
        BaseCell baseCell = parseCellFromJson(new JsonObject(), "HeadBannerInfoCell");
        // 关闭曝光
        baseCell.setExpose(false);
        headerMainContainer.setCells(Collections.<BaseCell>singletonList(baseCell));
        addContainer(headerMainContainer, true);
    }

    /**
     * Fetches once per creation; an error is not retried and only publishes null.
     */
    @Override
    public void onCreated() {
        super.onCreated();

        getHeaderBannerData();
    }

    /**
     * 获取头部banner信息
     */
    @SuppressLint("AutoDispose")
    private void getHeaderBannerData() {
        // The body is the empty object serialized as {} with a JSON UTF-8 media type, so no fields
        // are sent from here.
        JsonObject jsonObject = new JsonObject();
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        // No observeOn follows the transform, so the delivery thread is whatever applySchedulers
        // sets for the activity.
        RetrofitManager.getInstance(9).createService(StorageBatteryService.class)
                .getBatteryHeadBanner(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseObserver<TopBannerEntity>() {
                    @Override
                    protected void onResponse(boolean isSuccess, TopBannerEntity headerContent) {
                        // Only the inner data object is published; a null entity and null data
                        // both publish null, the same as onError.
                        if (headerContent != null && headerContent.getData() != null) {
                            setLiveData(HEADER_BANNER_INFO, TopBannerEntity.TopBannerInfoEntity.class, headerContent.getData());
                        } else {
                            setLiveData(HEADER_BANNER_INFO, TopBannerEntity.TopBannerInfoEntity.class, null);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Errors publish null, so observers of HEADER_BANNER_INFO receive a value
                        // in every outcome of the request.
                        setLiveData(HEADER_BANNER_INFO, TopBannerEntity.TopBannerInfoEntity.class, null);
                    }
                });
    }

}
