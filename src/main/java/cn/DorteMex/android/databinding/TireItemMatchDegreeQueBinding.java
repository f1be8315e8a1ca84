/*
 * Binds the tire_item_match_degree_que layout, a LinearLayout root holding a GridLayout and a
 * question TextView. Callers inflate through either inflate overload or call bind on an existing
 * view, and bind returns only once both children are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TireItemMatchDegreeQueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout glOption;

  @NonNull
  public final TextView tvQuestion;

  private TireItemMatchDegreeQueBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout glOption, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.glOption = glOption;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireItemMatchDegreeQueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireItemMatchDegreeQueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. With attachToParent true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.tire_item_match_degree_que, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireItemMatchDegreeQueBinding bind(@NonNull View rootView) {
    int id;
    // If gl_option is missing, the block exits before tv_question is searched, so the message
    // names gl_option even when both are absent.
    missingId: {
      id = R.id.gl_option;
      GridLayout glOption = ViewBindings.findChildViewById(rootView, id);
      if (glOption == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new TireItemMatchDegreeQueBinding((LinearLayout) rootView, glOption, tvQuestion);
    }
    // getResourceName resolves id through rootView's resources, so the message shows the
    // package-qualified name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
