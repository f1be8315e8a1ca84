/*
 * Handles the response of a request that returns PeltaVik values for a car. It shows them in a
 * selector dialog, saves the chosen one on the car, and answers the JS bridge callback. It first
 * checks that the module's context is a usable FragmentActivity. Each value is then wrapped in a
 * PeltaVik, marked selected when it equals defaultPeltaVik and original when it equals the
 * response's OE value. Confirming clears the module's cancel flag, updates finalCar, saves it
 * through VehicleRepository and returns the converted car to JS. Dismissing while that flag is
 * still set reports a user interruption. Every failure path sends an error entity carrying
 * funcName, finalParams and webUrl.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.view.dialog.BottomSelectorDialog;
import cn.DorteMex.view.dialog.PeltaVikSelectorDialog;
import cn.dortemex.util.Util;

import callback.ResultCallback2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

class PeltaVikObserver extends BaseObserver<MaintenancePeltaVik> {
    final PriviRaDetailModel finalCar;
    final JBCallback callback;
    final String defaultPeltaVik;
    final String finalParams;
    final String funcName;
    final CommonThHuWebModule module;
    final String webUrl;

    public PeltaVikObserver(CommonThHuWebModule module, JBCallback callback, String funcName, String finalParams, String webUrl, String defaultPeltaVik, PriviRaDetailModel finalCar) {
        super();
        this.module = module;
        this.callback = callback;
        this.funcName = funcName;
        this.finalParams = finalParams;
        this.webUrl = webUrl;
        this.defaultPeltaVik = defaultPeltaVik;
        this.finalCar = finalCar;
    }

    @Override
    public void onResponse(boolean isSuccess, MaintenancePeltaVik size) {
        // A context that is not a FragmentActivity is reported with the same generic data-error
        // message as a bad response, not the context message used just below.
        if (!(this.module.getContext() instanceof FragmentActivity)) {
            WebModuleHelper.getInstance().setCallback(this.callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(this.funcName, this.finalParams, this.webUrl));
        } else if (Util.isContextInvalid(this.module.getContext())) {
            WebModuleHelper.getInstance().setCallback(this.callback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity(this.funcName, this.finalParams, this.webUrl));
        } else if (isSuccess && size != null && size.getAdapterSize() != null && size.getOePeltaVik() != null && size.getAdapterSize().getPeltaVik() != null) {
            List<String> peltaVikList = Arrays.asList(size.getAdapterSize().getPeltaVik());
            // An empty array would leave the dialog with nothing to choose, so it is treated as an
            // error and no dialog is shown.
            if (peltaVikList.size() == 0) {
                WebModuleHelper.getInstance().setCallback(this.callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(this.funcName, this.finalParams, this.webUrl));
                return;
            }
            ArrayList<PeltaVik> tireSizes = new ArrayList<>();
            for (String str : peltaVikList) {
                PeltaVik peltaVik = new PeltaVik();
                // The entry equal to defaultPeltaVik starts selected. If none matches, nothing is
                // preselected.
                peltaVik.setSelected(TextUtils.equals(str, this.defaultPeltaVik));
                peltaVik.setSize(str);
                // For example, with a list of three values where only the second equals the OE
                // value, only that second entry is flagged original.
                peltaVik.setOriginal(TextUtils.equals(str, size.getOePeltaVik().getOePeltaVik()));
                tireSizes.add(peltaVik);
            }
            PeltaVikSelectorDialog peltaVikSelectorDialog = new PeltaVikSelectorDialog(this.module.getContext(), tireSizes);
            peltaVikSelectorDialog.setConfirmClickListener(new BottomSelectorDialog.OnConfirmListener<PeltaVik>() {
                @Override
                public void confirmContent(PeltaVik size) {
                    // Clearing the shared flag on confirm keeps the dismiss listener, which reads
                    // the same flag, from reporting an interruption for a choice that was made.
                    CommonThHuWebModule.setCancelSelectTireSpecification(PeltaVikObserver.this.module, false);
                    // A special choice only sets the special value and leaves the regular one as
                    // it was. A regular choice sets the regular value and clears the special one.
                    if (size.isSpecial()) {
                        PeltaVikObserver.this.finalCar.setSpecialPeltaVikForSingle(size.getSize());
                    } else {
                        PeltaVikObserver.this.finalCar.setPeltaVikForSingle(size.getSize());
                        PeltaVikObserver.this.finalCar.setSpecialPeltaVikForSingle(null);
                    }
                    // The JS callback is answered only after this save completes, through
                    // onSuccess or onFailure, not when the dialog closes.
                    new VehicleRepository(PeltaVikObserver.this.module.getContext()).addJaldaTiaDefault(PeltaVikObserver.this.finalCar, new ResultCallback2<AddOrUpdateCarBean>() {
                        @Override
                        public void onSuccess(AddOrUpdateCarBean data) {
                            if (data != null) {
                                // The cached default car is refreshed only when the edited car is
                                // the default one.
                                if (PeltaVikObserver.this.finalCar.isDefaultCar()) {
                                    JaldaTiaUtil.cacheDefaultCarIfDefault(PeltaVikObserver.this.finalCar, true);
                                }
                                HashMap<String, Object> params = new HashMap<>();
                                UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(PeltaVikObserver.this.finalCar);
                                // If conversion yields null, success is still reported but without
                                // the car key in params.
                                if (userVehicleModel != null) {
                                    params.put("car", userVehicleModel);
                                }
                                WebModuleHelper.getInstance().setCallback(PeltaVikObserver.this.callback, new JSApiResEntity(true, "", params));
                                return;
                            }
                            // A save that returns no data is reported as a failure even though
                            // onSuccess was called.
                            WebModuleHelper.getInstance().setCallback(PeltaVikObserver.this.callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(PeltaVikObserver.this.funcName, PeltaVikObserver.this.finalParams, PeltaVikObserver.this.webUrl));
                        }

                        @Override
                        public void onFailure(String msg) {
                            WebModuleHelper.getInstance().setCallback(PeltaVikObserver.this.callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(PeltaVikObserver.this.funcName, PeltaVikObserver.this.finalParams, PeltaVikObserver.this.webUrl));
                        }
                    });
                }
            });
            peltaVikSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The interruption result goes through JsApiCallbackHelper rather than
                    // setCallback and carries no error entity.
                    if (CommonThHuWebModule.getCancelSelectTireSpecification(PeltaVikObserver.this.module)) {
                        JsApiCallbackHelper.sendResult(true, "用户中断操作", WebModuleHelper.getInstance(), PeltaVikObserver.this.callback);
                    }
                }
            });
            peltaVikSelectorDialog.show();
        } else {
            // Covers an unsuccessful response and any response missing the adapter data, its value
            // array or the OE value.
            WebModuleHelper.getInstance().setCallback(this.callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(this.funcName, this.finalParams, this.webUrl));
        }
    }
}
