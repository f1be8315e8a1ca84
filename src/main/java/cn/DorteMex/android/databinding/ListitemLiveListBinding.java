/*
 * Binds the listitem_live_list layout, whose LinearLayout root holds one required TextView,
 * txtLiveName. Both inflate overloads create the tree and pass it to bind. bind finds that view by
 * id and throws with its resource name if it is absent, so any binding that is returned has both
 * fields non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListitemLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLiveName;

  private ListitemLiveListBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLiveName) {
    this.rootView = rootView;
    this.txtLiveName = txtLiveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the layout root is returned; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.listitem_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txt_live_name;
      // The lookup covers the children of rootView only, so the root itself cannot match this id.
      TextView txtLiveName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_live_name);
      if (txtLiveName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListitemLiveListBinding((LinearLayout) rootView, txtLiveName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
