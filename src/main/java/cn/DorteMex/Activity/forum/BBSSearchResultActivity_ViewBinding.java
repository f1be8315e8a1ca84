/*
 * Wires the forum search-result activity to its layout by looking up each view by resource id and
 * storing it in the activity's fields. Seven of the views also get click listeners, and every one
 * of them forwards to the activity's single onClick method. The binding holds a reference to the
 * activity and to each clickable view until unbind is called. unbind then nulls the activity
 * fields and detaches every listener, and it can succeed only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

public class BBSSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BBSSearchResultActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so that unbind can detach
   * their listeners; for the back view this is the only reference held.
   */
  private View viewEtSearch;

  private View viewIvDelete;

  private View viewBtnCancel;

  private View viewLytTopic;

  private View viewLytQa;

  private View viewLytVote;

  private View viewBack;

  @UiThread
  public BBSSearchResultActivity_ViewBinding(BBSSearchResultActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // hierarchy; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSSearchResultActivity_ViewBinding(final BBSSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given field or method text, when
    // the id is absent, and castView throws when the view is not the expected class, so a layout
    // mismatch fails here at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onClick once; all seven listeners call the same
    // target.onClick, which has to tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_topic, "field 'lyt_topic' and method 'onClick'");
    target.lyt_topic = Utils.castView(view, R.id.lyt_topic, "field 'lyt_topic'", RelativeLayout.class);
    viewLytTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab label and indicator views are bound as fields only, with no listener, so they need
    // no matching view field for unbind.
    target.txt_topic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'txt_topic'", TextView.class);
    target.view_topic = Utils.findRequiredView(source, R.id.view_topic, "field 'view_topic'");
    view = Utils.findRequiredView(source, R.id.lyt_qa, "field 'lyt_qa' and method 'onClick'");
    target.lyt_qa = Utils.castView(view, R.id.lyt_qa, "field 'lyt_qa'", RelativeLayout.class);
    viewLytQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_qa = Utils.findRequiredViewAsType(source, R.id.txt_qa, "field 'txt_qa'", TextView.class);
    target.view_qa = Utils.findRequiredView(source, R.id.view_qa, "field 'view_qa'");
    view = Utils.findRequiredView(source, R.id.lyt_vote, "field 'lyt_vote' and method 'onClick'");
    target.lyt_vote = Utils.castView(view, R.id.lyt_vote, "field 'lyt_vote'", RelativeLayout.class);
    viewLytVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_vote = Utils.findRequiredViewAsType(source, R.id.txt_vote, "field 'txt_vote'", TextView.class);
    target.view_vote = Utils.findRequiredView(source, R.id.view_vote, "field 'view_vote'");
    target.rvSearchResultList = Utils.findRequiredViewAsType(source, R.id.rv_search_result_list, "field 'rvSearchResultList'", RecyclerView.class);
    target.lyt_tab = Utils.findRequiredViewAsType(source, R.id.lyt_tab, "field 'lyt_tab'", LinearLayout.class);
    // Looked up by the layout_error_container id, this view must be an EmptyViewGlobalManager or
    // the cast fails.
    target.emptyViewGlobalManager = Utils.findRequiredViewAsType(source, R.id.layout_error_container, "field 'emptyViewGlobalManager'", EmptyViewGlobalManager.class);
    // The back id comes from the com.core.android R class rather than this module's, and is bound
    // only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, com.core.android.R.id.back, "method 'onClick'");
    viewBack = view;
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
    BBSSearchResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means that a failure partway through still marks this
    // binding as used.
    this.target = null;

    target.etSearch = null;
    target.iv_delete = null;
    target.btn_cancel = null;
    target.lyt_topic = null;
    target.txt_topic = null;
    target.view_topic = null;
    target.lyt_qa = null;
    target.txt_qa = null;
    target.view_qa = null;
    target.lyt_vote = null;
    target.txt_vote = null;
    target.view_vote = null;
    target.rvSearchResultList = null;
    target.lyt_tab = null;
    target.emptyViewGlobalManager = null;

    // Removing each listener drops the anonymous listener object, which captures the activity, so
    // the views no longer keep the activity reachable.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLytTopic.setOnClickListener(null);
    viewLytTopic = null;
    viewLytQa.setOnClickListener(null);
    viewLytQa = null;
    viewLytVote.setOnClickListener(null);
    viewLytVote = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
