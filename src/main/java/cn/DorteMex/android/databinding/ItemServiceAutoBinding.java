/*
 * Binds the service auto item, whose root is itself the service row. bind casts the root to
 * LinearLayout for llService, then looks up the content and price text views, and throws naming
 * the first one that is absent.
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
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemServiceAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TuhuMediumTextView tvServicePrice;

  private ItemServiceAutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llService, @NonNull TextView tvServiceContent,
      @NonNull TuhuMediumTextView tvServicePrice) {
    this.rootView = rootView;
    this.llService = llService;
    this.tvServiceContent = tvServiceContent;
    this.tvServicePrice = tvServicePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root that bind needs; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_service_auto, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAutoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llService is the same object as rootView, so it needs no lookup and id is not set for it.
      // A root that is not a LinearLayout fails here with ClassCastException, before any
      // missing-view check.
      LinearLayout llService = (LinearLayout) rootView;

      id = R.id.tv_service_content;
      TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      TuhuMediumTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      return new ItemServiceAutoBinding((LinearLayout) rootView, llService, tvServiceContent,
          tvServicePrice);
    }
    // id holds whichever text view id was assigned last, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
