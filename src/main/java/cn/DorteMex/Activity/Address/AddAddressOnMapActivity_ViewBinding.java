/*
 * Binds the views of the map-based address activity's layout into that activity's fields and
 * releases them again. Building the binding looks up each view by resource id under a source view
 * and assigns it to the activity. unbind() then detaches the binding and nulls every field, and it
 * may succeed only once per binding.
 */
package cn.DorteMex.Activity.Address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.kf.R;

import com.baidu.mapapi.map.MapView;
import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class AddAddressOnMapActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets it to null, which is how a repeated unbind
     * is detected.
     */
    public AddAddressOnMapActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set before this runs.
     */
    @UiThread
    public AddAddressOnMapActivity_ViewBinding(AddAddressOnMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view is not of the requested
     * class. The quoted field name only feeds that error message. Ids are read from three
     * different R classes, exactly as written.
     */
    @UiThread
    public AddAddressOnMapActivity_ViewBinding(AddAddressOnMapActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.map_add_the_address, "field 'mapView'", MapView.class);
        target.etSearchAddress = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.et_search, "field 'etSearchAddress'", ClearEditText.class);
        target.lvPoiSearchAddress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.lv_poi_suggest_address, "field 'lvPoiSearchAddress'", ListView.class);
        target.lvPoiMapSearchAddress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.lv_poi_map_search_address, "field 'lvPoiMapSearchAddress'", ListView.class);
        target.addressPoint = Utils.findRequiredViewAsType(source, R.id.address_point, "field 'addressPoint'", ImageView.class);
        target.address_point_layout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.address_point_layout, "field 'address_point_layout'", RelativeLayout.class);
        target.address_point_text = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.address_point_text, "field 'address_point_text'", TextView.class);
        target.inputAddress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_input_address, "field 'inputAddress'", TextView.class);
        target.fontNearAddress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_near_address, "field 'fontNearAddress'", IconFontTextView.class);
        target.ll_address_suggest = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_address_suggest, "field 'll_address_suggest'", LinearLayout.class);
        target.ll_search_map = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_search_map, "field 'll_search_map'", LinearLayout.class);
        target.cancel_input = Utils.findRequiredViewAsType(source, R.id.cancel_input, "field 'cancel_input'", TextView.class);
        target.select_input_address_layout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.select_input_address_layout, "field 'select_input_address_layout'", RelativeLayout.class);
        target.iv_suggest_near_address = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_suggest_near_address, "field 'iv_suggest_near_address'", IconFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressOnMapActivity target = this.target;
        // A second call finds target already null and fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind() on this binding is rejected by the check above.
        this.target = null;

        // Nulling each view field lets the views be collected even while the activity object is
        // still referenced.
        target.tvTitle = null;
        target.mapView = null;
        target.etSearchAddress = null;
        target.lvPoiSearchAddress = null;
        target.lvPoiMapSearchAddress = null;
        target.addressPoint = null;
        target.address_point_layout = null;
        target.address_point_text = null;
        target.inputAddress = null;
        target.fontNearAddress = null;
        target.ll_address_suggest = null;
        target.ll_search_map = null;
        target.cancel_input = null;
        target.select_input_address_layout = null;
        target.iv_suggest_near_address = null;
    }
}
