/*
 * Binds the explain_dialog_b layout: a LinearLayout root with a nested LinearLayout, a header
 * ImageView, a RecyclerView and a close ImageView, all required. Both inflate overloads funnel
 * into bind, which looks up the four ids in a fixed order. bind is the sole caller of the private
 * constructor, so a returned instance always carries four non-null views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExplainDialogBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under the root by id explain_style_a. It is a distinct object from
   * rootView.
   */
  @NonNull
  public final LinearLayout explainStyleA;

  @NonNull
  public final ImageView explainStyleHeadBg;

  @NonNull
  public final RecyclerView explainStyleRecyclerView;

  @NonNull
  public final ImageView styleClose;

  private ExplainDialogBBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout explainStyleA, @NonNull ImageView explainStyleHeadBg,
      @NonNull RecyclerView explainStyleRecyclerView, @NonNull ImageView styleClose) {
    this.rootView = rootView;
    this.explainStyleA = explainStyleA;
    this.explainStyleHeadBg = explainStyleHeadBg;
    this.explainStyleRecyclerView = explainStyleRecyclerView;
    this.styleClose = styleClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the parent only supplies layout params. Attaching is left to
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.explain_dialog_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogBBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogBBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // id is reassigned before each lookup, so at a break it names the failed view. If the first
    // three are present and style_close is not, id equals R.id.style_close and the message names
    // that id.
    missingId: {
      id = R.id.explain_style_a;
      LinearLayout explainStyleA = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleA == null) {
        break missingId;
      }

      id = R.id.explain_style_head_bg;
      ImageView explainStyleHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleHeadBg == null) {
        break missingId;
      }

      id = R.id.explain_style_recyclerView;
      // The result is cast to RecyclerView by inference. A different view class under this id
      // raises a ClassCastException here.
      RecyclerView explainStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleRecyclerView == null) {
        break missingId;
      }

      id = R.id.style_close;
      ImageView styleClose = ViewBindings.findChildViewById(rootView, id);
      if (styleClose == null) {
        break missingId;
      }

      // Runs only once all four views are found. The cast requires the root itself to be a
      // LinearLayout.
      return new ExplainDialogBBinding((LinearLayout) rootView, explainStyleA, explainStyleHeadBg,
          explainStyleRecyclerView, styleClose);
    }
    // Reached only through a break, with id still set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
