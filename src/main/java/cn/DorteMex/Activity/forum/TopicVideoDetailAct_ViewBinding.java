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
import butterknife.internal.Utils;
import cn.DorteMex.android.R;

/**
 * Binds the views and click handlers of TopicVideoDetailAct (ButterKnife's generated form; the tree had none). Every
 * bound view is required unless the field is @Nullable, so a missing id in the layout fails at bind time.
 */
public class TopicVideoDetailAct_ViewBinding implements Unbinder {
  private TopicVideoDetailAct target;

  private View ivGalleryView;

  private View keyboardPopupView;

  private View publishView;

  private View viewCloseView;

  private View cancelView;

  @UiThread
  public TopicVideoDetailAct_ViewBinding(TopicVideoDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicVideoDetailAct_ViewBinding(final TopicVideoDetailAct target, View source) {
    this.target = target;

    View view;
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.llReplyView = Utils.findRequiredViewAsType(source, R.id.ll_reply_view, "field 'llReplyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery' and method 'onClick'");
    target.iv_gallery = Utils.castView(view, R.id.iv_gallery, "field 'iv_gallery'", ImageView.class);
    ivGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showPhotos = Utils.findRequiredViewAsType(source, R.id.show_photos, "field 'showPhotos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.keyboard_popup, "field 'keyboard_popup' and method 'onClick'");
    target.keyboard_popup = Utils.castView(view, R.id.keyboard_popup, "field 'keyboard_popup'", ImageView.class);
    keyboardPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    viewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicVideoDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video = null;
    target.llReplyView = null;
    target.iv_gallery = null;
    target.showPhotos = null;
    target.keyboard_popup = null;
    target.writeAnswer = null;
    target.publish = null;

    ivGalleryView.setOnClickListener(null);
    ivGalleryView = null;
    keyboardPopupView.setOnClickListener(null);
    keyboardPopupView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
