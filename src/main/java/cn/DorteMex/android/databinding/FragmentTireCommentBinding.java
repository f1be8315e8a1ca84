/*
 * Binds the views of the fragment_tire_comment layout, whose root is a RelativeLayout, to typed
 * final fields so callers need no lookups of their own. Either inflate overload builds the view
 * tree from that layout and hands the root to bind. bind finds each required child by ID and only
 * then calls the private constructor, so a returned instance holds a non-null reference in every
 * field. If any required child is absent, bind throws instead of returning a partly filled
 * binding.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Hub.View.ChildViewPager;
import cn.DorteMex.android.R;

public final class FragmentTireCommentBinding implements ViewBinding {

  /**
   * Top of the bound tree, handed out by getRoot; it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final LinearLayout llFragmentTireCommentHeader1;

  @NonNull
  public final LinearLayout llFragmentTireCommentHeader3;

  @NonNull
  public final LinearLayout llFragmentTireCommentHeader4;

  /**
   * Not found by ID: bind casts the root view itself into this field, so rlRoot and getRoot always
   * point to one view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tireComentChild1;

  @NonNull
  public final TextView tireComentChild3;

  @NonNull
  public final TextView tireComentChild4;

  @NonNull
  public final TextView tireComentChildNum1;

  @NonNull
  public final TextView tireComentChildNum3;

  @NonNull
  public final TextView tireComentChildNum4;

  @NonNull
  public final ChildViewPager tireCommentViewpager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentTireCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTab, @NonNull LinearLayout llFragmentTireCommentHeader1,
      @NonNull LinearLayout llFragmentTireCommentHeader3,
      @NonNull LinearLayout llFragmentTireCommentHeader4, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tireComentChild1, @NonNull TextView tireComentChild3,
      @NonNull TextView tireComentChild4, @NonNull TextView tireComentChildNum1,
      @NonNull TextView tireComentChildNum3, @NonNull TextView tireComentChildNum4,
      @NonNull ChildViewPager tireCommentViewpager) {
    this.rootView = rootView;
    this.layoutTab = layoutTab;
    this.llFragmentTireCommentHeader1 = llFragmentTireCommentHeader1;
    this.llFragmentTireCommentHeader3 = llFragmentTireCommentHeader3;
    this.llFragmentTireCommentHeader4 = llFragmentTireCommentHeader4;
    this.rlRoot = rlRoot;
    this.tireComentChild1 = tireComentChild1;
    this.tireComentChild3 = tireComentChild3;
    this.tireComentChild4 = tireComentChild4;
    this.tireComentChildNum1 = tireComentChildNum1;
    this.tireComentChildNum3 = tireComentChildNum3;
    this.tireComentChildNum4 = tireComentChildNum4;
    this.tireCommentViewpager = tireCommentViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTireCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTireCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here; attaching is left to the
    // explicit addView below, so inflating and attaching stay separate steps.
    View root = inflater.inflate(R.layout.fragment_tire_comment, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTireCommentBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so when a lookup fails and the block is left early,
    // id names the view that was missing; with several missing, the first in this order is
    // reported.
    int id;
    // Any break jumps past the return at the end of this block to the throw below; reaching the
    // end means every view was found.
    missingId: {
      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(R.id.layout_tab);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ll_fragment_tire_comment_header_1;
      LinearLayout llFragmentTireCommentHeader1 = rootView.findViewById(R.id.ll_fragment_tire_comment_header_1);
      if (llFragmentTireCommentHeader1 == null) {
        break missingId;
      }

      id = R.id.ll_fragment_tire_comment_header_3;
      LinearLayout llFragmentTireCommentHeader3 = rootView.findViewById(R.id.ll_fragment_tire_comment_header_3);
      if (llFragmentTireCommentHeader3 == null) {
        break missingId;
      }

      id = R.id.ll_fragment_tire_comment_header_4;
      LinearLayout llFragmentTireCommentHeader4 = rootView.findViewById(R.id.ll_fragment_tire_comment_header_4);
      if (llFragmentTireCommentHeader4 == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a RelativeLayout fails here with
      // ClassCastException, not with the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tire_coment_child1;
      TextView tireComentChild1 = rootView.findViewById(R.id.tire_coment_child1);
      if (tireComentChild1 == null) {
        break missingId;
      }

      id = R.id.tire_coment_child3;
      TextView tireComentChild3 = rootView.findViewById(R.id.tire_coment_child3);
      if (tireComentChild3 == null) {
        break missingId;
      }

      id = R.id.tire_coment_child4;
      TextView tireComentChild4 = rootView.findViewById(R.id.tire_coment_child4);
      if (tireComentChild4 == null) {
        break missingId;
      }

      id = R.id.tire_coment_child_num1;
      TextView tireComentChildNum1 = rootView.findViewById(R.id.tire_coment_child_num1);
      if (tireComentChildNum1 == null) {
        break missingId;
      }

      id = R.id.tire_coment_child_num3;
      TextView tireComentChildNum3 = rootView.findViewById(R.id.tire_coment_child_num3);
      if (tireComentChildNum3 == null) {
        break missingId;
      }

      id = R.id.tire_coment_child_num4;
      TextView tireComentChildNum4 = rootView.findViewById(R.id.tire_coment_child_num4);
      if (tireComentChildNum4 == null) {
        break missingId;
      }

      id = R.id.tire_comment_viewpager;
      ChildViewPager tireCommentViewpager = rootView.findViewById(R.id.tire_comment_viewpager);
      if (tireCommentViewpager == null) {
        break missingId;
      }

      return new FragmentTireCommentBinding((RelativeLayout) rootView, layoutTab,
          llFragmentTireCommentHeader1, llFragmentTireCommentHeader3, llFragmentTireCommentHeader4,
          rlRoot, tireComentChild1, tireComentChild3, tireComentChild4, tireComentChildNum1,
          tireComentChildNum3, tireComentChildNum4, tireCommentViewpager);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, ending in
    // id/layout_tab when layout_tab is the one missing, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
