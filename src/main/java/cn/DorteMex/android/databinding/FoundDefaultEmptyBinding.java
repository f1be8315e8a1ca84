/*
 * Binds the found_default_empty layout, whose LinearLayout root must contain a text view with id
 * list_is_null_text. bind does a single null check without a labeled block, and it binds the root
 * twice: once as rootView and once as dividerIsNull.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class FoundDefaultEmptyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dividerIsNull;

  @NonNull
  public final TextView listIsNullText;

  private FoundDefaultEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dividerIsNull, @NonNull TextView listIsNullText) {
    this.rootView = rootView;
    this.dividerIsNull = dividerIsNull;
    this.listIsNullText = listIsNullText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoundDefaultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoundDefaultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.found_default_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoundDefaultEmptyBinding bind(@NonNull View rootView) {
    // dividerIsNull is the root itself, cast rather than looked up, so it and getRoot() are the
    // same object; changing its visibility, for example, affects the whole layout.
    LinearLayout dividerIsNull = (LinearLayout) rootView;

    // This is the only child that is checked; if it is absent, the resource name of its id goes
    // into a NullPointerException.
    TextView listIsNullText = rootView.findViewById(R.id.list_is_null_text);
    if (listIsNullText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.list_is_null_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the root twice, once for each of the two root-typed parameters.
    return new FoundDefaultEmptyBinding((LinearLayout) rootView, dividerIsNull, listIsNullText);
  }
}
