/*
 * Binds the activity_similar_recommend_product layout: a TitleBar, a RecyclerView for products,
 * and an empty-state LinearLayout with an image. inflate loads the layout detached, attaches it
 * only when attachToParent is true, then calls bind. bind looks up the four children in order and
 * builds the binding with the LinearLayout root only if all are found. The first missing child
 * ends the search and is named in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.TitleBar;

public final class ActivitySimilarRecommendProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySimilarRecommendProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView5, @NonNull LinearLayout llNone, @NonNull RecyclerView rvProducts,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.llNone = llNone;
    this.rvProducts = rvProducts;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimilarRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimilarRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_similar_recommend_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimilarRecommendProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so a layout lacking both ll_none and rv_products reports only
    // ll_none, since the break skips the rest.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ll_none;
      LinearLayout llNone = ViewBindings.findChildViewById(rootView, id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when every child was found.
      return new ActivitySimilarRecommendProductBinding((LinearLayout) rootView, imageView5, llNone,
          rvProducts, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
