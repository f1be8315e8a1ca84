/*
 * Wraps a LinearLayout-rooted layout holding an image, two text views and a plain view. inflate
 * builds the layout detached, adds it to the parent only when asked, and passes the new root to
 * bind. bind finds the four children in order and throws, naming the first missing id. The binding
 * keeps the root and the four views as final references.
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

public final class OrderInfoPayAilinstaimentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderRightImages;

  @NonNull
  public final TextView pricenameText1;

  @NonNull
  public final TextView proceduresRateText2;

  /**
   * Held as a plain View, so any view class under the viewbootem id satisfies bind.
   */
  @NonNull
  public final View viewbootem;

  private OrderInfoPayAilinstaimentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderRightImages, @NonNull TextView pricenameText1,
      @NonNull TextView proceduresRateText2, @NonNull View viewbootem) {
    this.rootView = rootView;
    this.orderRightImages = orderRightImages;
    this.pricenameText1 = pricenameText1;
    this.proceduresRateText2 = proceduresRateText2;
    this.viewbootem = viewbootem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups search rootView's children, not rootView itself, so all four ids must belong to
   * views inside it.
   */
  @NonNull
  public static OrderInfoPayAilinstaimentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_Right_images;
      ImageView orderRightImages = ViewBindings.findChildViewById(rootView, id);
      if (orderRightImages == null) {
        break missingId;
      }

      id = R.id.pricename_text1;
      TextView pricenameText1 = ViewBindings.findChildViewById(rootView, id);
      if (pricenameText1 == null) {
        break missingId;
      }

      id = R.id.procedures_rate_text2;
      TextView proceduresRateText2 = ViewBindings.findChildViewById(rootView, id);
      if (proceduresRateText2 == null) {
        break missingId;
      }

      id = R.id.viewbootem;
      View viewbootem = ViewBindings.findChildViewById(rootView, id);
      if (viewbootem == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-id error.
      return new OrderInfoPayAilinstaimentBinding((LinearLayout) rootView, orderRightImages,
          pricenameText1, proceduresRateText2, viewbootem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderInfoPayAilinstaimentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoPayAilinstaimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; a given parent still supplies layout params. Passing attachToParent true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.order_info_pay_ailinstaiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
