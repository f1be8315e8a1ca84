/*
 * Binds the gul_ad_view layout: a ConstraintLayout root holding one ShapeableImageView found by
 * the id iv_main. Inflation goes through bind, which throws a NullPointerException naming iv_main
 * when that child is absent and otherwise wraps the two views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class GulAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivMain;

  private GulAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivMain) {
    this.rootView = rootView;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gul_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_main;
      // The found view is cast to ShapeableImageView on assignment, so a view with this id but of
      // another type fails with ClassCastException rather than the missing-id error.
      ShapeableImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // Casting the root assumes the outermost element of the layout is a ConstraintLayout.
      return new GulAdViewBinding((ConstraintLayout) rootView, ivMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
