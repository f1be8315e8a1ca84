/*
 * Turns the item_home_weather layout into an object with one typed field per child view: inflate
 * builds the view tree and hands it to bind, which finds each child by id and throws if any is
 * absent. The root must be a ConstraintLayout. It is kept both as rootView for getRoot and as the
 * public clWeather. The private constructor sets every field once, so a binding stays tied to one
 * view tree.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.splitview.AEImageView;

public final class ItemHomeWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AEImageView aeWeatherBg;

  @NonNull
  public final ConstraintLayout clWeather;

  @NonNull
  public final IconFontTextView iftvArrowRight;

  @NonNull
  public final TuhuBoldTextView tvRightTips;

  @NonNull
  public final TuhuMediumTextView tvTemperature;

  @NonNull
  public final TuhuBoldTextView tvTemperatureTag;

  @NonNull
  public final TuhuBoldTextView tvWeatherDesc;

  private ItemHomeWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AEImageView aeWeatherBg, @NonNull ConstraintLayout clWeather,
      @NonNull IconFontTextView iftvArrowRight, @NonNull TuhuBoldTextView tvRightTips,
      @NonNull TuhuMediumTextView tvTemperature, @NonNull TuhuBoldTextView tvTemperatureTag,
      @NonNull TuhuBoldTextView tvWeatherDesc) {
    this.rootView = rootView;
    this.aeWeatherBg = aeWeatherBg;
    this.clWeather = clWeather;
    this.iftvArrowRight = iftvArrowRight;
    this.tvRightTips = tvRightTips;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureTag = tvTemperatureTag;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. When attaching is asked for, addView does it instead. With
    // attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_home_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeatherBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor. Because id is
    // reset before each lookup, the error names the first missing view in lookup order. For
    // example, if ae_weather_bg is found but iftv_arrow_right is not, id holds
    // R.id.iftv_arrow_right at the break.
    missingId: {
      id = R.id.ae_weather_bg;
      AEImageView aeWeatherBg = rootView.findViewById(id);
      if (aeWeatherBg == null) {
        break missingId;
      }

      // clWeather is not looked up by id because it is the root itself, so a root of another type
      // fails here with ClassCastException.
      ConstraintLayout clWeather = (ConstraintLayout) rootView;

      id = R.id.iftv_arrow_right;
      IconFontTextView iftvArrowRight = rootView.findViewById(id);
      if (iftvArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_right_tips;
      TuhuBoldTextView tvRightTips = rootView.findViewById(id);
      if (tvRightTips == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TuhuMediumTextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_tag;
      TuhuBoldTextView tvTemperatureTag = rootView.findViewById(id);
      if (tvTemperatureTag == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TuhuBoldTextView tvWeatherDesc = rootView.findViewById(id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      return new ItemHomeWeatherBinding((ConstraintLayout) rootView, aeWeatherBg, clWeather,
          iftvArrowRight, tvRightTips, tvTemperature, tvTemperatureTag, tvWeatherDesc);
    }
    // This is reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
