/*
 * Butterknife binder for TopicReplyListFM. The constructor looks up the required views in the
 * source layout, stores them in the fragment's fields, and wires ten clickable views to the
 * fragment's single onClick through debouncing listeners. unbind reverses this: it nulls the
 * fragment's fields, detaches each listener, and may be called only once. The constructor must run
 * on the UI thread before the fragment touches any bound field. unbind should run when the
 * fragment's view is destroyed, so that the views and the captured fragment can be released.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.view.View;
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

import cn.DorteMex.android.R;

public class TopicReplyListFM_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private TopicReplyListFM target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can remove its listener; some
   * of these views have no matching field on the fragment.
   */
  private View viewPublish;

  private View viewGallery;

  private View viewKeyboardPopup;

  private View viewLytNew;

  private View viewLytHot;

  private View viewBlank;

  private View viewReplyDelete;

  private View viewCancel;

  private View viewTvReply;

  private View viewClose;

  @UiThread
  public TopicReplyListFM_ViewBinding(final TopicReplyListFM target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type; the quoted text only names the member in that message.
    target.rv_reply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rv_reply'", RecyclerView.class);
    target.txt_sum_reply = Utils.findRequiredViewAsType(source, R.id.txt_sum_reply, "field 'txt_sum_reply'", TextView.class);
    target.llReplyView = Utils.findRequiredViewAsType(source, R.id.ll_reply_view, "field 'llReplyView'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once and cast for the fragment,
    // then also kept in a local field so its listener can be set now and removed in unbind.
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    viewPublish = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on a
    // later main-thread post, so one tap reaches onClick once; every click target shares the
    // fragment's onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", EditText.class);
    target.showPhotos = Utils.findRequiredViewAsType(source, R.id.show_photos, "field 'showPhotos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery' and method 'onClick'");
    target.iv_gallery = Utils.castView(view, R.id.iv_gallery, "field 'iv_gallery'", ImageView.class);
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_popup, "field 'keyboard_popup' and method 'onClick'");
    target.keyboard_popup = Utils.castView(view, R.id.keyboard_popup, "field 'keyboard_popup'", ImageView.class);
    viewKeyboardPopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_new, "field 'lyt_new' and method 'onClick'");
    target.lyt_new = Utils.castView(view, R.id.lyt_new, "field 'lyt_new'", RelativeLayout.class);
    viewLytNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_new = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txt_new'", TextView.class);
    // view_new and view_hot are bound as plain View, so no cast is needed.
    target.view_new = Utils.findRequiredView(source, R.id.view_new, "field 'view_new'");
    view = Utils.findRequiredView(source, R.id.lyt_hot, "field 'lyt_hot' and method 'onClick'");
    target.lyt_hot = Utils.castView(view, R.id.lyt_hot, "field 'lyt_hot'", RelativeLayout.class);
    viewLytHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_hot = Utils.findRequiredViewAsType(source, R.id.txt_hot, "field 'txt_hot'", TextView.class);
    target.view_hot = Utils.findRequiredView(source, R.id.view_hot, "field 'view_hot'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // v_blank, reply_delete, cancel, tv_reply and view_close are only click targets; the fragment
    // keeps no field for them, so this binding's own fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.v_blank, "method 'onClick'");
    viewBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_delete, "method 'onClick'");
    viewReplyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    viewTvReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    viewClose = view;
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
    TopicReplyListFM target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.rv_reply = null;
    target.txt_sum_reply = null;
    target.llReplyView = null;
    target.publish = null;
    target.writeAnswer = null;
    target.showPhotos = null;
    target.iv_gallery = null;
    target.keyboard_popup = null;
    target.lyt_new = null;
    target.txt_new = null;
    target.view_new = null;
    target.lyt_hot = null;
    target.txt_hot = null;
    target.view_hot = null;
    target.tv_title = null;

    // Each anonymous listener captures the fragment, so leaving the listeners attached would keep
    // the fragment reachable from the views.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewKeyboardPopup.setOnClickListener(null);
    viewKeyboardPopup = null;
    viewLytNew.setOnClickListener(null);
    viewLytNew = null;
    viewLytHot.setOnClickListener(null);
    viewLytHot = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
    viewReplyDelete.setOnClickListener(null);
    viewReplyDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
