/*
 * Binds a ConstraintLayout-rooted layout holding a RecyclerView and three text views: a hint, a
 * selected-count text and a title. It has the same fields, lookup order and failure handling as
 * LayoutVoteVerticleViewBinding; only the inflated layout resource differs. inflate produces the
 * view and calls bind. bind resolves the four children in turn and throws a NullPointerException
 * naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutVoteGrideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed unconfigured. bind only finds it, so the caller must set the adapter and layout
   * manager before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtSelectNum;

  @NonNull
  public final TextView voteTitle;

  private LayoutVoteGrideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtHint,
      @NonNull TextView txtSelectNum, @NonNull TextView voteTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtHint = txtHint;
    this.txtSelectNum = txtSelectNum;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteGrideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteGrideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching happens in the next step so
    // that it never happens twice.
    View root = inflater.inflate(R.layout.layout_vote_gride_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteGrideViewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked as recyclerView, txt_hint, txt_select_num, vote_title. Any change to the
    // layout's ids must keep each of them present, or bind throws.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from a separate R class. The lookup compares the int only, so it succeeds as
      // long as that value matches a view id in this tree.
      id = com.dortemex.android.bbs.R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_select_num;
      TextView txtSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectNum == null) {
        break missingId;
      }

      id = R.id.vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      // Reached only with all four children non-null. That is what lets the fields carry @NonNull.
      return new LayoutVoteGrideViewBinding((ConstraintLayout) rootView, recyclerView, txtHint,
          txtSelectNum, voteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
