/*
 * Binds layout_order_submit_product_sharkinfo, keeping its icon view, text view and LinearLayout
 * child in final fields. Both inflate overloads forward to bind. bind looks each id up once and
 * throws on the first one it cannot find.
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
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutOrderSubmitProductSharkinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView imgExpand;

  @NonNull
  public final TextView txtExpand;

  /**
   * Despite its txt prefix this field is a LinearLayout, and bind casts the view with id txt_shark
   * to that type.
   */
  @NonNull
  public final LinearLayout txtShark;

  private LayoutOrderSubmitProductSharkinfoBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView imgExpand, @NonNull TextView txtExpand,
      @NonNull LinearLayout txtShark) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.txtExpand = txtExpand;
    this.txtShark = txtShark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitProductSharkinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned root is detached, and because no parent was given, its layout_ attributes
    // become LayoutParams only once it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitProductSharkinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_submit_product_sharkinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitProductSharkinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_expand, then txt_expand, then txt_shark. The first null result jumps to the
    // throw with id still naming that view.
    missingId: {
      id = R.id.img_expand;
      IconFontTextView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.txt_expand;
      TextView txtExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtExpand == null) {
        break missingId;
      }

      id = R.id.txt_shark;
      LinearLayout txtShark = ViewBindings.findChildViewById(rootView, id);
      if (txtShark == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutOrderSubmitProductSharkinfoBinding((LinearLayout) rootView, imgExpand,
          txtExpand, txtShark);
    }
    // getResourceName turns the failing int id back into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
