/*
 * Binds the item_recommend layout, whose single looked-up child is recommend_img, while the root
 * RelativeLayout is held both as the private root and as draderexRelative. inflate builds the tree
 * and passes it to bind, which throws if the image view is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of item_recommend; the root RelativeLayout doubles as draderexRelative.
 */
public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout draderexRelative;

  @NonNull
  public final ImageView recommendImg;

  private ItemRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout draderexRelative, @NonNull ImageView recommendImg) {
    this.rootView = rootView;
    this.draderexRelative = draderexRelative;
    this.recommendImg = recommendImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false; addView below attaches,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // draderexRelative is the root cast directly, so the layout root must stay a
    // RelativeLayout or bind throws ClassCastException.
    RelativeLayout draderexRelative = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The id is stored before the lookup so the code after the block can name the view if it is
      // missing.
      id = R.id.recommend_img;
      ImageView recommendImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendImg == null) {
        break missingId;
      }

      return new ItemRecommendBinding((RelativeLayout) rootView, draderexRelative, recommendImg
      );
    }
    // Reached only when recommend_img is not found under the root; getResourceName turns the int
    // id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
