/*
 * Binds the activity_after_sale_complaints layout, whose root is a FrameLayout, to nineteen typed
 * public view fields. These are three EditTexts, four RecyclerViews, nine TextViews, a
 * BounceScrollView, an IconFontTextView, and the root itself again. Both inflate overloads inflate
 * without attaching, add the view to a parent if asked, and pass it to bind. bind looks up each id
 * in field order inside a labeled block; the first null breaks out, and the id variable names the
 * missing view in the thrown NullPointerException. Only a complete set of views reaches the
 * private constructor, so every public field is non-null once an instance exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.BounceScrollView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityAfterSaleComplaintsBinding implements ViewBinding {
  /**
   * Same object as flActivityAfterSaleComplaintsRoot; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BounceScrollView afterParent;

  /**
   * The three EditTexts are handed over as found. This class neither reads nor sets their text.
   */
  @NonNull
  public final EditText etActivityAfterSaleComplaintsContact;

  @NonNull
  public final EditText etActivityAfterSaleComplaintsQuestionDesc;

  @NonNull
  public final EditText etActivityAfterSaleComplaintsTelephone;

  /**
   * Not a looked-up child: bind fills this field by casting the root view, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout flActivityAfterSaleComplaintsRoot;

  @NonNull
  public final IconFontTextView iftvClose;

  /**
   * The four RecyclerViews are only located here. No adapter or layout manager is set, so callers
   * must attach both before any items show.
   */
  @NonNull
  public final RecyclerView rvActivityAfterSaleComplaintsComplaints;

  @NonNull
  public final RecyclerView rvActivityAfterSaleComplaintsPhotos;

  @NonNull
  public final RecyclerView rvActivityAfterSaleComplaintsSelectedProducts;

  @NonNull
  public final RecyclerView rvActivityAfterSaleComplaintsServices;

  @NonNull
  public final TextView tvActivityAfterSaleComplaintSub;

  @NonNull
  public final TextView tvActivityAfterSaleComplaintsContact;

  @NonNull
  public final TextView tvActivityAfterSaleComplaintsServiceTel;

  @NonNull
  public final TextView tvActivityAfterSaleComplaintsSubmitRequest;

  @NonNull
  public final TextView tvActivityAfterSaleComplaintsTelephone;

  @NonNull
  public final TextView tvActivityAfterSaleComplaintsWords;

  @NonNull
  public final TextView tvAfterSale;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvQaTitle;

  /**
   * Private and reached only from bind, after every lookup has returned non-null. The argument
   * order must match the order bind passes.
   */
  private ActivityAfterSaleComplaintsBinding(@NonNull FrameLayout rootView,
      @NonNull BounceScrollView afterParent,
      @NonNull EditText etActivityAfterSaleComplaintsContact,
      @NonNull EditText etActivityAfterSaleComplaintsQuestionDesc,
      @NonNull EditText etActivityAfterSaleComplaintsTelephone,
      @NonNull FrameLayout flActivityAfterSaleComplaintsRoot, @NonNull IconFontTextView iftvClose,
      @NonNull RecyclerView rvActivityAfterSaleComplaintsComplaints,
      @NonNull RecyclerView rvActivityAfterSaleComplaintsPhotos,
      @NonNull RecyclerView rvActivityAfterSaleComplaintsSelectedProducts,
      @NonNull RecyclerView rvActivityAfterSaleComplaintsServices,
      @NonNull TextView tvActivityAfterSaleComplaintSub,
      @NonNull TextView tvActivityAfterSaleComplaintsContact,
      @NonNull TextView tvActivityAfterSaleComplaintsServiceTel,
      @NonNull TextView tvActivityAfterSaleComplaintsSubmitRequest,
      @NonNull TextView tvActivityAfterSaleComplaintsTelephone,
      @NonNull TextView tvActivityAfterSaleComplaintsWords, @NonNull TextView tvAfterSale,
      @NonNull TextView tvProduct, @NonNull TextView tvQaTitle) {
    this.rootView = rootView;
    this.afterParent = afterParent;
    this.etActivityAfterSaleComplaintsContact = etActivityAfterSaleComplaintsContact;
    this.etActivityAfterSaleComplaintsQuestionDesc = etActivityAfterSaleComplaintsQuestionDesc;
    this.etActivityAfterSaleComplaintsTelephone = etActivityAfterSaleComplaintsTelephone;
    this.flActivityAfterSaleComplaintsRoot = flActivityAfterSaleComplaintsRoot;
    this.iftvClose = iftvClose;
    this.rvActivityAfterSaleComplaintsComplaints = rvActivityAfterSaleComplaintsComplaints;
    this.rvActivityAfterSaleComplaintsPhotos = rvActivityAfterSaleComplaintsPhotos;
    this.rvActivityAfterSaleComplaintsSelectedProducts = rvActivityAfterSaleComplaintsSelectedProducts;
    this.rvActivityAfterSaleComplaintsServices = rvActivityAfterSaleComplaintsServices;
    this.tvActivityAfterSaleComplaintSub = tvActivityAfterSaleComplaintSub;
    this.tvActivityAfterSaleComplaintsContact = tvActivityAfterSaleComplaintsContact;
    this.tvActivityAfterSaleComplaintsServiceTel = tvActivityAfterSaleComplaintsServiceTel;
    this.tvActivityAfterSaleComplaintsSubmitRequest = tvActivityAfterSaleComplaintsSubmitRequest;
    this.tvActivityAfterSaleComplaintsTelephone = tvActivityAfterSaleComplaintsTelephone;
    this.tvActivityAfterSaleComplaintsWords = tvActivityAfterSaleComplaintsWords;
    this.tvAfterSale = tvAfterSale;
    this.tvProduct = tvProduct;
    this.tvQaTitle = tvQaTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which already contains the whole view hierarchy when built
    // through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityAfterSaleComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into layout
    // params. Use the three-argument form when the root's size attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSaleComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, the inflater would return the parent
    // rather than the inflated root, and bind needs the root itself, so attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.activity_after_sale_complaints, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSaleComplaintsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block. A successful run returns from
    // inside it, so the throw is reached only when a view is missing.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds exactly the id that came back
      // null.
      id = R.id.after_parent;
      // The generic return type is inferred from the declared local. A view with this id of a
      // different class throws ClassCastException rather than the missing-view error.
      BounceScrollView afterParent = ViewBindings.findChildViewById(rootView, id);
      if (afterParent == null) {
        break missingId;
      }

      id = R.id.et_activity_after_sale_complaints_contact;
      EditText etActivityAfterSaleComplaintsContact = ViewBindings.findChildViewById(rootView, id);
      if (etActivityAfterSaleComplaintsContact == null) {
        break missingId;
      }

      id = R.id.et_activity_after_sale_complaints_question_desc;
      EditText etActivityAfterSaleComplaintsQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (etActivityAfterSaleComplaintsQuestionDesc == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first missing view is reported. For example, with
      // both et_activity_after_sale_complaints_telephone and tv_qa_title absent, the message names
      // the telephone EditText.
      id = R.id.et_activity_after_sale_complaints_telephone;
      EditText etActivityAfterSaleComplaintsTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etActivityAfterSaleComplaintsTelephone == null) {
        break missingId;
      }

      // The root becomes this field without a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups run.
      FrameLayout flActivityAfterSaleComplaintsRoot = (FrameLayout) rootView;

      // iftv_close resolves to the IconFontTextView class from the com.core package, not the
      // cn.DorteMex one.
      id = R.id.iftv_close;
      IconFontTextView iftvClose = ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.rv_activity_after_sale_complaints_complaints;
      RecyclerView rvActivityAfterSaleComplaintsComplaints = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityAfterSaleComplaintsComplaints == null) {
        break missingId;
      }

      id = R.id.rv_activity_after_sale_complaints_photos;
      RecyclerView rvActivityAfterSaleComplaintsPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityAfterSaleComplaintsPhotos == null) {
        break missingId;
      }

      id = R.id.rv_activity_after_sale_complaints_selected_products;
      RecyclerView rvActivityAfterSaleComplaintsSelectedProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityAfterSaleComplaintsSelectedProducts == null) {
        break missingId;
      }

      id = R.id.rv_activity_after_sale_complaints_services;
      RecyclerView rvActivityAfterSaleComplaintsServices = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityAfterSaleComplaintsServices == null) {
        break missingId;
      }

      // tv_activity_after_sale_complaint_sub, with complaint in the singular, is a separate id
      // from the tv_activity_after_sale_complaints_ ones and must match the layout's spelling
      // exactly.
      id = R.id.tv_activity_after_sale_complaint_sub;
      TextView tvActivityAfterSaleComplaintSub = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAfterSaleComplaintSub == null) {
        break missingId;
      }

      id = R.id.tv_activity_after_sale_complaints_contact;
      TextView tvActivityAfterSaleComplaintsContact = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAfterSaleComplaintsContact == null) {
        break missingId;
      }

      id = R.id.tv_activity_after_sale_complaints_service_tel;
      TextView tvActivityAfterSaleComplaintsServiceTel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAfterSaleComplaintsServiceTel == null) {
        break missingId;
      }

      id = R.id.tv_activity_after_sale_complaints_submit_request;
      TextView tvActivityAfterSaleComplaintsSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAfterSaleComplaintsSubmitRequest == null) {
        break missingId;
      }

      id = R.id.tv_activity_after_sale_complaints_telephone;
      TextView tvActivityAfterSaleComplaintsTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAfterSaleComplaintsTelephone == null) {
        break missingId;
      }

      id = R.id.tv_activity_after_sale_complaints_words;
      TextView tvActivityAfterSaleComplaintsWords = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAfterSaleComplaintsWords == null) {
        break missingId;
      }

      id = R.id.tv_after_sale;
      TextView tvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_qa_title;
      TextView tvQaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQaTitle == null) {
        break missingId;
      }

      // The root is cast again for the constructor; it is the same object already stored in
      // flActivityAfterSaleComplaintsRoot.
      return new ActivityAfterSaleComplaintsBinding((FrameLayout) rootView, afterParent,
          etActivityAfterSaleComplaintsContact, etActivityAfterSaleComplaintsQuestionDesc,
          etActivityAfterSaleComplaintsTelephone, flActivityAfterSaleComplaintsRoot, iftvClose,
          rvActivityAfterSaleComplaintsComplaints, rvActivityAfterSaleComplaintsPhotos,
          rvActivityAfterSaleComplaintsSelectedProducts, rvActivityAfterSaleComplaintsServices,
          tvActivityAfterSaleComplaintSub, tvActivityAfterSaleComplaintsContact,
          tvActivityAfterSaleComplaintsServiceTel, tvActivityAfterSaleComplaintsSubmitRequest,
          tvActivityAfterSaleComplaintsTelephone, tvActivityAfterSaleComplaintsWords, tvAfterSale,
          tvProduct, tvQaTitle);
    }
    // getResourceName gives the qualified package:type/entry name of the missing id, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so inflate callers see it without any
    // declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
