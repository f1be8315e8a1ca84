/*
 * Reports a "clickPlaceListing" event when a listed place cell is tapped; exposure callbacks are
 * ignored. Each click builds a JSON object from the page URL, the cell's click URL and place id,
 * and the vehicle id and tid of a car model. That car is the one passed in or set later, or, when
 * none is held, whichever car ModelsManager reports as current at the moment of the click.
 */
package cn.DorteMex.Activity.expose.track;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.expose.ExposeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceClickTracker extends ExposeListener {

    private final String pageUrl;
    /**
     * May be null; a null value makes each click fall back to the current car instead of a fixed
     * one.
     */
    private PriviRaDetailModel carModel;

    public PlaceClickTracker(@NonNull String pageUrl) {
        this(pageUrl, null);
    }

    public PlaceClickTracker(@NonNull String pageUrl, PriviRaDetailModel carModel) {
        this.pageUrl = pageUrl;
        this.carModel = carModel;

    }

    /**
     * This listener only reports clicks.
     */
    @Override
    public void onExpose(View view, BaseCell cell, String exposeUrl, JsonObject extraParams) {
        // Do nothing.
    }

    @Override
    public void onClick(View view, BaseCell cell) {
        try {
            JSONObject map = new JSONObject();
            map.put("pageUrl", pageUrl);
            map.put("clickUrl", CarTextUtils.emptyIfBlank(cell.getExposeClickUrl()));
            map.put("placeIdStr", CarTextUtils.emptyIfBlank(cell.getExposeUri()));
            String vehicleId = null;
            String tid = null;
            // A null car is resolved at click time, so taps follow whichever car is current when
            // they happen.
            PriviRaDetailModel model = carModel;
            if (model == null) {
                model = ModelsManager.getInstance().getCurrentCar();
            }
            if (model != null) {
                vehicleId = model.getVehicleID();
                tid = model.getTID();
            }
            // Android's JSONObject.put drops a key whose value is null, so the ids pass through
            // emptyIfBlank before being put.
            map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
            map.put("tid", CarTextUtils.emptyIfBlank(tid));
            EventTracker.getInstance().track("clickPlaceListing", map);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Later clicks use this car; passing null restores the current-car fallback.
     */
    public void setCarModel(PriviRaDetailModel carModel) {
        this.carModel = carModel;
    }
}
