/*
 * Binds MemberTaskSignSuccessDialog's views. The constructor looks up six views by id and writes
 * them into the dialog's fields, and unbind sets them back to null. The ids come from two R
 * classes, so the inflated layout must contain each of them with the expected type, or
 * findRequiredViewAsType throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.dortemex.kf.R;

public class MemberTaskSignSuccessDialog_ViewBinding implements Unbinder {
  private MemberTaskSignSuccessDialog target;

  @UiThread
  public MemberTaskSignSuccessDialog_ViewBinding(MemberTaskSignSuccessDialog target) {
    // With no source given, lookups start from the window's decor view, so the dialog's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberTaskSignSuccessDialog_ViewBinding(MemberTaskSignSuccessDialog target, View source
    ) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLvTaskAward = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.lv_task_sign_success, "field 'mLvTaskAward'", ListView.class);
    // The button field is typed as ShadowLayout, so the view under this id must be of that class
    // or the lookup throws.
    target.mBtnSuccessKnow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.sl_task_sign_success_know, "field 'mBtnSuccessKnow'", ShadowLayout.class);
    target.mTvSuccessKnow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_task_sign_success_know, "field 'mTvSuccessKnow'", TextView.class);
    target.mLlDialogContent = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'mLlDialogContent'", LinearLayout.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'mImgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTaskSignSuccessDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLvTaskAward = null;
    target.mBtnSuccessKnow = null;
    target.mTvSuccessKnow = null;
    target.mLlDialogContent = null;
    target.mImgClose = null;
  }
}
