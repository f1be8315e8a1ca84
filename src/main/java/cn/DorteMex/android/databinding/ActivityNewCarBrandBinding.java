/*
 * Binds the R.layout.activity_new_car_brand layout to typed fields. inflate builds the tree and
 * hands its root to bind, which looks up twelve ids in order. bind returns a binding only when all
 * twelve are present; otherwise it throws with the first missing id's name. Instances keep just
 * these references and the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityNewCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final RadioButton buffetChooseCar;

  @NonNull
  public final RadioGroup chooseCar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CheckedTextView ctvManualChoose;

  @NonNull
  public final CheckedTextView ctvQuickChoose;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final NoScrollViewPager pagerCarBrand;

  @NonNull
  public final RadioButton scanChooseCar;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vManualChoose;

  @NonNull
  public final View vQuickChoose;

  /**
   * Parameters follow the same order as the lookups in bind and the call at its end, so changing a
   * field means changing all three.
   */
  private ActivityNewCarBrandBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView back, @NonNull RadioButton buffetChooseCar,
      @NonNull RadioGroup chooseCar, @NonNull FrameLayout content,
      @NonNull CheckedTextView ctvManualChoose, @NonNull CheckedTextView ctvQuickChoose,
      @NonNull LinearLayout llTab, @NonNull NoScrollViewPager pagerCarBrand,
      @NonNull RadioButton scanChooseCar, @NonNull TextView title, @NonNull View vManualChoose,
      @NonNull View vQuickChoose) {
    this.rootView = rootView;
    this.back = back;
    this.buffetChooseCar = buffetChooseCar;
    this.chooseCar = chooseCar;
    this.content = content;
    this.ctvManualChoose = ctvManualChoose;
    this.ctvQuickChoose = ctvQuickChoose;
    this.llTab = llTab;
    this.pagerCarBrand = pagerCarBrand;
    this.scanChooseCar = scanChooseCar;
    this.title = title;
    this.vManualChoose = vManualChoose;
    this.vQuickChoose = vQuickChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attaching stays false, so bind receives
    // the inflated root and not the parent that LayoutInflater would return with true.
    View root = inflater.inflate(R.layout.activity_new_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all twelve ids below it. A missing id throws
   * NullPointerException, and a root of another type throws ClassCastException at the return.
   */
  @NonNull
  public static ActivityNewCarBrandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the error path, so falling through to the return
    // means every view was found.
    missingId: {
      id = R.id.back;
      IconFontTextView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.buffetChooseCar;
      RadioButton buffetChooseCar = ViewBindings.findChildViewById(rootView, R.id.buffetChooseCar);
      if (buffetChooseCar == null) {
        break missingId;
      }

      id = R.id.chooseCar;
      RadioGroup chooseCar = ViewBindings.findChildViewById(rootView, R.id.chooseCar);
      if (chooseCar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.ctv_manual_choose;
      CheckedTextView ctvManualChoose = ViewBindings.findChildViewById(rootView, R.id.ctv_manual_choose);
      if (ctvManualChoose == null) {
        break missingId;
      }

      id = R.id.ctv_quick_choose;
      CheckedTextView ctvQuickChoose = ViewBindings.findChildViewById(rootView, R.id.ctv_quick_choose);
      if (ctvQuickChoose == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, R.id.ll_tab);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.pager_car_brand;
      NoScrollViewPager pagerCarBrand = ViewBindings.findChildViewById(rootView, R.id.pager_car_brand);
      if (pagerCarBrand == null) {
        break missingId;
      }

      id = R.id.scanChooseCar;
      RadioButton scanChooseCar = ViewBindings.findChildViewById(rootView, R.id.scanChooseCar);
      if (scanChooseCar == null) {
        break missingId;
      }

      // This id comes from xcrash.lib.R rather than the app's R, so the layout's title view must
      // carry that library's resource id. Pointing the import or the layout at a different title
      // id makes this lookup return null, and bind then throws.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, xcrash.lib.R.id.title);
      if (title == null) {
        break missingId;
      }

      // This view and vQuickChoose are fetched as plain View, so any view type carrying these ids
      // satisfies the lookup. Callers get only View methods on them without a cast.
      id = R.id.v_manual_choose;
      View vManualChoose = ViewBindings.findChildViewById(rootView, R.id.v_manual_choose);
      if (vManualChoose == null) {
        break missingId;
      }

      id = R.id.v_quick_choose;
      View vQuickChoose = ViewBindings.findChildViewById(rootView, R.id.v_quick_choose);
      if (vQuickChoose == null) {
        break missingId;
      }

      // Several arguments share a type (two RadioButtons, two CheckedTextViews, two Views), so
      // swapping a pair still compiles but puts each view in the wrong field.
      return new ActivityNewCarBrandBinding((LinearLayout) rootView, back, buffetChooseCar,
          chooseCar, content, ctvManualChoose, ctvQuickChoose, llTab, pagerCarBrand, scanChooseCar,
          title, vManualChoose, vQuickChoose);
    }
    // id still holds the value set just before the failed lookup. For example, a layout lacking
    // pager_car_brand reaches here with id equal to R.id.pager_car_brand, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never checked, so only the first gap in the lookup order is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
