/*
 * Holds typed references to the home_article_feed layout. inflate builds the view tree, bind finds
 * five required children under its LinearLayout root, and the private constructor keeps them for
 * callers to read through public fields. The first child that cannot be found ends binding with a
 * NullPointerException carrying its resource name, so a returned instance has no null fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeArticleFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  private HomeArticleFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgHead,
      @NonNull TextView tvHotCount, @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.tvHotCount = tvHotCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeArticleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the view is built detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeArticleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is attached by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_article_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeArticleFeedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any check leaves the block and skips the return. The order img_cover, img_head,
    // tv_hot_count, tv_title, tv_username decides which id is reported when several are absent.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      // The tv_title id comes from cn.dortemex.kf.R, not the app's R, so renaming that resource in the
      // other module breaks this lookup.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new HomeArticleFeedBinding((LinearLayout) rootView, imgCover, imgHead, tvHotCount,
          tvTitle, tvUsername);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
