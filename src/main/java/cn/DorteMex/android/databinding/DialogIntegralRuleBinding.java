/*
 * Binds the dialog_integral_rule layout: a LinearLayout root containing a RelativeLayout and two
 * TextViews. inflate creates the layout and passes the root to bind. bind looks up the three
 * children by id in order and either returns an immutable binding or throws naming the first id it
 * could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogIntegralRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout; a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutIntegralRuleClose;

  @NonNull
  public final TextView textIntegralRuleContent;

  @NonNull
  public final TextView tvRuleTitle;

  private DialogIntegralRuleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutIntegralRuleClose,
      @NonNull TextView textIntegralRuleContent, @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.layoutIntegralRuleClose = layoutIntegralRuleClose;
    this.textIntegralRuleContent = textIntegralRuleContent;
    this.tvRuleTitle = tvRuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below, and only when requested.
    View root = inflater.inflate(R.layout.dialog_integral_rule, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralRuleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block. Only the return inside it can succeed, so
    // reaching the code after the block always means a view is missing.
    missingId: {
      id = R.id.layoutIntegralRuleClose;
      RelativeLayout layoutIntegralRuleClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntegralRuleClose == null) {
        break missingId;
      }

      id = R.id.textIntegralRuleContent;
      TextView textIntegralRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (textIntegralRuleContent == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new DialogIntegralRuleBinding((LinearLayout) rootView, layoutIntegralRuleClose,
          textIntegralRuleContent, tvRuleTitle);
    }
    // Example: if only tvRuleTitle is absent, the first two lookups pass, id is R.id.tvRuleTitle,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
