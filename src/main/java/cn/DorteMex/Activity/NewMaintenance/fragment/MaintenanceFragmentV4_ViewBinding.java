/*
 * Binds the views of a MaintenanceFragmentV4 found under a source view into its fields, and routes
 * clicks on three of those views to the fragment's onClick. unbind reverses this and can run only
 * once.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.widget.PromotionImageView;

import com.dortemex.android.maintenance.R;

/**
 * Keeps the target and the three clickable views so unbind can detach their listeners.
 */
public class MaintenanceFragmentV4_ViewBinding implements Unbinder {
  private MaintenanceFragmentV4 target;

  private View ivActivityView;

  private View llKefuView;

  private View llProjectDetailView;

  @UiThread
  public MaintenanceFragmentV4_ViewBinding(final MaintenanceFragmentV4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRvProject'", RecyclerView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRvProduct'", RecyclerView.class);
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    target.rlMaintenance = Utils.findRequiredViewAsType(source, R.id.rl_maintenance, "field 'rlMaintenance'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onClick'");
    target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", PromotionImageView.class);
    ivActivityView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, then
    // calls the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShoppingCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car_num, "field 'tvShoppingCarNum'", TextView.class);
    // This view and the project-detail view only get click handlers; neither is stored in a
    // fragment field.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_detail, "method 'onClick'");
    llProjectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null. The first call nulls the fragment fields
   * and removes each listener, so neither side keeps the other's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaintenanceFragmentV4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProject = null;
    target.mRvProduct = null;
    target.llFailure = null;
    target.rlMaintenance = null;
    target.ivActivity = null;
    target.tvShoppingCarNum = null;

    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llProjectDetailView.setOnClickListener(null);
    llProjectDetailView = null;
  }
}
