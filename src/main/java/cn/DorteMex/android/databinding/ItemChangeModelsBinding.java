/*
 * Binds one inflated change-models item layout to typed fields. inflate builds the view tree from
 * R.layout.item_change_models and hands it to bind. bind looks up six child views by ID and wraps
 * them, with the root, in a holder whose fields are fixed at construction. A caller must either
 * inflate through this class or pass bind a ShadowLayout root that already carries those IDs. bind
 * fails at the first missing view instead of returning a partly filled binding.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemChangeModelsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView detailTsAdapter;

  @NonNull
  public final ImageView isDefault;

  @NonNull
  public final ImageView isRenZheng;

  @NonNull
  public final LinearLayout llChangeModelsBg;

  @NonNull
  public final ImageView jaldaTiaLogoAdapter;

  @NonNull
  public final TuhuBoldTextView jaldaTiaNameAdapter;

  /**
   * Same object as rootView, since bind casts the root itself into this field instead of searching
   * for a child.
   */
  @NonNull
  public final ShadowLayout slChangeModelsBg;

  private ItemChangeModelsBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView detailTsAdapter, @NonNull ImageView isDefault,
      @NonNull ImageView isRenZheng, @NonNull LinearLayout llChangeModelsBg,
      @NonNull ImageView jaldaTiaLogoAdapter, @NonNull TuhuBoldTextView jaldaTiaNameAdapter,
      @NonNull ShadowLayout slChangeModelsBg) {
    this.rootView = rootView;
    this.detailTsAdapter = detailTsAdapter;
    this.isDefault = isDefault;
    this.isRenZheng = isRenZheng;
    this.llChangeModelsBg = llChangeModelsBg;
    this.jaldaTiaLogoAdapter = jaldaTiaLogoAdapter;
    this.jaldaTiaNameAdapter = jaldaTiaNameAdapter;
    this.slChangeModelsBg = slChangeModelsBg;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeModelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attaching, if asked for, is done on the next lines, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_change_models, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeModelsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is left early on the first null lookup, so id still holds the ID that was
    // not found. For example, if isRenZheng is absent, the message names that ID and the later
    // lookups never run.
    missingId: {
      id = R.id.detail_ts__adapter;
      TextView detailTsAdapter = (TextView) rootView.findViewById(id);
      if (detailTsAdapter == null) {
        break missingId;
      }

      id = R.id.isDefault;
      ImageView isDefault = (ImageView) rootView.findViewById(id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.isRenZheng;
      ImageView isRenZheng = (ImageView) rootView.findViewById(id);
      if (isRenZheng == null) {
        break missingId;
      }

      id = R.id.ll_change_models_bg;
      LinearLayout llChangeModelsBg = (LinearLayout) rootView.findViewById(id);
      if (llChangeModelsBg == null) {
        break missingId;
      }

      id = R.id.love_car_logo_adapter;
      ImageView jaldaTiaLogoAdapter = (ImageView) rootView.findViewById(id);
      if (jaldaTiaLogoAdapter == null) {
        break missingId;
      }

      id = R.id.love_car_name__adapter;
      TuhuBoldTextView jaldaTiaNameAdapter = (TuhuBoldTextView) rootView.findViewById(id);
      if (jaldaTiaNameAdapter == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with a
      // ClassCastException rather than the missing-view message.
      ShadowLayout slChangeModelsBg = (ShadowLayout) rootView;

      return new ItemChangeModelsBinding((ShadowLayout) rootView, detailTsAdapter, isDefault,
          isRenZheng, llChangeModelsBg, jaldaTiaLogoAdapter, jaldaTiaNameAdapter, slChangeModelsBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
