/*
 * Binds the evaluateimageitem layout, a RelativeLayout root holding a LinearLayout and a
 * CommentVideoImage, to typed fields. inflate produces the view tree and bind resolves the two
 * children by id, in the order Layout_ll then iv_goods_pic, throwing on the first one that is
 * absent. A returned binding therefore always carries both views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.CommentVideoImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvaluateimageitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutLl;

  @NonNull
  public final CommentVideoImage ivGoodsPic;

  private EvaluateimageitemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutLl, @NonNull CommentVideoImage ivGoodsPic) {
    this.rootView = rootView;
    this.LayoutLl = LayoutLl;
    this.ivGoodsPic = ivGoodsPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateimageitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateimageitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluateimageitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateimageitemBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.Layout_ll;
      LinearLayout LayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLl == null) {
        break missingId;
      }

      id = R.id.iv_goods_pic;
      // findChildViewById is generic, so the view's type comes from this assignment; a view with
      // this id that is not a CommentVideoImage fails with ClassCastException instead of the
      // missing-id error.
      CommentVideoImage ivGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new EvaluateimageitemBinding((RelativeLayout) rootView, LayoutLl, ivGoodsPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
