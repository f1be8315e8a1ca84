/*
 * Maps the activity_order_after_action layout onto typed fields for a LinearLayout root, including
 * a MyGridGetView and several TextViews. Construction goes inflate, then bind, then the private
 * constructor. bind does one lookup per field, each guarded by a null check that leaves the
 * labeled block early, so the constructor runs only once every view has been found. On an early
 * exit, id still holds the failed lookup, and the code after the block turns it into a resource
 * name for the exception. Fields are public and final, so callers read views directly.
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
import cn.DorteMex.util.MyGridGetView;

/**
 * Binds activity_order_after_action; all ten views are required, and back_color comes from the
 * cn.dortemex.kf R class rather than this module's.
 */
public final class ActivityOrderAfterActionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeleftButton;

  /**
   * Typed as MyGridGetView, so the element at after_action_gridview must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MyGridGetView afterActionGridview;

  @NonNull
  public final TextView afterActionIphone;

  @NonNull
  public final TextView afterInfoImgText;

  @NonNull
  public final TextView afterOrderWt;

  @NonNull
  public final TextView afterShouhName;

  @NonNull
  public final TextView afterWtTxt;

  @NonNull
  public final TextView aftetLeftShouh;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final RelativeLayout imgWar;

  private ActivityOrderAfterActionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeleftButton, @NonNull MyGridGetView afterActionGridview,
      @NonNull TextView afterActionIphone, @NonNull TextView afterInfoImgText,
      @NonNull TextView afterOrderWt, @NonNull TextView afterShouhName,
      @NonNull TextView afterWtTxt, @NonNull TextView aftetLeftShouh,
      @NonNull LinearLayout backColor, @NonNull RelativeLayout imgWar) {
    this.rootView = rootView;
    this.RelativeleftButton = RelativeleftButton;
    this.afterActionGridview = afterActionGridview;
    this.afterActionIphone = afterActionIphone;
    this.afterInfoImgText = afterInfoImgText;
    this.afterOrderWt = afterOrderWt;
    this.afterShouhName = afterShouhName;
    this.afterWtTxt = afterWtTxt;
    this.aftetLeftShouh = aftetLeftShouh;
    this.backColor = backColor;
    this.imgWar = imgWar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAfterActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent to supply layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAfterActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params at this call. Attaching is a
    // separate step, so the method returns the inflated LinearLayout either way. A true flag with
    // a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_order_after_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAfterActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Ids are checked top to bottom. A layout lacking both after_order_wt and img_war reports
      // only after_order_wt, because id holds that value when the block is left.
      id = R.id.Relativeleft_button;
      RelativeLayout RelativeleftButton = ViewBindings.findChildViewById(rootView, id);
      if (RelativeleftButton == null) {
        break missingId;
      }

      id = R.id.after_action_gridview;
      MyGridGetView afterActionGridview = ViewBindings.findChildViewById(rootView, id);
      if (afterActionGridview == null) {
        break missingId;
      }

      id = R.id.after_action_iphone;
      TextView afterActionIphone = ViewBindings.findChildViewById(rootView, id);
      if (afterActionIphone == null) {
        break missingId;
      }

      id = R.id.after_info_img_text;
      TextView afterInfoImgText = ViewBindings.findChildViewById(rootView, id);
      if (afterInfoImgText == null) {
        break missingId;
      }

      id = R.id.after_order_wt;
      TextView afterOrderWt = ViewBindings.findChildViewById(rootView, id);
      if (afterOrderWt == null) {
        break missingId;
      }

      id = R.id.after_shouh_name;
      TextView afterShouhName = ViewBindings.findChildViewById(rootView, id);
      if (afterShouhName == null) {
        break missingId;
      }

      id = R.id.after_wt_txt;
      TextView afterWtTxt = ViewBindings.findChildViewById(rootView, id);
      if (afterWtTxt == null) {
        break missingId;
      }

      id = R.id.aftet_left_shouh;
      TextView aftetLeftShouh = ViewBindings.findChildViewById(rootView, id);
      if (aftetLeftShouh == null) {
        break missingId;
      }

      // This id lives in the cn.dortemex.kf resources, so the layout must use that library's
      // back_color id or this lookup returns null.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.img_war;
      RelativeLayout imgWar = ViewBindings.findChildViewById(rootView, id);
      if (imgWar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, which getRoot's return type relies on.
      return new ActivityOrderAfterActionBinding((LinearLayout) rootView, RelativeleftButton,
          afterActionGridview, afterActionIphone, afterInfoImgText, afterOrderWt, afterShouhName,
          afterWtTxt, aftetLeftShouh, backColor, imgWar);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact id that failed. This line is reached only through a break, which always comes after id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
