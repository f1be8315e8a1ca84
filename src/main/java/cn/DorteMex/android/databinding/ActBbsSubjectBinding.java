/*
 * Binds the act_bbs_subject layout to typed fields. The layout is a LinearLayout root with a
 * search field, a delete icon, a header, a ban-subject row, a hot-subject list, and cancel and
 * title texts. The v_head view gets a nested ViewForumHeadBinding. inflate creates the layout
 * detached, optionally attaches it, and passes the root to bind. bind resolves the children in
 * declaration order and builds the nested binding only after the v_head view has been found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

/**
 * A view binding class for the layout: <code>act_bbs_subject</code>.
 */
public final class ActBbsSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout lytBanSubject;

  @NonNull
  public final RecyclerView rvHotSubject;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitleTag;

  /**
   * A nested binding rather than a view: its own fields give access to the children of the v_head
   * view.
   */
  @NonNull
  public final ViewForumHeadBinding vHead;

  private ActBbsSubjectBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llHead, @NonNull LinearLayout lytBanSubject,
      @NonNull RecyclerView rvHotSubject, @NonNull TextView tvCancel, @NonNull TextView tvTitleTag,
      @NonNull ViewForumHeadBinding vHead) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.llHead = llHead;
    this.lytBanSubject = lytBanSubject;
    this.rvHotSubject = rvHotSubject;
    this.tvCancel = tvCancel;
    this.tvTitleTag = tvTitleTag;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_bbs_subject, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsSubjectBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.lyt_ban_subject;
      LinearLayout lytBanSubject = rootView.findViewById(id);
      if (lytBanSubject == null) {
        break missingId;
      }

      id = R.id.rv_hot_subject;
      RecyclerView rvHotSubject = rootView.findViewById(id);
      if (rvHotSubject == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      TextView tvTitleTag = rootView.findViewById(id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.v_head;
      // Fetched as a plain View because its children are bound separately on the next step.
      View vHead = rootView.findViewById(id);
      if (vHead == null) {
        break missingId;
      }
      // Any exception from ViewForumHeadBinding.bind is not caught here. It leaves this method
      // directly, skipping the missing-id message below.
      ViewForumHeadBinding binding_vHead = ViewForumHeadBinding.bind(vHead);

      // Receives the nested binding, not the raw v_head view, so callers reach the header's
      // children through vHead.
      return new ActBbsSubjectBinding((LinearLayout) rootView, etSearch, ivDelete, llHead,
          lytBanSubject, rvHotSubject, tvCancel, tvTitleTag, binding_vHead);
    }
    // For example, a layout without tv_title_tag passes six lookups and breaks at the seventh, so
    // the message names tv_title_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
