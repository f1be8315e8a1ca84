/*
 * Binds the activity_after_sale_server_category layout, exposing its LinearLayout root and twelve
 * views found by id. These include RelativeLayouts, TextViews, TuhuBoldTextViews, a RecyclerView,
 * and two IconFontTextView classes from different packages. inflate always produces the view
 * unattached, attaches it on request, and passes it to bind. bind checks each id in field order
 * and throws NullPointerException naming the first missing one, so an instance exists only when
 * all twelve were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityAfterSaleServerCategoryBinding implements ViewBinding {
  /**
   * Private; reachable only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed with the imported cn.DorteMex.view.textview class, which is what the short name
   * IconFontTextView means everywhere in this file.
   */
  @NonNull
  public final IconFontTextView feedbackIoc;

  /**
   * This is com.core.android.widget.iconfont.IconFontTextView, unlike feedbackIoc's
   * cn.DorteMex.view.textview type; it cannot be shortened without an import clash.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView iftvClose;

  @NonNull
  public final RelativeLayout kfNainvoice;

  @NonNull
  public final TextView kfName;

  @NonNull
  public final TextView kfTop;

  @NonNull
  public final RelativeLayout rlAfterSale;

  @NonNull
  public final RelativeLayout rlSalesReturn;

  /**
   * bind only locates this RecyclerView. The adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TuhuBoldTextView titleCategory;

  @NonNull
  public final TextView tvAfterSale;

  @NonNull
  public final TuhuBoldTextView tvAfterSaleTitle;

  @NonNull
  public final TextView tvSalesReturn;

  private ActivityAfterSaleServerCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView feedbackIoc,
      @NonNull com.core.android.widget.iconfont.IconFontTextView iftvClose,
      @NonNull RelativeLayout kfNainvoice, @NonNull TextView kfName, @NonNull TextView kfTop,
      @NonNull RelativeLayout rlAfterSale, @NonNull RelativeLayout rlSalesReturn,
      @NonNull RecyclerView rvProduct, @NonNull TuhuBoldTextView titleCategory,
      @NonNull TextView tvAfterSale, @NonNull TuhuBoldTextView tvAfterSaleTitle,
      @NonNull TextView tvSalesReturn) {
    this.rootView = rootView;
    this.feedbackIoc = feedbackIoc;
    this.iftvClose = iftvClose;
    this.kfNainvoice = kfNainvoice;
    this.kfName = kfName;
    this.kfTop = kfTop;
    this.rlAfterSale = rlAfterSale;
    this.rlSalesReturn = rlSalesReturn;
    this.rvProduct = rvProduct;
    this.titleCategory = titleCategory;
    this.tvAfterSale = tvAfterSale;
    this.tvAfterSaleTitle = tvAfterSaleTitle;
    this.tvSalesReturn = tvSalesReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSaleServerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSaleServerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // because bind casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_after_sale_server_category, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSaleServerCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends normally only by return. Each break lands on the throw below, with id
    // holding the id whose lookup returned null.
    missingId: {
      id = R.id.feedback_ioc;
      IconFontTextView feedbackIoc = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIoc == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      // The qualified type on this local makes the lookup cast to the com.core class. A view of
      // the other IconFontTextView class under iftv_close would therefore throw ClassCastException
      // here.
      com.core.android.widget.iconfont.IconFontTextView iftvClose = ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.kf_nainvoice;
      RelativeLayout kfNainvoice = ViewBindings.findChildViewById(rootView, id);
      if (kfNainvoice == null) {
        break missingId;
      }

      id = R.id.kf_name;
      TextView kfName = ViewBindings.findChildViewById(rootView, id);
      if (kfName == null) {
        break missingId;
      }

      id = R.id.kf_top;
      TextView kfTop = ViewBindings.findChildViewById(rootView, id);
      if (kfTop == null) {
        break missingId;
      }

      id = R.id.rl_after_sale;
      RelativeLayout rlAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (rlAfterSale == null) {
        break missingId;
      }

      id = R.id.rl_sales_return;
      RelativeLayout rlSalesReturn = ViewBindings.findChildViewById(rootView, id);
      if (rlSalesReturn == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.title_category;
      TuhuBoldTextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.tv_after_sale;
      TextView tvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_title;
      TuhuBoldTextView tvAfterSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_sales_return;
      TextView tvSalesReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesReturn == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout. It runs
      // only after all twelve lookups have succeeded.
      return new ActivityAfterSaleServerCategoryBinding((LinearLayout) rootView, feedbackIoc,
          iftvClose, kfNainvoice, kfName, kfTop, rlAfterSale, rlSalesReturn, rvProduct,
          titleCategory, tvAfterSale, tvAfterSaleTitle, tvSalesReturn);
    }
    // For example, if kf_name is absent, id equals R.id.kf_name at the break, and the message ends
    // with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
