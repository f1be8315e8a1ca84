/*
 * Gives typed access to a FrameLayout root and five views found by id: an IconFontTextView from
 * com.core.android.widget.iconfont, a LinearLayout, a RecyclerView and two TextViews. inflate
 * builds the view tree and passes its root to bind. bind either returns a binding with every view
 * set or throws a NullPointerException naming the first id it cannot find. Two of the ids are read
 * from cn.dortemex.kf.R and the other three from the imported class, so the layout has to use ids
 * from both.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and views of activity_member_task.
 */
public final class ActivityMemberTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView btnTopLeft;

  @NonNull
  public final LinearLayout llPageHead;

  @NonNull
  public final RecyclerView rvMemberTask;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TextView textTopRight;

  private ActivityMemberTaskBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView btnTopLeft, @NonNull LinearLayout llPageHead,
      @NonNull RecyclerView rvMemberTask, @NonNull TextView textTopCenter,
      @NonNull TextView textTopRight) {
    this.rootView = rootView;
    this.btnTopLeft = btnTopLeft;
    this.llPageHead = llPageHead;
    this.rvMemberTask = rvMemberTask;
    this.textTopCenter = textTopCenter;
    this.textTopRight = textTopRight;
  }

  /**
   * Returns the FrameLayout type rather than the View the ViewBinding interface declares, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params from parent but
    // still return the layout's own root, which is what bind must receive.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_member_task, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind runs, so
    // if bind throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the code after the block can name whichever view was
    // missing; a return inside the block skips that code.
    missingId: {
      // btn_top_left and text_top_center are read from cn.dortemex.kf.R, while ll_page_head,
      // rv_member_task and text_top_right come from the imported class.
      id = cn.dortemex.kf.R.id.btn_top_left;
      IconFontTextView btnTopLeft =
          (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      id = R.id.ll_page_head;
      LinearLayout llPageHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageHead == null) {
        break missingId;
      }

      id = R.id.rv_member_task;
      RecyclerView rvMemberTask = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMemberTask == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.text_top_center;
      TextView textTopCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTopCenter == null) {
        break missingId;
      }

      id = R.id.text_top_right;
      TextView textTopRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTopRight == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is of another type.
      return new ActivityMemberTaskBinding((FrameLayout) rootView, btnTopLeft, llPageHead,
          rvMemberTask, textTopCenter, textTopRight);
    }
    // Example: if btn_top_left is found but ll_page_head is not, the block ends at the second
    // lookup with id holding ll_page_head, and the last three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
