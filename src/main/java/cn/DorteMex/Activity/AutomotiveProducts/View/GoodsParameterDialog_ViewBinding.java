package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class GoodsParameterDialog_ViewBinding implements Unbinder {
  private GoodsParameterDialog target;

  @UiThread
  public GoodsParameterDialog_ViewBinding(GoodsParameterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsParameterDialog_ViewBinding(GoodsParameterDialog target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.rvParam = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_param, "field 'rvParam'", RecyclerView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivPk = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_pk, "field 'ivPk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParameterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.rvParam = null;
    target.llConfirm = null;
    target.tvConfirm = null;
    target.ivPk = null;
  }
}
