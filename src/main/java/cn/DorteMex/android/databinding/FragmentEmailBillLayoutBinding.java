/*
 * Gives typed, final references to the views of the fragment_email_bill_layout resource, so
 * calling code can reach them without its own id lookups. Either inflate overload turns the layout
 * resource into a view tree and hands its root to bind, or bind can be called directly on a tree
 * inflated elsewhere. bind looks up forty-seven views by id in a fixed order and passes them, with
 * the root, to the private constructor. If any lookup fails, it throws a NullPointerException
 * naming the first id it could not find. After construction every field is final, and getRoot
 * keeps returning the LinearLayout that was bound.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ClearEditText;

/**
 * Implements ViewBinding, so getRoot is the method generic code relies on. The constructor is
 * private, so instances come only from bind, directly or through either inflate overload.
 */
public final class FragmentEmailBillLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view handed to bind, cast to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under its matching id. bind constructs the object only
   * after all forty-seven lookups return non-null, so the NonNull markers hold for every field.
   * Changing a view's type in the layout means changing the field, the constructor parameter and
   * the local in bind together, or the typed lookup no longer matches.
   */
  @NonNull
  public final ClearEditText CompanyName;

  @NonNull
  public final ClearEditText CompanyTaxes;

  /**
   * EmailTaxesWarp and the other fields ending in Warp are looked up separately from the
   * ClearEditText fields that share their prefix; nothing in this class links a field to its Warp
   * partner.
   */
  @NonNull
  public final RelativeLayout EmailTaxesWarp;

  @NonNull
  public final ClearEditText addressTaxes;

  @NonNull
  public final RelativeLayout addressTaxesWarp;

  @NonNull
  public final ClearEditText brankNumTaxes;

  @NonNull
  public final RelativeLayout brankNumTaxesWarp;

  @NonNull
  public final ClearEditText brankTaxes;

  @NonNull
  public final RelativeLayout brankTaxesWarp;

  @NonNull
  public final TextView dzfpSubmit;

  @NonNull
  public final RelativeLayout emailOrderForm;

  @NonNull
  public final ScrollView emailScrollview;

  @NonNull
  public final LinearLayout fapiaoLayout;

  @NonNull
  public final TextView fpOnGo;

  @NonNull
  public final ImageView imgBill;

  @NonNull
  public final TextView kfpOrderInfo;

  @NonNull
  public final RelativeLayout kfpOrderInfoLeft;

  @NonNull
  public final TextView leftContent;

  @NonNull
  public final LinearLayout lytCompanyItem;

  @NonNull
  public final RelativeLayout lytImgBill;

  @NonNull
  public final RelativeLayout lytRemark;

  @NonNull
  public final TextView orderInfoGoodsList;

  @NonNull
  public final TextView orderInfoGoodsTitle;

  @NonNull
  public final ClearEditText personalEmail;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final ClearEditText personalName;

  @NonNull
  public final ClearEditText phoneTaxes;

  @NonNull
  public final RelativeLayout phoneTaxesWarp;

  /**
   * Only located here. No adapter or layout manager is attached in this class, so calling code
   * must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView recyclerViewTitle;

  @NonNull
  public final RelativeLayout recyclerViewWrap;

  @NonNull
  public final RelativeLayout rlytBillDesc;

  @NonNull
  public final LinearLayout taxesLayout;

  @NonNull
  public final TextView txtBillDesc;

  @NonNull
  public final TextView txtBillName;

  /**
   * Bound from an id declared in com.dortemex.android.bbs.R rather than in the app's own R, as is
   * txtNum. Renaming or removing either id in that class stops this binding from compiling.
   */
  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtHintAddressTaxes;

  @NonNull
  public final TextView txtHintBrankNumTaxes;

  @NonNull
  public final TextView txtHintBrankTaxes;

  @NonNull
  public final TextView txtHintCompany;

  @NonNull
  public final TextView txtHintCompanyTaxe;

  @NonNull
  public final TextView txtHintEmail;

  @NonNull
  public final TextView txtHintPhoneTaxes;

  /**
   * Typed as a plain EditText, unlike the ClearEditText input fields, so members that exist only
   * on ClearEditText are not reachable through this field.
   */
  @NonNull
  public final EditText txtInvoiceEdittext;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtOrderBillDesc;

  @NonNull
  public final TextView txtRemaind;

  /**
   * Only bind calls this constructor. Parameters are positional and many neighbours share a type,
   * so a swapped argument in bind's return would still compile but wire fields to the wrong views;
   * keep both lists in the same order.
   */
  private FragmentEmailBillLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText CompanyName, @NonNull ClearEditText CompanyTaxes,
      @NonNull RelativeLayout EmailTaxesWarp, @NonNull ClearEditText addressTaxes,
      @NonNull RelativeLayout addressTaxesWarp, @NonNull ClearEditText brankNumTaxes,
      @NonNull RelativeLayout brankNumTaxesWarp, @NonNull ClearEditText brankTaxes,
      @NonNull RelativeLayout brankTaxesWarp, @NonNull TextView dzfpSubmit,
      @NonNull RelativeLayout emailOrderForm, @NonNull ScrollView emailScrollview,
      @NonNull LinearLayout fapiaoLayout, @NonNull TextView fpOnGo, @NonNull ImageView imgBill,
      @NonNull TextView kfpOrderInfo, @NonNull RelativeLayout kfpOrderInfoLeft,
      @NonNull TextView leftContent, @NonNull LinearLayout lytCompanyItem,
      @NonNull RelativeLayout lytImgBill, @NonNull RelativeLayout lytRemark,
      @NonNull TextView orderInfoGoodsList, @NonNull TextView orderInfoGoodsTitle,
      @NonNull ClearEditText personalEmail, @NonNull LinearLayout personalLayout,
      @NonNull ClearEditText personalName, @NonNull ClearEditText phoneTaxes,
      @NonNull RelativeLayout phoneTaxesWarp, @NonNull RecyclerView recyclerView,
      @NonNull TextView recyclerViewTitle, @NonNull RelativeLayout recyclerViewWrap,
      @NonNull RelativeLayout rlytBillDesc, @NonNull LinearLayout taxesLayout,
      @NonNull TextView txtBillDesc, @NonNull TextView txtBillName, @NonNull TextView txtHint,
      @NonNull TextView txtHintAddressTaxes, @NonNull TextView txtHintBrankNumTaxes,
      @NonNull TextView txtHintBrankTaxes, @NonNull TextView txtHintCompany,
      @NonNull TextView txtHintCompanyTaxe, @NonNull TextView txtHintEmail,
      @NonNull TextView txtHintPhoneTaxes, @NonNull EditText txtInvoiceEdittext,
      @NonNull TextView txtNum, @NonNull TextView txtOrderBillDesc, @NonNull TextView txtRemaind) {
    // Only stores references. It neither checks for null nor touches the views, relying on bind
    // having verified each lookup first.
    this.rootView = rootView;
    this.CompanyName = CompanyName;
    this.CompanyTaxes = CompanyTaxes;
    this.EmailTaxesWarp = EmailTaxesWarp;
    this.addressTaxes = addressTaxes;
    this.addressTaxesWarp = addressTaxesWarp;
    this.brankNumTaxes = brankNumTaxes;
    this.brankNumTaxesWarp = brankNumTaxesWarp;
    this.brankTaxes = brankTaxes;
    this.brankTaxesWarp = brankTaxesWarp;
    this.dzfpSubmit = dzfpSubmit;
    this.emailOrderForm = emailOrderForm;
    this.emailScrollview = emailScrollview;
    this.fapiaoLayout = fapiaoLayout;
    this.fpOnGo = fpOnGo;
    this.imgBill = imgBill;
    this.kfpOrderInfo = kfpOrderInfo;
    this.kfpOrderInfoLeft = kfpOrderInfoLeft;
    this.leftContent = leftContent;
    this.lytCompanyItem = lytCompanyItem;
    this.lytImgBill = lytImgBill;
    this.lytRemark = lytRemark;
    this.orderInfoGoodsList = orderInfoGoodsList;
    this.orderInfoGoodsTitle = orderInfoGoodsTitle;
    this.personalEmail = personalEmail;
    this.personalLayout = personalLayout;
    this.personalName = personalName;
    this.phoneTaxes = phoneTaxes;
    this.phoneTaxesWarp = phoneTaxesWarp;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.recyclerViewWrap = recyclerViewWrap;
    this.rlytBillDesc = rlytBillDesc;
    this.taxesLayout = taxesLayout;
    this.txtBillDesc = txtBillDesc;
    this.txtBillName = txtBillName;
    this.txtHint = txtHint;
    this.txtHintAddressTaxes = txtHintAddressTaxes;
    this.txtHintBrankNumTaxes = txtHintBrankNumTaxes;
    this.txtHintBrankTaxes = txtHintBrankTaxes;
    this.txtHintCompany = txtHintCompany;
    this.txtHintCompanyTaxe = txtHintCompanyTaxe;
    this.txtHintEmail = txtHintEmail;
    this.txtHintPhoneTaxes = txtHintPhoneTaxes;
    this.txtInvoiceEdittext = txtInvoiceEdittext;
    this.txtNum = txtNum;
    this.txtOrderBillDesc = txtOrderBillDesc;
    this.txtRemaind = txtRemaind;
  }

  /**
   * Returns the same LinearLayout on every call, the root that bind received, not a child view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-generated
   * layout params and is attached nowhere.
   */
  @NonNull
  public static FragmentEmailBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root by hand afterwards, so bind
   * always gets the layout's own root rather than the parent. When attachToParent is true, parent
   * must be non-null, because parent.addView on null throws a NullPointerException.
   */
  @NonNull
  public static FragmentEmailBillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still matters even though false is passed: LayoutInflater uses it to
    // generate layout params for the root from the XML's layout attributes. With a null parent, no
    // such params are set.
    View root = inflater.inflate(R.layout.fragment_email_bill_layout, parent, false);
    // addView runs before bind, so if a child view is missing, the exception is thrown after the
    // root has already joined parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind run against the freshly inflated root, so the ids searched are those
    // declared in fragment_email_bill_layout.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids beneath rootView, searched through
   * ViewBindings.findChildViewById. rootView itself must be a LinearLayout, and each found view
   * must have the type its local declares.
   */
  @NonNull
  public static FragmentEmailBillLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. Only
    // full success reaches the return inside the block, so the code after the block runs only when
    // id holds the lookup that just failed.
    missingId: {
      // Lookups run in this written order, so when several views are absent the message names the
      // first one. For example, if both Company_name and txt_remaind are missing, the exception
      // names Company_name and txt_remaind is never searched.
      id = R.id.Company_name;
      ClearEditText CompanyName = ViewBindings.findChildViewById(rootView, id);
      if (CompanyName == null) {
        break missingId;
      }

      id = R.id.Company_taxes;
      ClearEditText CompanyTaxes = ViewBindings.findChildViewById(rootView, id);
      if (CompanyTaxes == null) {
        break missingId;
      }

      id = R.id.Email_taxes_warp;
      RelativeLayout EmailTaxesWarp = ViewBindings.findChildViewById(rootView, id);
      if (EmailTaxesWarp == null) {
        break missingId;
      }

      id = R.id.address_taxes;
      ClearEditText addressTaxes = ViewBindings.findChildViewById(rootView, id);
      if (addressTaxes == null) {
        break missingId;
      }

      id = R.id.address_taxes_warp;
      RelativeLayout addressTaxesWarp = ViewBindings.findChildViewById(rootView, id);
      if (addressTaxesWarp == null) {
        break missingId;
      }

      id = R.id.brank_num_taxes;
      ClearEditText brankNumTaxes = ViewBindings.findChildViewById(rootView, id);
      if (brankNumTaxes == null) {
        break missingId;
      }

      id = R.id.brank_num_taxes_warp;
      RelativeLayout brankNumTaxesWarp = ViewBindings.findChildViewById(rootView, id);
      if (brankNumTaxesWarp == null) {
        break missingId;
      }

      id = R.id.brank_taxes;
      ClearEditText brankTaxes = ViewBindings.findChildViewById(rootView, id);
      if (brankTaxes == null) {
        break missingId;
      }

      id = R.id.brank_taxes_warp;
      RelativeLayout brankTaxesWarp = ViewBindings.findChildViewById(rootView, id);
      if (brankTaxesWarp == null) {
        break missingId;
      }

      // Like every step here, the id is assigned before the search, so that a break leaves id
      // pointing at the view that failed.
      id = R.id.dzfp_submit;
      TextView dzfpSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dzfpSubmit == null) {
        break missingId;
      }

      id = R.id.email_order_form;
      RelativeLayout emailOrderForm = ViewBindings.findChildViewById(rootView, id);
      if (emailOrderForm == null) {
        break missingId;
      }

      id = R.id.email_scrollview;
      ScrollView emailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (emailScrollview == null) {
        break missingId;
      }

      id = R.id.fapiao_layout;
      LinearLayout fapiaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fapiaoLayout == null) {
        break missingId;
      }

      id = R.id.fp_on_go;
      TextView fpOnGo = ViewBindings.findChildViewById(rootView, id);
      if (fpOnGo == null) {
        break missingId;
      }

      id = R.id.img_bill;
      ImageView imgBill = ViewBindings.findChildViewById(rootView, id);
      if (imgBill == null) {
        break missingId;
      }

      id = R.id.kfp_order_info;
      TextView kfpOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (kfpOrderInfo == null) {
        break missingId;
      }

      id = R.id.kfp_order_info_left;
      RelativeLayout kfpOrderInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (kfpOrderInfoLeft == null) {
        break missingId;
      }

      id = R.id.left_content;
      TextView leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.lyt_company_item;
      LinearLayout lytCompanyItem = ViewBindings.findChildViewById(rootView, id);
      if (lytCompanyItem == null) {
        break missingId;
      }

      id = R.id.lyt_img_bill;
      RelativeLayout lytImgBill = ViewBindings.findChildViewById(rootView, id);
      if (lytImgBill == null) {
        break missingId;
      }

      id = R.id.lyt_remark;
      RelativeLayout lytRemark = ViewBindings.findChildViewById(rootView, id);
      if (lytRemark == null) {
        break missingId;
      }

      id = R.id.order_info_goods_list;
      TextView orderInfoGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoGoodsList == null) {
        break missingId;
      }

      id = R.id.order_info_goods_title;
      TextView orderInfoGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoGoodsTitle == null) {
        break missingId;
      }

      id = R.id.personal_email;
      ClearEditText personalEmail = ViewBindings.findChildViewById(rootView, id);
      if (personalEmail == null) {
        break missingId;
      }

      id = R.id.personal_layout;
      LinearLayout personalLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.personal_name;
      ClearEditText personalName = ViewBindings.findChildViewById(rootView, id);
      if (personalName == null) {
        break missingId;
      }

      id = R.id.phone_taxes;
      ClearEditText phoneTaxes = ViewBindings.findChildViewById(rootView, id);
      if (phoneTaxes == null) {
        break missingId;
      }

      id = R.id.phone_taxes_warp;
      RelativeLayout phoneTaxesWarp = ViewBindings.findChildViewById(rootView, id);
      if (phoneTaxesWarp == null) {
        break missingId;
      }

      // This id is looked up from the app's R like its neighbours; its camel-case spelling is why
      // the field name matches it without conversion.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_title;
      TextView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_wrap;
      RelativeLayout recyclerViewWrap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrap == null) {
        break missingId;
      }

      id = R.id.rlyt_bill_desc;
      RelativeLayout rlytBillDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlytBillDesc == null) {
        break missingId;
      }

      id = R.id.taxes_layout;
      LinearLayout taxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxesLayout == null) {
        break missingId;
      }

      id = R.id.txt_bill_desc;
      TextView txtBillDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtBillDesc == null) {
        break missingId;
      }

      id = R.id.txt_bill_name;
      TextView txtBillName = ViewBindings.findChildViewById(rootView, id);
      if (txtBillName == null) {
        break missingId;
      }

      // Unlike the surrounding lookups, this id comes from com.dortemex.android.bbs.R. The view
      // must still sit beneath rootView in this layout's tree, or the lookup fails like any other.
      id = com.dortemex.android.bbs.R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_hint_address_taxes;
      TextView txtHintAddressTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtHintAddressTaxes == null) {
        break missingId;
      }

      id = R.id.txt_hint_brank_num_taxes;
      TextView txtHintBrankNumTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtHintBrankNumTaxes == null) {
        break missingId;
      }

      id = R.id.txt_hint_brank_taxes;
      TextView txtHintBrankTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtHintBrankTaxes == null) {
        break missingId;
      }

      id = R.id.txt_hint_company;
      TextView txtHintCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtHintCompany == null) {
        break missingId;
      }

      id = R.id.txt_hint_company_taxe;
      TextView txtHintCompanyTaxe = ViewBindings.findChildViewById(rootView, id);
      if (txtHintCompanyTaxe == null) {
        break missingId;
      }

      id = R.id.txt_hint_email;
      TextView txtHintEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtHintEmail == null) {
        break missingId;
      }

      id = R.id.txt_hint_phone_taxes;
      TextView txtHintPhoneTaxes = ViewBindings.findChildViewById(rootView, id);
      if (txtHintPhoneTaxes == null) {
        break missingId;
      }

      id = R.id.txt_invoice_edittext;
      EditText txtInvoiceEdittext = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceEdittext == null) {
        break missingId;
      }

      // Also resolved through com.dortemex.android.bbs.R; on failure, getResourceName reports it
      // under that class's package instead of the app's.
      id = com.dortemex.android.bbs.R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_order_bill_desc;
      TextView txtOrderBillDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderBillDesc == null) {
        break missingId;
      }

      // Last lookup; passing it is the only way control reaches the constructor call below.
      id = R.id.txt_remaind;
      TextView txtRemaind = ViewBindings.findChildViewById(rootView, id);
      if (txtRemaind == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here, while a missing child is reported first through
      // the NullPointerException path.
      return new FragmentEmailBillLayoutBinding((LinearLayout) rootView, CompanyName, CompanyTaxes,
          EmailTaxesWarp, addressTaxes, addressTaxesWarp, brankNumTaxes, brankNumTaxesWarp,
          brankTaxes, brankTaxesWarp, dzfpSubmit, emailOrderForm, emailScrollview, fapiaoLayout,
          fpOnGo, imgBill, kfpOrderInfo, kfpOrderInfoLeft, leftContent, lytCompanyItem, lytImgBill,
          lytRemark, orderInfoGoodsList, orderInfoGoodsTitle, personalEmail, personalLayout,
          personalName, phoneTaxes, phoneTaxesWarp, recyclerView, recyclerViewTitle,
          recyclerViewWrap, rlytBillDesc, taxesLayout, txtBillDesc, txtBillName, txtHint,
          txtHintAddressTaxes, txtHintBrankNumTaxes, txtHintBrankTaxes, txtHintCompany,
          txtHintCompanyTaxe, txtHintEmail, txtHintPhoneTaxes, txtInvoiceEdittext, txtNum,
          txtOrderBillDesc, txtRemaind);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName
    // expands it into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so callers going through inflate get it from that same call. A mismatch
    // between layout and binding surfaces at the first inflation rather than at a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
