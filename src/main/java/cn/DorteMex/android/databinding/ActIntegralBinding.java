/*
 * Inflates or wraps the act_integral layout and holds typed references to its button, two text
 * views and scroll view, so callers skip repeated lookups. Both inflate overloads end in bind.
 * bind resolves each child by id in a fixed order and builds the instance only if all four are
 * found. Otherwise it throws, naming the first missing id. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActIntegralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIntegral;

  @NonNull
  public final TextView contentIntegral;

  @NonNull
  public final ScrollView scrollWrap;

  @NonNull
  public final TextView title;

  private ActIntegralBinding(@NonNull LinearLayout rootView, @NonNull Button btnIntegral,
      @NonNull TextView contentIntegral, @NonNull ScrollView scrollWrap, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnIntegral = btnIntegral;
    this.contentIntegral = contentIntegral;
    this.scrollWrap = scrollWrap;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while parent is still passed so the root's layout
    // params can be generated from it. When attachToParent is true, parent must be non-null, since
    // it is dereferenced next.
    View root = inflater.inflate(R.layout.act_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActIntegralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_integral;
      Button btnIntegral = ViewBindings.findChildViewById(rootView, id);
      if (btnIntegral == null) {
        break missingId;
      }

      id = R.id.content_integral;
      TextView contentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (contentIntegral == null) {
        break missingId;
      }

      id = R.id.scroll_wrap;
      ScrollView scrollWrap = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrap == null) {
        break missingId;
      }

      // The title id comes from the xcrash.lib R class, so the layout's title view must carry that
      // id for this lookup to succeed.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActIntegralBinding((LinearLayout) rootView, btnIntegral, contentIntegral,
          scrollWrap, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
