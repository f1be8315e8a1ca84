/*
 * Holds typed references to the five named children of the search_goods_list_fold_item layout
 * under its RelativeLayout root. inflate builds the tree and hands it to bind. bind looks the
 * children up in declaration order and constructs the holder only when all five exist. Otherwise
 * it throws with the resource name of the first absent id. The fields are final and set once in
 * the private constructor, so a binding cannot be repointed at other views.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class SearchGoodsListFoldItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This IconFontTextView is the com.core.android.widget.iconfont class, not the type
   * ScreenshotFeedbackLayoutBinding uses, so a view of the other class under this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final IconFontTextView iftvFoldTag;

  @NonNull
  public final LinearLayout llFoldBody;

  @NonNull
  public final TextView tvFoldTag;

  @NonNull
  public final TextView tvFoldTitle;

  /**
   * Typed only as View, so any view class carrying the id v_expand_state satisfies the lookup.
   */
  @NonNull
  public final View vExpandState;

  private SearchGoodsListFoldItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvFoldTag, @NonNull LinearLayout llFoldBody,
      @NonNull TextView tvFoldTag, @NonNull TextView tvFoldTitle, @NonNull View vExpandState) {
    this.rootView = rootView;
    this.iftvFoldTag = iftvFoldTag;
    this.llFoldBody = llFoldBody;
    this.tvFoldTag = tvFoldTag;
    this.tvFoldTitle = tvFoldTitle;
    this.vExpandState = vExpandState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsListFoldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsListFoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the parent can supply layout params; attachment
    // happens only through the addView call, which throws if parent is null.
    View root = inflater.inflate(R.layout.search_goods_list_fold_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsListFoldItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If ll_fold_body is absent, id still holds R.id.ll_fold_body when the break runs, so the
    // message names it even though iftv_fold_tag was found.
    missingId: {
      id = R.id.iftv_fold_tag;
      IconFontTextView iftvFoldTag = ViewBindings.findChildViewById(rootView, R.id.iftv_fold_tag);
      if (iftvFoldTag == null) {
        break missingId;
      }

      id = R.id.ll_fold_body;
      LinearLayout llFoldBody = ViewBindings.findChildViewById(rootView, R.id.ll_fold_body);
      if (llFoldBody == null) {
        break missingId;
      }

      id = R.id.tv_fold_tag;
      TextView tvFoldTag = ViewBindings.findChildViewById(rootView, R.id.tv_fold_tag);
      if (tvFoldTag == null) {
        break missingId;
      }

      id = R.id.tv_fold_title;
      TextView tvFoldTitle = ViewBindings.findChildViewById(rootView, R.id.tv_fold_title);
      if (tvFoldTitle == null) {
        break missingId;
      }

      id = R.id.v_expand_state;
      View vExpandState = ViewBindings.findChildViewById(rootView, R.id.v_expand_state);
      if (vExpandState == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SearchGoodsListFoldItemBinding((RelativeLayout) rootView, iftvFoldTag, llFoldBody,
          tvFoldTag, tvFoldTitle, vExpandState);
    }
    // Converts the stored id to its full resource name; the break is the only path to this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
