/*
 * Binds the item_products_title layout, a ConstraintLayout root with a LinearLayout, a bold text
 * view, a plain TextView and a plain View. bind resolves productstitle_ll1, productstitle_text1,
 * productstitle_text3 and v_s in that order, casting the first three to their widget types. It
 * throws with the resource name of the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout productstitleLl1;

  /**
   * Typed as the custom bold text view class, so the view found under productstitle_text1 must be
   * that class or a subclass.
   */
  @NonNull
  public final TuhuBoldTextView productstitleText1;

  @NonNull
  public final TextView productstitleText3;

  @NonNull
  public final View vS;

  private ItemProductsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout productstitleLl1, @NonNull TuhuBoldTextView productstitleText1,
      @NonNull TextView productstitleText3, @NonNull View vS) {
    this.rootView = rootView;
    this.productstitleLl1 = productstitleLl1;
    this.productstitleText1 = productstitleText1;
    this.productstitleText3 = productstitleText3;
    this.vS = vS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_products_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.productstitle_ll1;
      // A view under productstitle_ll1 that is some other layout type fails this cast before the
      // null check is reached.
      LinearLayout productstitleLl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productstitleLl1 == null) {
        break missingId;
      }

      id = R.id.productstitle_text1;
      TuhuBoldTextView productstitleText1 =
          (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (productstitleText1 == null) {
        break missingId;
      }

      id = R.id.productstitle_text3;
      TextView productstitleText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productstitleText3 == null) {
        break missingId;
      }

      // v_s is kept as a plain View with no cast, so only its presence is checked.
      id = R.id.v_s;
      View vS = ViewBindings.findChildViewById(rootView, id);
      if (vS == null) {
        break missingId;
      }

      return new ItemProductsTitleBinding((ConstraintLayout) rootView, productstitleLl1,
          productstitleText1, productstitleText3, vS);
    }
    // If productstitle_text3 alone is absent, id equals it here and the exception text ends with
    // its entry name, since text1 was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
