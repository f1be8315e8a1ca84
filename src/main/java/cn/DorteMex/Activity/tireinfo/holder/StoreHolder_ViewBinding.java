/*
 * Binds StoreHolder's annotated view fields to views in a given root and routes clicks on the
 * timeliness row and the store row to StoreHolder.onClick. Each lookup is required, so a layout
 * lacking any of these ids fails during construction. The two clickable views are kept in fields
 * so that unbind can detach their listeners as well as null the holder's view fields.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class StoreHolder_ViewBinding implements Unbinder {
  private StoreHolder target;

  private View viewTimelinessRoot;

  private View viewTireInfoStore;

  /**
   * Must run on the UI thread; it writes straight into the holder's package-visible fields.
   */
  @UiThread
  public StoreHolder_ViewBinding(final StoreHolder target, View source) {
    this.target = target;

    View view;
    target.mTvTimelinessDes = Utils.findRequiredViewAsType(source, R.id.iv_tire_info_timeliness_des, "field 'mTvTimelinessDes'", TextView.class);
    target.mIvTireInfoTimeliness = Utils.findRequiredViewAsType(source, R.id.iv_tire_info_timeliness, "field 'mIvTireInfoTimeliness'", ImageView.class);
    // The view is looked up once and used both for the field and for the click listener, hence the
    // separate find and cast.
    view = Utils.findRequiredView(source, R.id.ll_tire_info_timeliness_root, "field 'mLlTimeLinessRoot' and method 'onClick'");
    target.mLlTimeLinessRoot = Utils.castView(view, R.id.ll_tire_info_timeliness_root, "field 'mLlTimeLinessRoot'", LinearLayout.class);
    viewTimelinessRoot = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap yields
    // one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreType = Utils.findRequiredViewAsType(source, R.id.iv_store_type, "field 'mTvStoreType'", TextView.class);
    target.mIvStoreXing = Utils.findRequiredViewAsType(source, R.id.iv_store_xing, "field 'mIvStoreXing'", ImageView.class);
    target.mIvStoreHu = Utils.findRequiredViewAsType(source, R.id.iv_store_hu, "field 'mIvStoreHu'", ImageView.class);
    target.mIvStoreZhi = Utils.findRequiredViewAsType(source, R.id.iv_store_zhi, "field 'mIvStoreZhi'", ImageView.class);
    target.mIvStoreJian = Utils.findRequiredViewAsType(source, R.id.iv_store_jian, "field 'mIvStoreJian'", ImageView.class);
    target.mTvStoreLocationDes = Utils.findRequiredViewAsType(source, R.id.tv_store_location_des, "field 'mTvStoreLocationDes'", TextView.class);
    target.mTvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'mTvStoreDistance'", TextView.class);
    target.mTvStoreCity = Utils.findRequiredViewAsType(source, R.id.tv_store_city, "field 'mTvStoreCity'", TextView.class);
    target.mTvStoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_number, "field 'mTvStoreNumber'", TextView.class);
    target.mLlLocationAndStoreNumber = Utils.findRequiredViewAsType(source, R.id.ll_location_and_store_number, "field 'mLlLocationAndStoreNumber'", LinearLayout.class);
    // Same pattern as the timeliness row: field assignment plus a click route to onClick.
    view = Utils.findRequiredView(source, R.id.ll_tire_info_store, "field 'mLlTireInfoStore' and method 'onClick'");
    target.mLlTireInfoStore = Utils.castView(view, R.id.ll_tire_info_store, "field 'mLlTireInfoStore'", LinearLayout.class);
    viewTireInfoStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlStoreHolder = Utils.findRequiredViewAsType(source, R.id.ll_store_holder, "field 'mLlStoreHolder'", LinearLayout.class);
  }

  /**
   * target is cleared first, so a second unbind throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimelinessDes = null;
    target.mIvTireInfoTimeliness = null;
    target.mLlTimeLinessRoot = null;
    target.mIvStoreIcon = null;
    target.mTvStoreName = null;
    target.mTvStoreType = null;
    target.mIvStoreXing = null;
    target.mIvStoreHu = null;
    target.mIvStoreZhi = null;
    target.mIvStoreJian = null;
    target.mTvStoreLocationDes = null;
    target.mTvStoreDistance = null;
    target.mTvStoreCity = null;
    target.mTvStoreNumber = null;
    target.mLlLocationAndStoreNumber = null;
    target.mLlTireInfoStore = null;
    target.mLlStoreHolder = null;

    // Detaching the listeners stops these views from keeping the holder reachable after unbinding.
    viewTimelinessRoot.setOnClickListener(null);
    viewTimelinessRoot = null;
    viewTireInfoStore.setOnClickListener(null);
    viewTireInfoStore = null;
  }
}
