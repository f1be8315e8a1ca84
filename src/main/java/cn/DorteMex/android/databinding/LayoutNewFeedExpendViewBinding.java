/*
 * Gathers the ten views of the feed expend layout into one object with final typed fields. The
 * layout is a LinearLayout root with price texts, a shaped image, a tag and name and detail texts.
 * Inflating goes through bind, which fetches each id in the order the fields are declared. bind
 * throws a NullPointerException naming the first view not found, so callers never get a partly
 * bound instance. Each lookup result is cast to its field type, so an id that names a view of
 * another class fails with a ClassCastException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutNewFeedExpendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView bbsExpendPrice;

  /**
   * Found by its own id, separately from the three price text views, which are each searched from
   * the root rather than from this group.
   */
  @NonNull
  public final LinearLayout bbsExpendPriceGroup;

  @NonNull
  public final THDesignTextView bbsExpendPriceTake;

  @NonNull
  public final THDesignTextView bbsExpendPriceTakeDesc;

  @NonNull
  public final ShapeableImageView imgChoose;

  @NonNull
  public final LinearLayout layoutSubjectTag;

  @NonNull
  public final LinearLayout lytChooseItem;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView txtChooseDetail;

  @NonNull
  public final TextView txtChooseName;

  /**
   * Takes the root plus all ten views in declaration order; it is private, so instances come only
   * from bind after every lookup has succeeded.
   */
  private LayoutNewFeedExpendViewBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView bbsExpendPrice, @NonNull LinearLayout bbsExpendPriceGroup,
      @NonNull THDesignTextView bbsExpendPriceTake,
      @NonNull THDesignTextView bbsExpendPriceTakeDesc, @NonNull ShapeableImageView imgChoose,
      @NonNull LinearLayout layoutSubjectTag, @NonNull LinearLayout lytChooseItem,
      @NonNull TextView tvTag, @NonNull TextView txtChooseDetail,
      @NonNull TextView txtChooseName) {
    this.rootView = rootView;
    this.bbsExpendPrice = bbsExpendPrice;
    this.bbsExpendPriceGroup = bbsExpendPriceGroup;
    this.bbsExpendPriceTake = bbsExpendPriceTake;
    this.bbsExpendPriceTakeDesc = bbsExpendPriceTakeDesc;
    this.imgChoose = imgChoose;
    this.layoutSubjectTag = layoutSubjectTag;
    this.lytChooseItem = lytChooseItem;
    this.tvTag = tvTag;
    this.txtChooseDetail = txtChooseDetail;
    this.txtChooseName = txtChooseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewFeedExpendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewFeedExpendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a null parent with attachToParent true throws when
    // addView is called.
    View root = inflater.inflate(R.layout.layout_new_feed_expend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewFeedExpendViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // Each step sets id before searching, so with tv_tag absent the message names tv_tag even if
    // later views are missing too.
    missingId: {
      id = R.id.bbs_expend_price;
      THDesignTextView bbsExpendPrice = ViewBindings.findChildViewById(rootView, id);
      if (bbsExpendPrice == null) {
        break missingId;
      }

      id = R.id.bbs_expend_price_group;
      LinearLayout bbsExpendPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (bbsExpendPriceGroup == null) {
        break missingId;
      }

      id = R.id.bbs_expend_price_take;
      THDesignTextView bbsExpendPriceTake = ViewBindings.findChildViewById(rootView, id);
      if (bbsExpendPriceTake == null) {
        break missingId;
      }

      id = R.id.bbs_expend_price_take_desc;
      THDesignTextView bbsExpendPriceTakeDesc = ViewBindings.findChildViewById(rootView, id);
      if (bbsExpendPriceTakeDesc == null) {
        break missingId;
      }

      id = R.id.img_choose;
      // Typed as a Material ShapeableImageView; a plain ImageView under img_choose would fail this
      // assignment with a ClassCastException.
      ShapeableImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.layout_subject_tag;
      LinearLayout layoutSubjectTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjectTag == null) {
        break missingId;
      }

      id = R.id.lyt_choose_item;
      LinearLayout lytChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (lytChooseItem == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.txt_choose_detail;
      TextView txtChooseDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseDetail == null) {
        break missingId;
      }

      id = R.id.txt_choose_name;
      TextView txtChooseName = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only after all ten lookups succeed.
      return new LayoutNewFeedExpendViewBinding((LinearLayout) rootView, bbsExpendPrice,
          bbsExpendPriceGroup, bbsExpendPriceTake, bbsExpendPriceTakeDesc, imgChoose,
          layoutSubjectTag, lytChooseItem, tvTag, txtChooseDetail, txtChooseName);
    }
    // getResourceName turns the int id into package:type/entry form, so the message shows the
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
