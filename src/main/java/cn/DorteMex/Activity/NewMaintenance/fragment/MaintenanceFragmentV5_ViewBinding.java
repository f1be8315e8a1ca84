/*
 * Binds four views of a MaintenanceFragmentV5 into its fields when constructed and nulls them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is absent from
 * the source view or the view is not of the named class.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortemex.android.maintenance.R;

public class MaintenanceFragmentV5_ViewBinding implements Unbinder {
  private MaintenanceFragmentV5 target;

  @UiThread
  public MaintenanceFragmentV5_ViewBinding(MaintenanceFragmentV5 target, View source) {
    this.target = target;

    // rl_left fills mRvProject and rl_right fills mRvProduct; the quoted text only feeds the error
    // message for a missing view.
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRvProject'", RecyclerView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRvProduct'", RecyclerView.class);
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    target.llMaintenance = Utils.findRequiredViewAsType(source, R.id.ll_maintenance, "field 'llMaintenance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceFragmentV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw at the null check
    // above.
    this.target = null;

    target.mRvProject = null;
    target.mRvProduct = null;
    target.llFailure = null;
    target.llMaintenance = null;
  }
}
