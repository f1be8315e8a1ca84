/*
 * Binds the act_address_head layout to typed fields so callers reach its seven child views without
 * doing their own lookups. Both inflate overloads end in bind. bind finds each child by id under
 * the root, stops at the first missing one and only then builds the binding. The root must be a
 * LinearLayout, because bind casts it before calling the private constructor. Child ids come from
 * two resource classes, the imported cn.dortemex.kf.R and the fully qualified
 * cn.DorteMex.android.R, so an id must be changed in the class it is read from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

public final class ActAddressHeadBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; it is held apart from the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final ImageView btnTopLeft;

  @NonNull
  public final IconFontTextView iconTopLeft;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TextView textTopCenterNew;

  @NonNull
  public final Button textTopRightCenter;

  @NonNull
  public final RelativeLayout topLeftButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActAddressHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backColor,
      @NonNull ImageView btnTopLeft, @NonNull IconFontTextView iconTopLeft,
      @NonNull TextView textTopCenter, @NonNull TextView textTopCenterNew,
      @NonNull Button textTopRightCenter, @NonNull RelativeLayout topLeftButton) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.btnTopLeft = btnTopLeft;
    this.iconTopLeft = iconTopLeft;
    this.textTopCenter = textTopCenter;
    this.textTopCenterNew = textTopCenterNew;
    this.textTopRightCenter = textTopRightCenter;
    this.topLeftButton = topLeftButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. That way the call
    // returns the layout root itself rather than the parent, which is what bind needs. The parent
    // still supplies the layout params.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.act_address_head, parent, false);
    if (attachToParent) {
      // Adding the view by hand afterwards gives the same end state as inflating with attach set
      // to true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on any break id names exactly the view that was
      // not found. Lookups run in field order, so only the first missing view is reported.
      id = R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.btn_top_left;
      ImageView btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.icon_top_left;
      IconFontTextView iconTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconTopLeft == null) {
        break missingId;
      }

      id = R.id.text_top_center;
      TextView textTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopCenter == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.text_top_center_new;
      TextView textTopCenterNew = ViewBindings.findChildViewById(rootView, id);
      if (textTopCenterNew == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.text_top_right_center;
      Button textTopRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopRightCenter == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_left_button;
      RelativeLayout topLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (topLeftButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActAddressHeadBinding((LinearLayout) rootView, backColor, btnTopLeft, iconTopLeft,
          textTopCenter, textTopCenterNew, textTopRightCenter, topLeftButton);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing back_color
    // yields a message ending in id/back_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
