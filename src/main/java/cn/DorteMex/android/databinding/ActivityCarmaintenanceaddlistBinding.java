/*
 * Inflates activity_carmaintenanceaddlist, or wraps a view that is already inflated, and exposes
 * four descendants as typed fields beside a LinearLayout root. Both inflate overloads end in bind,
 * which looks up the IDs in order and builds an instance only when all four are found; the first
 * missing one raises a NullPointerException carrying its resource name.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityCarmaintenanceaddlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView addbyBtn;

  @NonNull
  public final TextView addbyLc;

  @NonNull
  public final TextView addbyTime;

  /**
   * Declared as ListView, so addby_type_list must be a ListView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ListView addbyTypeList;

  private ActivityCarmaintenanceaddlistBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView addbyBtn, @NonNull TextView addbyLc, @NonNull TextView addbyTime,
      @NonNull ListView addbyTypeList) {
    this.rootView = rootView;
    this.addbyBtn = addbyBtn;
    this.addbyLc = addbyLc;
    this.addbyTime = addbyTime;
    this.addbyTypeList = addbyTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarmaintenanceaddlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarmaintenanceaddlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent;
    // attachment happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_carmaintenanceaddlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarmaintenanceaddlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addby_btn;
      TuhuBoldTextView addbyBtn = rootView.findViewById(id);
      if (addbyBtn == null) {
        break missingId;
      }

      id = R.id.addby_lc;
      TextView addbyLc = rootView.findViewById(id);
      if (addbyLc == null) {
        break missingId;
      }

      id = R.id.addby_time;
      TextView addbyTime = rootView.findViewById(id);
      if (addbyTime == null) {
        break missingId;
      }

      id = R.id.addby_type_list;
      ListView addbyTypeList = rootView.findViewById(id);
      if (addbyTypeList == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a LinearLayout.
      return new ActivityCarmaintenanceaddlistBinding((LinearLayout) rootView, addbyBtn, addbyLc,
          addbyTime, addbyTypeList);
    }
    // id still holds the ID whose lookup returned null, for example R.id.addby_time when only the
    // first two views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
