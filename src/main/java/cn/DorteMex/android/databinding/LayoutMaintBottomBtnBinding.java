/*
 * Holds typed references to the views of a bottom button bar layout: a button row with its title,
 * a spike-tip banner with a countdown timer, and the KeFu icon, label and container. Callers
 * either inflate it or bind an existing root. bind looks up the nine children in a fixed order and
 * yields a binding only when all are present, so every public field is non-null afterwards. The
 * root itself must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutMaintBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the fl prefix, this view must be a LinearLayout: the result of findChildViewById is
   * cast at the assignment in bind, which throws ClassCastException for any other type.
   */
  @NonNull
  public final LinearLayout flBottom;

  /**
   * Named like an image view but typed IconFontTextView, so ImageView methods are not available on
   * it.
   */
  @NonNull
  public final IconFontTextView imageViewKeFu;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final RelativeLayout rlCarProduceKeFu;

  @NonNull
  public final RelativeLayout rlSpikeTip;

  @NonNull
  public final CountdownView timer;

  @NonNull
  public final TuhuBoldTextView tvBtnTitle;

  @NonNull
  public final TextView tvKeFu;

  @NonNull
  public final TuhuBoldTextView tvSpikeTip;

  private LayoutMaintBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flBottom, @NonNull IconFontTextView imageViewKeFu,
      @NonNull LinearLayout llBtnLayout, @NonNull RelativeLayout rlCarProduceKeFu,
      @NonNull RelativeLayout rlSpikeTip, @NonNull CountdownView timer,
      @NonNull TuhuBoldTextView tvBtnTitle, @NonNull TextView tvKeFu,
      @NonNull TuhuBoldTextView tvSpikeTip) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.imageViewKeFu = imageViewKeFu;
    this.llBtnLayout = llBtnLayout;
    this.rlCarProduceKeFu = rlCarProduceKeFu;
    this.rlSpikeTip = rlSpikeTip;
    this.timer = timer;
    this.tvBtnTitle = tvBtnTitle;
    this.tvKeFu = tvKeFu;
    this.tvSpikeTip = tvSpikeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the XML root are dropped and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_maint_bottom_btn, parent, false);
    // Attaching here rather than through the inflater keeps bind's input the inflated root, since
    // an attaching inflate returns the parent instead. parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintBottomBtnBinding bind(@NonNull View rootView) {
    int id;
    // The fixed order decides the report when several views are absent. With both timer and
    // tv_ke_fu missing, the lookups stop at timer, so only timer is named and tv_ke_fu is never
    // checked.
    missingId: {
      id = R.id.fl_bottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }
      id = R.id.imageView_ke_fu;
      IconFontTextView imageViewKeFu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKeFu == null) {
        break missingId;
      }
      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }
      id = R.id.rl_car_produce_ke_fu;
      RelativeLayout rlCarProduceKeFu = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceKeFu == null) {
        break missingId;
      }
      id = R.id.rl_spike_tip;
      RelativeLayout rlSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (rlSpikeTip == null) {
        break missingId;
      }
      id = R.id.timer;
      CountdownView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }
      id = R.id.tv_btn_title;
      TuhuBoldTextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }
      id = R.id.tv_ke_fu;
      TextView tvKeFu = ViewBindings.findChildViewById(rootView, id);
      if (tvKeFu == null) {
        break missingId;
      }
      id = R.id.tv_spike_tip;
      TuhuBoldTextView tvSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeTip == null) {
        break missingId;
      }

      return new LayoutMaintBottomBtnBinding((LinearLayout) rootView, flBottom, imageViewKeFu,
          llBtnLayout, rlCarProduceKeFu, rlSpikeTip, timer, tvBtnTitle, tvKeFu, tvSpikeTip);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
