/*
 * Wraps the item_vote_edit layout so callers reach its edit field and delete icon as typed fields.
 * The inflate methods build the layout and pass its root to bind. bind resolves each child by id
 * and throws a NullPointerException naming the first one that is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemVoteEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etVoteEdit;

  @NonNull
  public final RelativeLayout rlVoteEdit;

  @NonNull
  public final ImageView voteDel;

  private ItemVoteEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText etVoteEdit,
      @NonNull RelativeLayout rlVoteEdit, @NonNull ImageView voteDel) {
    this.rootView = rootView;
    this.etVoteEdit = etVoteEdit;
    this.rlVoteEdit = rlVoteEdit;
    this.voteDel = voteDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the root take layout params from the parent.
    // Attaching happens on the next lines instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vote_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteEditBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, so the message names that view. For example, if
    // the edit field is found but the icon is not, id still holds R.id.vote_del.
    missingId: {
      id = R.id.et_vote_edit;
      EditText etVoteEdit = rootView.findViewById(id);
      if (etVoteEdit == null) {
        break missingId;
      }

      // rlVoteEdit is the root itself, not a child, so the root must be a RelativeLayout or this
      // cast throws.
      RelativeLayout rlVoteEdit = (RelativeLayout) rootView;

      id = R.id.vote_del;
      ImageView voteDel = rootView.findViewById(id);
      if (voteDel == null) {
        break missingId;
      }

      return new ItemVoteEditBinding((RelativeLayout) rootView, etVoteEdit, rlVoteEdit, voteDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
