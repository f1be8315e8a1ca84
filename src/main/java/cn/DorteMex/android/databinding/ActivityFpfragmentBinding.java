/*
 * Wraps the activity_fpfragment layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind, which finds
 * each required child by id. The private constructor only stores what bind found, so every
 * instance comes from bind, and getRoot hands back the top LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityFpfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and rootView refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bgBaoSelect;

  @NonNull
  public final ImageView bgEmllImg;

  @NonNull
  public final LinearLayout bgSelectFprigth;

  @NonNull
  public final Button btEmailPersonalCompany;

  @NonNull
  public final TextView mtext;

  @NonNull
  public final LinearLayout selectPersonalContent;

  private ActivityFpfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgBaoSelect, @NonNull ImageView bgEmllImg,
      @NonNull LinearLayout bgSelectFprigth, @NonNull Button btEmailPersonalCompany,
      @NonNull TextView mtext, @NonNull LinearLayout selectPersonalContent) {
    this.rootView = rootView;
    this.bgBaoSelect = bgBaoSelect;
    this.bgEmllImg = bgEmllImg;
    this.bgSelectFprigth = bgSelectFprigth;
    this.btEmailPersonalCompany = btEmailPersonalCompany;
    this.mtext = mtext;
    this.selectPersonalContent = selectPersonalContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout attributes are not turned
   * into layout params by any container.
   */
  @NonNull
  public static ActivityFpfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFpfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching; attaching happens on the next line only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fpfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFpfragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so when a view is absent the break leaves id
    // holding that view's id; the first missing view stops the search.
    missingId: {
      LinearLayout bgBaoSelect = (LinearLayout) rootView;
      id = R.id.bg_emll_img;
      ImageView bgEmllImg = ViewBindings.findChildViewById(rootView, id);
      if (bgEmllImg == null) {
        break missingId;
      }

      id = R.id.bg_select_fprigth;
      LinearLayout bgSelectFprigth = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectFprigth == null) {
        break missingId;
      }

      id = R.id.bt_email_Personal_Company;
      Button btEmailPersonalCompany = ViewBindings.findChildViewById(rootView, id);
      if (btEmailPersonalCompany == null) {
        break missingId;
      }

      id = R.id.mtext;
      TextView mtext = ViewBindings.findChildViewById(rootView, id);
      if (mtext == null) {
        break missingId;
      }

      id = R.id.select_personal_content;
      LinearLayout selectPersonalContent = ViewBindings.findChildViewById(rootView, id);
      if (selectPersonalContent == null) {
        break missingId;
      }

      return new ActivityFpfragmentBinding((LinearLayout) rootView, bgBaoSelect, bgEmllImg,
          bgSelectFprigth, btEmailPersonalCompany, mtext, selectPersonalContent);
    }
    // getResourceName turns the int id into its package:id/name form, so a missing mtext view
    // yields a message naming id/mtext rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
