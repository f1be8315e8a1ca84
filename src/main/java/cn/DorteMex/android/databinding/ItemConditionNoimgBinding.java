/*
 * Binds a layout whose whole tree is a single TextView, so the root and the only exposed field are
 * the same view and no child lookup is needed.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemConditionNoimgBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same TextView as rootView, because bind passes the one view for both.
   */
  @NonNull
  public final TextView itemConditionNoName;

  private ItemConditionNoimgBinding(@NonNull TextView rootView,
      @NonNull TextView itemConditionNoName) {
    this.rootView = rootView;
    this.itemConditionNoName = itemConditionNoName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionNoimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionNoimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_noimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionNoimgBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no id lookup here that would otherwise report a
    // missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemConditionNoimgBinding((TextView) rootView, textView);
  }
}
