/*
 * Binds layout_car_helper_smart_ui, a RelativeLayout header whose fifteen required children
 * include a status-bar filler, a title filler, a background image and several car images. It also
 * holds a row of four text views, two of them icon-font views, together with circle-label, title
 * and subtitle texts. inflate builds the tree and passes the root to bind. bind looks the children
 * up in a fixed order, and the first absent id aborts with a NullPointerException naming it. A
 * successful bind fills every field, so callers can use any of them without null checks.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.RatioImageView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCarHelperSmartUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomStatusBarView fillStatus;

  @NonNull
  public final View fillTitle;

  @NonNull
  public final RatioImageView imgBg;

  @NonNull
  public final ImageView imgCarAtmosphere;

  @NonNull
  public final ImageView imgCarDetail;

  @NonNull
  public final ImageView imgCarLogo;

  @NonNull
  public final ImageView imgCircleLabel;

  @NonNull
  public final LinearLayout llMind;

  @NonNull
  public final TextView tvCircleLabel;

  @NonNull
  public final IconFontTextView tvMind1;

  @NonNull
  public final TextView tvMind2;

  @NonNull
  public final IconFontTextView tvMind3;

  @NonNull
  public final TextView tvMind4;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private; bind supplies every argument only after each lookup has returned non-null.
   */
  private LayoutCarHelperSmartUiBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomStatusBarView fillStatus, @NonNull View fillTitle, @NonNull RatioImageView imgBg,
      @NonNull ImageView imgCarAtmosphere, @NonNull ImageView imgCarDetail,
      @NonNull ImageView imgCarLogo, @NonNull ImageView imgCircleLabel,
      @NonNull LinearLayout llMind, @NonNull TextView tvCircleLabel,
      @NonNull IconFontTextView tvMind1, @NonNull TextView tvMind2,
      @NonNull IconFontTextView tvMind3, @NonNull TextView tvMind4, @NonNull TextView tvSubtitle,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.fillStatus = fillStatus;
    this.fillTitle = fillTitle;
    this.imgBg = imgBg;
    this.imgCarAtmosphere = imgCarAtmosphere;
    this.imgCarDetail = imgCarDetail;
    this.imgCarLogo = imgCarLogo;
    this.imgCircleLabel = imgCircleLabel;
    this.llMind = llMind;
    this.tvCircleLabel = tvCircleLabel;
    this.tvMind1 = tvMind1;
    this.tvMind2 = tvMind2;
    this.tvMind3 = tvMind3;
    this.tvMind4 = tvMind4;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarHelperSmartUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarHelperSmartUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView below performs any
    // attachment, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_car_helper_smart_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarHelperSmartUiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = R.id.fill_status;
      // fill_status must resolve to a CustomStatusBarView; a view of another type under this id
      // causes a ClassCastException on assignment.
      CustomStatusBarView fillStatus = ViewBindings.findChildViewById(rootView, id);
      if (fillStatus == null) {
        break missingId;
      }

      id = R.id.fill_title;
      // fill_title is typed as plain View, so any view type is accepted for it.
      View fillTitle = ViewBindings.findChildViewById(rootView, id);
      if (fillTitle == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.img_bg;
      // Each step overwrites id before its lookup, so at every break the variable names the
      // failing child.
      RatioImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_car_atmosphere;
      ImageView imgCarAtmosphere = ViewBindings.findChildViewById(rootView, id);
      if (imgCarAtmosphere == null) {
        break missingId;
      }

      id = R.id.img_car_detail;
      ImageView imgCarDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgCarDetail == null) {
        break missingId;
      }

      id = R.id.img_car_logo;
      ImageView imgCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgCarLogo == null) {
        break missingId;
      }

      id = R.id.img_circle_label;
      ImageView imgCircleLabel = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleLabel == null) {
        break missingId;
      }

      id = R.id.ll_mind;
      LinearLayout llMind = ViewBindings.findChildViewById(rootView, id);
      if (llMind == null) {
        break missingId;
      }

      id = R.id.tv_circle_label;
      TextView tvCircleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleLabel == null) {
        break missingId;
      }

      // tv_mind1 and tv_mind3 must be IconFontTextView, while tv_mind2 and tv_mind4 only need to
      // be TextView.
      id = R.id.tv_mind1;
      IconFontTextView tvMind1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMind1 == null) {
        break missingId;
      }

      id = R.id.tv_mind2;
      TextView tvMind2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMind2 == null) {
        break missingId;
      }

      id = R.id.tv_mind3;
      IconFontTextView tvMind3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMind3 == null) {
        break missingId;
      }

      id = R.id.tv_mind4;
      TextView tvMind4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMind4 == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root has to be a RelativeLayout for
      // the cast.
      return new LayoutCarHelperSmartUiBinding((RelativeLayout) rootView, fillStatus, fillTitle,
          imgBg, imgCarAtmosphere, imgCarDetail, imgCarLogo, imgCircleLabel, llMind, tvCircleLabel,
          tvMind1, tvMind2, tvMind3, tvMind4, tvSubtitle, tvTitle);
    }
    // Example: if every view up to ll_mind is present but tv_circle_label is missing, id holds
    // tv_circle_label and the six later lookups are skipped. getResourceName then turns that id
    // into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
