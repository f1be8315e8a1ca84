/*
 * Binds the gul_sec_kill_view layout to its ConstraintLayout root and three children: one
 * ImageView and two LinearLayouts. Both inflate methods create the root and pass it to bind, which
 * casts the root, looks up the children by ID, and throws a NullPointerException naming the first
 * one absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class GulSecKillViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llSecKill;

  @NonNull
  public final LinearLayout llTitle;

  private GulSecKillViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llSecKill, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTitle = ivTitle;
    this.llSecKill = llSecKill;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulSecKillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulSecKillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below so that bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.gul_sec_kill_view, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulSecKillViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // clRoot is the root view itself, so a root of another type fails with a ClassCastException
      // before any ID is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_sec_kill;
      LinearLayout llSecKill = ViewBindings.findChildViewById(rootView, id);
      if (llSecKill == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // rootView and clRoot receive the same object, so getRoot() and clRoot refer to one view.
      return new GulSecKillViewBinding((ConstraintLayout) rootView, clRoot, ivTitle, llSecKill,
          llTitle);
    }
    // Reached only through a break, so id is the view that came back null; for example, ll_title
    // when iv_title and ll_sec_kill were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
