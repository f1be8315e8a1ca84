/*
 * Binds the jc_bbs_video_style layout, a RelativeLayout whose children include two progress bars,
 * a seek bar, text and image views and a FrameLayout. inflate builds the tree from that resource
 * and hands its root to bind. bind looks up fifteen child views one by one and passes them, with
 * the root, to the private constructor. Because the constructor is private and bind throws on the
 * first missing view, any instance holds non-null references to all of them. Nothing here updates
 * the views; callers read the public fields and change the views themselves.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class JcBbsVideoStyleBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final IconFontTextView iftvBottomBtnStart;

  @NonNull
  public final ImageView ivBackForeground;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView silence;

  @NonNull
  public final RelativeLayout silenceLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView total;

  /**
   * Takes the sixteen references in the same order bind passes them. Several share a type, so
   * swapping two arguments of one type would still compile but bind the wrong views.
   */
  private JcBbsVideoStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull IconFontTextView iftvBottomBtnStart, @NonNull ImageView ivBackForeground,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutTop,
      @NonNull ProgressBar loading, @NonNull ImageView silence,
      @NonNull RelativeLayout silenceLayout, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull ImageView thumb, @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.fullscreen = fullscreen;
    this.iftvBottomBtnStart = iftvBottomBtnStart;
    this.ivBackForeground = ivBackForeground;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.silence = silence;
    this.silenceLayout = silenceLayout;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout params are not built against any container, and the view is
   * left unattached.
   */
  @NonNull
  public static JcBbsVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcBbsVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment happens separately below.
    View root = inflater.inflate(R.layout.jc_bbs_video_style, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required id throws while the view is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static JcBbsVideoStyleBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // Fifteen lookups run in the order shown, and id always holds the last one tried. If
    // bottom_progress and bottom_seek_progress are found but current is missing, the break leaves
    // id at R.id.current and the remaining twelve views are never searched.
    missingId: {
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iftv_bottom_btn_start;
      IconFontTextView iftvBottomBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (iftvBottomBtnStart == null) {
        break missingId;
      }

      id = R.id.iv_back_foreground;
      ImageView ivBackForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackForeground == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.silence;
      ImageView silence = ViewBindings.findChildViewById(rootView, id);
      if (silence == null) {
        break missingId;
      }

      id = R.id.silence_layout;
      RelativeLayout silenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (silenceLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all fifteen lookups succeeded.
      return new JcBbsVideoStyleBinding((RelativeLayout) rootView, bottomProgress, bottomSeekProgress,
          current, fullscreen, iftvBottomBtnStart, ivBackForeground, layoutBottom, layoutTop,
          loading, silence, silenceLayout, start, surfaceContainer, thumb, total);
    }
    // Reached only by a break; getResourceName converts the failing id to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
