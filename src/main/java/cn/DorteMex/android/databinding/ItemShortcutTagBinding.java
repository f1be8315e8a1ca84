/*
 * Binds one shortcut-tag item whose LinearLayout root also serves as the lytTag field, plus two
 * children found by id: a TextView and an IconFontTextView. Every inflate call ends in bind, and
 * any missing child makes bind throw a NullPointerException that names the resource.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemShortcutTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytTag;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final IconFontTextView txtXiala;

  private ItemShortcutTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytTag,
      @NonNull TextView tvTag, @NonNull IconFontTextView txtXiala) {
    this.rootView = rootView;
    this.lytTag = lytTag;
    this.tvTag = tvTag;
    this.txtXiala = txtXiala;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shortcut_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // lytTag is the root itself rather than a lookup, so it needs no id and cannot be missing. A
      // root that is not a LinearLayout fails this cast before any child is searched.
      LinearLayout lytTag = (LinearLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // txt_xiala must resolve to an IconFontTextView or a subclass; otherwise the assignment
      // throws ClassCastException.
      id = R.id.txt_xiala;
      IconFontTextView txtXiala = rootView.findViewById(id);
      if (txtXiala == null) {
        break missingId;
      }

      // rootView and lytTag are the same object, so getRoot() and lytTag refer to one view.
      return new ItemShortcutTagBinding((LinearLayout) rootView, lytTag, tvTag, txtXiala);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
