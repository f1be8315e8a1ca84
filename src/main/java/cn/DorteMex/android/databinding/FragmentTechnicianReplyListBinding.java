/*
 * Binds the fragment_technician_reply_list layout, whose root is a FrameLayout, to its two
 * required child views: an XRecyclerView and a LinearLayout. Both inflate overloads end in bind,
 * which looks the two ids up in order and throws on the first one not found. Every constructed
 * instance therefore has both fields set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public final class FragmentTechnicianReplyListBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final XRecyclerView rvActivityTechnicianDetailReply;

  @NonNull public final LinearLayout vActivityTechnicianReplyEmpty;

  private FragmentTechnicianReplyListBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView rvActivityTechnicianDetailReply,
      @NonNull LinearLayout vActivityTechnicianReplyEmpty) {
    this.rootView = rootView;
    this.rvActivityTechnicianDetailReply = rvActivityTechnicianDetailReply;
    this.vActivityTechnicianReplyEmpty = vActivityTechnicianReplyEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicianReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; attaching is done by addView afterwards
   * and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentTechnicianReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_technician_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicianReplyListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left at that view's id. For example, if the recycler view
    // is missing, id stays R.id.rv_activity_technician_detail_reply and the second lookup is never
    // tried.
    missingId: {
      id = R.id.rv_activity_technician_detail_reply;
      XRecyclerView rvActivityTechnicianDetailReply = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityTechnicianDetailReply == null) {
        break missingId;
      }

      id = R.id.v_activity_technician_reply_empty;
      LinearLayout vActivityTechnicianReplyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vActivityTechnicianReplyEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTechnicianReplyListBinding((FrameLayout) rootView,
          rvActivityTechnicianDetailReply, vActivityTechnicianReplyEmpty);
    }
    // Converts the id of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
