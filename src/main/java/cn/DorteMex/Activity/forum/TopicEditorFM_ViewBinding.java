/*
 * Connects TopicEditorFM's fields to views found under a source view the caller supplies. Clicks
 * on cancel, tv_publish, iv_gallery, keyboard_popup and tv_get_wx_nickname all go to
 * target.onWidgetClick, which must tell them apart by view id. Every lookup is required, so the
 * source must contain all fourteen ids or the constructor throws. unbind nulls the fourteen
 * fields, detaches the five listeners and throws if called again.
 */
package cn.DorteMex.Activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public class TopicEditorFM_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value makes a repeated unbind throw.
   */
  private TopicEditorFM target;

  /**
   * These five views are held only so that unbind can remove their click listeners.
   */
  private View cancelView;

  private View tvPublishView;

  private View ivGalleryView;

  private View keyboardPopupView;

  /**
   * Holds the tv_get_wx_nickname view, whose field on the fragment is tvGetWxNickname.
   */
  private View tvGetWxNickView;

  @UiThread
  public TopicEditorFM_ViewBinding(final TopicEditorFM target, View source) {
    this.target = target;

    View view;
    // The error description names both the field and onWidgetClick, because this view is bound and
    // also listened to.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onWidgetClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so onWidgetClick receives the exact view
        // that was tapped.
        target.onWidgetClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onWidgetClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'ivGallery' and method 'onWidgetClick'");
    target.ivGallery = Utils.castView(view, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
    ivGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // The field name keyboard_popup is used exactly as it is declared on the fragment.
    view = Utils.findRequiredView(source, R.id.keyboard_popup, "field 'keyboard_popup' and method 'onWidgetClick'");
    target.keyboard_popup = Utils.castView(view, R.id.keyboard_popup, "field 'keyboard_popup'", ImageView.class);
    keyboardPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // The fields from bottom through etTitle are bound without listeners.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.rvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'rvBody'", XRecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.rlTopicEditor = Utils.findRequiredViewAsType(source, R.id.rl_topic_editor, "field 'rlTopicEditor'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_wx_nickname, "field 'tvGetWxNickname' and method 'onWidgetClick'");
    target.tvGetWxNickname = Utils.castView(view, R.id.tv_get_wx_nickname, "field 'tvGetWxNickname'", TextView.class);
    tvGetWxNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // These last two fields also have no listener; the nickname row is bound like the rest.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.rlCompletionNickname = Utils.findRequiredViewAsType(source, R.id.rl_completion_nickname, "field 'rlCompletionNickname'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopicEditorFM target = this.target;
    // A repeated unbind throws here and leaves the fragment's fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.tvPublish = null;
    target.ivGallery = null;
    target.keyboard_popup = null;
    target.bottom = null;
    target.rvBody = null;
    target.tvTag = null;
    target.llTag = null;
    target.rlTopicEditor = null;
    target.etTitle = null;
    target.tvGetWxNickname = null;
    target.etNickName = null;
    target.rlCompletionNickname = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivGalleryView.setOnClickListener(null);
    ivGalleryView = null;
    keyboardPopupView.setOnClickListener(null);
    keyboardPopupView = null;
    tvGetWxNickView.setOnClickListener(null);
    tvGetWxNickView = null;
  }
}
