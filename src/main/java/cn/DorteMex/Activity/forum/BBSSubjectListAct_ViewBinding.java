/*
 * Binds the views of the topic-list activity, and ButterKnife.bind finds this class by its name.
 * The constructor looks up twelve required views by id, casts them, and assigns them to the
 * activity's fields. The close, delete, cancel and ban-topic views each get a debounced listener
 * that forwards the tap to onViewClicked. unbind undoes both steps and may run only once.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class BBSSubjectListAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests for null to detect a repeated call.
   */
  public BBSSubjectListAct target;

  /**
   * These four fields keep the clickable views so their listeners can be detached after the
   * activity's fields are cleared.
   */
  public View closeView;

  public View deleteView;

  public View cancelView;

  public View banSubjectView;

  @UiThread
  public BBSSubjectListAct_ViewBinding(BBSSubjectListAct target) {
    // Searches the decor view, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSSubjectListAct_ViewBinding(final BBSSubjectListAct target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws IllegalStateException, and its message
    // includes the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.iftv_close, "field 'iftv_close' and method 'onViewClicked'");
    target.iftv_close = Utils.castView(view, R.id.iftv_close, "field 'iftv_close'", IconFontTextView.class);
    closeView = view;
    // A tap reaches onViewClicked only once the previous debounced click has been re-enabled, so
    // rapid repeated taps cause a single finish or clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and search box ids come from other R classes than the one imported; lookup goes
    // purely by id value.
    target.title = Utils.findRequiredViewAsType(source, xcrash.lib.R.id.title, "field 'title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_head = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_title_tag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tv_title_tag'", TextView.class);
    // The field rv_subject is bound to the view with the rv_hot_subject id; the names differ but
    // only the id counts.
    target.rv_subject = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_hot_subject, "field 'rv_subject'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.lyt_ban_subject, "field 'lyt_ban_subject' and method 'onViewClicked'");
    target.lyt_ban_subject = Utils.castView(view, cn.DorteMex.android.R.id.lyt_ban_subject, "field 'lyt_ban_subject'", LinearLayout.class);
    banSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSSubjectListAct target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds the views.
    target.iftv_close = null;
    target.title = null;
    target.et_search = null;
    target.iv_delete = null;
    target.tv_cancel = null;
    target.ll_head = null;
    target.tv_title_tag = null;
    target.rv_subject = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.ll_no_data = null;
    target.lyt_ban_subject = null;

    // The listeners capture the activity, so they are removed from the views before the view
    // references are dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    banSubjectView.setOnClickListener(null);
    banSubjectView = null;
  }
}
