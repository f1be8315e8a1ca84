/*
 * Renders one list cell of a dynamic page inside a React Native root view. onAdded collects page,
 * module and cell identifiers into an RNCellBindDataEntity; bindView dereferences that entity, so
 * onAdded must run first. bindView sizes the view, waits if the host's RN environment is not
 * ready, checks the component and engine, and then either starts the React application with the
 * entity as a Bundle or updates the props of an already running root. Failures reach the host
 * through notifyBindViewException. When the parent is an RNSimpleModule, creation and first-bind
 * timings are reported once.
 */
package cn.DorteMex.Activity.Base.lego.rn;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ErrorLogger;

import cn.DorteMex.Activity.Base.lego.rn.entity.RNCellBindDataEntity;
import cn.DorteMex.Activity.Base.lego.rn.module.RNSimpleModule;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.util.DisplayUtil;

import com.facebook.react.ReactRootView;
import com.google.gson.JsonObject;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.host.THBaseRNHost;
import com.dortemex.rn.utils.RNLogUtils;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.core.IdRegistry;

public class RNCell extends JsonBaseCell<RNCellView> {
    //页面上报的参数、Cell绑定数据加载用
    private RNCellBindDataEntity bindDataEntity;
    /**
     * Captured in onAdded; bindView also uses it as the key when registering the root view with
     * the lifecycle manager.
     */
    private String pageInstanceId;
    private String moduleInstanceId;
    /**
     * Height in dp taken from the itemHeight extra field; 0 or less means wrap content.
     */
    private int itemHeight;
    private boolean hasLogInit;//是否上报过初始化耗时，纯模块用
    private boolean hasLogBindStart;//是否上报过绑定View的耗时，纯模块用

    @Override
    public void adapterViewTypeCreated(int viewType, @Nullable RecyclerView.RecycledViewPool recycledViewPool) {

        super.adapterViewTypeCreated(viewType, recycledViewPool);
        if (recycledViewPool != null) {//增大该类型的复用缓存数量
            // A pool of 16 keeps scrolled-off RN cells, whose root views were already started,
            // available for reuse under this view type.
            recycledViewPool.setMaxRecycledViews(viewType, 16);
        }
    }

    public String getCellHash() {
        // Type plus identity hash, e.g. "banner_1234", so cells of the same type get distinct ids.
        return stringType + "_" + hashCode();
    }

    public RNCellView getCellView() {
        return cellView;
    }

    /**
     * Uses the host module's own engine when it has one; otherwise falls back to the shared SDK
     * host.
     */
    public THBaseRNHost getReactNativeHost(Context context) {
        if (parentModule instanceof RNCellHost && ((RNCellHost) parentModule).getRNEngineer() != null) {
            return ((RNCellHost) parentModule).getRNEngineer().getHost();
        }
        return THRNSDK.getInstance(context).getRNHost();
    }


    @Override
    public String getStringSubtype() {
        // A base subtype "x" becomes "x(RN)" followed by the RNInitUtils.USE_LOCAL value.
        return super.getStringSubtype() + "(RN)" + RNInitUtils.USE_LOCAL;
    }


    @Override
    public void onAdded() {
        super.onAdded();

        // Reports the time from module init to cell init only while the module has not logged its
        // first bind and this cell has not reported before.
        if(parentModule instanceof RNSimpleModule && !((RNSimpleModule) parentModule).hasUploadCellBindLog && !hasLogInit){
            RNConfig.Component component =((RNCellHost) parentModule).getRNComponent(stringType);
            RNReportUtils.reportPerformance("RN纯模块Cell创建耗时",cellInitTime-parentModule.moduleInitTime , component == null ? "":component.getComponentName());
            hasLogInit = true;
        }

        // A new entity is built on every add, so the ids and index reflect the current module and
        // position.
        bindDataEntity = new RNCellBindDataEntity();
        if (parentModule != null) {
            pageInstanceId = parentModule.getPageHash();
            moduleInstanceId = parentModule.getModuleHash();
            bindDataEntity.setPageInstanceId(pageInstanceId);
            bindDataEntity.setModuleInstanceId(moduleInstanceId);
            bindDataEntity.setPageUrl(parentModule.getDataCenter().getPageUrl());
            bindDataEntity.setModuleCode(parentModule.getConfigInfo().getModuleCode());
            bindDataEntity.setModuleId(parentModule.getConfigInfo().getModuleId());
            bindDataEntity.setUrlParams(parentModule.getDataCenter().getIntentBundle());

            if (serviceManager != null) {
                IdRegistry idRegistry = serviceManager.getService(IdRegistry.class);
                if (idRegistry != null) {
                    // Converts the registry's screen height to dp by dividing by the display
                    // density, e.g. 2400 / 3.0 gives 800.
                    bindDataEntity.setPageHeightDp((int) (idRegistry.screenHeight / parentModule.getContext().getResources().getDisplayMetrics().density));
                }
            }
        }
        bindDataEntity.setCellInstanceId(getCellHash());
        bindDataEntity.setCellType(stringType);
        bindDataEntity.setIndex(getPositionInContainer());
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public void bindView(@NonNull RNCellView view) {
        super.bindView(view);

        // While the host's environment is not ready, the cell hands itself to waitRNEnvReady and
        // returns before any sizing or rendering.
        if (parentModule instanceof RNCellHost) {
            //RN环境就绪
            if (!((RNCellHost) parentModule).rnEnvReady()) {
                RNLogUtils.dLog("RNCell", "view wait rn env ready");
                ((RNCellHost) parentModule).waitRNEnvReady(this);
                return;
            }
        }

        //默认做-2处理
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // WRAP_CONTENT (-2) is the default; a positive itemHeight replaces it after conversion
        // with DisplayUtil.dpToPx.
        int pxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (itemHeight > 0) {
            pxHeight = DisplayUtil.dpToPx(view.getContext(), itemHeight);
        }
        if (params != null) {
            params.height = pxHeight;
        }
        // The placeholder gets the same height and is hidden here; unbindView shows it again.
        view.setPlaceViewHeight(pxHeight);
        view.showPlaceView(false);

        ReactRootView reactRootView = view.getReactRootView();
        // The adapter position is recorded on every bind, since a recycled view can be bound at a
        // different position.
        bindDataEntity.setRvPosition(getRvPosition());
        //绑定RN模块Bean类
        view.setRNCellBindDataEntity(bindDataEntity);
        //返回bindView状态
        boolean bindViewSuccess = false;
        RNConfig.Component component = null;
        //是否需要下发PageData。
        if (parentModule instanceof RNCellHost) {
            component = ((RNCellHost) parentModule).getRNComponent(stringType);
            bindDataEntity.setEventMap(((RNCellHost) parentModule).getRNCellEventMap(stringType));

            ((RNCellHost) parentModule).getRNModuleLifecycleManager().addRootView(pageInstanceId, reactRootView);

            // Page-level extra data is passed to RN only for the cell types the host marks through
            // isSendPageData.
            if (((RNCellHost) parentModule).isSendPageData(stringType)) {
                bindDataEntity.setPageDataMap(parentModule.getDataCenter().extraMap);
            }
        }
        // Taken after setup, so the reported bind cost covers only the render decision and the
        // start or prop update.
        long bindViewStartTime = SystemClock.uptimeMillis();
        //判断WrapLib引擎是否出错
        //判断nativeHost是否出错。
        boolean hasNativeError = RNInitUtils.useNewEngineer() ? (!(parentModule instanceof RNCellHost) || ((RNCellHost) parentModule).getRNEngineer() == null || ((RNCellHost) parentModule).getRNEngineer().isError()) : THRNSDK.getInstance(view.getContext()).getErrorManager().hasNativeError();

        // With the new engine, a parent that is not a host, a missing engine or an engine in error
        // counts as a native error; otherwise the SDK error manager decides.
        if (component == null || hasNativeError) {
            notifyBindViewException("RN模块渲染失败");
            RNReportUtils.reportFlow("RN模块渲染失败", "component对象为空");
        } else {
            String componentName = component.getComponentName();
            // A loaded bundle is required unless in dev mode. Because && binds before ||, an empty
            // component name fails even in dev mode.
            if (!component.isBundleLoaded() && !RNInitUtils.checkIsDev() || TextUtils.isEmpty(componentName)) {
                notifyBindViewException("RN模块渲染失败");
                RNReportUtils.reportFlow("RN模块渲染失败", component.toString());
            } else {
                // Registration is checked on the module's engine under the new engine, otherwise
                // on the global RNEnvMonitor.
                boolean register = RNInitUtils.useNewEngineer() ? ((RNCellHost) parentModule).getRNEngineer().componentIsRegister(componentName) : RNEnvMonitor.getInstance().componentIsRegister(componentName);
                if (register) {
                    RNLogUtils.dLog("RNCell", componentName + " is register");
                    //渲染
                    bindDataEntity.setInitProp(getT().toString());
                    // The cell's whole JSON becomes the init prop, and the entity is then
                    // flattened into the Bundle passed as app properties.
                    Bundle bundle = bindDataEntity.toBundle();
                    try {
                        // A root with no instance manager has not been started, so it starts the
                        // application; a recycled, running root only receives the new props.
                        if (reactRootView.getReactInstanceManager() == null) {
                            reactRootView.startReactApplication(getReactNativeHost(reactRootView.getContext()).getReactInstanceManager(), component.getComponentName(), bundle);
                            reactRootView.requestLayout();
                            reactRootView.hashCode();
                            bundle.toString();
                        } else {
                            reactRootView.setAppProperties(bundle);
                            reactRootView.hashCode();
                            bundle.toString();
                        }
                    } catch (Exception e) {
                        // A thrown exception is reported and logged, and the bind still counts as
                        // successful for the timing below.
                        DTReportAPI.reportException(e, null);
                        ErrorLogger.log(e);
                    }
                    bindViewSuccess = true;

                } else {
                    RNLogUtils.dLog("RNCell", componentName + " is not register");
                    notifyBindViewException("RN模块Component未注册");
                    RNReportUtils.reportFlow("RN模块Component未注册", "module " + componentName);
                }
            }
        }

        // hasUploadCellBindLog lives on the module, so only the first cell bound in that module
        // reports bind timings, and the bind cost is sent only when rendering was attempted.
        if(parentModule instanceof RNSimpleModule ){
            //上报耗时
            if(!((RNSimpleModule) parentModule).hasUploadCellBindLog && !hasLogBindStart){
                RNReportUtils.reportPerformance("RN纯模块开始绑定视图耗时",bindViewStartTime-cellInitTime,component == null ? "":component.getComponentName());
                hasLogBindStart = true;
            }
            //只上报首个绑定View的的耗时
            if(!((RNSimpleModule) parentModule).hasUploadCellBindLog){
                ((RNSimpleModule) parentModule).hasUploadCellBindLog = true;
                if(bindViewSuccess) {
                    long bindCost = SystemClock.uptimeMillis()-bindViewStartTime;
                    RNReportUtils.reportPerformance("RN纯模块绑定视图耗时",bindCost , component == null ? "":component.getComponentName());
                }
            }

        }

    }

    @Override
    public void parseWithData(@NonNull JsonObject t) {
        super.parseWithData(t);
        // Refreshed on every parse and applied by the next bindView.
        itemHeight = getExtraData().getInt("itemHeight");
    }

    @Override
    public void unbindView(@NonNull RNCellView view) {
        super.unbindView(view);
        // A recycled view shows its placeholder until the next bind hides it.
        view.showPlaceView(true);
    }

    /**
     * Posted to the view's queue, so the host callback runs after the current bind returns.
     * Nothing is sent when no cellView is attached or the parent is not an RNCellHost.
     */
    private void notifyBindViewException(final String msg) {
        if (cellView != null) {
            cellView.post(new Runnable() {
                @Override
                public void run() {
                    if (parentModule instanceof RNCellHost) {
                        ((RNCellHost) parentModule).onRNCellException(stringType, msg);
                    }
                }
            });
        }
    }
}
