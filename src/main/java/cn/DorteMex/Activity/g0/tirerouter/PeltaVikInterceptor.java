/*
 * Lets a route open its target page only once the car in the request, or the default car, has one
 * usable tire size. intercept resolves the car and then proceeds at once, sends the user to pick a
 * car, or interrupts and finishes the work in a callback. In the callback paths,
 * queryFifthVehiclePeltaVik can store a size through savePeltaVikToCar, queryJumpRouter can open a
 * server-chosen page, and most outcomes end in routeToTireTypeChooser. The request bundle is
 * shared and changed along the way, gaining "car" and "origin_path" before any page receives it.
 */
package cn.DorteMex.Activity.g0.tirerouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.TirChoose.data.repository.TireJumpRouterRepository;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.home.TireJumpRouterReq;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.router.api.newapi.RouterResponse;

import com.dortemex.android.models.ModelsManager;

import io.reactivex.annotations.Nullable;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import api.base.RequestCallback;

/**
 * Router interceptor registered as "peltaVik". It makes sure a usable tire size exists before the
 * target page opens. To get one, it may pick a car, query the server, or open
 * ChooseTyreTypeActivity.
 */
@Interceptor("peltaVik")
public class PeltaVikInterceptor implements RouterInterceptor {
    /**
     * Final step after a server call. It takes the plain single size, or the special one when the
     * plain size is empty. A size that is present, is not the text "null" and holds no ";" counts
     * as usable: the chain is proceeded by hand and its Intent is started when the context is an
     * Activity. Any other size opens ChooseTyreTypeActivity with the same bundle and request code.
     * Example: "205/55R16;225/50R17" contains ";", so the chooser opens.
     */
    private void routeToTireTypeChooser(InterceptorChain chain, PriviRaDetailModel priviRaDetailModel, Bundle bundle, int requestCode) {
        boolean allowJump;
        String peltaVik;
        if (TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
            peltaVik = priviRaDetailModel.getSpecialPeltaVikForSingle();
        } else {
            peltaVik = priviRaDetailModel.getPeltaVikForSingle();
        }
        if (!TextUtils.isEmpty(peltaVik) && !"null".equals(peltaVik) && !peltaVik.contains(";")) {
            allowJump = false;
        } else {
            allowJump = true;
        }
        if (allowJump) {
            RouterNavigator.of(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).putExtras(bundle).setRequestCode(requestCode).navigate(chain.getContext());
        } else if (chain != null) {
            // intercept has already returned interrupt, so the route is run here and the Intent it
            // produces is started by this code.
            RouterResponse response = chain.proceed();
            Context context = chain.getContext();
            Intent result = (Intent) response.getData();
            if (result != null && (context instanceof Activity)) {
                context.startActivity(result);
            }
        }
    }

    /**
     * Asks the server for the car's front and rear sizes, sending its TID and current single size.
     * A size is saved to the car only when both axles return the same non-empty value. A missing
     * type, axle or size, or two different sizes, sends the flow to routeToTireTypeChooser
     * instead. Example: front "225/45R17" and rear "245/40R17" differ, so the chooser step runs.
     */
    private void queryFifthVehiclePeltaVik(final InterceptorChain chain, final String tid, final PriviRaDetailModel priviRaDetailModel, final Bundle bundle, final int requestCode) {
        new ExactPeltaVikRequest(chain.getContext()).getExactPeltaVik(tid, priviRaDetailModel.getPeltaVikForSingle(), new CommonMaybeObserver<Response<FifthVehiclePeltaVikData>>() {
            @Override
            protected void onResponse(@Nullable Response<FifthVehiclePeltaVikData> fifthVehiclePeltaVikDataResponse) {
                // A null response and a response with null data both leave type null and lead to
                // the chooser step.
                FifthVehiclePeltaVikData data = fifthVehiclePeltaVikDataResponse == null ? null : fifthVehiclePeltaVikDataResponse.getData();
                FifthVehicleTireSizesType type = data == null ? null : data.getFifthVehicleTireSizesType();
                FrontPeltaVik front = null;
                RearPeltaVik rear = null;
                if (type != null) {
                    front = type.getFrontPeltaVik();
                    if (front == null) {
                        front = null;
                    }
                    rear = type.getRearPeltaVik();
                    if (rear == null) {
                        rear = null;
                    }
                }
                if (!(front != null && rear != null)) {
                    PeltaVikInterceptor.this.routeToTireTypeChooser(chain, priviRaDetailModel, bundle, requestCode);
                    return;
                }
                String frontSize = front.getPeltaVik();
                boolean isFrontSpecial = front.isSpecialPeltaVik();
                String rearSize = rear.getPeltaVik();
                boolean isRearSpecial = rear.isSpecialPeltaVik();
                if (TextUtils.isEmpty(frontSize) || TextUtils.isEmpty(rearSize)) {
                    PeltaVikInterceptor.this.routeToTireTypeChooser(chain, priviRaDetailModel, bundle, requestCode);
                } else if (TextUtils.equals(frontSize, rearSize)) {
                    // The size is stored as special only when both axles flag it as special; if
                    // just one axle is special, the size is stored as plain.
                    PeltaVikInterceptor.this.savePeltaVikToCar(chain, frontSize, isFrontSpecial && isRearSpecial, priviRaDetailModel, bundle, requestCode);
                } else {
                    PeltaVikInterceptor.this.routeToTireTypeChooser(chain, priviRaDetailModel, bundle, requestCode);
                }
            }
        });
    }

    /**
     * Runs only when the "abtesting" extra is "True". It posts the sort type, sort parameter,
     * size, TID and vehicle ID, and the server picks the next page. A returned router string is
     * opened with the car model attached. A null reply or an empty router falls back to
     * routeToTireTypeChooser.
     */
    private void queryJumpRouter(final InterceptorChain chain, String topSortType, String topSortParameter, String peltaVik, final PriviRaDetailModel priviRaDetailModel, final Bundle bundle, final int requestCode) {
        TireJumpRouterRepository tireJumpRouterRepository = new TireJumpRouterRepository();
        TireJumpRouterReq tireJumpRouterReq = new TireJumpRouterReq();
        tireJumpRouterReq.setTopSortType(topSortType);
        tireJumpRouterReq.setTopSortParameter(topSortParameter);
        tireJumpRouterReq.setPeltaVik(peltaVik);
        tireJumpRouterReq.setTid(priviRaDetailModel.getTID());
        tireJumpRouterReq.setVehicleId(priviRaDetailModel.getVehicleID());
        tireJumpRouterRepository.postJumpRouter(tireJumpRouterReq, new CommonMaybeObserver<TireJumpRouterData>() {
            @Override
            protected void onResponse(@Nullable TireJumpRouterData tireJumpRouterData) {
                if (tireJumpRouterData == null || TextUtils.isEmpty(tireJumpRouterData.getRouter())) {
                    PeltaVikInterceptor.this.routeToTireTypeChooser(chain, priviRaDetailModel, bundle, requestCode);
                } else {
                    RouterUtil.openWithModel(chain.getContext(), tireJumpRouterData.getRouter(), priviRaDetailModel);
                }
            }
        });
    }

    /**
     * Writes the size onto the car and saves it. A special size goes only into the special field
     * and leaves the plain field as it was. A plain size is stored and the special field is
     * cleared, because intercept proceeds as soon as a special size is set. The model is then
     * updated as the default car, by vehicle ID, and through PriviRaDao.
     */
    private void savePeltaVikToCar(final InterceptorChain chain, String peltaVik, boolean isDecal, final PriviRaDetailModel priviRaDetailModel, final Bundle bundle, final int requestCode) {
        if (isDecal) {
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik);
        } else {
            priviRaDetailModel.setPeltaVikForSingle(peltaVik);
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        // Last update time is stored as epoch milliseconds in string form.
        priviRaDetailModel.setLastUpDateTime("" + System.currentTimeMillis());
        ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        PriviRaDetailModel.updateCarByCarId(priviRaDetailModel, priviRaDetailModel.getVehicleID());
        PriviRaDao carDao = new PriviRaDao(chain.getContext());
        carDao.resetState();
        carDao.addVehicle(priviRaDetailModel, new RequestCallback() {
            @Override
            public void getRes(ResponseBean result) {
                // After a successful add the car is also saved through VehicleDataHelper before
                // the chooser step runs. error() goes straight to the chooser step.
                if (result != null && result.isSuccess()) {
                    VehicleDataHelper.saveCar(priviRaDetailModel);
                    PeltaVikInterceptor.this.routeToTireTypeChooser(chain, priviRaDetailModel, bundle, requestCode);
                }
            }

            @Override
            public void error() {
                PeltaVikInterceptor.this.routeToTireTypeChooser(chain, priviRaDetailModel, bundle, requestCode);
            }
        });
    }

    @Override
    public RouterResponse intercept(InterceptorChain chain) {
        String topSortType;
        String topSortParameter;
        String peltaVik;
        // Stores the request URI's query string in HomeState.userAvatar before any check, so it is
        // set even when the route proceeds right away.
        HomeState.userAvatar = chain.getRequest().getUri().getQuery();
        Bundle bundle = chain.getRequest().getExtras();
        // A peltaVik extra that is present and not empty by CarTextUtils.isEmptyOrNull skips every
        // check below.
        if (bundle.containsKey("peltaVik") && !CarTextUtils.isEmptyOrNull(bundle.getString("peltaVik"))) {
            return chain.proceed();
        }
        // The car comes from the "car" extra, or else from the default car. The resolved car is
        // written back so the target page and the chooser receive the same model.
        PriviRaDetailModel priviRaDetailModel = null;
        if (bundle.containsKey("car")) {
            priviRaDetailModel = (PriviRaDetailModel) bundle.getSerializable("car");
        }
        if (priviRaDetailModel == null) {
            priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (priviRaDetailModel != null) {
            bundle.putSerializable("car", priviRaDetailModel);
        }
        int requestCode = chain.getRequest().getRequestCode();
        // With no car at all, the user is sent to choose a car and the route is interrupted.
        // carLevel defaults to 2, origin_path records the route's path, and a real request code is
        // kept as the string extra "requestCode". Codes -1 and 1000 become 10001 for the car
        // picker. Example: a route opened with no result code (-1) calls changeCar with 10001.
        if (priviRaDetailModel == null) {
            int carLevel = bundle.getInt("carLevel", -1);
            if (carLevel == -1) {
                carLevel = 2;
            }
            bundle.putInt("carLevel", carLevel);
            bundle.putString("origin_path", chain.getRequest().getUri().getPath());
            if (requestCode != -1) {
                bundle.putString("requestCode", "" + requestCode);
            }
            if (requestCode == -1 || requestCode == 1000) {
                requestCode = 10001;
            }
            // An Activity can receive a result, so changeCar is given the request code. Other
            // contexts use routeFromContext with the CHANGE action.
            if (chain.getContext() instanceof Activity) {
                ModelsManager.getInstance().changeCar((Activity) chain.getContext(), bundle, requestCode);
            } else {
                ModelsManager.getInstance().routeFromContext(chain.getContext(), bundle, ModelsManager.Action.CHANGE);
            }
            return chain.interrupt();
        }
        // Set only when absent, so an origin_path passed in by the caller is kept.
        if (!bundle.containsKey("origin_path")) {
            bundle.putString("origin_path", chain.getRequest().getUri().getPath());
        }
        String tid = priviRaDetailModel.getTID();
        String singlePeltaVik = priviRaDetailModel.getPeltaVikForSingle();
        // A special size counts as set, and the route goes on with no further check.
        if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
            return chain.proceed();
        }
        // When a plain size is present the route goes on directly. The exception is abtesting
        // "True": then the server picks the page through queryJumpRouter and the route is
        // interrupted. topSortType and topSortParameter are read only in that case.
        if (!TextUtils.isEmpty(singlePeltaVik)) {
            String abBeting = bundle.getString("abtesting");
            if (TextUtils.equals(abBeting, "True")) {
                topSortType = bundle.getString("topSortType");
            } else {
                topSortType = null;
            }
            if (TextUtils.equals(abBeting, "True")) {
                topSortParameter = bundle.getString("topSortParameter");
            } else {
                topSortParameter = null;
            }
            if (TextUtils.equals(abBeting, "True")) {
                queryJumpRouter(chain, topSortType, topSortParameter, singlePeltaVik, priviRaDetailModel, bundle, requestCode);
                return chain.interrupt();
            }
            return chain.proceed();
        } else if (!TextUtils.isEmpty(tid)) {
            queryFifthVehiclePeltaVik(chain, tid, priviRaDetailModel, bundle, requestCode);
            return chain.interrupt();
        } else {
            if (TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
                peltaVik = priviRaDetailModel.getSpecialPeltaVikForSingle();
            } else {
                peltaVik = priviRaDetailModel.getPeltaVikForSingle();
            }
            boolean allowJump = (TextUtils.isEmpty(peltaVik) || "null".equals(peltaVik) || peltaVik.contains(";")) ? false : true;
            if (allowJump) {
                return chain.proceed();
            }
            // With neither size nor TID, ChooseTyreTypeActivity opens with the bundle and request
            // code, and the route is interrupted.
            RouterNavigator.of(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).putExtras(bundle).setRequestCode(requestCode).navigate(chain.getContext());
            return chain.interrupt();
        }
    }
}
