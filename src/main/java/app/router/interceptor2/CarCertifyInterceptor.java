/*
 * Sends a vehicle-certification route to one of three destinations, chosen from the extras car (a
 * serialized vehicle model), carId and failRule. A non-empty failRule opens
 * RecognitionLicenseActivity locally; otherwise the certify-status route takes over, and with
 * neither car nor carId the car-brand route does. When only carId is given, matchVehicleAndStart
 * loads the user's vehicles to attach the matching one. The intent field is prepared first and
 * startActivityForRequest then launches it, so that order must hold.
 */
package app.router.interceptor2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.RecognitionLicenseActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;

import callback.ResultCallback2;
import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.router.api.newapi.Router;
import app.vehicle.VehicleRepository;

import java.util.List;

@Interceptor("APPEAL_ROUTER_PROCESSOR")
public class CarCertifyInterceptor implements Interceptor2 {
    /**
     * Assigned just before each startActivityForRequest call, which reads it.
     */
    public Intent intent;

    /**
     * Loads the user's vehicles asynchronously and opens the license screen in both outcomes; only
     * a match adds the car extra. Example: carIdTemp "AB12" matches a model whose carId is "ab12"
     * because both sides are lower-cased, and the first match wins.
     */
    public void matchVehicleAndStart(Chain chain, String carIdTemp) {
        new VehicleRepository(chain.getContext()).getUserVehicles2(new ResultCallback2<List<UserVehicleModel>>() {
            @Override
            public void onSuccess(List<UserVehicleModel> models) {
                intent = new Intent(chain.getContext(), RecognitionLicenseActivity.class);
                if (models != null && !models.isEmpty() && !TextUtils.isEmpty(carIdTemp)) {
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i) != null && !TextUtils.isEmpty(models.get(i).getCarId())
                                && TextUtils.equals(carIdTemp.toLowerCase(), models.get(i).getCarId().toLowerCase())) {
                            // Converts the list model to the PriviRaDetailModel type that the car
                            // extra carries elsewhere in this interceptor.
                            PriviRaDetailModel priviRaDetailModel = JaldaTiaUtil.toPriviRa(models.get(i));
                            intent.putExtra("car", priviRaDetailModel);
                            break;
                        }
                    }
                }
                startActivityForRequest(chain);
            }

            @Override
            public void onFailure(String error) {
                // A failed lookup still opens the screen, just without a car extra.
                intent = new Intent(chain.getContext(), RecognitionLicenseActivity.class);
                startActivityForRequest(chain);
            }
        });
    }

    /**
     * Requires the chain, context, request and extras; if any is missing, nothing opens. The
     * extras are merged into the intent, which then launches from the fragment, the Activity
     * context or as a new task, for result only when the request code is positive.
     */
    public final void startActivityForRequest(final Chain chain) {
        if (chain != null && chain.getContext() != null && chain.getRequest() != null && chain.getRequest().getExtras() != null) {
            final RouteRequest request = chain.getRequest();
            final Bundle bundle = request.getExtras();
            intent.putExtras(bundle);
            if (chain.getFragment() != null) {
                if (request.getRequestCode() > 0) {
                    chain.getFragment().startActivityForResult(intent, request.getRequestCode());
                } else {
                    chain.getFragment().startActivity(intent);
                }
                if (chain.getFragment().getActivity() != null) {
                    chain.getFragment().getActivity().overridePendingTransition(0, 0);
                }
            } else if (chain.getContext() instanceof Activity) {
                if (request.getRequestCode() > 0) {
                    ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
                } else {
                    chain.getContext().startActivity(intent);
                }
                ((Activity) chain.getContext()).overridePendingTransition(0, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chain.getContext().startActivity(intent);
            }
        }
    }


    /**
     * 拦截后的回调方法，由用户选择
     *
     * @param chain 拦截器责任链，作用是通过回调方法让用户选择是否拦截路由跳转
     */
    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        // getSerializable returns null when car is absent, which moves the decision on to carId.
        PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) (request.getExtras().getSerializable("car"));
        String carId = request.getExtras().getString("carId");
        String failRule = request.getExtras().getString("failRule");
        if (priviRaDetailModel != null) {
            if (!TextUtils.isEmpty(failRule)) {
                // The car model is already in the extras, so no vehicle lookup is needed before
                // opening.
                intent = new Intent(chain.getContext(), RecognitionLicenseActivity.class);
                startActivityForRequest(chain);
            } else {
                // The extras and request code pass through unchanged to the certify-status route.
                Router.fromUrl(FilterRouterAtivityEnums.rnCertifyStatus.getFormat())
                        .withExtras(request.getExtras())
                        .withRequestCode(request.getRequestCode())
                        .startFromContext(chain.getContext());
            }
        } else if (!TextUtils.isEmpty(carId)) {
            if (!TextUtils.isEmpty(failRule)) {
                matchVehicleAndStart(chain, carId);
            } else {
                Router.fromUrl(FilterRouterAtivityEnums.rnCertifyStatus.getFormat())
                        .withExtras(request.getExtras())
                        .withRequestCode(request.getRequestCode())
                        .startFromContext(chain.getContext());
            }
        } else {
            // With neither a car nor a carId, the route goes to car-brand selection with the same
            // extras.
            Router.fromUrl(FilterRouterAtivityEnums.CarBrandActivity.getFormat())
                    .withExtras(request.getExtras())
                    .withRequestCode(request.getRequestCode())
                    .startFromContext(chain.getContext());
        }

        //不交回给路由，由当前拦截器处理跳转
        return chain.interrupt();
    }

}
