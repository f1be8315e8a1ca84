/*
 * Wraps a reply header layout with a LinearLayout root and exposes nine child views as typed
 * fields: line, a title, a hot and a new group that each have a RelativeLayout, TextView and View,
 * and viewReplyLine. inflate builds the tree and passes its root to bind. bind checks the children
 * in a fixed order and returns only when all are found; the first absent one ends the search, and
 * its id is reported in a NullPointerException. Each id comes from a specific R class, so a child
 * is found only if the layout uses that same id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.tire.R;

public final class IncludeTopicReplyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout lytHot;

  @NonNull
  public final RelativeLayout lytNew;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final View viewHot;

  @NonNull
  public final View viewNew;

  @NonNull
  public final View viewReplyLine;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so all fields hold
   * real views.
   */
  private IncludeTopicReplyHeadBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RelativeLayout lytHot, @NonNull RelativeLayout lytNew, @NonNull TextView tvTitle,
      @NonNull TextView txtHot, @NonNull TextView txtNew, @NonNull View viewHot,
      @NonNull View viewNew, @NonNull View viewReplyLine) {
    this.rootView = rootView;
    this.line = line;
    this.lytHot = lytHot;
    this.lytNew = lytNew;
    this.tvTitle = tvTitle;
    this.txtHot = txtHot;
    this.txtNew = txtNew;
    this.viewHot = viewHot;
    this.viewNew = viewNew;
    this.viewReplyLine = viewReplyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopicReplyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopicReplyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from cn.DorteMex.android.R although this file imports cn.DorteMex.android.tire.R
    // for R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.include_topic_reply_head, parent, false);
    // The inflate call above never attaches by itself, so this branch is the only place the view
    // joins parent. A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopicReplyHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id resolves through the imported cn.DorteMex.android.tire.R, unlike the fully qualified
      // ids below.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.lyt_hot;
      RelativeLayout lytHot = rootView.findViewById(id);
      if (lytHot == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are missing. For example,
      // if both lyt_new and txt_hot are absent, the search stops at lyt_new and names it.
      id = cn.DorteMex.android.R.id.lyt_new;
      RelativeLayout lytNew = rootView.findViewById(id);
      if (lytNew == null) {
        break missingId;
      }

      // tv_title is read from cn.dortemex.thcrashreporter.R; changing the package changes which id is
      // searched.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.txt_hot;
      TextView txtHot = rootView.findViewById(id);
      if (txtHot == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.txt_new;
      TextView txtNew = rootView.findViewById(id);
      if (txtNew == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.view_hot;
      View viewHot = rootView.findViewById(id);
      if (viewHot == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.view_new;
      View viewNew = rootView.findViewById(id);
      if (viewNew == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.view_reply_line;
      View viewReplyLine = rootView.findViewById(id);
      if (viewReplyLine == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new IncludeTopicReplyHeadBinding((LinearLayout) rootView, line, lytHot, lytNew,
          tvTitle, txtHot, txtNew, viewHot, viewNew, viewReplyLine);
    }
    // If the id is not a known resource, getResourceName throws Resources.NotFoundException before
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
