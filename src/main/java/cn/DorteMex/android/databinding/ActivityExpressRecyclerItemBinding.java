/*
 * Binds one express recycler item: a LinearLayout root holding a count TextView and an ImageView,
 * both required. inflate creates the item and calls bind. bind finds each child by id and either
 * returns the binding or throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExpressRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exCount;

  @NonNull
  public final ImageView exImg;

  private ActivityExpressRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exCount, @NonNull ImageView exImg) {
    this.rootView = rootView;
    this.exCount = exCount;
    this.exImg = exImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false yields layout params from it without adding the
    // item; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_express_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressRecyclerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ex_count is checked before ex_img, so if both are missing the message names ex_count.
    missingId: {
      id = R.id.ex_count;
      TextView exCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exCount == null) {
        break missingId;
      }

      id = R.id.ex_img;
      ImageView exImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exImg == null) {
        break missingId;
      }

      return new ActivityExpressRecyclerItemBinding((LinearLayout) rootView, exCount, exImg);
    }
    // Reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
