/*
 * Binds the hub_footeview layout, a LinearLayout root holding four ImageViews, to typed fields so
 * callers need no id lookups of their own. Both inflate overloads inflate that layout and pass the
 * result to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first id it could not find. The fields are final, so the binding keeps the views it
 * was built with and never looks them up again.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class HubFooteviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anse;

  /**
   * Holds the same object as the root, because bind casts rootView into this field instead of
   * looking up a child by id.
   */
  @NonNull
  public final LinearLayout hubListChooseRimsFooterview;

  @NonNull
  public final ImageView ivChooseHubComparison;

  @NonNull
  public final ImageView ivChooseHubSize;

  @NonNull
  public final ImageView ques;

  private HubFooteviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView anse,
      @NonNull LinearLayout hubListChooseRimsFooterview,
      @NonNull ImageView ivChooseHubComparison, @NonNull ImageView ivChooseHubSize,
      @NonNull ImageView ques) {
    this.rootView = rootView;
    this.anse = anse;
    this.hubListChooseRimsFooterview = hubListChooseRimsFooterview;
    this.ivChooseHubComparison = ivChooseHubComparison;
    this.ivChooseHubSize = ivChooseHubSize;
    this.ques = ques;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubFooteviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubFooteviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build matching layout params for the root, but always
    // passes false for attach, so addView below runs only when the caller asked for it.
    View root = inflater.inflate(R.layout.hub_footeview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubFooteviewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource id.
    int id;
    // Checks run in field order, so if both anse and ques are absent, the exception names anse
    // because it is checked first.
    missingId: {
      id = R.id.anse;
      ImageView anse = ViewBindings.findChildViewById(rootView, id);
      if (anse == null) {
        break missingId;
      }

      LinearLayout hubListChooseRimsFooterview = (LinearLayout) rootView;

      id = R.id.iv_choose_hub_comparison;
      ImageView ivChooseHubComparison = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseHubComparison == null) {
        break missingId;
      }

      id = R.id.iv_choose_hub_size;
      ImageView ivChooseHubSize = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseHubSize == null) {
        break missingId;
      }

      id = R.id.ques;
      ImageView ques = ViewBindings.findChildViewById(rootView, id);
      if (ques == null) {
        break missingId;
      }

      return new HubFooteviewBinding((LinearLayout) rootView, anse, hubListChooseRimsFooterview,
          ivChooseHubComparison, ivChooseHubSize, ques);
    }
    // Turns the numeric id left by the break into its full resource name, so the message
    // identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
