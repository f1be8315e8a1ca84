/*
 * Binds view_relevant_head to its LinearLayout root, a LinearLayout tab row and a TextView title.
 * Both inflate methods end in bind, which looks up the two children in order and throws naming the
 * first one it cannot find.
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

public final class ViewRelevantHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllReplyTab;

  @NonNull
  public final TextView tvTitle;

  private ViewRelevantHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllReplyTab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAllReplyTab = llAllReplyTab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelevantHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelevantHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than parent. Attaching is done
    // by addView.
    View root = inflater.inflate(R.layout.view_relevant_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelevantHeadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_all_reply_tab;
      // This lookup runs first, so if both children are missing only ll_all_reply_tab is named in
      // the message.
      LinearLayout llAllReplyTab = ViewBindings.findChildViewById(rootView, id);
      if (llAllReplyTab == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not the app's own. Renaming tv_title in that
      // module changes which view this finds.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ViewRelevantHeadBinding((LinearLayout) rootView, llAllReplyTab, tvTitle);
    }
    // id holds the id of whichever lookup failed, from either R class. getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
