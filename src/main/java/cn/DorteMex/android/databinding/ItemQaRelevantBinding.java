/*
 * Wraps one inflated item_qa_relevant layout. It holds typed references to nine of its child
 * views, so callers can read them as fields instead of searching the tree. Instances come from
 * inflate, which inflates the layout and then calls bind, or from bind called directly on an
 * existing view. bind looks each child up once and hands the results to the private constructor,
 * which only stores them. Every field is final, so a binding keeps the views it found at bind
 * time.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ItemQaRelevantBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImage imgAuthorHead;

  @NonNull
  public final ImageView imgProductHead;

  @NonNull
  public final RelativeLayout rlBbsProductView;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvQaBoardName;

  @NonNull
  public final TextView tvQaTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  private ItemQaRelevantBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImage imgAuthorHead, @NonNull ImageView imgProductHead,
      @NonNull RelativeLayout rlBbsProductView, @NonNull TextView tvAuthorName,
      @NonNull TextView tvProductTitle, @NonNull TextView tvQaBoardName, @NonNull TextView tvQaTag,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.imgAuthorHead = imgAuthorHead;
    this.imgProductHead = imgProductHead;
    this.rlBbsProductView = rlBbsProductView;
    this.tvAuthorName = tvAuthorName;
    this.tvProductTitle = tvProductTitle;
    this.tvQaBoardName = tvQaBoardName;
    this.tvQaTag = tvQaTag;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build layout params and
    // returns the layout's own root; with true it would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_qa_relevant, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaRelevantBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and reaches the throw
    // below, so only the first missing view in this order is reported. Example: if tv_qa_tag is
    // absent, id still holds R.id.tv_qa_tag at the break, and tv_title and tv_view_count are never
    // searched.
    missingId: {
      id = R.id.img_author_head;
      // findViewById searches this view and its descendants; if the view found under this id is
      // not a CircularImage, the assignment's cast throws ClassCastException instead of reaching
      // the null check.
      CircularImage imgAuthorHead = rootView.findViewById(id);
      if (imgAuthorHead == null) {
        break missingId;
      }

      id = R.id.img_product_head;
      ImageView imgProductHead = rootView.findViewById(id);
      if (imgProductHead == null) {
        break missingId;
      }

      id = R.id.rl_bbs_product_view;
      RelativeLayout rlBbsProductView = rootView.findViewById(id);
      if (rlBbsProductView == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_qa_board_name;
      TextView tvQaBoardName = rootView.findViewById(id);
      if (tvQaBoardName == null) {
        break missingId;
      }

      id = R.id.tv_qa_tag;
      TextView tvQaTag = rootView.findViewById(id);
      if (tvQaTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      // This cast runs only after all nine children were found, and it throws ClassCastException
      // when the root passed in is not a RelativeLayout.
      return new ItemQaRelevantBinding((RelativeLayout) rootView, imgAuthorHead, imgProductHead,
          rlBbsProductView, tvAuthorName, tvProductTitle, tvQaBoardName, tvQaTag, tvTitle,
          tvViewCount);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
