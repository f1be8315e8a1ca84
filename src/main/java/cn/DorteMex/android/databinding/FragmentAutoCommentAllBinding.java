/*
 * Binds the fragment_auto_comment_all layout, whose root is a FrameLayout, to typed fields for an
 * empty-state LinearLayout and an XRecyclerView. Both inflate overloads end in bind, which looks
 * up each required child by id and either builds the holder or throws. The fields are final, so
 * one instance stays tied to one view tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public final class FragmentAutoCommentAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFragmentCarProductCommentAllNoComments;

  @NonNull
  public final XRecyclerView rvFragmentCarProductCommentAll;

  private FragmentAutoCommentAllBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llFragmentCarProductCommentAllNoComments,
      @NonNull XRecyclerView rvFragmentCarProductCommentAll) {
    this.rootView = rootView;
    this.llFragmentCarProductCommentAllNoComments = llFragmentCarProductCommentAllNoComments;
    this.rvFragmentCarProductCommentAll = rvFragmentCarProductCommentAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoCommentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoCommentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without attaching the view. Attaching is then done by hand below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_comment_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoCommentAllBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so a break out of this block leaves id naming the
    // first child that was not found. Lookups run in field order.
    missingId: {
      id = R.id.ll_fragment_car_product_comment_all_no_comments;
      LinearLayout llFragmentCarProductCommentAllNoComments = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentCarProductCommentAllNoComments == null) {
        break missingId;
      }

      id = R.id.rv_fragment_car_product_comment_all;
      XRecyclerView rvFragmentCarProductCommentAll = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentCarProductCommentAll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new FragmentAutoCommentAllBinding((FrameLayout) rootView,
          llFragmentCarProductCommentAllNoComments, rvFragmentCarProductCommentAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
