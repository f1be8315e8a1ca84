/*
 * Connects AccountBindActivity to its inflated views, filling thirteen view fields and routing
 * clicks from four views to the activity's onClick. The three account rows serve as both fields
 * and click targets, and the back button is a click target only. The dividers, navigation bar,
 * icons and nickname texts are plain fields. Every click listener is a debouncing wrapper whose
 * doClick passes the view to onClick. unbind reverses all of this once: it nulls every field set
 * here on the activity and removes the four listeners, and a second call throws.
 */
package cn.DorteMex.Activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignNavigationBarView;
import butterknife.internal.Utils;

public class AccountBindActivity_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  public AccountBindActivity target;
  
  public View viewWechat;
  public View viewQq;
  public View viewHuawei;
  public View viewBtnLeft;
  
  @UiThread
  public AccountBindActivity_ViewBinding( AccountBindActivity paramAccountBindActivity)
  {
    // Looks views up under the window's decor view, so setContentView must have run first.
    this(paramAccountBindActivity,paramAccountBindActivity.getWindow().getDecorView());
  }
  
  @UiThread
  public AccountBindActivity_ViewBinding( final AccountBindActivity paramAccountBindActivity, View paramView)
  {
    this.target = paramAccountBindActivity;
    paramAccountBindActivity.tvAccountBindWechat = Utils.findRequiredViewAsType(paramView, R.id.tv_account_bind_wechat, "field 'tvAccountBindWechat'", TextView.class);
    paramAccountBindActivity.tvAccountBindQq = Utils.findRequiredViewAsType(paramView, R.id.tv_account_bind_qq, "field 'tvAccountBindQq'", TextView.class);
    paramAccountBindActivity.tvAccountBindHuawei = Utils.findRequiredViewAsType(paramView, R.id.tv_account_bind_huawei, "field 'tvAccountBindHuawei'", TextView.class);
    // Found once, then checked as a RelativeLayout by castView, which throws if this id holds
    // another view type. The same View is kept in viewWechat for unbind.
    View localView = Utils.findRequiredView(paramView, R.id.layout_account_bind_wechat, "field 'layoutAccountBindWechat' and method 'onClick'");
    paramAccountBindActivity.layoutAccountBindWechat = Utils.castView(localView, R.id.layout_account_bind_wechat, "field 'layoutAccountBindWechat'", RelativeLayout.class);
    this.viewWechat = localView;
    // The debouncing wrapper drops clicks that come before the previous click's re-enable post has
    // run, so one fast double tap starts one bind or unbind.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAccountBindActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.layout_account_bind_qq, "field 'layoutAccountBindQq' and method 'onClick'");
    paramAccountBindActivity.layoutAccountBindQq = Utils.castView(localView, R.id.layout_account_bind_qq, "field 'layoutAccountBindQq'", RelativeLayout.class);
    this.viewQq = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAccountBindActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.layout_account_bind_huawei, "field 'layoutAccountBindHuawei' and method 'onClick'");
    paramAccountBindActivity.layoutAccountBindHuawei = Utils.castView(localView, R.id.layout_account_bind_huawei, "field 'layoutAccountBindHuawei'", RelativeLayout.class);
    this.viewHuawei = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAccountBindActivity.onClick(paramAnonymousView);
      }
    });
    // Dividers are bound as plain View, so any view type is accepted for these ids.
    paramAccountBindActivity.lineAccountBindQq = Utils.findRequiredView(paramView, R.id.line_account_bind_qq, "field 'lineAccountBindQq'");
    paramAccountBindActivity.lineAccountBindHuawei = Utils.findRequiredView(paramView, R.id.line_account_bind_huawei, "field 'lineAccountBindHuawei'");
    // The navigation bar must be a THDesignNavigationBarView or the lookup throws.
    paramAccountBindActivity.navigationBar = Utils.findRequiredViewAsType(paramView, R.id.th_navigation_bar, "field 'navigationBar'", THDesignNavigationBarView.class);
    paramAccountBindActivity.ivWechatBind = Utils.findRequiredViewAsType(paramView, R.id.iv_wechat_bind, "field 'ivWechatBind'", ImageView.class);
    paramAccountBindActivity.ivQqBind = Utils.findRequiredViewAsType(paramView, R.id.iv_qq_bind, "field 'ivQqBind'", ImageView.class);
    paramAccountBindActivity.tvWechatName = Utils.findRequiredViewAsType(paramView, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    paramAccountBindActivity.tvQqName = Utils.findRequiredViewAsType(paramView, R.id.tv_qq_name, "field 'tvQqName'", TextView.class);
    // The back button id comes from the kf R class, unlike every other id here, and no activity
    // field receives it.
    View localView1 = Utils.findRequiredView(paramView, cn.dortemex.kf.R.id.tv_btn_left, "method 'onClick'");
    viewBtnLeft = localView1;
    // Same debouncing forwarder as the rows; onClick finishes the activity for this id.
    localView1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAccountBindActivity.onClick(paramAnonymousView);
      }
    });
  }
  
  @CallSuper
  @Override
  public void unbind()
  {
    AccountBindActivity localAccountBindActivity = this.target;
    if (localAccountBindActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind fails at the check above rather than on null view fields.
    this.target = null;
    localAccountBindActivity.tvAccountBindWechat = null;
    localAccountBindActivity.tvAccountBindQq = null;
    localAccountBindActivity.tvAccountBindHuawei = null;
    localAccountBindActivity.layoutAccountBindWechat = null;
    localAccountBindActivity.layoutAccountBindQq = null;
    localAccountBindActivity.layoutAccountBindHuawei = null;
    localAccountBindActivity.lineAccountBindQq = null;
    localAccountBindActivity.lineAccountBindHuawei = null;
    localAccountBindActivity.navigationBar = null;
    localAccountBindActivity.ivWechatBind = null;
    localAccountBindActivity.ivQqBind = null;
    localAccountBindActivity.tvWechatName = null;
    localAccountBindActivity.tvQqName = null;
    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    this.viewWechat.setOnClickListener(null);
    this.viewWechat = null;
    this.viewQq.setOnClickListener(null);
    this.viewQq = null;
    this.viewHuawei.setOnClickListener(null);
    this.viewHuawei = null;
    this.viewBtnLeft.setOnClickListener(null);
    this.viewBtnLeft = null;
  }
}
