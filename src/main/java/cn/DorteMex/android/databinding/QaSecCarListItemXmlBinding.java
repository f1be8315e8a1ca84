/*
 * Binds the qa_sec_car_list_item_xml layout, a LinearLayout root with a single required TextView.
 * inflate always goes through bind, which either returns a binding holding both views or throws a
 * NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QaSecCarListItemXmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secCarItem;

  private QaSecCarListItemXmlBinding(@NonNull LinearLayout rootView, @NonNull TextView secCarItem) {
    this.rootView = rootView;
    this.secCarItem = secCarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QaSecCarListItemXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaSecCarListItemXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout parameters, but leaves
    // adding the view to the branch below.
    View root = inflater.inflate(R.layout.qa_sec_car_list_item_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaSecCarListItemXmlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sec_car_item;
      TextView secCarItem = ViewBindings.findChildViewById(rootView, id);
      if (secCarItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than with the missing-id error.
      return new QaSecCarListItemXmlBinding((LinearLayout) rootView, secCarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
