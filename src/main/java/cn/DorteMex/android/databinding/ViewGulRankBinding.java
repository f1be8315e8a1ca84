/*
 * Binds a LinearLayout root holding one GulLabelLayout child. bind looks that child up by id and
 * throws a NullPointerException naming it when it is absent. The root is exposed twice, through
 * getRoot and as llRank.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.GulLabelLayout;

public final class ViewGulRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GulLabelLayout labelRank;

  /**
   * Same object as rootView. There is no separate lookup for it, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout llRank;

  private ViewGulRankBinding(@NonNull LinearLayout rootView, @NonNull GulLabelLayout labelRank,
      @NonNull LinearLayout llRank) {
    this.rootView = rootView;
    this.labelRank = labelRank;
    this.llRank = llRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGulRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGulRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gul_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGulRankBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // label_rank is the only id checked, so it is the only name the exception can report.
      id = R.id.label_rank;
      GulLabelLayout labelRank = ViewBindings.findChildViewById(rootView, id);
      if (labelRank == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call. Both casts throw
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout llRank = (LinearLayout) rootView;

      return new ViewGulRankBinding((LinearLayout) rootView, labelRank, llRank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
