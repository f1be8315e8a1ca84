/*
 * Binds the feed expand layout: inflate creates the tree under a LinearLayout root and hands it to
 * bind, which looks up seven required children one after another and stores them in final fields
 * for callers to fill. A lookup that returns null stops the search at once, so only the first
 * absent view, in field order, is named in the thrown error; later ones are never checked.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFeedExpendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuRegularTextView bbsExpendPrice;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final LinearLayout layoutSubjectTag;

  @NonNull
  public final LinearLayout lytChooseItem;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView txtChooseDetail;

  @NonNull
  public final TextView txtChooseName;

  private LayoutFeedExpendViewBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuRegularTextView bbsExpendPrice, @NonNull ImageView imgChoose,
      @NonNull LinearLayout layoutSubjectTag, @NonNull LinearLayout lytChooseItem,
      @NonNull TextView tvTag, @NonNull TextView txtChooseDetail,
      @NonNull TextView txtChooseName) {
    this.rootView = rootView;
    this.bbsExpendPrice = bbsExpendPrice;
    this.imgChoose = imgChoose;
    this.layoutSubjectTag = layoutSubjectTag;
    this.lytChooseItem = lytChooseItem;
    this.tvTag = tvTag;
    this.txtChooseDetail = txtChooseDetail;
    this.txtChooseName = txtChooseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedExpendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedExpendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_expend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedExpendViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and falls through to the error code
    // after the block, with id set to the failed lookup.
    missingId: {
      id = R.id.bbs_expend_price;
      TuhuRegularTextView bbsExpendPrice = ViewBindings.findChildViewById(rootView, id);
      if (bbsExpendPrice == null) {
        break missingId;
      }

      id = R.id.img_choose;
      ImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      // Besides the root, two inner LinearLayouts are required here. The generic lookup takes its
      // return type from the variable, so a view of another class under this id fails with
      // ClassCastException, not the missing-view message.
      id = R.id.layout_subject_tag;
      LinearLayout layoutSubjectTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjectTag == null) {
        break missingId;
      }

      id = R.id.lyt_choose_item;
      LinearLayout lytChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (lytChooseItem == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.txt_choose_detail;
      TextView txtChooseDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseDetail == null) {
        break missingId;
      }

      id = R.id.txt_choose_name;
      TextView txtChooseName = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseName == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails after all seven lookups have
      // passed.
      return new LayoutFeedExpendViewBinding((LinearLayout) rootView, bbsExpendPrice, imgChoose,
          layoutSubjectTag, lytChooseItem, tvTag, txtChooseDetail, txtChooseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
