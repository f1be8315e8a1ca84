/*
 * Wires a TopicNewEditorAct to its layout. Each field is looked up by id and cast to its declared
 * type. The cancel, publish, gallery, keyboard popup and nickname views forward clicks to
 * target.onClick through DebouncingOnClickListener, which drops repeated clicks that arrive before
 * its posted re-enable runs. Construction must happen after the layout is set, because
 * findRequiredView throws IllegalStateException for a missing id and castView throws for a wrong
 * type. unbind reverses the binding once: it nulls the fields, detaches the listeners and forgets
 * the target, so a second call throws.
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

public class TopicNewEditorAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there rejects a second call.
   */
  private TopicNewEditorAct target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View cancelView;
  private View publishView;
  private View galleryView;
  private View keyboardPopupView;
  private View wxNicknameView;

  @UiThread
  public TopicNewEditorAct_ViewBinding(TopicNewEditorAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicNewEditorAct_ViewBinding(final TopicNewEditorAct target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method, and they appear in the exception text
    // when a lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // Each listener captures the target, so it keeps the activity reachable until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title is resolved through butterknife.R.id.title, and bottom later through
    // com.dortemex.kefu.R.id.bottom, rather than through the app's own R class.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'ivGallery' and method 'onClick'");
    target.ivGallery = Utils.castView(view, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_popup, "field 'keyboard_popup' and method 'onClick'");
    target.keyboard_popup = Utils.castView(view, R.id.keyboard_popup, "field 'keyboard_popup'", ImageView.class);
    keyboardPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, com.dortemex.kefu.R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.rvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'rvBody'", XRecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.rlTopicEditor = Utils.findRequiredViewAsType(source, R.id.rl_topic_editor, "field 'rlTopicEditor'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_wx_nickname, "field 'tvGetWxNickname' and method 'onClick'");
    target.tvGetWxNickname = Utils.castView(view, R.id.tv_get_wx_nickname, "field 'tvGetWxNickname'", TextView.class);
    wxNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.rlCompletionNickname = Utils.findRequiredViewAsType(source, R.id.rl_completion_nickname, "field 'rlCompletionNickname'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicNewEditorAct target = this.target;
    // Reads and clears target before anything else, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer refer to the bound views.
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

    // Listeners are removed too because each one holds the target; the views are then forgotten.
    cancelView.setOnClickListener(null);
    cancelView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    keyboardPopupView.setOnClickListener(null);
    keyboardPopupView = null;
    wxNicknameView.setOnClickListener(null);
    wxNicknameView = null;
  }
}
