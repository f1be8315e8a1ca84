/*
 * Binds MessageBoxPage's nine @BindView fields from an inflated layout and clears them again. The
 * constructor looks up each id under source with findRequiredViewAsType, which checks that the
 * view exists and has the given type and uses the quoted field text in its error. unbind sets the
 * stored target and every field to null, and the ids and types here must stay in step with the
 * annotations on MessageBoxPage.
 */
package cn.DorteMex.Activity.MessageManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageBoxPage_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MessageBoxPage target;

  @UiThread
  public MessageBoxPage_ViewBinding(MessageBoxPage target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.rv_activity_message_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source,R.id.tv_activity_message_list_back, "field 'mTvBack'", IconFontTextView.class);
    target.mShezhiLayout = Utils.findRequiredViewAsType(source,R.id.ll_activity_message_list_shezhi, "field 'mShezhiLayout'", LinearLayout.class);
    target.mIvClean = Utils.findRequiredViewAsType(source,R.id.ll_activity_message_list_clean, "field 'mIvClean'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source,R.id.ll_activity_message_list_empty, "field 'mEmptyLayout'", LinearLayout.class);
    // This id comes from a different R class than the others, matching the annotation on the page.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,cn.dortemex.kf.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRlTireWash = Utils.findRequiredViewAsType(source,R.id.rl_tire_wash, "field 'mRlTireWash'", RelativeLayout.class);
    target.mImgTireWash = Utils.findRequiredViewAsType(source,R.id.img_tire_wash, "field 'mImgTireWash'", ImageView.class);
    target.ivWashSlogan = Utils.findRequiredViewAsType(source,R.id.bg_tire_wash_slogan, "field 'ivWashSlogan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoxPage target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBack = null;
    target.mShezhiLayout = null;
    target.mIvClean = null;
    target.mEmptyLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRlTireWash = null;
    target.mImgTireWash = null;
    target.ivWashSlogan = null;
  }
}
