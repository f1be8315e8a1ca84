/*
 * Router interceptor that tags each routed request carrying extras with a vehicle class from
 * PriviRaDetailLookup, then always hands on to chain.proceed.
 */
package vehicle.classes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

public class VehicleClassInterceptor implements Interceptor2 {

	@Override
	public RouteResult intercept(Chain chain) {
		if (chain.getRequest() != null && chain.getRequest().getExtras() != null) {
			Bundle bundle = chain.getRequest().getExtras();
			String router = bundle.getString("origin_path", "");
			// The route comes from origin_path, else ru_key; with neither, the extras are left
			// alone.
			if (TextUtils.isEmpty(router)) router = bundle.getString("ru_key", "");
			if (!TextUtils.isEmpty(router)) {
				String vehicleClass = PriviRaDetailLookup.setVehicleClassByRouter(router, chain.getRequest().getUri(), bundle);
				bundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass);

				if (chain instanceof RouteChain) {
					Object result = ((RouteChain) chain).result;
					// An Intent already held as the chain's result gets the same extra.
					if (result instanceof Intent) {
						((Intent) result).putExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass);
					}
				}
			}
		}
		return chain.proceed();
	}

}
