/*
 * Binds a RelativeLayout-rooted layout with a selectable body text view and a design-styled title
 * text view. It also exposes the root a second time as llBody. inflate creates the tree and calls
 * bind. bind casts the root first, then looks up tv_body and tv_title. If either is missing, it
 * throws a NullPointerException naming that id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutZhongcaoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a child. bind casts the passed view into this field.
   */
  @NonNull
  public final RelativeLayout llBody;

  @NonNull
  public final SelectableTextView tvBody;

  @NonNull
  public final THDesignTextView tvTitle;

  private LayoutZhongcaoContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBody, @NonNull SelectableTextView tvBody,
      @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.llBody = llBody;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZhongcaoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhongcaoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zhongcao_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhongcaoContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast, not a lookup, so it can fail only with a ClassCastException. It compiles before
      // any id is set because every break below follows an assignment to id.
      RelativeLayout llBody = (RelativeLayout) rootView;

      id = R.id.tv_body;
      SelectableTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // Title id taken from a different R class than tv_body. Only the int value is compared
      // during the lookup.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as llBody.
      return new LayoutZhongcaoContentBinding((RelativeLayout) rootView, llBody, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
