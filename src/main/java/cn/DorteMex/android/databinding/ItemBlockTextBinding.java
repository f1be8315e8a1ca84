/*
 * Binds the item_block_text layout, a RelativeLayout root with two text views. inflate and bind
 * both end in a holder whose fields are found by id, or in a NullPointerException naming the first
 * id that could not be found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemBlockTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bbsEditorPass;

  @NonNull
  public final TextView tvBody;

  private ItemBlockTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView bbsEditorPass,
      @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.bbsEditorPass = bbsEditorPass;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's root for bind; the parent still supplies
    // layout params, and addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.item_block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bbs_editor_pass is checked first, so if both views are missing the message names it rather
      // than tv_body.
      id = R.id.bbs_editor_pass;
      TextView bbsEditorPass = ViewBindings.findChildViewById(rootView, id);
      if (bbsEditorPass == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemBlockTextBinding((RelativeLayout) rootView, bbsEditorPass, tvBody);
    }
    // getResourceName resolves the failed id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
