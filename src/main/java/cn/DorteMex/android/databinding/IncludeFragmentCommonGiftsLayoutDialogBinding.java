/*
 * Binds the include_fragment_common_gifts_layout_dialog layout to typed fields: a LinearLayout
 * root, a ListView, a title TextView and a plain View. inflate builds the tree and passes the root
 * to bind, which checks the three children in order and throws on the first absent one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class IncludeFragmentCommonGiftsLayoutDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llGiftsRoot;

  @NonNull
  public final ListView lvGifts;

  @NonNull
  public final TextView tvGiftTitle;

  /**
   * Typed as plain View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View viewLine;

  private IncludeFragmentCommonGiftsLayoutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGiftsRoot, @NonNull ListView lvGifts, @NonNull TextView tvGiftTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llGiftsRoot = llGiftsRoot;
    this.lvGifts = lvGifts;
    this.tvGiftTitle = tvGiftTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCommonGiftsLayoutDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCommonGiftsLayoutDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_common_gifts_layout_dialog, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCommonGiftsLayoutDialogBinding bind(@NonNull View rootView) {
    // Unassigned until the first lookup; every break happens after an assignment, so id always
    // holds the ID that was not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // even when all children exist.
      LinearLayout llGiftsRoot = (LinearLayout) rootView;

      id = R.id.lv_gifts;
      ListView lvGifts = rootView.findViewById(R.id.lv_gifts);
      if (lvGifts == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = rootView.findViewById(R.id.tv_gift_title);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      return new IncludeFragmentCommonGiftsLayoutDialogBinding((LinearLayout) rootView, llGiftsRoot,
          lvGifts, tvGiftTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
