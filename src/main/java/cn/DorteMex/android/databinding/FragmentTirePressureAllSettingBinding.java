/*
 * Binds the fragment_tire_pressure_all_setting layout, rooted at a LinearLayout, to eleven
 * required views: two IconFontTextView instances, one LinearLayout, five RelativeLayout rows and
 * three TextView instances. Callers get an instance from either inflate overload or from bind on
 * an existing root; every route passes through bind. bind looks up the ids in field order and
 * builds the object only when all eleven are present. On the first missing id it throws, so each
 * field of a constructed instance is non-null and never reassigned.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentTirePressureAllSettingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Declared as IconFontTextView, a type from an external widget library rather than a plain
   * TextView, so lookups for this id must find that class.
   */
  @NonNull public final IconFontTextView icFontBrightnessArrow;

  @NonNull public final IconFontTextView icFontVoiceArrow;

  @NonNull public final LinearLayout llDisplaySetup;

  @NonNull public final RelativeLayout rlBrightnessSet;

  @NonNull public final RelativeLayout rlTireExchangeMatching;

  @NonNull public final RelativeLayout rlTirePressureSetting;

  @NonNull public final RelativeLayout rlTireTemperatureSetting;

  @NonNull public final RelativeLayout rlVoiceSet;

  @NonNull public final TextView tvBrightness;

  @NonNull public final TextView tvTireExchangeMatching;

  @NonNull public final TextView tvVoice;

  /**
   * Private, so the only way in is bind, which has already verified every view; the constructor
   * itself only copies arguments into final fields.
   */
  private FragmentTirePressureAllSettingBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView icFontBrightnessArrow, @NonNull IconFontTextView icFontVoiceArrow,
      @NonNull LinearLayout llDisplaySetup, @NonNull RelativeLayout rlBrightnessSet,
      @NonNull RelativeLayout rlTireExchangeMatching,
      @NonNull RelativeLayout rlTirePressureSetting,
      @NonNull RelativeLayout rlTireTemperatureSetting, @NonNull RelativeLayout rlVoiceSet,
      @NonNull TextView tvBrightness, @NonNull TextView tvTireExchangeMatching,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.icFontBrightnessArrow = icFontBrightnessArrow;
    this.icFontVoiceArrow = icFontVoiceArrow;
    this.llDisplaySetup = llDisplaySetup;
    this.rlBrightnessSet = rlBrightnessSet;
    this.rlTireExchangeMatching = rlTireExchangeMatching;
    this.rlTirePressureSetting = rlTirePressureSetting;
    this.rlTireTemperatureSetting = rlTireTemperatureSetting;
    this.rlVoiceSet = rlVoiceSet;
    this.tvBrightness = tvBrightness;
    this.tvTireExchangeMatching = tvTireExchangeMatching;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the LinearLayout root, narrowed from the ViewBinding interface type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent for LayoutParams and no attachment.
   */
  @NonNull
  public static FragmentTirePressureAllSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false and parent used only for LayoutParams;
   * the root is then added by hand when requested. That step requires a non-null parent.
   */
  @NonNull
  public static FragmentTirePressureAllSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tire_pressure_all_setting, parent, false);
    // Attachment precedes bind, so if a view is missing, the exception is thrown after root is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks eleven ids in order, keeping each found view in a local. Only when all are found does it
   * cast rootView to LinearLayout and build the binding; a root of another type throws
   * ClassCastException at that cast.
   */
  @NonNull
  public static FragmentTirePressureAllSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id at the failed lookup. For example,
    // if ic_font_brightness_arrow and ic_font_voice_arrow are found but ll_display_setup is not,
    // the third check breaks with id equal to R.id.ll_display_setup, and the later ids are not
    // looked up.
    missingId: {
      id = R.id.ic_font_brightness_arrow;
      IconFontTextView icFontBrightnessArrow = ViewBindings.findChildViewById(rootView, id);
      if (icFontBrightnessArrow == null) {
        break missingId;
      }

      id = R.id.ic_font_voice_arrow;
      IconFontTextView icFontVoiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (icFontVoiceArrow == null) {
        break missingId;
      }

      id = R.id.ll_display_setup;
      LinearLayout llDisplaySetup = ViewBindings.findChildViewById(rootView, id);
      if (llDisplaySetup == null) {
        break missingId;
      }

      id = R.id.rl_brightness_set;
      RelativeLayout rlBrightnessSet = ViewBindings.findChildViewById(rootView, id);
      if (rlBrightnessSet == null) {
        break missingId;
      }

      id = R.id.rl_tire_exchange_matching;
      RelativeLayout rlTireExchangeMatching = ViewBindings.findChildViewById(rootView, id);
      if (rlTireExchangeMatching == null) {
        break missingId;
      }

      id = R.id.rl_tire_pressure_setting;
      RelativeLayout rlTirePressureSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlTirePressureSetting == null) {
        break missingId;
      }

      id = R.id.rl_tire_temperature_setting;
      RelativeLayout rlTireTemperatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlTireTemperatureSetting == null) {
        break missingId;
      }

      id = R.id.rl_voice_set;
      RelativeLayout rlVoiceSet = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceSet == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_tire_exchange_matching;
      TextView tvTireExchangeMatching = ViewBindings.findChildViewById(rootView, id);
      if (tvTireExchangeMatching == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // All eleven locals are non-null here; they are passed in the constructor's parameter order,
      // which matches the lookup order above.
      return new FragmentTirePressureAllSettingBinding((LinearLayout) rootView,
          icFontBrightnessArrow, icFontVoiceArrow, llDisplaySetup, rlBrightnessSet,
          rlTireExchangeMatching, rlTirePressureSetting, rlTireTemperatureSetting, rlVoiceSet,
          tvBrightness, tvTireExchangeMatching, tvVoice);
    }
    // getResourceName resolves the failed id to its full package:type/entry name for the message
    // and throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
