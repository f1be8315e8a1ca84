/*
 * Binds the fragment_attention_car_list layout: a ConstraintLayout root holding an empty-state
 * view, a SmartRefreshLayout and a RecyclerView. inflate builds the tree and hands its root to
 * bind. bind looks up the three children in that order and either returns a binding with all of
 * them non-null or throws an exception naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentAttentionCarListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyViewGlobalManager emptyNoFollow;

  @NonNull
  public final SmartRefreshLayout prView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Stores the references only; bind has already null-checked each argument.
   */
  private FragmentAttentionCarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewGlobalManager emptyNoFollow, @NonNull SmartRefreshLayout prView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.emptyNoFollow = emptyNoFollow;
    this.prView = prView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflated root, but attaching happens through addView,
   * so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentAttentionCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attention_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionCarListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id tracks the current lookup. For example, if empty_no_follow and prView are found but
    // rv_list is not, the break leaves id = R.id.rv_list for the message.
    missingId: {
      id = R.id.empty_no_follow;
      EmptyViewGlobalManager emptyNoFollow = rootView.findViewById(id);
      if (emptyNoFollow == null) {
        break missingId;
      }

      id = R.id.prView;
      SmartRefreshLayout prView = rootView.findViewById(id);
      if (prView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type makes this cast throw
      // ClassCastException.
      return new FragmentAttentionCarListBinding((ConstraintLayout) rootView, emptyNoFollow, prView,
          rvList);
    }
    // Reached only through a break, with id still set to the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
