/*
 * Connects AboutTuhuActivity to its inflated views. It looks up the title text and seven clickable
 * views under a root, and gives each clickable view a debouncing listener that calls the
 * activity's onClick. The clickable views are kept in fields so that unbind can remove their
 * listeners later. unbind may run only once: it detaches the activity, clears the title field and
 * removes every listener added here. A lookup throws if a required id is absent from the layout,
 * and the quoted description is used in its error message.
 */
package cn.DorteMex.Activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;
import butterknife.internal.Utils;

public class AboutTuhuActivity_ViewBinding implements Unbinder
{
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  public AboutTuhuActivity target;
  
  public View viewAppraise;
  public View viewAgreement;
  public View viewIntroduce;
  public View viewService;
  public View viewInfo;
  public View viewPrivate;
  public View viewTopLeft;
  
  @UiThread
  public AboutTuhuActivity_ViewBinding( AboutTuhuActivity paramAboutTuhuActivity)
  {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(paramAboutTuhuActivity,paramAboutTuhuActivity.getWindow().getDecorView());
  }
  
  @UiThread
  public AboutTuhuActivity_ViewBinding( final AboutTuhuActivity paramAboutTuhuActivity, View paramView)
  {
    this.target = paramAboutTuhuActivity;
    // Ids come from two R classes. The title and back button use the kf one, and the six rows use
    // the cn.DorteMex.android one.
    paramAboutTuhuActivity.textTopCenter = Utils.findRequiredViewAsType(paramView, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
    View localView = Utils.findRequiredView(paramView, cn.DorteMex.android.R.id.layout_about_tuhu_appraise, "method 'onClick'");
    this.viewAppraise = localView;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // post has run on the main thread, so a fast double tap reaches onClick once.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, cn.DorteMex.android.R.id.layout_about_tuhu_introduce, "method 'onClick'");
    this.viewIntroduce = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, cn.DorteMex.android.R.id.layout_about_tuhu_private, "method 'onClick'");
    this.viewPrivate = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, cn.DorteMex.android.R.id.layout_about_tuhu_agreement, "method 'onClick'");
    this.viewAgreement = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, cn.DorteMex.android.R.id.layout_about_tuhu_info, "method 'onClick'");
    this.viewInfo = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, cn.DorteMex.android.R.id.layout_about_tuhu_service, "method 'onClick'");
    this.viewService = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
    // The back button is bound like the rows and reaches the same onClick, which finishes the
    // activity for this id.
    localView = Utils.findRequiredView(paramView, R.id.btn_top_left, "method 'onClick'");
    this.viewTopLeft = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View paramAnonymousView)
      {
        paramAboutTuhuActivity.onClick(paramAnonymousView);
      }
    });
  }
  
  @CallSuper
  @Override
  public void unbind()
  {
    AboutTuhuActivity localAboutTuhuActivity = this.target;
    if (localAboutTuhuActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeat call throws at the check above instead of touching
    // null fields.
    this.target = null;
    localAboutTuhuActivity.textTopCenter = null;
    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    this.viewAppraise.setOnClickListener(null);
    this.viewAppraise = null;
    this.viewIntroduce.setOnClickListener(null);
    this.viewIntroduce = null;
    this.viewPrivate.setOnClickListener(null);
    this.viewPrivate = null;
    this.viewAgreement.setOnClickListener(null);
    this.viewAgreement = null;
    this.viewInfo.setOnClickListener(null);
    this.viewInfo = null;
    this.viewService.setOnClickListener(null);
    this.viewService = null;
    this.viewTopLeft.setOnClickListener(null);
    this.viewTopLeft = null;
  }
}
