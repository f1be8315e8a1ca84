/*
 * Binds the item_tuhu_store_comment_list_header layout. The inflate overloads build the view tree
 * from that resource and pass its root to bind. bind finds a FlowLayout, an ImageView and a
 * LinearLayout by id and hands them, with the LinearLayout root, to the private constructor. bind
 * either returns a fully filled binding or throws, so none of the public fields is null once an
 * instance exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

public final class ItemTuhuStoreCommentListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flFragmentStoreEvaluationCommentTags;

  @NonNull
  public final ImageView ivFragmentStoreEvaluationHasContent;

  @NonNull
  public final LinearLayout llFragmentStoreEvaluationHasContent;

  private ItemTuhuStoreCommentListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flFragmentStoreEvaluationCommentTags,
      @NonNull ImageView ivFragmentStoreEvaluationHasContent,
      @NonNull LinearLayout llFragmentStoreEvaluationHasContent) {
    this.rootView = rootView;
    this.flFragmentStoreEvaluationCommentTags = flFragmentStoreEvaluationCommentTags;
    this.ivFragmentStoreEvaluationHasContent = ivFragmentStoreEvaluationHasContent;
    this.llFragmentStoreEvaluationHasContent = llFragmentStoreEvaluationHasContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuhuStoreCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; attachToParent true with a null parent
   * throws from addView.
   */
  @NonNull
  public static ItemTuhuStoreCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuhu_store_comment_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuhuStoreCommentListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // The three lookups run in the order shown, and id keeps the last one tried. If the FlowLayout
    // is found but iv_fragment_store_evaluation_has_content is absent, the break leaves id at that
    // image's id and the LinearLayout is never searched.
    missingId: {
      id = R.id.fl_fragment_store_evaluation_comment_tags;
      FlowLayout flFragmentStoreEvaluationCommentTags = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentStoreEvaluationCommentTags == null) {
        break missingId;
      }

      id = R.id.iv_fragment_store_evaluation_has_content;
      ImageView ivFragmentStoreEvaluationHasContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentStoreEvaluationHasContent == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_evaluation_has_content;
      LinearLayout llFragmentStoreEvaluationHasContent = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentStoreEvaluationHasContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemTuhuStoreCommentListHeaderBinding((LinearLayout) rootView,
          flFragmentStoreEvaluationCommentTags, ivFragmentStoreEvaluationHasContent,
          llFragmentStoreEvaluationHasContent);
    }
    // getResourceName turns the failing id into its name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
