/*
 * Binds the item_topic_xhs_body layout, a ConstraintLayout root, to four typed child fields: a
 * LinearLayout, a TextView, a ViewPager and a RedCirclePageIndicator. The inflate methods build
 * the tree and pass it to bind, which looks each child up in declaration order and throws on the
 * first one missing. bind does no wiring between the pager and the indicator; it only stores
 * references to them.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.view.RedCirclePageIndicator;

public final class ItemTopicXhsBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llImgNum;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final ViewPager vpImg;

  /**
   * Declared as the custom RedCirclePageIndicator type, so the view with this id in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final RedCirclePageIndicator xhsIndicator;

  private ItemTopicXhsBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llImgNum, @NonNull TextView tvImgNum, @NonNull ViewPager vpImg,
      @NonNull RedCirclePageIndicator xhsIndicator) {
    this.rootView = rootView;
    this.llImgNum = llImgNum;
    this.tvImgNum = tvImgNum;
    this.vpImg = vpImg;
    this.xhsIndicator = xhsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicXhsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicXhsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_xhs_body, parent, false);
    // attachToParent set to true needs a non-null parent; the inflater itself never attaches the
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicXhsBodyBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      // The lookups run in the order ll_img_num, tv_img_num, vp_img, xhs_indicator, and each one
      // overwrites id first. That order decides which id the error names when several are missing.
      id = R.id.ll_img_num;
      LinearLayout llImgNum = ViewBindings.findChildViewById(rootView, id);
      if (llImgNum == null) {
        break missingId;
      }

      id = R.id.tv_img_num;
      TextView tvImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum == null) {
        break missingId;
      }

      id = R.id.vp_img;
      ViewPager vpImg = ViewBindings.findChildViewById(rootView, id);
      if (vpImg == null) {
        break missingId;
      }

      id = R.id.xhs_indicator;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // RedCirclePageIndicator throws ClassCastException rather than taking the missing-view
      // branch.
      RedCirclePageIndicator xhsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (xhsIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this is checked only after all four children were
      // found.
      return new ItemTopicXhsBodyBinding((ConstraintLayout) rootView, llImgNum, tvImgNum, vpImg,
          xhsIndicator);
    }
    // For example, if only vp_img and xhs_indicator are absent, the lookup stops at vp_img and the
    // message names vp_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
