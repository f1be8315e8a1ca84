/*
 * Gives typed access to one row of a drop-down filter list: a LinearLayout root holding a content
 * TextView and an IconFontTextView marker. inflate builds the row from
 * item_drop_down_menu_filter_search_list, and bind resolves both children in order, throwing on
 * the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemDropDownMenuFilterSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDropDownMenuFilterContent;

  @NonNull
  public final IconFontTextView tvSelectedChosen;

  private ItemDropDownMenuFilterSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDropDownMenuFilterContent,
      @NonNull IconFontTextView tvSelectedChosen) {
    this.rootView = rootView;
    this.tvDropDownMenuFilterContent = tvDropDownMenuFilterContent;
    this.tvSelectedChosen = tvSelectedChosen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropDownMenuFilterSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row is returned detached and without
    // parent-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropDownMenuFilterSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drop_down_menu_filter_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropDownMenuFilterSearchListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out on a null result carries the failing ID past
    // the return to the throw.
    missingId: {
      id = R.id.tv_drop_down_menu_filter_content;
      TextView tvDropDownMenuFilterContent = rootView.findViewById(id);
      if (tvDropDownMenuFilterContent == null) {
        break missingId;
      }

      id = R.id.tv_selected_chosen;
      IconFontTextView tvSelectedChosen = rootView.findViewById(id);
      if (tvSelectedChosen == null) {
        break missingId;
      }

      return new ItemDropDownMenuFilterSearchListBinding((LinearLayout) rootView,
          tvDropDownMenuFilterContent, tvSelectedChosen);
    }
    // Example: if tv_drop_down_menu_filter_content is found but tv_selected_chosen is not, id
    // holds R.id.tv_selected_chosen and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
