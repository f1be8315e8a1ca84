/*
 * Gives typed, non-null access to the views of the explain_dialog_w layout. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up six descendants by id
 * in a fixed order and either builds the binding or throws an exception naming the first id it
 * could not find. Callers then read the public fields and use getRoot to place or show the tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.wheelView.RecyclerWheelView;

public final class ExplainDialogWBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout advanceTopParent;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RelativeLayout explainWheelViewWrap;

  @NonNull
  public final RecyclerWheelView recyclerWheelView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private ExplainDialogWBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout advanceTopParent, @NonNull Button cancel, @NonNull Button confirm,
      @NonNull RelativeLayout explainWheelViewWrap, @NonNull RecyclerWheelView recyclerWheelView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.advanceTopParent = advanceTopParent;
    this.cancel = cancel;
    this.confirm = confirm;
    this.explainWheelViewWrap = explainWheelViewWrap;
    this.recyclerWheelView = recyclerWheelView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogWBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach=false lets it build layout params from that parent
    // while still returning the layout's own root. The manual addView then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.explain_dialog_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogWBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id left in "id" is then reported.
    int id;
    // Only the first failing lookup is reported: with both cancel and title missing, the block is
    // left at the cancel check and the message names cancel alone.
    missingId: {
      id = R.id.advance_top_parent;
      RelativeLayout advanceTopParent = ViewBindings.findChildViewById(rootView, id);
      if (advanceTopParent == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.explain_wheelView_wrap;
      RelativeLayout explainWheelViewWrap = ViewBindings.findChildViewById(rootView, id);
      if (explainWheelViewWrap == null) {
        break missingId;
      }

      id = R.id.recyclerWheelView;
      RecyclerWheelView recyclerWheelView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWheelView == null) {
        break missingId;
      }

      // This id comes from xcrash.lib.R.id, not R.id. The lookup succeeds only if the
      // layout's title view carries that same value.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout,
      // even when all six lookups succeeded.
      return new ExplainDialogWBinding((RelativeLayout) rootView, advanceTopParent, cancel, confirm,
          explainWheelViewWrap, recyclerWheelView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
