/*
 * Wraps an inflated search-bar layout whose root is a RelativeLayout and exposes its one TextView
 * child. Callers either call inflate, which hands the new view to bind, or pass an existing view
 * straight to bind. bind checks that the child exists before building the object, so every field
 * is set once and is never null afterwards.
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

public final class ViewChoicecityTopserachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; bind takes it from the root rather than looking
   * it up by id.
   */
  @NonNull
  public final RelativeLayout choicecityTopsearch;

  @NonNull
  public final TextView choicecityTopsearchEd;

  private ViewChoicecityTopserachBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout choicecityTopsearch, @NonNull TextView choicecityTopsearchEd) {
    this.rootView = rootView;
    this.choicecityTopsearch = choicecityTopsearch;
    this.choicecityTopsearchEd = choicecityTopsearchEd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoicecityTopserachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoicecityTopserachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root, which
    // bind needs. If attachToParent is true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_choicecity_topserach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoicecityTopserachBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      RelativeLayout choicecityTopsearch = (RelativeLayout) rootView;

      id = R.id.choicecity_topsearch_ed;
      TextView choicecityTopsearchEd = ViewBindings.findChildViewById(rootView, id);
      if (choicecityTopsearchEd == null) {
        break missingId;
      }

      return new ViewChoicecityTopserachBinding((RelativeLayout) rootView, choicecityTopsearch,
          choicecityTopsearchEd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
