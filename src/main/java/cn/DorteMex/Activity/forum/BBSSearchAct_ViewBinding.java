/*
 * Connects a search activity to its layout: finds each required view by id under a root view,
 * casts it, and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward taps to the activity's onClick. The clickable views are kept in this object's own
 * fields so that unbind can detach their listeners after the activity's references are cleared.
 * Bind once on the UI thread and unbind once; a second unbind throws.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class BBSSearchAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks this binding as already cleared and
   * is what the guard in unbind tests.
   */
  public BBSSearchAct target;

  /**
   * This and the other view fields keep the clickable views so that unbind can remove their
   * listeners even though the activity's own fields are nulled first.
   */
  public View backView;

  public View deleteView;

  public View cancelView;

  /**
   * The only reference to the refresh view, since the activity has no field for it and only
   * receives its clicks.
   */
  public View refreshTopicTagView;

  public View deleteHistoryView;

  @UiThread
  public BBSSearchAct_ViewBinding(BBSSearchAct target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole view
    // tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSSearchAct_ViewBinding(final BBSSearchAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if no view with this id exists under
    // source or if it is not the given type. The quoted description appears in that error message.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", XRecyclerView.class);
    // The lookup is split into findRequiredView and castView because the same view needs both a
    // typed field and a click listener.
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, cn.dortemex.kf.R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A debounced click is dropped if it comes before the runnable posted by the previous
    // debounced click has re-enabled handling, so a quick double tap reaches onClick once. Each
    // listener passes the tapped view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, cn.dortemex.kf.R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, cn.dortemex.kf.R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'tvDeleteHistory' and method 'onClick'");
    target.tvDeleteHistory = Utils.castView(view, R.id.txt_delete, "field 'tvDeleteHistory'", IconFontTextView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_fl_search, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.txt_hotSearch = Utils.findRequiredViewAsType(source, R.id.txt_hotSearch, "field 'txt_hotSearch'", TextView.class);
    target.tv_hot_subject = Utils.findRequiredViewAsType(source, R.id.tv_hot_subject, "field 'tv_hot_subject'", TextView.class);
    target.rv_hot_subject = Utils.findRequiredViewAsType(source, R.id.rv_hot_subject, "field 'rv_hot_subject'", RecyclerView.class);
    target.rl_hot_subject = Utils.findRequiredViewAsType(source, R.id.rl_hot_subject, "field 'rl_hot_subject'", RelativeLayout.class);
    // Only a listener is bound here and no activity field, so this view is reachable only through
    // refreshTopicTagView.
    view = Utils.findRequiredView(source, R.id.tv_refresh_topic_tag, "method 'onClick'");
    refreshTopicTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSSearchAct target = this.target;
    // Makes a second unbind fail fast instead of nulling fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from keeping the view tree reachable after
    // unbinding.
    target.rv_history = null;
    target.back = null;
    target.etSearch = null;
    target.iv_delete = null;
    target.btn_cancel = null;
    target.tvDeleteHistory = null;
    target.llHistory = null;
    target.tagFlowLayout = null;
    target.scrollview = null;
    target.txt_hotSearch = null;
    target.tv_hot_subject = null;
    target.rv_hot_subject = null;
    target.rl_hot_subject = null;

    // The anonymous listeners capture target, so each one is removed as well. Otherwise the views
    // would still reach the activity, and later taps would call onClick on it.
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
    refreshTopicTagView.setOnClickListener(null);
    refreshTopicTagView = null;
  }
}
