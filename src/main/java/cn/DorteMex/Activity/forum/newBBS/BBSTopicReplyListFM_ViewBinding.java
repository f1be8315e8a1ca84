/*
 * Butter Knife view binding for the reply list fragment. The constructor fills fifteen fragment
 * fields from the layout and attaches debouncing click listeners that all forward to the
 * fragment's single onClick, so that method must tell the clicked views apart. Eight views get
 * listeners. Three of them (lyt_new, lyt_hot, ll_reply) are also stored in fragment fields, while
 * v_blank, tv_reply, reply_delete, txt_gallery and txt_publish are bound for clicks only. unbind
 * clears every field and listener and may run only once.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import butterknife.internal.Utils;

public class BBSTopicReplyListFM_ViewBinding implements Unbinder {
  public BBSTopicReplyListFM target;

  /**
   * Each of these eight View fields holds a clickable view only so that unbind can remove its
   * listener.
   */
  public View newTabView;

  public View hotTabView;

  public View replyLayout;

  public View blankView;

  public View replyTextView;

  public View replyDeleteView;

  public View galleryTextView;

  public View publishTextView;

  @UiThread
  public BBSTopicReplyListFM_ViewBinding(final BBSTopicReplyListFM fragment, View source) {
    target = fragment;

    View view;
    fragment.rv_reply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rv_reply'", RecyclerView.class);
    fragment.txt_sum_reply = Utils.findRequiredViewAsType(source, R.id.txt_sum_reply, "field 'txt_sum_reply'", TextView.class);
    // castView fails with the description text if the found view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.lyt_new, "field 'lyt_new' and method 'onClick'");
    fragment.lyt_new = Utils.castView(view, R.id.lyt_new, "field 'lyt_new'", RelativeLayout.class);
    newTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.txt_new = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txt_new'", TextView.class);
    // view_new and view_hot are bound as plain View, so no cast is made.
    fragment.view_new = Utils.findRequiredView(source, R.id.view_new, "field 'view_new'");
    view = Utils.findRequiredView(source, R.id.lyt_hot, "field 'lyt_hot' and method 'onClick'");
    fragment.lyt_hot = Utils.castView(view, R.id.lyt_hot, "field 'lyt_hot'", RelativeLayout.class);
    hotTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.txt_hot = Utils.findRequiredViewAsType(source, R.id.txt_hot, "field 'txt_hot'", TextView.class);
    fragment.view_hot = Utils.findRequiredView(source, R.id.view_hot, "field 'view_hot'");
    // tv_title is looked up with an id from a different R class than the other views, so the bound
    // layout must contain a view with that id.
    fragment.tv_title = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_title, "field 'tv_title'", TextView.class);
    fragment.rl_all_reply_tab = Utils.findRequiredView(source, R.id.rl_all_reply_tab, "field 'rl_all_reply_tab'");
    fragment.rl_push_reply = Utils.findRequiredViewAsType(source, R.id.rl_push_reply, "field 'rl_push_reply'", RelativeLayout.class);
    fragment.iv_author_head = Utils.findRequiredViewAsType(source, R.id.iv_author_head, "field 'iv_author_head'", CircularImage.class);
    view = Utils.findRequiredView(source, R.id.ll_reply, "field 'll_reply' and method 'onClick'");
    fragment.ll_reply = Utils.castView(view, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    replyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.view_reply_line = Utils.findRequiredView(source, R.id.view_reply_line, "field 'view_reply_line'");
    fragment.rlyt_reply = Utils.findRequiredViewAsType(source, R.id.rlyt_reply, "field 'rlyt_reply'", RelativeLayout.class);
    // The description names only the method because v_blank has no fragment field; its click
    // listener is its only binding.
    view = Utils.findRequiredView(source, R.id.v_blank, "method 'onClick'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    replyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_delete, "method 'onClick'");
    replyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gallery, "method 'onClick'");
    galleryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_publish, "method 'onClick'");
    publishTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSTopicReplyListFM target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_reply = null;
    target.txt_sum_reply = null;
    target.lyt_new = null;
    target.txt_new = null;
    target.view_new = null;
    target.lyt_hot = null;
    target.txt_hot = null;
    target.view_hot = null;
    target.tv_title = null;
    target.rl_all_reply_tab = null;
    target.rl_push_reply = null;
    target.iv_author_head = null;
    target.ll_reply = null;
    target.view_reply_line = null;
    target.rlyt_reply = null;

    // Listeners are removed through the stored views, because five of these views have no fragment
    // field to reach them by.
    newTabView.setOnClickListener(null);
    newTabView = null;
    hotTabView.setOnClickListener(null);
    hotTabView = null;
    replyLayout.setOnClickListener(null);
    replyLayout = null;
    blankView.setOnClickListener(null);
    blankView = null;
    replyTextView.setOnClickListener(null);
    replyTextView = null;
    replyDeleteView.setOnClickListener(null);
    replyDeleteView = null;
    galleryTextView.setOnClickListener(null);
    galleryTextView = null;
    publishTextView.setOnClickListener(null);
    publishTextView = null;
  }
}
