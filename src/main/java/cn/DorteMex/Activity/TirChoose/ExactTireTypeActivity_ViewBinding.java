/*
 * Ties each view field of ExactTireTypeActivity to its view in the layout by id, and clears the
 * fields again on unbind. The one-argument constructor searches the activity's whole window, and
 * unbind refuses a second call.
 */
package cn.DorteMex.Activity.TirChoose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.widget.ScrollListView;

public class ExactTireTypeActivity_ViewBinding implements Unbinder {
  private ExactTireTypeActivity target;

  @UiThread
  public ExactTireTypeActivity_ViewBinding(ExactTireTypeActivity target) {
    // The decor view is the root of the window, so it holds every view placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExactTireTypeActivity_ViewBinding(ExactTireTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when an id is missing or has another view
    // type, so layout and fields must match.
    target.mLlGoBack = Utils.findRequiredViewAsType(source, R.id.ll_go_back, "field 'mLlGoBack'", FrameLayout.class);
    target.mTvTitleCarName = Utils.findRequiredViewAsType(source, R.id.tv_title_car_name, "field 'mTvTitleCarName'", TextView.class);
    target.mIvShowCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_show_car_logo, "field 'mIvShowCarLogo'", ImageView.class);
    target.mTvShowCarName = Utils.findRequiredViewAsType(source, R.id.tv_show_car_name, "field 'mTvShowCarName'", TextView.class);
    target.mTvShowCarDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_car_detail_info, "field 'mTvShowCarDetailInfo'", TextView.class);
    target.mPeltaVikListView = Utils.findRequiredViewAsType(source, R.id.tire_size_list_view, "field 'mPeltaVikListView'", ScrollListView.class);
    target.mCarEdit = Utils.findRequiredViewAsType(source, R.id.img_car_edit, "field 'mCarEdit'", ImageView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExactTireTypeActivity target = this.target;
    // target is cleared before the fields, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.mLlGoBack = null;
    target.mTvTitleCarName = null;
    target.mIvShowCarLogo = null;
    target.mTvShowCarName = null;
    target.mTvShowCarDetailInfo = null;
    target.mPeltaVikListView = null;
    target.mCarEdit = null;
    target.tvKefu = null;
  }
}
