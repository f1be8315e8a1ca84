package cn.DorteMex.ui;

import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Service.TuHuService;

/**
 * Intents for the app's background work service, used where no job scheduler is available.
 */
public class ServiceIntents {

    /**
     * An explicit intent for TuHuService, which hands the extras to the shared work handler.
     */
    public static Intent getServiceIntent(Context context) {
        return new Intent(context, TuHuService.class);
    }
}
