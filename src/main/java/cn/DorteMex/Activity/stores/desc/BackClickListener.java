/*
 * Routes a click on the bound view to the held album activity's back handling, then passes the
 * same view to the analytics click tracker.
 */
package cn.DorteMex.Activity.stores.desc;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BackClickListener implements View.OnClickListener {

    public final StoreAlbumActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BackClickListener(StoreAlbumActivity activity) {this.activity = activity;}

}
