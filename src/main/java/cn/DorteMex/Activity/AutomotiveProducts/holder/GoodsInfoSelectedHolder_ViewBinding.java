/*
 * Connects a GoodsInfoSelectedHolder to its inflated view tree. The constructor looks up each
 * required id under source, casts the view to the field's type and stores it on the holder. Four
 * of those views also get a debouncing click listener that calls the holder's onClick. The same
 * four views are kept in this object so that unbind can detach their listeners. unbind must run
 * once, after the constructor: it clears the holder's fields, removes the listeners and marks the
 * binding as cleared.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public class GoodsInfoSelectedHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and a null value there is what marks the bindings
   * as already cleared.
   */
  private GoodsInfoSelectedHolder target;

  /**
   * The four clickable views are held here as well as on the holder, so unbind can still reach
   * them to remove listeners after it has nulled the holder's fields.
   */
  private View viewSelected;

  private View viewSelectedParent;

  private View viewStoreInfo;

  private View viewStoreProgress;

  /**
   * The source tree must contain every id looked up below. If any id is absent, the lookup fails
   * with the quoted field description as its message.
   */
  @UiThread
  public GoodsInfoSelectedHolder_ViewBinding(final GoodsInfoSelectedHolder target, View source) {
    this.target = target;

    View view;
    // This view serves both as the selected_tv field and as a click source, so it is looked up
    // once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'selected_tv' and method 'onClick'");
    target.selected_tv = Utils.castView(view, R.id.tv_selected, "field 'selected_tv'", TextView.class);
    viewSelected = view;
    // The anonymous listener captures target, so while it stays attached the view keeps the holder
    // reachable. Rapid repeated clicks are filtered before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_parent, "field 'selected_parent_rl' and method 'onClick'");
    target.selected_parent_rl = Utils.castView(view, R.id.rl_selected_parent, "field 'selected_parent_rl'", RelativeLayout.class);
    viewSelectedParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding are looked up and cast in a single call.
    target.selected_container_ll = Utils.findRequiredViewAsType(source, R.id.ll_selected_container, "field 'selected_container_ll'", LinearLayout.class);
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'imgStore'", ImageView.class);
    // The store name id comes from a different R class than the neighbouring ids, and it is cast
    // to the custom bold text view type.
    target.tvStoreName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.tire.R.id.tv_store_name, "field 'tvStoreName'", TuhuBoldTextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_info, "field 'llStoreInfo' and method 'onClick'");
    target.llStoreInfo = Utils.castView(view, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    viewStoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_progress, "field 'llStoreProgress' and method 'onClick'");
    target.llStoreProgress = Utils.castView(view, R.id.ll_store_progress, "field 'llStoreProgress'", LinearLayout.class);
    viewStoreProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSelectedCount = Utils.findRequiredViewAsType(source, R.id.ll_selected_count, "field 'llSelectedCount'", LinearLayout.class);
    // llCarInfo's id is taken from the kf module's R class, not from the android one imported
    // above.
    target.llCarInfo = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.llTimelinessRoot = Utils.findRequiredViewAsType(source, R.id.ll_timeliness_root, "field 'llTimelinessRoot'", LinearLayout.class);
    target.ivTireInfoTimeliness = Utils.findRequiredViewAsType(source, R.id.iv_timeliness, "field 'ivTireInfoTimeliness'", ImageView.class);
    target.tvTimelinessDes = Utils.findRequiredViewAsType(source, R.id.tv_timeliness_des, "field 'tvTimelinessDes'", TextView.class);
  }

  /**
   * Clears the bindings. Calling it a second time throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoSelectedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call fails at the check above.
    this.target = null;

    target.selected_tv = null;
    target.selected_parent_rl = null;
    target.selected_container_ll = null;
    target.imgStore = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvStoreDistance = null;
    target.llStoreInfo = null;
    target.llStoreProgress = null;
    target.llSelectedCount = null;
    target.llCarInfo = null;
    target.tvCarInfo = null;
    target.llTimelinessRoot = null;
    target.ivTireInfoTimeliness = null;
    target.tvTimelinessDes = null;

    // Detaching the listeners drops their captured reference to the holder, and nulling the fields
    // drops this object's reference to the views.
    viewSelected.setOnClickListener(null);
    viewSelected = null;
    viewSelectedParent.setOnClickListener(null);
    viewSelectedParent = null;
    viewStoreInfo.setOnClickListener(null);
    viewStoreInfo = null;
    viewStoreProgress.setOnClickListener(null);
    viewStoreProgress = null;
  }
}
