/*
 * Holds the item_rn_pack_info layout: a LinearLayoutCompat root containing another
 * LinearLayoutCompat, infoContent, and an RNDebugFunctionTitle, infoTitle. Callers either inflate
 * through the overloads, which both end in bind, or call bind on an existing root. bind checks
 * info_content before info_title and throws on the first one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.rn.debug.RNDebugFunctionTitle;

public final class ItemRnPackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat infoContent;

  @NonNull
  public final RNDebugFunctionTitle infoTitle;

  private ItemRnPackInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat infoContent, @NonNull RNDebugFunctionTitle infoTitle) {
    this.rootView = rootView;
    this.infoContent = infoContent;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRnPackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRnPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rn_pack_info, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRnPackInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.info_content;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, and
      // returns null when rootView is not a ViewGroup, so such a root fails at this first lookup.
      LinearLayoutCompat infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.info_title;
      RNDebugFunctionTitle infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // Both the root and infoContent are LinearLayoutCompat; the cast requires the root to be one
      // too.
      return new ItemRnPackInfoBinding((LinearLayoutCompat) rootView, infoContent, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
