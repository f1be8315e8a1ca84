/*
 * Binds the home_subject_grid_flow layout, a RelativeLayout root with three required children: a
 * cover image, a bold title and a subtitle. Both inflate overloads hand the new root to bind. bind
 * looks up each child by id and either returns a binding holding all three or throws naming the
 * first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeSubjectGridFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final TuhuBoldTextView tvGoodsTitle;

  @NonNull
  public final TextView tvSubTitle;

  private HomeSubjectGridFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull TuhuBoldTextView tvGoodsTitle,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSubjectGridFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubjectGridFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked for, happens below so
    // that bind still receives the layout root.
    View root = inflater.inflate(R.layout.home_subject_grid_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubjectGridFlowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run img_cover, tv_goods_title, tv_sub_title, and the id set before each lookup is
    // what the break carries out. If both text views were absent, only tv_goods_title would appear
    // in the exception.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TuhuBoldTextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new HomeSubjectGridFlowBinding((RelativeLayout) rootView, imgCover, tvGoodsTitle,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
