/*
 * Turns a size lookup response into a bottom selector dialog, then saves the chosen size on the
 * car and answers the web page's bridge call. The enclosing module supplies the context and a
 * shared cancel flag. Confirming a choice clears that flag before the vehicle update starts, so
 * the dismiss handler reports an interruption only when the flag is still set. Any failure answers
 * the stored callback with a failed result plus an error entity built from the function name,
 * params and URL. On success the result carries the converted car.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import api.base.RequestCallback;

import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.dortemex.util.Util;
import cn.DorteMex.view.dialog.BottomSelectorDialog;
import cn.DorteMex.view.dialog.PeltaVikSelectorDialog;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

class CommonThHuWebModule$3 extends BaseObserver<MaintenancePeltaVik> {
    final /* synthetic */ PriviRaDetailModel val$finalCar;
    final /* synthetic */ String val$defaultPeltaVik;
    /**
     * Enclosing module: its context hosts the dialog, and its flag records whether the selection
     * was cancelled.
     */
    final /* synthetic */ CommonThHuWebModule this$0;
    final /* synthetic */ JBCallback val$callback;
    /**
     * The function name, params and URL are used only to build error entities.
     */
    final /* synthetic */ String val$funcName;
    final /* synthetic */ String val$finalParams;
    final /* synthetic */ String val$webUrl;
    
    /**
     * Arguments arrive as callback, function name, params, URL, default size, then car; the two
     * plainly named strings map to funcName and finalParams.
     */
    CommonThHuWebModule$3(final CommonThHuWebModule this$0, final JBCallback bridgeCallBack, final String s, final String s2, final String val$webUrl, final String val$defaultPeltaVik, final PriviRaDetailModel val$finalCar) {
        this.this$0 = this$0;
        this.val$callback = bridgeCallBack;
        this.val$funcName = s;
        this.val$finalParams = s2;
        this.val$webUrl = val$webUrl;
        this.val$defaultPeltaVik = val$defaultPeltaVik;
        this.val$finalCar = val$finalCar;
    }
    
    @Override
    protected void onResponse(final boolean b, final MaintenancePeltaVik peltaVikBean) {
        // Both host checks run before the response is read: the dialog needs a FragmentActivity
        // that Util does not report as unusable, otherwise the call fails at once.
        if (!(this.this$0.getContext() instanceof FragmentActivity)) {
            WebModuleHelper.getInstance().setCallback(this.val$callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(this.val$funcName, this.val$finalParams, this.val$webUrl));
            return;
        }
        if (Util.isContextUnusable(this.this$0.getContext())) {
            WebModuleHelper.getInstance().setCallback(this.val$callback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity(this.val$funcName, this.val$finalParams, this.val$webUrl));
            return;
        }
        // Every link of the getter chain used below is null-checked here, so b being false, or a
        // missing adapter size, OE entry or size array, falls through to the final error branch.
        if (b && peltaVikBean != null && peltaVikBean.getAdapterSize() != null && peltaVikBean.getOePeltaVik() != null && peltaVikBean.getAdapterSize().getPeltaVik() != null) {
            final List<String> asList = Arrays.asList(peltaVikBean.getAdapterSize().getPeltaVik());
            // An empty size array is treated as bad data rather than opening an empty dialog.
            if (asList.size() == 0) {
                WebModuleHelper.getInstance().setCallback(this.val$callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(this.val$funcName, this.val$finalParams, this.val$webUrl));
                return;
            }
            final ArrayList<PeltaVik> list = new ArrayList<PeltaVik>();
            // Each size becomes one entry; for example, sizes {s1, s2} with default s2 and OE s1
            // give s1 marked original and s2 preselected.
            for (final String s : asList) {
                final PeltaVik peltaVik2 = new PeltaVik();
                peltaVik2.setSelected(TextUtils.equals(s, this.val$defaultPeltaVik));
                peltaVik2.setSize(s);
                peltaVik2.setOriginal(TextUtils.equals(s, peltaVikBean.getOePeltaVik().getOePeltaVik()));
                list.add(peltaVik2);
            }
            // Both listeners are attached before show so no confirm or dismiss event is missed.
            final PeltaVikSelectorDialog dialog = new PeltaVikSelectorDialog(this.this$0.getContext(), list);
            dialog.setConfirmClickListener(new BottomSelectorDialog.OnConfirmListener<PeltaVik>() {
                
                @Override
                public void confirmContent(final PeltaVik peltaVik) {
                    // Clearing the flag first keeps the dismiss handler from also reporting an
                    // interruption for this dialog.
                    CommonThHuWebModule.setCancelSelectTireSpecification(CommonThHuWebModule$3.this.this$0, false);
                    // A special size goes into its own field; a regular size replaces the single
                    // size and clears any special one, so a regular choice never leaves an older
                    // special size behind.
                    if (peltaVik.isSpecial()) {
                        CommonThHuWebModule$3.this.val$finalCar.setSpecialPeltaVikForSingle(peltaVik.getSize());
                    }
                    else {
                        CommonThHuWebModule$3.this.val$finalCar.setPeltaVikForSingle(peltaVik.getSize());
                        CommonThHuWebModule$3.this.val$finalCar.setSpecialPeltaVikForSingle(null);
                    }
                    // The bridge call is answered only from this update's callbacks, never
                    // straight from the dialog.
                    new PriviRaDao(CommonThHuWebModule$3.this.this$0.getContext()).updateVehicle(CommonThHuWebModule$3.this.val$finalCar, new RequestCallback() {
                        
                        @Override
                        public void error() {
                            // A failed update request yields the same data-error result as a bad
                            // lookup response.
                            WebModuleHelper.getInstance().setCallback(CommonThHuWebModule$3.this.val$callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(CommonThHuWebModule$3.this.val$funcName, CommonThHuWebModule$3.this.val$finalParams, CommonThHuWebModule$3.this.val$webUrl));
                        }
                        
                        @Override
                        public void getRes(final ResponseBean responseBean) {
                            if (responseBean != null && responseBean.isSuccessful()) {
                                // The server's "Time" value becomes the car's last-update stamp;
                                // only the default car is also written back through
                                // VehicleDataHelper.
                                CommonThHuWebModule$3.this.val$finalCar.setLastUpDateTime(responseBean.getString("Time"));
                                if (CommonThHuWebModule$3.this.val$finalCar.isDefaultCar()) {
                                    VehicleDataHelper.saveCar(CommonThHuWebModule$3.this.val$finalCar);
                                }
                                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                final UserVehicleModel toUserVehicleModel = VehicleDataHelper.toUserVehicleModel(CommonThHuWebModule$3.this.val$finalCar);
                                // If conversion yields null, the "car" key is left out, yet the
                                // result still reports success with an empty map.
                                if (toUserVehicleModel != null) {
                                    hashMap.put("car", toUserVehicleModel);
                                }
                                WebModuleHelper.getInstance().setCallback(CommonThHuWebModule$3.this.val$callback, new JSApiResEntity(true, "", hashMap));
                            }
                            else {
                                WebModuleHelper.getInstance().setCallback(CommonThHuWebModule$3.this.val$callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(CommonThHuWebModule$3.this.val$funcName, CommonThHuWebModule$3.this.val$finalParams, CommonThHuWebModule$3.this.val$webUrl));
                            }
                        }
                    });
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                
                @Override
                public void onDismiss(final DialogInterface dialogInterface) {
                    // Cancellation is sent as a successful result with an interruption message and
                    // no error entity.
                    if (CommonThHuWebModule.getCancelSelectTireSpecification(CommonThHuWebModule$3.this.this$0)) {
                        WebModuleHelper.getInstance().setCallback(CommonThHuWebModule$3.this.val$callback, new JSApiResEntity(true, "用户中断操作"));
                    }
                }
            });
            dialog.show();
        }
        else {
            // Reached when b is false or any part of the response checked above is null.
            WebModuleHelper.getInstance().setCallback(this.val$callback, new JSApiResEntity(false, "接口返回数据异常"), new JSBridgeErrorEntity(this.val$funcName, this.val$finalParams, this.val$webUrl));
        }
    }
}
