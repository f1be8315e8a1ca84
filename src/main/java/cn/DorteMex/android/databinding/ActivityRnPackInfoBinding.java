/*
 * Binds the activity_rn_pack_info layout to its LinearLayout root, an RNDebugInfoView and a
 * TextView. The inflate overloads inflate the layout, attach it only when asked, and pass it to
 * bind. bind finds both children by id in order and builds the binding, or throws a
 * NullPointerException naming the first one absent.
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
import cn.DorteMex.rn.debug.RNDebugInfoView;

public final class ActivityRnPackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RNDebugInfoView rnLocalPackInfo;

  @NonNull
  public final TextView rnPackRefresh;

  private ActivityRnPackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RNDebugInfoView rnLocalPackInfo, @NonNull TextView rnPackRefresh) {
    this.rootView = rootView;
    this.rnLocalPackInfo = rnLocalPackInfo;
    this.rnPackRefresh = rnPackRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRnPackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRnPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root; the manual addView below
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_rn_pack_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRnPackInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // rn_local_pack_info is checked before rn_pack_refresh, so when both are missing the message
    // names rn_local_pack_info.
    missingId: {
      id = R.id.rn_local_pack_info;
      RNDebugInfoView rnLocalPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (rnLocalPackInfo == null) {
        break missingId;
      }

      id = R.id.rn_pack_refresh;
      TextView rnPackRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rnPackRefresh == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a LinearLayout,
      // otherwise ClassCastException is thrown.
      return new ActivityRnPackInfoBinding((LinearLayout) rootView, rnLocalPackInfo,
          rnPackRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
