/*
 * Binds the item_cell_text_verticl_scroll layout, which has a LinearLayout root, to an answer
 * ImageView, an icon-font text view and a name TextView. The inflate overloads create the layout
 * and call bind. bind looks up the three children in a fixed order and builds the holder only when
 * each one is present. It throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemCellTextVerticlScrollBinding implements ViewBinding {

  /**
   * Root of the bound layout, returned by getRoot, and cast to LinearLayout after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final IconFontTextView next;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so a holder exists only after bind has confirmed all three children are non-null.
   */
  private ItemCellTextVerticlScrollBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull IconFontTextView next, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.next = next;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellTextVerticlScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellTextVerticlScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's own view, so bind searches and casts it
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_cell_text_verticl_scroll, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellTextVerticlScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The order is iv_answer, then next, then tv_name. For example, if next and tv_name are both
    // absent, the exception names next.
    missingId: {
      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.next;
      IconFontTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // tv_name is resolved through cn.dortemex.kf.R rather than the app's R. The layout must hold
      // a view with that id, or binding fails here.
      id = cn.dortemex.kf.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCellTextVerticlScrollBinding((LinearLayout) rootView, ivAnswer, next, tvName);
    }
    // Runs only after a break, turning the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
