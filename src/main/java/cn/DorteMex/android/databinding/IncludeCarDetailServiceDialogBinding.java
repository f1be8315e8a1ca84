/*
 * Gives typed access to five children of a LinearLayout root. The inflate overloads build the
 * layout and pass its root to bind. bind resolves every child by ID and stops at the first one
 * that is absent; otherwise it builds the binding through the private constructor. The fields are
 * final and set once, so the object adds no state beyond these references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeCarDetailServiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView close;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final ListView lvServiceList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewOutside;

  /**
   * Private, so bind is the only way to get an instance, and it checks all five views first.
   */
  private IncludeCarDetailServiceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView close, @NonNull LinearLayout llDialogContent,
      @NonNull ListView lvServiceList, @NonNull TextView tvTitle, @NonNull View viewOutside) {
    this.rootView = rootView;
    this.close = close;
    this.llDialogContent = llDialogContent;
    this.lvServiceList = lvServiceList;
    this.tvTitle = tvTitle;
    this.viewOutside = viewOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCarDetailServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes produce no LayoutParams until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCarDetailServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; attaching happens below, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.include_car_detail_service_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCarDetailServiceDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves the ID that failed in id for the name lookup
    // after the block.
    missingId: {
      id = R.id.close;
      IconFontTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.lv_service_list;
      ListView lvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (lvServiceList == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID constant is taken from the R class of cn.dortemex.kf.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_outside;
      View viewOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewOutside == null) {
        break missingId;
      }

      // The cast to LinearLayout means bind succeeds only on a view of that class.
      return new IncludeCarDetailServiceDialogBinding((LinearLayout) rootView, close,
          llDialogContent, lvServiceList, tvTitle, viewOutside);
    }
    // If the close view is missing, the message ends in id/close, taken from the
    // package:type/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
