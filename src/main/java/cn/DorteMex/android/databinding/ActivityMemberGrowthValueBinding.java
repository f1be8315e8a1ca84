/*
 * Binds the member growth value layout: inflate builds the tree from its layout resource, and bind
 * looks up eleven required children by ID and stores them with the LinearLayout root. The lookups
 * follow field order, from grade_now through task_list, and the first null result stops the scan
 * and throws a NullPointerException naming that resource. Callers get either a fully populated
 * binding or an exception, never a binding with missing views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityMemberGrowthValueBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, which bind enforces with a cast on the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView gradeNow;

  @NonNull
  public final TextView growthValueMoment;

  @NonNull
  public final TuhuBoldTextView haoToGrowth;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ScrollListView mlvTask;

  @NonNull
  public final RelativeLayout moreActivitiesTitle;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TuhuBoldTextView shopping;

  @NonNull
  public final ScrollListView shoppingList;

  @NonNull
  public final TuhuBoldTextView taskList;

  private ActivityMemberGrowthValueBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView gradeNow, @NonNull TextView growthValueMoment,
      @NonNull TuhuBoldTextView haoToGrowth, @NonNull LinearLayout headContainer,
      @NonNull ImageView leftImg, @NonNull ScrollListView mlvTask,
      @NonNull RelativeLayout moreActivitiesTitle, @NonNull ImageView rightImg,
      @NonNull TuhuBoldTextView shopping, @NonNull ScrollListView shoppingList,
      @NonNull TuhuBoldTextView taskList) {
    this.rootView = rootView;
    this.gradeNow = gradeNow;
    this.growthValueMoment = growthValueMoment;
    this.haoToGrowth = haoToGrowth;
    this.headContainer = headContainer;
    this.leftImg = leftImg;
    this.mlvTask = mlvTask;
    this.moreActivitiesTitle = moreActivitiesTitle;
    this.rightImg = rightImg;
    this.shopping = shopping;
    this.shoppingList = shoppingList;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberGrowthValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, which leaves the new tree unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberGrowthValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, so a true flag with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_member_growth_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing ID can throw
    // after the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMemberGrowthValueBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the sought ID, which skips
    // the return.
    missingId: {
      id = R.id.grade_now;
      TuhuBoldTextView gradeNow = ViewBindings.findChildViewById(rootView, id);
      if (gradeNow == null) {
        break missingId;
      }

      id = R.id.growth_value_moment;
      TextView growthValueMoment = ViewBindings.findChildViewById(rootView, id);
      if (growthValueMoment == null) {
        break missingId;
      }

      id = R.id.hao_to_growth;
      TuhuBoldTextView haoToGrowth = ViewBindings.findChildViewById(rootView, id);
      if (haoToGrowth == null) {
        break missingId;
      }

      id = R.id.head_container;
      LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.mlv_task;
      // Lookups check only that an ID exists and that its view has the declared class; mlvTask and
      // shoppingList share a class, so swapping them in the layout passes unnoticed.
      ScrollListView mlvTask = ViewBindings.findChildViewById(rootView, id);
      if (mlvTask == null) {
        break missingId;
      }

      id = R.id.more_activities_title;
      RelativeLayout moreActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.shopping;
      TuhuBoldTextView shopping = ViewBindings.findChildViewById(rootView, id);
      if (shopping == null) {
        break missingId;
      }

      id = R.id.shopping_list;
      ScrollListView shoppingList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingList == null) {
        break missingId;
      }

      id = R.id.task_list;
      TuhuBoldTextView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-ID message.
      return new ActivityMemberGrowthValueBinding((LinearLayout) rootView, gradeNow,
          growthValueMoment, haoToGrowth, headContainer, leftImg, mlvTask, moreActivitiesTitle,
          rightImg, shopping, shoppingList, taskList);
    }
    // Example: with hao_to_growth and task_list both absent, id is R.id.hao_to_growth, because it
    // is checked third and task_list last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
