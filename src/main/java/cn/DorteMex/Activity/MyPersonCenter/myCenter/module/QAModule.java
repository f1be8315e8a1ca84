/*
 * Shows a white, rounded question-and-answer card in a modular page and fills it with topics
 * fetched for the current car. initModule registers the cell and watches the module's config data:
 * the first config builds the container, adds it hidden and fetches data if the user is logged in
 * and a car is selected, while later configs with a new hash only restyle it. getQaInfo posts the
 * car details as JSON and shows the card only when a non-empty topic list comes back. onResume and
 * a network-connected event both fetch again, but only once the container exists.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import common.event.net.NetStatusEvent;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.QaCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.QAModularView;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventBusHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * QA问答
 */
public class QAModule extends BaseModule {

    private static final String TAG = "QAModule";

    /**
     * Key under which fetched QaInfo is published as live data, for observers outside this class.
     */
    public final static String QA_INFO = TAG + "_QAInfo";

    /**
     * Built lazily on the first config change; null means initModule's observer has not run yet,
     * which onResume relies on to skip fetching.
     */
    private BaseContainer mMainContainer;

    /**
     * Hash of the last applied config, so a repeated delivery with the same hash does nothing.
     */
    private String mModuleDataHash;

    public QAModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    /**
     * Every field goes through emptyIfNull, so the request always carries all ten vehicleInfo keys
     * even when the model lacks values.
     */
    private void getQaInfo(@NonNull PriviRaDetailModel model) {
        String brand = model.getBrand();
        String pailiang = model.getPaiLiang();
        String nian = model.getNian();
        String onRoadMonth = model.getOnRoadMonth();
        String pkId = model.getPKID();
        String tripDistance = model.getTripDistance();
        String specialPeltaVik = model.getSpecialPeltaVik();
        String tid = model.getTID();
        String peltaVik = model.getPeltaVik();
        String vehicleID = model.getVehicleID();

        JsonObject params = new JsonObject();
        JsonObject jCar = new JsonObject();
        jCar.addProperty("brand", CarTextUtils.emptyIfNull(brand));
        jCar.addProperty("displacement", CarTextUtils.emptyIfNull(pailiang));
        jCar.addProperty("productionYear", CarTextUtils.emptyIfNull(nian));
        jCar.addProperty("onRoadTime", CarTextUtils.emptyIfNull(onRoadMonth));
        jCar.addProperty("carId", CarTextUtils.emptyIfNull(pkId));
        jCar.addProperty("distance", CarTextUtils.emptyIfNull(tripDistance));
        jCar.addProperty("specialPeltaVik", CarTextUtils.emptyIfNull(specialPeltaVik));
        jCar.addProperty("tid", CarTextUtils.emptyIfNull(tid));
        jCar.addProperty("peltaVik", CarTextUtils.emptyIfNull(peltaVik));
        jCar.addProperty("vehicleId", CarTextUtils.emptyIfNull(vehicleID));
        params.add("vehicleInfo", jCar);

        // The body is the JSON text of params, for example
        // {"vehicleInfo":{"brand":"...","displacement":"...",...}}, sent with a UTF-8 JSON media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(MyCenterService.class)
                .getQaModule(requestBody)
                .compose(BaseObserverSchedulers.<Response<QaInfo>>applySchedulers(getActivity()))
                .subscribe(new BaseObserver<Response<QaInfo>>() {
                    @Override
                    protected void onResponse(boolean success, Response<QaInfo> response) {
                        // The card is shown only for a response whose data has at least one topic;
                        // a null response, null data, or a null or empty topic list all hide it.
                        if (response != null
                                && response.getData() != null
                                && response.getData().getTopics() != null
                                && !response.getData().getTopics().isEmpty()) {
                            // A callback can arrive before the container is built, so each toggle
                            // checks for null.
                            if (mMainContainer != null) {
                                mMainContainer.setEnabled(true);
                            }
                            // Publishing happens only on the success path, so observers never
                            // receive an empty result.
                            setLiveData(QA_INFO, QaInfo.class, response.getData());
                        } else if (mMainContainer != null){
                            mMainContainer.setEnabled(false);
                        }
                    }
                });
    }

    @Override
    public void initModule(@NonNull CellRegistry cellRegistry) {
        // 注册 Cell
        cellRegistry.registerCell("QaCell", QaCell.class, QAModularView.class);
        // Observes the config entity stored under this module's own key; the observer both creates
        // the container and updates its margin.
        observeLiveData(mModuleConfig.getModuleKey(),
                CMSModuleEntity.class,
                new Observer<CMSModuleEntity>() {
                    @Override
                    public void onChanged(CMSModuleEntity entity) {
                        // A null entity skips the hash check and keeps a bottom margin of 0.
                        int marginBottom = 0;
                        if (entity != null) {
                            // Returns early when the hash is unchanged; for example, two
                            // deliveries both hashed "a1" apply only once.
                            if (TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
                                return;
                            }
                            mModuleDataHash = entity.getHashCode();
                            // A bottomMargin of "12" becomes 12, giving a margin of 8, 0, 8, 12.
                            marginBottom = CarTextUtils.toInt(entity.getBottomMargin());
                        }
                        // The first delivery builds and adds the container; every later delivery
                        // with a new hash only replaces its style.
                        if (mMainContainer == null) {
                            BaseContainer.Builder mainConfig = new BaseContainer.Builder("container-single", QAModule.this, "1");
                            mMainContainer = StringUtils.createContainer(
                                    StringUtils.backgroundBuilder("#ffffff")
                                            .cornerRadius(4)
                                            .clipCorners(true)
                                            .margin(8, 0, 8, marginBottom),
                                    mainConfig);
                            // 初始化
                            parseCellFromJson(new JsonObject(), "QaCell", mMainContainer, true);
                            // 默认隐藏
                            mMainContainer.setEnabled(false);
                            // Added while disabled, so nothing shows until topics are fetched.
                            addContainer(mMainContainer, true);
                            // The first fetch happens here because onResume may have run while the
                            // container was still null.
                            PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
                            if (!UserUtil.getInstance().isLoggedOut() && model != null) {
                                getQaInfo(model);
                            }
                         } else {
                            // Rebuilds the same white, 4-radius clipped style so that only the
                            // bottom margin changes.
                            mMainContainer.updateStyle(StringUtils.backgroundBuilder("#ffffff").cornerRadius(4).clipCorners(true).margin(8, 0, 8, marginBottom).build());
                        }
                    }
                });
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registration is needed for netStatusChanged to receive events; it is undone in
        // onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refetches on every resume so the card follows the current login state and selected car.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Before the first config arrives there is nothing to show or hide, so no request is made.
        if (mMainContainer == null) {
            return;
        }

        PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
        // Logging out or clearing the car hides the card without a request.
        if (UserUtil.getInstance().isLoggedOut() || model == null) {
            mMainContainer.setEnabled(false);
            return;
        }

        getQaInfo(model);
    }

    /**
     * Being sticky, the last posted NetStatusEvent is delivered right at registration as well as
     * on later changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(NetStatusEvent event) {
        if (event == null) {
            return;
        }
        // Only a connected state triggers a refetch through onResume; a disconnect leaves the card
        // as it is.
        if (event.isConnected()) {
            onResume();
        }
    }
}
