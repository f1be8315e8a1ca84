/*
 * Binds the views of the fragment_added_value_tax_bill_layout layout to typed final fields, so
 * callers can reach each widget without doing their own lookups. Callers start with one of the two
 * inflate methods, which inflate the layout and pass its root to bind. They can also call bind
 * directly on a view already inflated from that layout. bind looks up each required child in a
 * fixed order. It either builds the binding from all of them or throws, naming the first id it
 * could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Holds one final reference per required view. Instances come only from bind because the
 * constructor is private, so every field is set to a view that was found under its matching id.
 */
public final class FragmentAddedValueTaxBillLayoutBinding implements ViewBinding {
    /**
     * The root of the inflated layout. It must be a LinearLayout because bind casts it to one.
     * getRoot hands it out, and every other field refers to a view found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Custom list view class from cn.DorteMex.view. The layout element under this id must be that
     * class or a subclass.
     */
    @NonNull
    public final XGGListView addFpListview;

    /**
     * Declared as a plain View, so any widget type the layout places under add_Invoice_lien is
     * accepted without a cast failure.
     */
    @NonNull
    public final View addInvoiceLien;

    @NonNull
    public final ScrollView addedValueScroll;

    /**
     * ClearEditText is a widget class from cn.DorteMex.widget. This field and the others of that
     * type need the layout element to be that class or a subclass, or the lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ClearEditText billCompanyname;

    @NonNull
    public final CheckBox checkboxIcon;

    @NonNull
    public final RelativeLayout emailOrderForm;

    @NonNull
    public final ClearEditText fpAddress;

    @NonNull
    public final ClearEditText fpBankaccount;

    @NonNull
    public final ClearEditText fpName;

    @NonNull
    public final TextView fpOnGo;

    @NonNull
    public final ClearEditText fpPhone;

    @NonNull
    public final ClearEditText fpRegisteraddress;

    @NonNull
    public final ClearEditText fpRegisterbank;

    @NonNull
    public final ClearEditText fpRegisterphone;

    @NonNull
    public final ClearEditText fpTaxpayerNumber;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout imageWrap;

    @NonNull
    public final ImageView imgBill;

    @NonNull
    public final TextView invoiceDescribe;

    @NonNull
    public final TextView kfpOrderInfo;

    @NonNull
    public final RelativeLayout kfpOrderInfoLeft;

    @NonNull
    public final TextView leftContent;

    @NonNull
    public final TextView leftInvoiceAddress;

    @NonNull
    public final LinearLayout llAddressLocation;

    @NonNull
    public final TextView look;

    @NonNull
    public final LinearLayout lytContactNameAddress;

    @NonNull
    public final RelativeLayout lytImgBill;

    @NonNull
    public final LinearLayout lytInvoiceHint;

    @NonNull
    public final TextView orderBatteryConfirmDescribe;

    @NonNull
    public final TextView orderInfoGoodsList;

    @NonNull
    public final TextView orderInfoGoodsTitle;

    @NonNull
    public final ClearEditText personalEmail;

    @NonNull
    public final RelativeLayout rlytBillDesc;

    @NonNull
    public final RelativeLayout rlytEmail;

    @NonNull
    public final TextView send;

    /**
     * Found through an id from another package's R class rather than this app's, like image. The
     * element under that integer must be a TuhuBoldTextView or a subclass.
     */
    @NonNull
    public final TuhuBoldTextView title;

    @NonNull
    public final TextView tvAddressLocation;

    @NonNull
    public final TextView txtBillDesc;

    @NonNull
    public final TextView txtBillName;

    @NonNull
    public final TextView txtHintAddress;

    @NonNull
    public final TextView txtHintCompanyname;

    @NonNull
    public final TextView txtHintEmail;

    @NonNull
    public final TextView txtHintRegisteraddress;

    /**
     * The only field typed as plain EditText rather than ClearEditText, so any EditText subclass
     * under txt_invoice_edittext fits.
     */
    @NonNull
    public final EditText txtInvoiceEdittext;

    /**
     * Bound through an id from the com.dortemex.android.bbs R class rather than this app's R.id.
     */
    @NonNull
    public final TextView txtNum;

    @NonNull
    public final TextView txtRemaind;

    @NonNull
    public final TextView zhsfpSubmit;

    @NonNull
    public final LinearLayout zzsFpOrder;

    /**
     * Only stores its arguments and does no checks of its own, so its caller must supply non-null
     * views. The parameter order must match the argument order in bind's return statement exactly:
     * many parameters share a type, so a swap would still compile but leave fields pointing at the
     * wrong widgets.
     */
    private FragmentAddedValueTaxBillLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull XGGListView addFpListview, @NonNull View addInvoiceLien,
            @NonNull ScrollView addedValueScroll, @NonNull ClearEditText billCompanyname,
            @NonNull CheckBox checkboxIcon, @NonNull RelativeLayout emailOrderForm,
            @NonNull ClearEditText fpAddress, @NonNull ClearEditText fpBankaccount,
            @NonNull ClearEditText fpName, @NonNull TextView fpOnGo,
            @NonNull ClearEditText fpPhone, @NonNull ClearEditText fpRegisteraddress,
            @NonNull ClearEditText fpRegisterbank, @NonNull ClearEditText fpRegisterphone,
            @NonNull ClearEditText fpTaxpayerNumber, @NonNull ImageView image,
            @NonNull LinearLayout imageWrap, @NonNull ImageView imgBill,
            @NonNull TextView invoiceDescribe, @NonNull TextView kfpOrderInfo,
            @NonNull RelativeLayout kfpOrderInfoLeft, @NonNull TextView leftContent,
            @NonNull TextView leftInvoiceAddress, @NonNull LinearLayout llAddressLocation,
            @NonNull TextView look, @NonNull LinearLayout lytContactNameAddress,
            @NonNull RelativeLayout lytImgBill, @NonNull LinearLayout lytInvoiceHint,
            @NonNull TextView orderBatteryConfirmDescribe, @NonNull TextView orderInfoGoodsList,
            @NonNull TextView orderInfoGoodsTitle, @NonNull ClearEditText personalEmail,
            @NonNull RelativeLayout rlytBillDesc, @NonNull RelativeLayout rlytEmail,
            @NonNull TextView send, @NonNull TuhuBoldTextView title,
            @NonNull TextView tvAddressLocation, @NonNull TextView txtBillDesc,
            @NonNull TextView txtBillName, @NonNull TextView txtHintAddress,
            @NonNull TextView txtHintCompanyname, @NonNull TextView txtHintEmail,
            @NonNull TextView txtHintRegisteraddress, @NonNull EditText txtInvoiceEdittext,
            @NonNull TextView txtNum, @NonNull TextView txtRemaind, @NonNull TextView zhsfpSubmit,
            @NonNull LinearLayout zzsFpOrder) {
        // The assignments follow the parameter list one to one. Every field is final, so these are
        // the only writes, and the binding never changes after construction.
        this.rootView = rootView;
        this.addFpListview = addFpListview;
        this.addInvoiceLien = addInvoiceLien;
        this.addedValueScroll = addedValueScroll;
        this.billCompanyname = billCompanyname;
        this.checkboxIcon = checkboxIcon;
        this.emailOrderForm = emailOrderForm;
        this.fpAddress = fpAddress;
        this.fpBankaccount = fpBankaccount;
        this.fpName = fpName;
        this.fpOnGo = fpOnGo;
        this.fpPhone = fpPhone;
        this.fpRegisteraddress = fpRegisteraddress;
        this.fpRegisterbank = fpRegisterbank;
        this.fpRegisterphone = fpRegisterphone;
        this.fpTaxpayerNumber = fpTaxpayerNumber;
        this.image = image;
        this.imageWrap = imageWrap;
        this.imgBill = imgBill;
        this.invoiceDescribe = invoiceDescribe;
        this.kfpOrderInfo = kfpOrderInfo;
        this.kfpOrderInfoLeft = kfpOrderInfoLeft;
        this.leftContent = leftContent;
        this.leftInvoiceAddress = leftInvoiceAddress;
        this.llAddressLocation = llAddressLocation;
        this.look = look;
        this.lytContactNameAddress = lytContactNameAddress;
        this.lytImgBill = lytImgBill;
        this.lytInvoiceHint = lytInvoiceHint;
        this.orderBatteryConfirmDescribe = orderBatteryConfirmDescribe;
        this.orderInfoGoodsList = orderInfoGoodsList;
        this.orderInfoGoodsTitle = orderInfoGoodsTitle;
        this.personalEmail = personalEmail;
        this.rlytBillDesc = rlytBillDesc;
        this.rlytEmail = rlytEmail;
        this.send = send;
        this.title = title;
        this.tvAddressLocation = tvAddressLocation;
        this.txtBillDesc = txtBillDesc;
        this.txtBillName = txtBillName;
        this.txtHintAddress = txtHintAddress;
        this.txtHintCompanyname = txtHintCompanyname;
        this.txtHintEmail = txtHintEmail;
        this.txtHintRegisteraddress = txtHintRegisteraddress;
        this.txtInvoiceEdittext = txtInvoiceEdittext;
        this.txtNum = txtNum;
        this.txtRemaind = txtRemaind;
        this.zhsfpSubmit = zhsfpSubmit;
        this.zzsFpOrder = zzsFpOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the layout's root, narrowed to LinearLayout from the View type that the
        // ViewBinding interface declares. The same instance is returned on every call.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere. The caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static FragmentAddedValueTaxBillLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, which must hold here because a null parent cannot
        // take addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddedValueTaxBillLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
        // than parent. A non-null parent still lets the inflater build layout parameters for that
        // root from its layout_ attributes.
        View root = inflater.inflate(R.layout.fragment_added_value_tax_bill_layout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly. The view is added only after inflation, so it ends up as the last child of
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // All the lookups happen in bind, so a layout whose views don't match throws from here
        // rather than returning a partial binding.
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout with every required id somewhere beneath it, normally
     * the root of this layout. Each lookup goes through ViewBindings.findChildViewById. The first
     * null result ends the search and makes the method throw, so no binding is ever returned with
     * a null field.
     */
    @NonNull
    public static FragmentAddedValueTaxBillLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // Each break leaves this labeled block with id still holding the failed lookup's id, and
        // control jumps to the error path after the block. The return inside is the only way out
        // when all lookups succeed. For example, if fp_name is absent, the lookups before it
        // succeed and id is set to R.id.fp_name. The break then skips every later lookup, so only
        // fp_name is named in the exception even if other views are missing too.
        missingId: {
            id = R.id.add_fp_listview;
            // findChildViewById returns the generic type inferred from the variable. A view of the
            // wrong class under this id therefore throws ClassCastException at this assignment
            // rather than reaching the null check.
            XGGListView addFpListview = ViewBindings.findChildViewById(rootView, R.id.add_fp_listview);
            if (addFpListview == null) {
                break missingId;
            }

            id = R.id.add_Invoice_lien;
            View addInvoiceLien = ViewBindings.findChildViewById(rootView, R.id.add_Invoice_lien);
            if (addInvoiceLien == null) {
                break missingId;
            }

            // The lookup order follows the field order. It decides which id is reported when
            // several are missing, and has no effect on the result when all are present.
            id = R.id.added_value_scroll;
            ScrollView addedValueScroll = ViewBindings.findChildViewById(rootView, R.id.added_value_scroll);
            if (addedValueScroll == null) {
                break missingId;
            }

            id = R.id.bill_companyname;
            ClearEditText billCompanyname = ViewBindings.findChildViewById(rootView, R.id.bill_companyname);
            if (billCompanyname == null) {
                break missingId;
            }

            id = R.id.checkbox_icon;
            CheckBox checkboxIcon = ViewBindings.findChildViewById(rootView, R.id.checkbox_icon);
            if (checkboxIcon == null) {
                break missingId;
            }

            id = R.id.email_order_form;
            RelativeLayout emailOrderForm = ViewBindings.findChildViewById(rootView, R.id.email_order_form);
            if (emailOrderForm == null) {
                break missingId;
            }

            id = R.id.fp_address;
            ClearEditText fpAddress = ViewBindings.findChildViewById(rootView, R.id.fp_address);
            if (fpAddress == null) {
                break missingId;
            }

            id = R.id.fp_bankaccount;
            ClearEditText fpBankaccount = ViewBindings.findChildViewById(rootView, R.id.fp_bankaccount);
            if (fpBankaccount == null) {
                break missingId;
            }

            id = R.id.fp_name;
            ClearEditText fpName = ViewBindings.findChildViewById(rootView, R.id.fp_name);
            if (fpName == null) {
                break missingId;
            }

            id = R.id.fp_on_go;
            TextView fpOnGo = ViewBindings.findChildViewById(rootView, R.id.fp_on_go);
            if (fpOnGo == null) {
                break missingId;
            }

            id = R.id.fp_phone;
            ClearEditText fpPhone = ViewBindings.findChildViewById(rootView, R.id.fp_phone);
            if (fpPhone == null) {
                break missingId;
            }

            id = R.id.fp_registeraddress;
            ClearEditText fpRegisteraddress = ViewBindings.findChildViewById(rootView, R.id.fp_registeraddress);
            if (fpRegisteraddress == null) {
                break missingId;
            }

            id = R.id.fp_registerbank;
            ClearEditText fpRegisterbank = ViewBindings.findChildViewById(rootView, R.id.fp_registerbank);
            if (fpRegisterbank == null) {
                break missingId;
            }

            id = R.id.fp_registerphone;
            ClearEditText fpRegisterphone = ViewBindings.findChildViewById(rootView, R.id.fp_registerphone);
            if (fpRegisterphone == null) {
                break missingId;
            }

            id = R.id.fp_taxpayer_number;
            ClearEditText fpTaxpayerNumber = ViewBindings.findChildViewById(rootView, R.id.fp_taxpayer_number);
            if (fpTaxpayerNumber == null) {
                break missingId;
            }

            // This id comes from the xcrash.lib R class, not the app's R.id. Only the integer
            // matters to findChildViewById. If the layout's view is given a different id, this
            // lookup returns null and bind always fails at this step.
            id = xcrash.lib.R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, xcrash.lib.R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_wrap;
            LinearLayout imageWrap = ViewBindings.findChildViewById(rootView, R.id.image_wrap);
            if (imageWrap == null) {
                break missingId;
            }

            id = R.id.img_bill;
            ImageView imgBill = ViewBindings.findChildViewById(rootView, R.id.img_bill);
            if (imgBill == null) {
                break missingId;
            }

            id = R.id.invoice_describe;
            TextView invoiceDescribe = ViewBindings.findChildViewById(rootView, R.id.invoice_describe);
            if (invoiceDescribe == null) {
                break missingId;
            }

            id = R.id.kfp_order_info;
            TextView kfpOrderInfo = ViewBindings.findChildViewById(rootView, R.id.kfp_order_info);
            if (kfpOrderInfo == null) {
                break missingId;
            }

            id = R.id.kfp_order_info_left;
            RelativeLayout kfpOrderInfoLeft = ViewBindings.findChildViewById(rootView, R.id.kfp_order_info_left);
            if (kfpOrderInfoLeft == null) {
                break missingId;
            }

            id = R.id.left_content;
            TextView leftContent = ViewBindings.findChildViewById(rootView, R.id.left_content);
            if (leftContent == null) {
                break missingId;
            }

            id = R.id.left_Invoice_address;
            TextView leftInvoiceAddress = ViewBindings.findChildViewById(rootView, R.id.left_Invoice_address);
            if (leftInvoiceAddress == null) {
                break missingId;
            }

            id = R.id.ll_address_location;
            LinearLayout llAddressLocation = ViewBindings.findChildViewById(rootView, R.id.ll_address_location);
            if (llAddressLocation == null) {
                break missingId;
            }

            id = R.id.look;
            TextView look = ViewBindings.findChildViewById(rootView, R.id.look);
            if (look == null) {
                break missingId;
            }

            id = R.id.lyt_contactName_address;
            LinearLayout lytContactNameAddress = ViewBindings.findChildViewById(rootView, R.id.lyt_contactName_address);
            if (lytContactNameAddress == null) {
                break missingId;
            }

            id = R.id.lyt_img_bill;
            RelativeLayout lytImgBill = ViewBindings.findChildViewById(rootView, R.id.lyt_img_bill);
            if (lytImgBill == null) {
                break missingId;
            }

            id = R.id.lyt_invoice_hint;
            LinearLayout lytInvoiceHint = ViewBindings.findChildViewById(rootView, R.id.lyt_invoice_hint);
            if (lytInvoiceHint == null) {
                break missingId;
            }

            id = R.id.order_battery_confirm_describe;
            TextView orderBatteryConfirmDescribe = ViewBindings.findChildViewById(rootView, R.id.order_battery_confirm_describe);
            if (orderBatteryConfirmDescribe == null) {
                break missingId;
            }

            id = R.id.order_info_goods_list;
            TextView orderInfoGoodsList = ViewBindings.findChildViewById(rootView, R.id.order_info_goods_list);
            if (orderInfoGoodsList == null) {
                break missingId;
            }

            id = R.id.order_info_goods_title;
            TextView orderInfoGoodsTitle = ViewBindings.findChildViewById(rootView, R.id.order_info_goods_title);
            if (orderInfoGoodsTitle == null) {
                break missingId;
            }

            id = R.id.personal_email;
            ClearEditText personalEmail = ViewBindings.findChildViewById(rootView, R.id.personal_email);
            if (personalEmail == null) {
                break missingId;
            }

            id = R.id.rlyt_bill_desc;
            RelativeLayout rlytBillDesc = ViewBindings.findChildViewById(rootView, R.id.rlyt_bill_desc);
            if (rlytBillDesc == null) {
                break missingId;
            }

            id = R.id.rlyt_email;
            RelativeLayout rlytEmail = ViewBindings.findChildViewById(rootView, R.id.rlyt_email);
            if (rlytEmail == null) {
                break missingId;
            }

            id = R.id.send;
            TextView send = ViewBindings.findChildViewById(rootView, R.id.send);
            if (send == null) {
                break missingId;
            }

            // Like the image lookup above, this uses an integer from the other package's R class.
            // findChildViewById only compares that integer with view ids, so the element must
            // carry exactly this id.
            id = xcrash.lib.R.id.title;
            TuhuBoldTextView title = ViewBindings.findChildViewById(rootView, xcrash.lib.R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_address_location;
            TextView tvAddressLocation = ViewBindings.findChildViewById(rootView, R.id.tv_address_location);
            if (tvAddressLocation == null) {
                break missingId;
            }

            id = R.id.txt_bill_desc;
            TextView txtBillDesc = ViewBindings.findChildViewById(rootView, R.id.txt_bill_desc);
            if (txtBillDesc == null) {
                break missingId;
            }

            id = R.id.txt_bill_name;
            TextView txtBillName = ViewBindings.findChildViewById(rootView, R.id.txt_bill_name);
            if (txtBillName == null) {
                break missingId;
            }

            id = R.id.txt_hint_address;
            TextView txtHintAddress = ViewBindings.findChildViewById(rootView, R.id.txt_hint_address);
            if (txtHintAddress == null) {
                break missingId;
            }

            id = R.id.txt_hint_companyname;
            TextView txtHintCompanyname = ViewBindings.findChildViewById(rootView, R.id.txt_hint_companyname);
            if (txtHintCompanyname == null) {
                break missingId;
            }

            id = R.id.txt_hint_email;
            TextView txtHintEmail = ViewBindings.findChildViewById(rootView, R.id.txt_hint_email);
            if (txtHintEmail == null) {
                break missingId;
            }

            id = R.id.txt_hint_registeraddress;
            TextView txtHintRegisteraddress = ViewBindings.findChildViewById(rootView, R.id.txt_hint_registeraddress);
            if (txtHintRegisteraddress == null) {
                break missingId;
            }

            id = R.id.txt_invoice_edittext;
            EditText txtInvoiceEdittext = ViewBindings.findChildViewById(rootView, R.id.txt_invoice_edittext);
            if (txtInvoiceEdittext == null) {
                break missingId;
            }

            // Another id taken from a different package's R class, here com.dortemex.android.bbs.
            // If this lookup fails, the name in the exception is whatever entry that integer
            // resolves to in rootView's resources.
            id = com.dortemex.android.bbs.R.id.txt_num;
            TextView txtNum = ViewBindings.findChildViewById(rootView, com.dortemex.android.bbs.R.id.txt_num);
            if (txtNum == null) {
                break missingId;
            }

            id = R.id.txt_remaind;
            TextView txtRemaind = ViewBindings.findChildViewById(rootView, R.id.txt_remaind);
            if (txtRemaind == null) {
                break missingId;
            }

            id = R.id.zhsfp_submit;
            TextView zhsfpSubmit = ViewBindings.findChildViewById(rootView, R.id.zhsfp_submit);
            if (zhsfpSubmit == null) {
                break missingId;
            }

            // The last required lookup. Reaching the return below means every id was found with a
            // view of the expected class.
            id = R.id.zzs_fp_order;
            LinearLayout zzsFpOrder = ViewBindings.findChildViewById(rootView, R.id.zzs_fp_order);
            if (zzsFpOrder == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if rootView is some other type. A
            // root of another view type therefore fails only after all the child lookups have run
            // and passed.
            return new FragmentAddedValueTaxBillLayoutBinding((LinearLayout) rootView, addFpListview,
                    addInvoiceLien, addedValueScroll, billCompanyname, checkboxIcon,
                    emailOrderForm, fpAddress, fpBankaccount, fpName, fpOnGo, fpPhone,
                    fpRegisteraddress, fpRegisterbank, fpRegisterphone, fpTaxpayerNumber, image,
                    imageWrap, imgBill, invoiceDescribe, kfpOrderInfo, kfpOrderInfoLeft,
                    leftContent, leftInvoiceAddress, llAddressLocation, look, lytContactNameAddress,
                    lytImgBill, lytInvoiceHint, orderBatteryConfirmDescribe, orderInfoGoodsList,
                    orderInfoGoodsTitle, personalEmail, rlytBillDesc, rlytEmail, send, title,
                    tvAddressLocation, txtBillDesc, txtBillName, txtHintAddress,
                    txtHintCompanyname, txtHintEmail, txtHintRegisteraddress, txtInvoiceEdittext,
                    txtNum, txtRemaind, zhsfpSubmit, zzsFpOrder);
        }
        // Reached only through a break, so id is the first one that failed. getResourceName turns
        // it into the package:type/entry form for the message. It throws
        // Resources.NotFoundException itself if rootView's resources have no entry for that
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind reports a layout that lacks a required view by throwing a NullPointerException
        // carrying the resource name, never by returning null. Callers of both inflate methods see
        // this same exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
