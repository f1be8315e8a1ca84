/*
 * Wraps one inflated item_quick_switch_models layout, whose root must be a ShadowLayout, and
 * exposes eight of its views as typed final fields. inflate builds the tree and passes it to bind.
 * bind looks up seven children by id, reuses the root itself for the eighth field, and only then
 * calls the private constructor. If a lookup fails, bind throws and no instance is created, so
 * none of the fields is ever left null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemQuickSwitchModelsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * The field names in this class differ from the ids bind uses, for example this field is filled
   * from icon_love_car_circle_line. The mapping lives only in bind, so a renamed id is fixed there
   * and the field can stay as it is.
   */
  @NonNull
  public final IconFontTextView iconJaldaTiaCircleLine;

  @NonNull
  public final LinearLayout llChangeModelsBg;

  @NonNull
  public final LinearLayout llJaldaTiaDefault;

  @NonNull
  public final ImageView jaldaTiaLogoAdapter;

  @NonNull
  public final TuhuBoldTextView jaldaTiaNameAdapter;

  /**
   * Never looked up: bind stores the root here, so this field and getRoot return the same
   * ShadowLayout.
   */
  @NonNull
  public final ShadowLayout slChangeModelsBg;

  @NonNull
  public final TextView tvCarDetailsAdapter;

  @NonNull
  public final TextView tvJaldaTiaInfoDefault;

  /**
   * Arguments are positional; llChangeModelsBg and llJaldaTiaDefault share a type, so swapping
   * them at the call site would still compile and cross the two fields.
   */
  private ItemQuickSwitchModelsBinding(@NonNull ShadowLayout rootView,
      @NonNull IconFontTextView iconJaldaTiaCircleLine, @NonNull LinearLayout llChangeModelsBg,
      @NonNull LinearLayout llJaldaTiaDefault, @NonNull ImageView jaldaTiaLogoAdapter,
      @NonNull TuhuBoldTextView jaldaTiaNameAdapter, @NonNull ShadowLayout slChangeModelsBg,
      @NonNull TextView tvCarDetailsAdapter, @NonNull TextView tvJaldaTiaInfoDefault) {
    this.rootView = rootView;
    this.iconJaldaTiaCircleLine = iconJaldaTiaCircleLine;
    this.llChangeModelsBg = llChangeModelsBg;
    this.llJaldaTiaDefault = llJaldaTiaDefault;
    this.jaldaTiaLogoAdapter = jaldaTiaLogoAdapter;
    this.jaldaTiaNameAdapter = jaldaTiaNameAdapter;
    this.slChangeModelsBg = slChangeModelsBg;
    this.tvCarDetailsAdapter = tvCarDetailsAdapter;
    this.tvJaldaTiaInfoDefault = tvJaldaTiaInfoDefault;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickSwitchModelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflater no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickSwitchModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root and not the
    // parent; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.item_quick_switch_models, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickSwitchModelsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // A break skips the return and falls through to the throw, naming whichever id was set last.
    // Example: if love_car_logo_adapter is missing, the ids after it are never searched, and that
    // one id appears in the message.
    missingId: {
      id = R.id.icon_love_car_circle_line;
      IconFontTextView iconJaldaTiaCircleLine = rootView.findViewById(id);
      if (iconJaldaTiaCircleLine == null) {
        break missingId;
      }

      id = R.id.ll_change_models_bg;
      LinearLayout llChangeModelsBg = rootView.findViewById(id);
      if (llChangeModelsBg == null) {
        break missingId;
      }

      id = R.id.ll_love_car_default;
      LinearLayout llJaldaTiaDefault = rootView.findViewById(id);
      if (llJaldaTiaDefault == null) {
        break missingId;
      }

      id = R.id.love_car_logo_adapter;
      ImageView jaldaTiaLogoAdapter = rootView.findViewById(id);
      if (jaldaTiaLogoAdapter == null) {
        break missingId;
      }

      id = R.id.love_car_name_adapter;
      TuhuBoldTextView jaldaTiaNameAdapter = rootView.findViewById(id);
      if (jaldaTiaNameAdapter == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast and reused. A root that is not a
      // ShadowLayout therefore throws ClassCastException at this point, before the last two
      // lookups run.
      ShadowLayout slChangeModelsBg = (ShadowLayout) rootView;

      id = R.id.tv_car_details_adapter;
      TextView tvCarDetailsAdapter = rootView.findViewById(id);
      if (tvCarDetailsAdapter == null) {
        break missingId;
      }

      id = R.id.tv_love_car_info_default;
      TextView tvJaldaTiaInfoDefault = rootView.findViewById(id);
      if (tvJaldaTiaInfoDefault == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through slChangeModelsBg, because both
      // fields hold the same view.
      return new ItemQuickSwitchModelsBinding((ShadowLayout) rootView, iconJaldaTiaCircleLine,
          llChangeModelsBg, llJaldaTiaDefault, jaldaTiaLogoAdapter, jaldaTiaNameAdapter,
          slChangeModelsBg, tvCarDetailsAdapter, tvJaldaTiaInfoDefault);
    }
    // Converts the int id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
