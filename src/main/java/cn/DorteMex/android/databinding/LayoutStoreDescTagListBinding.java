/*
 * Binds the layout_store_desc_tag_list layout, a LinearLayout root with one nested LinearLayout
 * and two text views, to typed final fields. Both inflate overloads end in bind. bind looks up the
 * three children in order and throws with the first id it cannot find, so an instance always holds
 * all three views.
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

public final class LayoutStoreDescTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTagList;

  @NonNull
  public final TextView parentContent;

  @NonNull
  public final TextView parentTypeTitle;

  private LayoutStoreDescTagListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTagList, @NonNull TextView parentContent,
      @NonNull TextView parentTypeTitle) {
    this.rootView = rootView;
    this.llTagList = llTagList;
    this.parentContent = parentContent;
    this.parentTypeTitle = parentTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreDescTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreDescTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root rather than the parent is returned. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_store_desc_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreDescTagListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order llTagList, parentContent, parentTypeTitle. If two are missing,
      // only the first one in this order is named in the error.
      id = R.id.ll_tag_list;
      LinearLayout llTagList = ViewBindings.findChildViewById(rootView, id);
      if (llTagList == null) {
        break missingId;
      }

      id = R.id.parent_content;
      TextView parentContent = ViewBindings.findChildViewById(rootView, id);
      if (parentContent == null) {
        break missingId;
      }

      id = R.id.parent_type_title;
      TextView parentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTypeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutStoreDescTagListBinding((LinearLayout) rootView, llTagList, parentContent,
          parentTypeTitle);
    }
    // Only a break reaches here. The resource name, not the raw number, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
