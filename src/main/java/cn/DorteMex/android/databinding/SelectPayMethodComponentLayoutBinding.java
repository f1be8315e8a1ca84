/*
 * Holds references to the select_pay_method_component_layout views under a ConstraintLayout root:
 * an icon-font arrow view, a title text view and a LinearLayout group. The inflate overloads
 * inflate the layout and call bind. bind checks the three ids in the order arrow, title, group and
 * throws on the first one missing. The root is cast to ConstraintLayout, so if the layout's root
 * changes type, bind fails with a ClassCastException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectPayMethodComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconSelectPayArrow;

  @NonNull
  public final THDesignTextView iconSelectPayTitle;

  @NonNull
  public final LinearLayout llSelectPayDescGroup;

  private SelectPayMethodComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull THDesignIconFontTextView iconSelectPayArrow,
      @NonNull THDesignTextView iconSelectPayTitle, @NonNull LinearLayout llSelectPayDescGroup) {
    this.rootView = rootView;
    this.iconSelectPayArrow = iconSelectPayArrow;
    this.iconSelectPayTitle = iconSelectPayTitle;
    this.llSelectPayDescGroup = llSelectPayDescGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPayMethodComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the view gets no parent layout
    // parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPayMethodComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_pay_method_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPayMethodComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_select_pay_arrow;
      THDesignIconFontTextView iconSelectPayArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectPayArrow == null) {
        break missingId;
      }

      // Both the arrow and the title ids begin with icon_, yet the title is typed as a text view,
      // and the found view must be of that class at runtime.
      id = R.id.icon_select_pay_title;
      THDesignTextView iconSelectPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectPayTitle == null) {
        break missingId;
      }

      id = R.id.ll_select_pay_desc_group;
      LinearLayout llSelectPayDescGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPayDescGroup == null) {
        break missingId;
      }

      return new SelectPayMethodComponentLayoutBinding((ConstraintLayout) rootView,
          iconSelectPayArrow, iconSelectPayTitle, llSelectPayDescGroup);
    }
    // This line is only reached after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
