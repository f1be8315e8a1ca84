/*
 * Holds the views of one item_vote_relevant layout under a RelativeLayout root: a CircularImage
 * and five TextViews. inflate builds the layout and defers to bind. bind looks up the six children
 * in a fixed order, stops at the first one missing and throws a NullPointerException whose message
 * names that id. Callers that already have an inflated root can call bind directly.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ItemVoteRelevantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImage imgAuthorHead;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvVoteBoardName;

  @NonNull
  public final TextView tvVoteTag;

  private ItemVoteRelevantBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImage imgAuthorHead, @NonNull TextView tvAuthorName,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount,
      @NonNull TextView tvVoteBoardName, @NonNull TextView tvVoteTag) {
    this.rootView = rootView;
    this.imgAuthorHead = imgAuthorHead;
    this.tvAuthorName = tvAuthorName;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.tvVoteBoardName = tvVoteBoardName;
    this.tvVoteTag = tvVoteTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the actual add is the addView below, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_vote_relevant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteRelevantBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and never after a failure. So if tv_author_name is
    // absent, the break runs with id equal to R.id.tv_author_name and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.img_author_head;
      CircularImage imgAuthorHead = rootView.findViewById(id);
      if (imgAuthorHead == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.thcrashreporter R class, not the app's own R, so the layout
      // must use an id that resolves to that value.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.tv_vote_board_name;
      TextView tvVoteBoardName = rootView.findViewById(id);
      if (tvVoteBoardName == null) {
        break missingId;
      }

      id = R.id.tv_vote_tag;
      TextView tvVoteTag = rootView.findViewById(id);
      if (tvVoteTag == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so the layout's root must be a
      // RelativeLayout. Reaching this line means all six lookups returned non-null, which is what
      // the @NonNull fields rely on.
      return new ItemVoteRelevantBinding((RelativeLayout) rootView, imgAuthorHead, tvAuthorName,
          tvTitle, tvViewCount, tvVoteBoardName, tvVoteTag);
    }
    // getResourceName gives the package-qualified entry, in the form package:id/name, for
    // whichever id the break left behind, for example tv_vote_tag if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
