/*
 * Binds layout_order_submit_product_sharkinfo_product, keeping an icon view, a text view and a
 * LinearLayout child in final fields. It uses the same three ids, types and lookup order as the
 * sharkinfo binding, so bind accepts any LinearLayout root that has those children. inflate
 * forwards to bind, which throws on the first missing id.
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

public final class LayoutOrderSubmitProductSharkinfoProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView imgExpand;

  @NonNull
  public final TextView txtExpand;

  /**
   * The view with id txt_shark is bound as a LinearLayout, not a text view, so the layout must
   * declare it as one.
   */
  @NonNull
  public final LinearLayout txtShark;

  private LayoutOrderSubmitProductSharkinfoProductBinding(@NonNull LinearLayout rootView,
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
  public static LayoutOrderSubmitProductSharkinfoProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitProductSharkinfoProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when the caller asks to attach. The addView below does that, so
    // bind always receives the inflated layout itself.
    View root = inflater.inflate(R.layout.layout_order_submit_product_sharkinfo_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitProductSharkinfoProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three checks run in declaration order, and only the first missing view is reported even
    // if several are absent.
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

      // The cast needs a LinearLayout root, otherwise it throws ClassCastException before any
      // binding exists.
      return new LayoutOrderSubmitProductSharkinfoProductBinding((LinearLayout) rootView,
          imgExpand, txtExpand, txtShark);
    }
    // Example: a root lacking only txt_expand fails at the second check, so the message names
    // txt_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
