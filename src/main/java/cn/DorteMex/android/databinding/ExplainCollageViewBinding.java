/*
 * Binds the explain_collage_view layout, a LinearLayout root holding four TuhuRegularTextView
 * children for hours, minutes, seconds and a number, to typed fields. bind resolves the four
 * children by id in a fixed order and throws naming the first missing one; the root is not looked
 * up but cast, and is exposed both through getRoot() and as explainCollageView. Both inflate
 * overloads route through bind, so every instance holds all five references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExplainCollageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuRegularTextView collageHours;

  @NonNull
  public final TuhuRegularTextView collageMinutes;

  @NonNull
  public final TuhuRegularTextView collageNumber;

  @NonNull
  public final TuhuRegularTextView collageSecond;

  @NonNull
  public final LinearLayout explainCollageView;

  private ExplainCollageViewBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuRegularTextView collageHours, @NonNull TuhuRegularTextView collageMinutes,
      @NonNull TuhuRegularTextView collageNumber, @NonNull TuhuRegularTextView collageSecond,
      @NonNull LinearLayout explainCollageView) {
    this.rootView = rootView;
    this.collageHours = collageHours;
    this.collageMinutes = collageMinutes;
    this.collageNumber = collageNumber;
    this.collageSecond = collageSecond;
    this.explainCollageView = explainCollageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainCollageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainCollageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; the optional
    // attach happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.explain_collage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainCollageViewBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // A missing view here stops the checks; later ids such as collage_minutes are then not
      // examined, so only one absent id is reported per call.
      id = R.id.collage_hours;
      TuhuRegularTextView collageHours = ViewBindings.findChildViewById(rootView, id);
      if (collageHours == null) {
        break missingId;
      }

      id = R.id.collage_minutes;
      TuhuRegularTextView collageMinutes = ViewBindings.findChildViewById(rootView, id);
      if (collageMinutes == null) {
        break missingId;
      }

      id = R.id.collage_number;
      TuhuRegularTextView collageNumber = ViewBindings.findChildViewById(rootView, id);
      if (collageNumber == null) {
        break missingId;
      }

      id = R.id.collage_second;
      TuhuRegularTextView collageSecond = ViewBindings.findChildViewById(rootView, id);
      if (collageSecond == null) {
        break missingId;
      }

      // explainCollageView is the root itself, taken by a cast rather than a child lookup, so it
      // and getRoot() return the same object.
      LinearLayout explainCollageView = (LinearLayout) rootView;

      return new ExplainCollageViewBinding((LinearLayout) rootView, collageHours, collageMinutes,
          collageNumber, collageSecond, explainCollageView);
    }
    // Reports the id left in place by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
