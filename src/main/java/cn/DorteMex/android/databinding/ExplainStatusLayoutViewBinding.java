/*
 * Holds typed references to the child views of one status layout whose root is a LinearLayout, so
 * callers can reach each child without repeated lookups. An instance comes from inflate, which
 * inflates R.layout.explain_status_layout_view and passes the result to bind, or from calling bind
 * directly on a view already inflated from that layout. bind looks up each child id in a fixed
 * order, casts the result to the field's declared type, and throws a NullPointerException naming
 * the first id it cannot find. An instance therefore exists only when every child lookup
 * succeeded. After construction nothing changes: all references are final and the class keeps no
 * other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout.
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * end in bind.
 */
public final class ExplainStatusLayoutViewBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout there, so it is the top of the hierarchy every other field was searched
     * in.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first in bind. If the layout lacks R.id.explain_che_violation_view, the exception
     * names this id before any other lookup runs. The element must be a RelativeLayout or a
     * subclass, or the cast throws.
     */
    @NonNull
    public final RelativeLayout explainCheViolationView;

    /**
     * Found under R.id.explain_notice_ico. Its type is the com.core.android IconFontTextView
     * imported at the top, not the cn.DorteMex.view.textview one used by explainRightView. The XML
     * tag must therefore name the imported class or a subclass.
     */
    @NonNull
    public final IconFontTextView explainNoticeIco;

    /**
     * Typed only as TextView, so the layout may use any TextView subclass for
     * R.id.explain_notice_message without breaking the cast in bind.
     */
    @NonNull
    public final TextView explainNoticeMessage;

    /**
     * It is the only field typed as the bold text view class from the widget.textview package. The
     * element with R.id.explain_notice_service_time_content must be that class or a subclass. A
     * plain TextView there makes bind throw ClassCastException.
     */
    @NonNull
    public final TuhuBoldTextView explainNoticeServiceTimeContent;

    /**
     * Bound from R.id.explain_notice_time_message. Like every field here, it is never reassigned
     * after the constructor, although the view it points to stays mutable through its own setters.
     */
    @NonNull
    public final TextView explainNoticeTimeMessage;

    /**
     * A RelativeLayout reference for R.id.explain_notice_time_view. The layout XML decides which
     * children sit inside it; nothing in this class records that nesting.
     */
    @NonNull
    public final RelativeLayout explainNoticeTimeView;

    /**
     * Bound from R.id.explain_notice_view. Changing this element to another container type in the
     * XML requires changing this field, the constructor parameter and the cast in bind together.
     */
    @NonNull
    public final RelativeLayout explainNoticeView;

    /**
     * The second of the four fields typed as the imported com.core.android IconFontTextView. It is
     * looked up under R.id.explain_preSale_notice_ico, whose mixed-case spelling is folded into
     * this camel-case field name.
     */
    @NonNull
    public final IconFontTextView explainPreSaleNoticeIco;

    /**
     * Bound from R.id.explain_preSale_notice_message. Any TextView subclass satisfies the cast in
     * bind.
     */
    @NonNull
    public final TextView explainPreSaleNoticeMessage;

    /**
     * A RelativeLayout found under R.id.explain_preSale_notice_view. Because findViewById searches
     * the whole subtree, it need not be a direct child of the root.
     */
    @NonNull
    public final RelativeLayout explainPreSaleNoticeView;

    /**
     * The third field typed as the imported com.core.android IconFontTextView, looked up under
     * R.id.explain_receive_notice_ico.
     */
    @NonNull
    public final IconFontTextView explainReceiveNoticeIco;

    /**
     * Bound from R.id.explain_receive_notice_message as a plain TextView.
     */
    @NonNull
    public final TextView explainReceiveNoticeMessage;

    /**
     * The RelativeLayout under R.id.explain_receive_notice_view. It is looked up immediately
     * before explainRightView, so a missing explain_right_view is reported only once this lookup
     * has succeeded.
     */
    @NonNull
    public final RelativeLayout explainReceiveNoticeView;

    /**
     * This field uses cn.DorteMex.view.textview.IconFontTextView, while explainNoticeIco and the other
     * *Ico fields use com.core.android.widget.iconfont.IconFontTextView. These are two separate
     * classes. The XML tag for this id must name this exact class, or the cast in bind() throws
     * ClassCastException.
     */
    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView explainRightView;

    /**
     * Bound from R.id.explain_service_code. It sits after the two cn.DorteMex IconFontTextView
     * lookups in bind's sequence only in part; explainTimeIcon comes later, after
     * explainStatusParent.
     */
    @NonNull
    public final TextView explainServiceCode;

    /**
     * TextView found under R.id.explain_service_code_describe.
     */
    @NonNull
    public final TextView explainServiceCodeDescribe;

    /**
     * An ImageView, so the element for R.id.explain_service_qr_code must be an ImageView or a
     * subclass. It is the first ImageView checked in bind.
     */
    @NonNull
    public final ImageView explainServiceQrCode;

    /**
     * RelativeLayout bound from R.id.explain_service_qr_code_view.
     */
    @NonNull
    public final RelativeLayout explainServiceQrCodeView;

    /**
     * The first of the three fields typed as the regular text view class from the widget package.
     * The others are logisticsShopIphone and statusNoticeTime. R.id.explain_service_time must name
     * that class or a subclass.
     */
    @NonNull
    public final TuhuRegularTextView explainServiceTime;

    /**
     * The only child field typed as plain View. bind assigns the findViewById result without a
     * cast, so any view class in the layout works here and only a missing id can fail.
     */
    @NonNull
    public final View explainStatusParent;

    /**
     * Same class as explainRightView, cn.DorteMex.view.textview.IconFontTextView, not the
     * com.core.android one used by the *Ico fields. The layout must declare this id with that
     * class.
     */
    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView explainTimeIcon;

    /**
     * A FrameLayout found under R.id.flyt_logistics_shop_cover. It is one of two FrameLayout
     * fields; the other is logisticsCarFrameLayout.
     */
    @NonNull
    public final FrameLayout flytLogisticsShopCover;

    /**
     * A LinearLayout bound from R.id.ll_logistics_address_modification. It is the first of the
     * five LinearLayout child fields checked in bind.
     */
    @NonNull
    public final LinearLayout llLogisticsAddressModification;

    /**
     * ImageView under R.id.logistics_address. Despite the name, the cast in bind requires an
     * ImageView, not a text view.
     */
    @NonNull
    public final ImageView logisticsAddress;

    /**
     * TextView bound from R.id.logistics_address_describe.
     */
    @NonNull
    public final TextView logisticsAddressDescribe;

    /**
     * Typed as a plain TextView, unlike logisticsShopIphone, which uses the regular text view
     * class. The two ids therefore have different type requirements in the XML.
     */
    @NonNull
    public final TextView logisticsAddressIphone;

    /**
     * TextView found under R.id.logistics_address_username.
     */
    @NonNull
    public final TextView logisticsAddressUsername;

    /**
     * RelativeLayout bound from R.id.logistics_address_view. It is the last of the
     * logistics_address group in bind's order.
     */
    @NonNull
    public final RelativeLayout logisticsAddressView;

    /**
     * ImageView under R.id.logistics_car.
     */
    @NonNull
    public final ImageView logisticsCar;

    /**
     * TextView bound from R.id.logistics_car_brand.
     */
    @NonNull
    public final TextView logisticsCarBrand;

    /**
     * ImageView found under R.id.logistics_car_cover.
     */
    @NonNull
    public final ImageView logisticsCarCover;

    /**
     * TextView bound from R.id.logistics_car_describe.
     */
    @NonNull
    public final TextView logisticsCarDescribe;

    /**
     * The second FrameLayout field, found under R.id.logistics_car_frameLayout. The mixed-case id
     * is folded into this camel-case field name.
     */
    @NonNull
    public final FrameLayout logisticsCarFrameLayout;

    /**
     * RelativeLayout bound from R.id.logistics_car_view.
     */
    @NonNull
    public final RelativeLayout logisticsCarView;

    /**
     * ImageView under R.id.logistics_che.
     */
    @NonNull
    public final ImageView logisticsChe;

    /**
     * The fourth and last field typed as the imported com.core.android IconFontTextView, looked up
     * under R.id.logistics_che_ico.
     */
    @NonNull
    public final IconFontTextView logisticsCheIco;

    /**
     * RelativeLayout bound from R.id.logistics_che_view.
     */
    @NonNull
    public final RelativeLayout logisticsCheView;

    /**
     * ImageView under R.id.logistics_collage.
     */
    @NonNull
    public final ImageView logisticsCollage;

    /**
     * TextView bound from R.id.logistics_collage_action.
     */
    @NonNull
    public final TextView logisticsCollageAction;

    /**
     * TextView bound from R.id.logistics_collage_title.
     */
    @NonNull
    public final TextView logisticsCollageTitle;

    /**
     * RelativeLayout found under R.id.logistics_collage_view.
     */
    @NonNull
    public final RelativeLayout logisticsCollageView;

    /**
     * TextView bound from R.id.logistics_notice_address_message.
     */
    @NonNull
    public final TextView logisticsNoticeAddressMessage;

    /**
     * TextView bound from R.id.logistics_notice_shop_message.
     */
    @NonNull
    public final TextView logisticsNoticeShopMessage;

    /**
     * TextView found under R.id.logistics_shop_address.
     */
    @NonNull
    public final TextView logisticsShopAddress;

    /**
     * ImageView under R.id.logistics_shop_cover. It is a separate id from
     * flyt_logistics_shop_cover, which is bound to the FrameLayout field flytLogisticsShopCover.
     */
    @NonNull
    public final ImageView logisticsShopCover;

    /**
     * ImageView bound from R.id.logistics_shop_imageView.
     */
    @NonNull
    public final ImageView logisticsShopImageView;

    /**
     * The second field typed as the regular text view class. The element with
     * R.id.logistics_shop_iphone must be that class or a subclass, or bind throws
     * ClassCastException before reaching its null check.
     */
    @NonNull
    public final TuhuRegularTextView logisticsShopIphone;

    /**
     * TextView bound from R.id.logistics_shop_message.
     */
    @NonNull
    public final TextView logisticsShopMessage;

    /**
     * TextView found under R.id.logistics_shop_name.
     */
    @NonNull
    public final TextView logisticsShopName;

    /**
     * A LinearLayout, not a text view, bound from R.id.logistics_shop_navigation.
     */
    @NonNull
    public final LinearLayout logisticsShopNavigation;

    /**
     * LinearLayout found under R.id.logistics_shop_parent.
     */
    @NonNull
    public final LinearLayout logisticsShopParent;

    /**
     * A LinearLayout bound from R.id.logistics_shop_phone. It is distinct from
     * logisticsShopIphone, which is a text view with its own id.
     */
    @NonNull
    public final LinearLayout logisticsShopPhone;

    /**
     * ImageView under R.id.logistics_shop_stop.
     */
    @NonNull
    public final ImageView logisticsShopStop;

    /**
     * TextView bound from R.id.logistics_shop_title.
     */
    @NonNull
    public final TextView logisticsShopTitle;

    /**
     * TextView found under R.id.logistics_shop_user_name.
     */
    @NonNull
    public final TextView logisticsShopUserName;

    /**
     * RelativeLayout bound from R.id.logistics_shop_view. It is the last logistics_shop lookup in
     * bind.
     */
    @NonNull
    public final RelativeLayout logisticsShopView;

    /**
     * The fifth LinearLayout child field, found under R.id.lyt_parent_address.
     */
    @NonNull
    public final LinearLayout lytParentAddress;

    /**
     * A RelativeLayout bound from R.id.lyt_parent_uesrMessage. The field keeps the id's spelling,
     * so renaming either one alone breaks the link.
     */
    @NonNull
    public final RelativeLayout lytParentUesrMessage;

    /**
     * TextView bound from R.id.notice_pre_sale_shop_message. Unlike the preSale_ ids below, this
     * id uses an underscore-separated pre_sale.
     */
    @NonNull
    public final TextView noticePreSaleShopMessage;

    /**
     * TextView found under R.id.preSale_address.
     */
    @NonNull
    public final TextView preSaleAddress;

    /**
     * RelativeLayout bound from R.id.preSale_address_parent.
     */
    @NonNull
    public final RelativeLayout preSaleAddressParent;

    /**
     * TextView bound from R.id.preSale_address_title.
     */
    @NonNull
    public final TextView preSaleAddressTitle;

    /**
     * TextView found under R.id.preSale_address_userName.
     */
    @NonNull
    public final TextView preSaleAddressUserName;

    /**
     * RelativeLayout bound from R.id.preSale_address_user_parent.
     */
    @NonNull
    public final RelativeLayout preSaleAddressUserParent;

    /**
     * Looked up under R.id.preSale_address__user_title, which has a double underscore that this
     * field name does not show. Searching the XML for the field name's spelling will not find the
     * id.
     */
    @NonNull
    public final TextView preSaleAddressUserTitle;

    /**
     * TextView bound from R.id.preSale_install_time.
     */
    @NonNull
    public final TextView preSaleInstallTime;

    /**
     * TextView found under R.id.preSale_install_time_title.
     */
    @NonNull
    public final TextView preSaleInstallTimeTitle;

    /**
     * RelativeLayout bound from R.id.preSale_install_time_title_parent.
     */
    @NonNull
    public final RelativeLayout preSaleInstallTimeTitleParent;

    /**
     * TextView bound from R.id.preSale_province.
     */
    @NonNull
    public final TextView preSaleProvince;

    /**
     * TextView found under R.id.preSale_province_title.
     */
    @NonNull
    public final TextView preSaleProvinceTitle;

    /**
     * RelativeLayout bound from R.id.preSale_province_title_parent.
     */
    @NonNull
    public final RelativeLayout preSaleProvinceTitleParent;

    /**
     * RelativeLayout bound from R.id.rlyt_notice. It is among the last three lookups in bind.
     */
    @NonNull
    public final RelativeLayout rlytNotice;

    /**
     * TextView found under R.id.status_notice_message.
     */
    @NonNull
    public final TextView statusNoticeMessage;

    /**
     * The third field typed as the regular text view class. Its lookup is the last in bind, so it
     * is checked only after every other child was found.
     */
    @NonNull
    public final TuhuRegularTextView statusNoticeTime;

    private ExplainStatusLayoutViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout explainCheViolationView, @NonNull IconFontTextView explainNoticeIco, @NonNull TextView explainNoticeMessage, @NonNull TuhuBoldTextView explainNoticeServiceTimeContent, @NonNull TextView explainNoticeTimeMessage, @NonNull RelativeLayout explainNoticeTimeView, @NonNull RelativeLayout explainNoticeView, @NonNull IconFontTextView explainPreSaleNoticeIco, @NonNull TextView explainPreSaleNoticeMessage, @NonNull RelativeLayout explainPreSaleNoticeView, @NonNull IconFontTextView explainReceiveNoticeIco, @NonNull TextView explainReceiveNoticeMessage, @NonNull RelativeLayout explainReceiveNoticeView, @NonNull cn.DorteMex.view.textview.IconFontTextView explainRightView, @NonNull TextView explainServiceCode, @NonNull TextView explainServiceCodeDescribe, @NonNull ImageView explainServiceQrCode, @NonNull RelativeLayout explainServiceQrCodeView, @NonNull TuhuRegularTextView explainServiceTime, @NonNull View explainStatusParent, @NonNull cn.DorteMex.view.textview.IconFontTextView explainTimeIcon, @NonNull FrameLayout flytLogisticsShopCover, @NonNull LinearLayout llLogisticsAddressModification, @NonNull ImageView logisticsAddress, @NonNull TextView logisticsAddressDescribe, @NonNull TextView logisticsAddressIphone, @NonNull TextView logisticsAddressUsername, @NonNull RelativeLayout logisticsAddressView, @NonNull ImageView logisticsCar, @NonNull TextView logisticsCarBrand, @NonNull ImageView logisticsCarCover, @NonNull TextView logisticsCarDescribe, @NonNull FrameLayout logisticsCarFrameLayout, @NonNull RelativeLayout logisticsCarView, @NonNull ImageView logisticsChe, @NonNull IconFontTextView logisticsCheIco, @NonNull RelativeLayout logisticsCheView, @NonNull ImageView logisticsCollage, @NonNull TextView logisticsCollageAction, @NonNull TextView logisticsCollageTitle, @NonNull RelativeLayout logisticsCollageView, @NonNull TextView logisticsNoticeAddressMessage, @NonNull TextView logisticsNoticeShopMessage, @NonNull TextView logisticsShopAddress, @NonNull ImageView logisticsShopCover, @NonNull ImageView logisticsShopImageView, @NonNull TuhuRegularTextView logisticsShopIphone, @NonNull TextView logisticsShopMessage, @NonNull TextView logisticsShopName, @NonNull LinearLayout logisticsShopNavigation, @NonNull LinearLayout logisticsShopParent, @NonNull LinearLayout logisticsShopPhone, @NonNull ImageView logisticsShopStop, @NonNull TextView logisticsShopTitle, @NonNull TextView logisticsShopUserName, @NonNull RelativeLayout logisticsShopView, @NonNull LinearLayout lytParentAddress, @NonNull RelativeLayout lytParentUesrMessage, @NonNull TextView noticePreSaleShopMessage, @NonNull TextView preSaleAddress, @NonNull RelativeLayout preSaleAddressParent, @NonNull TextView preSaleAddressTitle, @NonNull TextView preSaleAddressUserName, @NonNull RelativeLayout preSaleAddressUserParent, @NonNull TextView preSaleAddressUserTitle, @NonNull TextView preSaleInstallTime, @NonNull TextView preSaleInstallTimeTitle, @NonNull RelativeLayout preSaleInstallTimeTitleParent, @NonNull TextView preSaleProvince, @NonNull TextView preSaleProvinceTitle, @NonNull RelativeLayout preSaleProvinceTitleParent, @NonNull RelativeLayout rlytNotice, @NonNull TextView statusNoticeMessage, @NonNull TuhuRegularTextView statusNoticeTime) {
        // Stores the reference passed in; no view is created or looked up here. The binding and
        // its views share one object graph, so holding the binding keeps the whole hierarchy
        // reachable.
        this.rootView = rootView;
        // Each remaining assignment copies one parameter into the field of the same name. A
        // parameter swapped with another of the same type would compile, so any edit must keep
        // names aligned.
        this.explainCheViolationView = explainCheViolationView;
        this.explainNoticeIco = explainNoticeIco;
        this.explainNoticeMessage = explainNoticeMessage;
        this.explainNoticeServiceTimeContent = explainNoticeServiceTimeContent;
        this.explainNoticeTimeMessage = explainNoticeTimeMessage;
        this.explainNoticeTimeView = explainNoticeTimeView;
        this.explainNoticeView = explainNoticeView;
        this.explainPreSaleNoticeIco = explainPreSaleNoticeIco;
        this.explainPreSaleNoticeMessage = explainPreSaleNoticeMessage;
        this.explainPreSaleNoticeView = explainPreSaleNoticeView;
        this.explainReceiveNoticeIco = explainReceiveNoticeIco;
        this.explainReceiveNoticeMessage = explainReceiveNoticeMessage;
        this.explainReceiveNoticeView = explainReceiveNoticeView;
        this.explainRightView = explainRightView;
        this.explainServiceCode = explainServiceCode;
        this.explainServiceCodeDescribe = explainServiceCodeDescribe;
        this.explainServiceQrCode = explainServiceQrCode;
        this.explainServiceQrCodeView = explainServiceQrCodeView;
        this.explainServiceTime = explainServiceTime;
        // explainStatusParent is the one assignment whose value arrived from bind without a cast.
        this.explainStatusParent = explainStatusParent;
        this.explainTimeIcon = explainTimeIcon;
        this.flytLogisticsShopCover = flytLogisticsShopCover;
        this.llLogisticsAddressModification = llLogisticsAddressModification;
        this.logisticsAddress = logisticsAddress;
        this.logisticsAddressDescribe = logisticsAddressDescribe;
        this.logisticsAddressIphone = logisticsAddressIphone;
        this.logisticsAddressUsername = logisticsAddressUsername;
        this.logisticsAddressView = logisticsAddressView;
        this.logisticsCar = logisticsCar;
        this.logisticsCarBrand = logisticsCarBrand;
        this.logisticsCarCover = logisticsCarCover;
        this.logisticsCarDescribe = logisticsCarDescribe;
        this.logisticsCarFrameLayout = logisticsCarFrameLayout;
        this.logisticsCarView = logisticsCarView;
        this.logisticsChe = logisticsChe;
        this.logisticsCheIco = logisticsCheIco;
        this.logisticsCheView = logisticsCheView;
        this.logisticsCollage = logisticsCollage;
        this.logisticsCollageAction = logisticsCollageAction;
        this.logisticsCollageTitle = logisticsCollageTitle;
        this.logisticsCollageView = logisticsCollageView;
        this.logisticsNoticeAddressMessage = logisticsNoticeAddressMessage;
        this.logisticsNoticeShopMessage = logisticsNoticeShopMessage;
        this.logisticsShopAddress = logisticsShopAddress;
        this.logisticsShopCover = logisticsShopCover;
        this.logisticsShopImageView = logisticsShopImageView;
        this.logisticsShopIphone = logisticsShopIphone;
        this.logisticsShopMessage = logisticsShopMessage;
        this.logisticsShopName = logisticsShopName;
        this.logisticsShopNavigation = logisticsShopNavigation;
        this.logisticsShopParent = logisticsShopParent;
        this.logisticsShopPhone = logisticsShopPhone;
        this.logisticsShopStop = logisticsShopStop;
        this.logisticsShopTitle = logisticsShopTitle;
        this.logisticsShopUserName = logisticsShopUserName;
        this.logisticsShopView = logisticsShopView;
        this.lytParentAddress = lytParentAddress;
        this.lytParentUesrMessage = lytParentUesrMessage;
        this.noticePreSaleShopMessage = noticePreSaleShopMessage;
        this.preSaleAddress = preSaleAddress;
        this.preSaleAddressParent = preSaleAddressParent;
        this.preSaleAddressTitle = preSaleAddressTitle;
        this.preSaleAddressUserName = preSaleAddressUserName;
        this.preSaleAddressUserParent = preSaleAddressUserParent;
        this.preSaleAddressUserTitle = preSaleAddressUserTitle;
        this.preSaleInstallTime = preSaleInstallTime;
        this.preSaleInstallTimeTitle = preSaleInstallTimeTitle;
        this.preSaleInstallTimeTitleParent = preSaleInstallTimeTitleParent;
        this.preSaleProvince = preSaleProvince;
        this.preSaleProvinceTitle = preSaleProvinceTitle;
        this.preSaleProvinceTitleParent = preSaleProvinceTitleParent;
        this.rlytNotice = rlytNotice;
        this.statusNoticeMessage = statusNoticeMessage;
        // The last assignment. After the constructor returns, every public field is set and final,
        // so the binding never changes which views it points to.
        this.statusNoticeTime = statusNoticeTime;
    }

    /**
     * Takes a view already inflated from explain_status_layout_view, or an equivalent one, and
     * returns a binding only when every child id is found. The root itself is never searched for
     * by id; it is cast to LinearLayout when the instance is built. Callers that pass a view of
     * another layout get a NullPointerException naming the first missing id, or a
     * ClassCastException if an id exists with an incompatible class.
     */
    @NonNull
    public static ExplainStatusLayoutViewBinding bind(@NonNull View view) {
        // i is reused for every lookup and always holds the id most recently tried. That lets the
        // single throw at the end report whichever lookup failed.
        int i = R.id.explain_che_violation_view;
        // findViewById searches the view and all its descendants and returns the first match, or
        // null. The cast runs before the null check. A null passes the cast and fails the if,
        // while a view of the wrong class throws ClassCastException right here, before the null
        // check is reached.
        RelativeLayout explainCheViolationView = (RelativeLayout) view.findViewById(i);
        // Each lookup runs only if the one before it succeeded. On the first null, control skips
        // every nested block and falls through to the throw with i still set to the failing id.
        if (explainCheViolationView != null) {
            // From here to the end, each pair of lines writes the next id into i and then looks it
            // up. The order of these pairs fixes which id is reported when several are missing.
            i = R.id.explain_notice_ico;
            // Cast to the imported com.core.android IconFontTextView. The same class is used for
            // the three other *Ico lookups further down.
            IconFontTextView explainNoticeIco = (IconFontTextView) view.findViewById(i);
            if (explainNoticeIco != null) {
                i = R.id.explain_notice_message;
                TextView explainNoticeMessage = (TextView) view.findViewById(i);
                if (explainNoticeMessage != null) {
                    i = R.id.explain_notice_service_time_content;
                    // The one lookup cast to the bold text view class. An ordinary TextView with
                    // this id fails here with ClassCastException rather than producing a
                    // NullPointerException.
                    TuhuBoldTextView explainNoticeServiceTimeContent = (TuhuBoldTextView) view.findViewById(i);
                    if (explainNoticeServiceTimeContent != null) {
                        i = R.id.explain_notice_time_message;
                        TextView explainNoticeTimeMessage = (TextView) view.findViewById(i);
                        if (explainNoticeTimeMessage != null) {
                            i = R.id.explain_notice_time_view;
                            RelativeLayout explainNoticeTimeView = (RelativeLayout) view.findViewById(i);
                            if (explainNoticeTimeView != null) {
                                i = R.id.explain_notice_view;
                                RelativeLayout explainNoticeView = (RelativeLayout) view.findViewById(i);
                                if (explainNoticeView != null) {
                                    i = R.id.explain_preSale_notice_ico;
                                    IconFontTextView explainPreSaleNoticeIco = (IconFontTextView) view.findViewById(i);
                                    if (explainPreSaleNoticeIco != null) {
                                        i = R.id.explain_preSale_notice_message;
                                        TextView explainPreSaleNoticeMessage = (TextView) view.findViewById(i);
                                        if (explainPreSaleNoticeMessage != null) {
                                            i = R.id.explain_preSale_notice_view;
                                            RelativeLayout explainPreSaleNoticeView = (RelativeLayout) view.findViewById(i);
                                            if (explainPreSaleNoticeView != null) {
                                                i = R.id.explain_receive_notice_ico;
                                                IconFontTextView explainReceiveNoticeIco = (IconFontTextView) view.findViewById(i);
                                                if (explainReceiveNoticeIco != null) {
                                                    i = R.id.explain_receive_notice_message;
                                                    TextView explainReceiveNoticeMessage = (TextView) view.findViewById(i);
                                                    if (explainReceiveNoticeMessage != null) {
                                                        i = R.id.explain_receive_notice_view;
                                                        RelativeLayout explainReceiveNoticeView = (RelativeLayout) view.findViewById(i);
                                                        if (explainReceiveNoticeView != null) {
                                                            i = R.id.explain_right_view;
                                                            // This cast uses the fully qualified
                                                            // cn.DorteMex.view.textview.IconFontTextView because
                                                            // the short name already refers to the imported
                                                            // com.core.android class.
                                                            cn.DorteMex.view.textview.IconFontTextView explainRightView = (cn.DorteMex.view.textview.IconFontTextView) view.findViewById(i);
                                                            if (explainRightView != null) {
                                                                i = R.id.explain_service_code;
                                                                TextView explainServiceCode = (TextView) view.findViewById(i);
                                                                if (explainServiceCode != null) {
                                                                    i = R.id.explain_service_code_describe;
                                                                    TextView explainServiceCodeDescribe = (TextView) view.findViewById(i);
                                                                    if (explainServiceCodeDescribe != null) {
                                                                        i = R.id.explain_service_qr_code;
                                                                        ImageView explainServiceQrCode = (ImageView) view.findViewById(i);
                                                                        if (explainServiceQrCode != null) {
                                                                            i = R.id.explain_service_qr_code_view;
                                                                            RelativeLayout explainServiceQrCodeView = (RelativeLayout) view.findViewById(i);
                                                                            if (explainServiceQrCodeView != null) {
                                                                                i = R.id.explain_service_time;
                                                                                // Cast to the regular text view class; the same cast
                                                                                // recurs for logistics_shop_iphone and
                                                                                // status_notice_time.
                                                                                TuhuRegularTextView explainServiceTime = (TuhuRegularTextView) view.findViewById(i);
                                                                                if (explainServiceTime != null) {
                                                                                    i = R.id.explain_status_parent;
                                                                                    // No cast here because the field is typed View. A
                                                                                    // view of any class with this id succeeds, so only a
                                                                                    // missing id can fail at this step.
                                                                                    View explainStatusParent = view.findViewById(i);
                                                                                    if (explainStatusParent != null) {
                                                                                        i = R.id.explain_time_icon;
                                                                                        // The second lookup using the fully qualified
                                                                                        // cn.DorteMex IconFontTextView. It comes after
                                                                                        // explain_status_parent, not next to
                                                                                        // explain_right_view.
                                                                                        cn.DorteMex.view.textview.IconFontTextView explainTimeIcon = (cn.DorteMex.view.textview.IconFontTextView) view.findViewById(i);
                                                                                        if (explainTimeIcon != null) {
                                                                                            // Lookups from here onward cover the ids starting
                                                                                            // with flyt_, ll_ and logistics_. The sequence is
                                                                                            // alphabetical by id rather than by field type.
                                                                                            i = R.id.flyt_logistics_shop_cover;
                                                                                            FrameLayout flytLogisticsShopCover = (FrameLayout) view.findViewById(i);
                                                                                            if (flytLogisticsShopCover != null) {
                                                                                                i = R.id.ll_logistics_address_modification;
                                                                                                LinearLayout llLogisticsAddressModification = (LinearLayout) view.findViewById(i);
                                                                                                if (llLogisticsAddressModification != null) {
                                                                                                    i = R.id.logistics_address;
                                                                                                    ImageView logisticsAddress = (ImageView) view.findViewById(i);
                                                                                                    if (logisticsAddress != null) {
                                                                                                        i = R.id.logistics_address_describe;
                                                                                                        TextView logisticsAddressDescribe = (TextView) view.findViewById(i);
                                                                                                        if (logisticsAddressDescribe != null) {
                                                                                                            i = R.id.logistics_address_iphone;
                                                                                                            TextView logisticsAddressIphone = (TextView) view.findViewById(i);
                                                                                                            if (logisticsAddressIphone != null) {
                                                                                                                i = R.id.logistics_address_username;
                                                                                                                TextView logisticsAddressUsername = (TextView) view.findViewById(i);
                                                                                                                if (logisticsAddressUsername != null) {
                                                                                                                    i = R.id.logistics_address_view;
                                                                                                                    RelativeLayout logisticsAddressView = (RelativeLayout) view.findViewById(i);
                                                                                                                    if (logisticsAddressView != null) {
                                                                                                                        i = R.id.logistics_car;
                                                                                                                        ImageView logisticsCar = (ImageView) view.findViewById(i);
                                                                                                                        if (logisticsCar != null) {
                                                                                                                            i = R.id.logistics_car_brand;
                                                                                                                            TextView logisticsCarBrand = (TextView) view.findViewById(i);
                                                                                                                            if (logisticsCarBrand != null) {
                                                                                                                                i = R.id.logistics_car_cover;
                                                                                                                                ImageView logisticsCarCover = (ImageView) view.findViewById(i);
                                                                                                                                if (logisticsCarCover != null) {
                                                                                                                                    i = R.id.logistics_car_describe;
                                                                                                                                    TextView logisticsCarDescribe = (TextView) view.findViewById(i);
                                                                                                                                    if (logisticsCarDescribe != null) {
                                                                                                                                        i = R.id.logistics_car_frameLayout;
                                                                                                                                        FrameLayout logisticsCarFrameLayout = (FrameLayout) view.findViewById(i);
                                                                                                                                        if (logisticsCarFrameLayout != null) {
                                                                                                                                            i = R.id.logistics_car_view;
                                                                                                                                            RelativeLayout logisticsCarView = (RelativeLayout) view.findViewById(i);
                                                                                                                                            if (logisticsCarView != null) {
                                                                                                                                                i = R.id.logistics_che;
                                                                                                                                                ImageView logisticsChe = (ImageView) view.findViewById(i);
                                                                                                                                                if (logisticsChe != null) {
                                                                                                                                                    i = R.id.logistics_che_ico;
                                                                                                                                                    IconFontTextView logisticsCheIco = (IconFontTextView) view.findViewById(i);
                                                                                                                                                    if (logisticsCheIco != null) {
                                                                                                                                                        i = R.id.logistics_che_view;
                                                                                                                                                        RelativeLayout logisticsCheView = (RelativeLayout) view.findViewById(i);
                                                                                                                                                        if (logisticsCheView != null) {
                                                                                                                                                            i = R.id.logistics_collage;
                                                                                                                                                            ImageView logisticsCollage = (ImageView) view.findViewById(i);
                                                                                                                                                            if (logisticsCollage != null) {
                                                                                                                                                                i = R.id.logistics_collage_action;
                                                                                                                                                                TextView logisticsCollageAction = (TextView) view.findViewById(i);
                                                                                                                                                                if (logisticsCollageAction != null) {
                                                                                                                                                                    i = R.id.logistics_collage_title;
                                                                                                                                                                    TextView logisticsCollageTitle = (TextView) view.findViewById(i);
                                                                                                                                                                    if (logisticsCollageTitle != null) {
                                                                                                                                                                        i = R.id.logistics_collage_view;
                                                                                                                                                                        RelativeLayout logisticsCollageView = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                        if (logisticsCollageView != null) {
                                                                                                                                                                            i = R.id.logistics_notice_address_message;
                                                                                                                                                                            TextView logisticsNoticeAddressMessage = (TextView) view.findViewById(i);
                                                                                                                                                                            if (logisticsNoticeAddressMessage != null) {
                                                                                                                                                                                i = R.id.logistics_notice_shop_message;
                                                                                                                                                                                TextView logisticsNoticeShopMessage = (TextView) view.findViewById(i);
                                                                                                                                                                                if (logisticsNoticeShopMessage != null) {
                                                                                                                                                                                    i = R.id.logistics_shop_address;
                                                                                                                                                                                    TextView logisticsShopAddress = (TextView) view.findViewById(i);
                                                                                                                                                                                    if (logisticsShopAddress != null) {
                                                                                                                                                                                        i = R.id.logistics_shop_cover;
                                                                                                                                                                                        ImageView logisticsShopCover = (ImageView) view.findViewById(i);
                                                                                                                                                                                        if (logisticsShopCover != null) {
                                                                                                                                                                                            i = R.id.logistics_shop_imageView;
                                                                                                                                                                                            ImageView logisticsShopImageView = (ImageView) view.findViewById(i);
                                                                                                                                                                                            if (logisticsShopImageView != null) {
                                                                                                                                                                                                i = R.id.logistics_shop_iphone;
                                                                                                                                                                                                TuhuRegularTextView logisticsShopIphone = (TuhuRegularTextView) view.findViewById(i);
                                                                                                                                                                                                if (logisticsShopIphone != null) {
                                                                                                                                                                                                    i = R.id.logistics_shop_message;
                                                                                                                                                                                                    TextView logisticsShopMessage = (TextView) view.findViewById(i);
                                                                                                                                                                                                    if (logisticsShopMessage != null) {
                                                                                                                                                                                                        i = R.id.logistics_shop_name;
                                                                                                                                                                                                        TextView logisticsShopName = (TextView) view.findViewById(i);
                                                                                                                                                                                                        if (logisticsShopName != null) {
                                                                                                                                                                                                            i = R.id.logistics_shop_navigation;
                                                                                                                                                                                                            LinearLayout logisticsShopNavigation = (LinearLayout) view.findViewById(i);
                                                                                                                                                                                                            if (logisticsShopNavigation != null) {
                                                                                                                                                                                                                i = R.id.logistics_shop_parent;
                                                                                                                                                                                                                LinearLayout logisticsShopParent = (LinearLayout) view.findViewById(i);
                                                                                                                                                                                                                if (logisticsShopParent != null) {
                                                                                                                                                                                                                    i = R.id.logistics_shop_phone;
                                                                                                                                                                                                                    LinearLayout logisticsShopPhone = (LinearLayout) view.findViewById(i);
                                                                                                                                                                                                                    if (logisticsShopPhone != null) {
                                                                                                                                                                                                                        i = R.id.logistics_shop_stop;
                                                                                                                                                                                                                        ImageView logisticsShopStop = (ImageView) view.findViewById(i);
                                                                                                                                                                                                                        if (logisticsShopStop != null) {
                                                                                                                                                                                                                            i = R.id.logistics_shop_title;
                                                                                                                                                                                                                            TextView logisticsShopTitle = (TextView) view.findViewById(i);
                                                                                                                                                                                                                            if (logisticsShopTitle != null) {
                                                                                                                                                                                                                                i = R.id.logistics_shop_user_name;
                                                                                                                                                                                                                                TextView logisticsShopUserName = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                if (logisticsShopUserName != null) {
                                                                                                                                                                                                                                    i = R.id.logistics_shop_view;
                                                                                                                                                                                                                                    RelativeLayout logisticsShopView = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                    if (logisticsShopView != null) {
                                                                                                                                                                                                                                        i = R.id.lyt_parent_address;
                                                                                                                                                                                                                                        LinearLayout lytParentAddress = (LinearLayout) view.findViewById(i);
                                                                                                                                                                                                                                        if (lytParentAddress != null) {
                                                                                                                                                                                                                                            // The id keeps the spelling uesrMessage. This line
                                                                                                                                                                                                                                            // and the field lytParentUesrMessage must change
                                                                                                                                                                                                                                            // together if the id is renamed in the XML.
                                                                                                                                                                                                                                            i = R.id.lyt_parent_uesrMessage;
                                                                                                                                                                                                                                            RelativeLayout lytParentUesrMessage = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                            if (lytParentUesrMessage != null) {
                                                                                                                                                                                                                                                i = R.id.notice_pre_sale_shop_message;
                                                                                                                                                                                                                                                TextView noticePreSaleShopMessage = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                if (noticePreSaleShopMessage != null) {
                                                                                                                                                                                                                                                    i = R.id.preSale_address;
                                                                                                                                                                                                                                                    TextView preSaleAddress = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                    if (preSaleAddress != null) {
                                                                                                                                                                                                                                                        i = R.id.preSale_address_parent;
                                                                                                                                                                                                                                                        RelativeLayout preSaleAddressParent = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                                        if (preSaleAddressParent != null) {
                                                                                                                                                                                                                                                            i = R.id.preSale_address_title;
                                                                                                                                                                                                                                                            TextView preSaleAddressTitle = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                            if (preSaleAddressTitle != null) {
                                                                                                                                                                                                                                                                i = R.id.preSale_address_userName;
                                                                                                                                                                                                                                                                TextView preSaleAddressUserName = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                if (preSaleAddressUserName != null) {
                                                                                                                                                                                                                                                                    i = R.id.preSale_address_user_parent;
                                                                                                                                                                                                                                                                    RelativeLayout preSaleAddressUserParent = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                                                    if (preSaleAddressUserParent != null) {
                                                                                                                                                                                                                                                                        // This id has a double underscore between address
                                                                                                                                                                                                                                                                        // and user, unlike its neighbouring ids. The
                                                                                                                                                                                                                                                                        // generated R.id name carries it, so any rename must
                                                                                                                                                                                                                                                                        // edit this line too.
                                                                                                                                                                                                                                                                        i = R.id.preSale_address__user_title;
                                                                                                                                                                                                                                                                        TextView preSaleAddressUserTitle = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                        if (preSaleAddressUserTitle != null) {
                                                                                                                                                                                                                                                                            i = R.id.preSale_install_time;
                                                                                                                                                                                                                                                                            TextView preSaleInstallTime = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                            if (preSaleInstallTime != null) {
                                                                                                                                                                                                                                                                                i = R.id.preSale_install_time_title;
                                                                                                                                                                                                                                                                                TextView preSaleInstallTimeTitle = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                                if (preSaleInstallTimeTitle != null) {
                                                                                                                                                                                                                                                                                    i = R.id.preSale_install_time_title_parent;
                                                                                                                                                                                                                                                                                    RelativeLayout preSaleInstallTimeTitleParent = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                                                                    if (preSaleInstallTimeTitleParent != null) {
                                                                                                                                                                                                                                                                                        i = R.id.preSale_province;
                                                                                                                                                                                                                                                                                        TextView preSaleProvince = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                                        if (preSaleProvince != null) {
                                                                                                                                                                                                                                                                                            i = R.id.preSale_province_title;
                                                                                                                                                                                                                                                                                            TextView preSaleProvinceTitle = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                                            if (preSaleProvinceTitle != null) {
                                                                                                                                                                                                                                                                                                i = R.id.preSale_province_title_parent;
                                                                                                                                                                                                                                                                                                RelativeLayout preSaleProvinceTitleParent = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                                                                                if (preSaleProvinceTitleParent != null) {
                                                                                                                                                                                                                                                                                                    i = R.id.rlyt_notice;
                                                                                                                                                                                                                                                                                                    RelativeLayout rlytNotice = (RelativeLayout) view.findViewById(i);
                                                                                                                                                                                                                                                                                                    if (rlytNotice != null) {
                                                                                                                                                                                                                                                                                                        i = R.id.status_notice_message;
                                                                                                                                                                                                                                                                                                        TextView statusNoticeMessage = (TextView) view.findViewById(i);
                                                                                                                                                                                                                                                                                                        if (statusNoticeMessage != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.status_notice_time;
                                                                                                                                                                                                                                                                                                            // The final lookup. Only when this returns non-null
                                                                                                                                                                                                                                                                                                            // does execution reach the constructor call.
                                                                                                                                                                                                                                                                                                            TuhuRegularTextView statusNoticeTime = (TuhuRegularTextView) view.findViewById(i);
                                                                                                                                                                                                                                                                                                            if (statusNoticeTime != null) {
                                                                                                                                                                                                                                                                                                                // The root is cast to LinearLayout at this point,
                                                                                                                                                                                                                                                                                                                // after all child lookups. A root of another class
                                                                                                                                                                                                                                                                                                                // therefore fails only when every child was found,
                                                                                                                                                                                                                                                                                                                // and it fails with ClassCastException, not
                                                                                                                                                                                                                                                                                                                // NullPointerException. The argument order mirrors
                                                                                                                                                                                                                                                                                                                // the constructor's parameter list.
                                                                                                                                                                                                                                                                                                                return new ExplainStatusLayoutViewBinding((LinearLayout) view, explainCheViolationView, explainNoticeIco, explainNoticeMessage, explainNoticeServiceTimeContent, explainNoticeTimeMessage, explainNoticeTimeView, explainNoticeView, explainPreSaleNoticeIco, explainPreSaleNoticeMessage, explainPreSaleNoticeView, explainReceiveNoticeIco, explainReceiveNoticeMessage, explainReceiveNoticeView, explainRightView, explainServiceCode, explainServiceCodeDescribe, explainServiceQrCode, explainServiceQrCodeView, explainServiceTime, explainStatusParent, explainTimeIcon, flytLogisticsShopCover, llLogisticsAddressModification, logisticsAddress, logisticsAddressDescribe, logisticsAddressIphone, logisticsAddressUsername, logisticsAddressView, logisticsCar, logisticsCarBrand, logisticsCarCover, logisticsCarDescribe, logisticsCarFrameLayout, logisticsCarView, logisticsChe, logisticsCheIco, logisticsCheView, logisticsCollage, logisticsCollageAction, logisticsCollageTitle, logisticsCollageView, logisticsNoticeAddressMessage, logisticsNoticeShopMessage, logisticsShopAddress, logisticsShopCover, logisticsShopImageView, logisticsShopIphone, logisticsShopMessage, logisticsShopName, logisticsShopNavigation, logisticsShopParent, logisticsShopPhone, logisticsShopStop, logisticsShopTitle, logisticsShopUserName, logisticsShopView, lytParentAddress, lytParentUesrMessage, noticePreSaleShopMessage, preSaleAddress, preSaleAddressParent, preSaleAddressTitle, preSaleAddressUserName, preSaleAddressUserParent, preSaleAddressUserTitle, preSaleInstallTime, preSaleInstallTimeTitle, preSaleInstallTimeTitleParent, preSaleProvince, preSaleProvinceTitle, preSaleProvinceTitleParent, rlytNotice, statusNoticeMessage, statusNoticeTime);
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Worked case: if explain_notice_ico is
        // missing, i was set to that id on the step that looked it up, the if after its lookup
        // fails, and the message becomes "Missing required view with ID: " followed by the
        // resource name in package:id/explain_notice_ico form. Any earlier id was found, and later
        // ids were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * Whoever later adds getRoot to a container supplies or generates the params.
     */
    @NonNull
    public static ExplainStatusLayoutViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates to the three-argument overload with a null parent and attachToParent false.
        // The null parent is never dereferenced on this path.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's concrete
     * type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind received. When inflate built the binding, this is the freshly
        // inflated root, attached to the parent only if attachToParent was true.
        return this.rootView;
    }

    /**
     * Callers passing attachToParent true must pass a non-null viewGroup, because addView is
     * called on it directly. With false, viewGroup only supplies LayoutParams for the inflated
     * root and may be null.
     */
    @NonNull
    public static ExplainStatusLayoutViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false for attachment even when attachToParent is true. With true,
        // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
        // Passing viewGroup still lets the inflater build the root's LayoutParams from the XML.
        View view = layoutInflater.inflate(R.layout.explain_status_layout_view, viewGroup, false);
        // Attachment happens here instead of inside the inflater so that the inflated root stays
        // in hand for bind. addView then uses the LayoutParams set from viewGroup during
        // inflation.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after any addView. If the layout is missing a required child, the exception is
        // thrown after the view has already been attached to viewGroup.
        return bind(view);
    }
}
