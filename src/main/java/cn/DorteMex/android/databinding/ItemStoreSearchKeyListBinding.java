/*
 * Binds a LinearLayout row that holds two text views, keyWord and storeNumber, and exposes each as
 * a final field. The inflate overloads inflate R.layout.item_store_search_key_list and pass the
 * root to bind. bind resolves both by id and builds the binding only when both exist. Otherwise it
 * throws naming the missing id.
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

public final class ItemStoreSearchKeyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyWord;

  @NonNull
  public final TextView storeNumber;

  private ItemStoreSearchKeyListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keyWord, @NonNull TextView storeNumber) {
    this.rootView = rootView;
    this.keyWord = keyWord;
    this.storeNumber = storeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreSearchKeyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSearchKeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_search_key_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSearchKeyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // key_word is searched first, so when both children are absent the error names key_word, not
      // store_number.
      id = R.id.key_word;
      TextView keyWord = ViewBindings.findChildViewById(rootView, id);
      if (keyWord == null) {
        break missingId;
      }

      id = R.id.store_number;
      TextView storeNumber = ViewBindings.findChildViewById(rootView, id);
      if (storeNumber == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-view error.
      return new ItemStoreSearchKeyListBinding((LinearLayout) rootView, keyWord, storeNumber);
    }
    // Example: with key_word found and store_number absent, id still holds R.id.store_number, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
