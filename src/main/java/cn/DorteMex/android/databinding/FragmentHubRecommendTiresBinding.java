/*
 * Holds typed references to eight views of fragment_hub_recommend_tires: a container, an
 * XGGListView, a close area, two icon-font views and three text views. inflate builds the tree and
 * calls bind. bind walks the IDs in a fixed order and either constructs the binding with all eight
 * non-null or throws naming the first absent ID. The root must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentHubRecommendTiresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreTire;

  @NonNull
  public final XGGListView lvDialogHubDetailMoreTire;

  @NonNull
  public final RelativeLayout rlDialogClose;

  /**
   * Declared as IconFontTextView; the layout must use that class or a subclass at
   * rl_dialog_hub_detail_more_tire_question, or bind fails with ClassCastException.
   */
  @NonNull
  public final IconFontTextView rlDialogHubDetailMoreTireQuestion;

  @NonNull
  public final IconFontTextView tvHub;

  @NonNull
  public final TextView tvHubDetailMoreTirePercentage;

  @NonNull
  public final TextView tvHubDetailMoreTireSpeed;

  /**
   * Filled from the ID tv_tire_size, not from an ID matching this field's name, so look up
   * tv_tire_size in the layout when changing this view.
   */
  @NonNull
  public final TextView tvPeltaVik;

  private FragmentHubRecommendTiresBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreTire, @NonNull XGGListView lvDialogHubDetailMoreTire,
      @NonNull RelativeLayout rlDialogClose,
      @NonNull IconFontTextView rlDialogHubDetailMoreTireQuestion, @NonNull IconFontTextView tvHub,
      @NonNull TextView tvHubDetailMoreTirePercentage, @NonNull TextView tvHubDetailMoreTireSpeed,
      @NonNull TextView tvPeltaVik) {
    this.rootView = rootView;
    this.llMoreTire = llMoreTire;
    this.lvDialogHubDetailMoreTire = lvDialogHubDetailMoreTire;
    this.rlDialogClose = rlDialogClose;
    this.rlDialogHubDetailMoreTireQuestion = rlDialogHubDetailMoreTireQuestion;
    this.tvHub = tvHub;
    this.tvHubDetailMoreTirePercentage = tvHubDetailMoreTirePercentage;
    this.tvHubDetailMoreTireSpeed = tvHubDetailMoreTireSpeed;
    this.tvPeltaVik = tvPeltaVik;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubRecommendTiresBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubRecommendTiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches by hand;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hub_recommend_tires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubRecommendTiresBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Order of these checks decides the error text: with ll_more_tire and tv_hub both absent,
      // only ll_more_tire is reported.
      id = R.id.ll_more_tire;
      LinearLayout llMoreTire = rootView.findViewById(R.id.ll_more_tire);
      if (llMoreTire == null) {
        break missingId;
      }

      id = R.id.lv_dialog_hub_detail_more_tire;
      XGGListView lvDialogHubDetailMoreTire = rootView.findViewById(R.id.lv_dialog_hub_detail_more_tire);
      if (lvDialogHubDetailMoreTire == null) {
        break missingId;
      }

      // rl_dialog_close is also bound in fragment_hub_adapter_peltavik; the lookup only searches
      // this rootView's subtree, so each binding gets its own close view.
      id = R.id.rl_dialog_close;
      RelativeLayout rlDialogClose = rootView.findViewById(R.id.rl_dialog_close);
      if (rlDialogClose == null) {
        break missingId;
      }

      id = R.id.rl_dialog_hub_detail_more_tire_question;
      IconFontTextView rlDialogHubDetailMoreTireQuestion = rootView.findViewById(R.id.rl_dialog_hub_detail_more_tire_question);
      if (rlDialogHubDetailMoreTireQuestion == null) {
        break missingId;
      }

      id = R.id.tv_hub;
      IconFontTextView tvHub = rootView.findViewById(R.id.tv_hub);
      if (tvHub == null) {
        break missingId;
      }

      id = R.id.tv_hub_detail_more_tire_percentage;
      TextView tvHubDetailMoreTirePercentage = rootView.findViewById(R.id.tv_hub_detail_more_tire_percentage);
      if (tvHubDetailMoreTirePercentage == null) {
        break missingId;
      }

      id = R.id.tv_hub_detail_more_tire_speed;
      TextView tvHubDetailMoreTireSpeed = rootView.findViewById(R.id.tv_hub_detail_more_tire_speed);
      if (tvHubDetailMoreTireSpeed == null) {
        break missingId;
      }

      // Because the ID differs from the field name, a missing view here is reported as
      // tv_tire_size.
      id = R.id.tv_tire_size;
      TextView tvPeltaVik = rootView.findViewById(R.id.tv_tire_size);
      if (tvPeltaVik == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException
      // after all eight lookups succeed.
      return new FragmentHubRecommendTiresBinding((LinearLayout) rootView, llMoreTire,
          lvDialogHubDetailMoreTire, rlDialogClose, rlDialogHubDetailMoreTireQuestion, tvHub,
          tvHubDetailMoreTirePercentage, tvHubDetailMoreTireSpeed, tvPeltaVik);
    }
    // Reached only through a break, so id is the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
