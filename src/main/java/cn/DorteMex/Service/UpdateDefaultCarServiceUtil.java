package cn.DorteMex.Service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import app.vehicle.VehicleRepository;
import cn.DorteMex.domain.vehicle.VehicleModel;
import callback.ResultCallback2;
import cn.DorteMex.util.logger.Logger;

/**
 * The work of {@link UpdateDefaultCarService}: loads the cars of the user given by the intent's
 * "userId" extra; the car store's default car and motorcycle are then replaced by the server's.
 */
public class UpdateDefaultCarServiceUtil {

    private final Context context;

    public UpdateDefaultCarServiceUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String userId = intent.getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        VehicleRepository repository = new VehicleRepository(context);
        repository.userId = userId;
        repository.loadUserVehicles("ALL", true, new ResultCallback2<List<VehicleModel>>() {
            @Override
            public void onFailure(String errorMessage) {
                Logger.debug("UpdateDefaultCarService: " + errorMessage);
            }

            @Override
            public void onSuccess(List<VehicleModel> vehicles) {
            }
        });
    }
}
