/*
 * Binds one product-summary block of the order-submit layout to typed view fields. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind looks up twenty-three
 * descendants by id and passes them, with the root, to the private constructor. Instances come
 * only from bind, so every field holds a view that was actually found. A single failed lookup ends
 * with a NullPointerException rather than a partly filled binding. Callers inflate or bind once
 * and then read the public fields directly, with no further lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements ViewBinding so that generic code can reach the inflated root through getRoot without
 * knowing the concrete layout class.
 */
public final class LayoutOrderSubmitModuleOneProductBinding implements ViewBinding {
    @NonNull
    public final ImageView iconProduct;
    @NonNull
    public final LinearLayout llOrderConfirmMergeTakePrice;
    @NonNull
    public final IconFontTextView lowPriceIco;
    @NonNull
    public final LinearLayout lytParent;
    @NonNull
    public final LinearLayout lytProduct;
    @NonNull
    public final RelativeLayout lytProductMessage;
    @NonNull
    public final LinearLayout lytProductNum;
    /**
     * The view that was given to bind, which is the top of the inflated layout. It is exposed only
     * through getRoot. It is a different object from lytParent, which bind finds among the root's
     * descendants.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView orderConfirmInstallationImg;
    @NonNull
    public final THDesignTextView orderConfirmLowContent;
    @NonNull
    public final ImageView orderConfirmMergeLowPriceTag;
    @NonNull
    public final RelativeLayout orderConfirmMergeLowWrap;
    @NonNull
    public final LinearLayout orderConfirmMergeTakePrice;
    @NonNull
    public final TextView orderConfirmRealDealTagUrl;
    @NonNull
    public final THDesignTextView txtHintTakePrice;
    @NonNull
    public final THDesignTextView txtHintTakePriceUnit;
    @NonNull
    public final TextView txtProductDetail;
    @NonNull
    public final TextView txtProductName;
    @NonNull
    public final TextView txtProductNum;
    @NonNull
    public final TextView txtProductPrice;
    @NonNull
    public final THDesignTextView txtProductVipTag;
    @NonNull
    public final THDesignTextView txtTakePrice;
    @NonNull
    public final TuhuBoldTextView txtTitle;
    /**
     * Typed as a plain View because bind applies no cast to the v_line lookup. Any view class with
     * that id is accepted here.
     */
    @NonNull
    public final View vLine;

    /**
     * Private, so bind is the only path that creates an instance. Parameters arrive in the order
     * bind collects them, not in field declaration order. Adding, removing or reordering a view
     * means changing this signature and the call in bind together.
     */
    private LayoutOrderSubmitModuleOneProductBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull IconFontTextView iconFontTextView, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout5, @NonNull TextView textView, @NonNull THDesignTextView tHDesignTextView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout6, @NonNull TextView textView2, @NonNull THDesignTextView tHDesignTextView2, @NonNull THDesignTextView tHDesignTextView3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull THDesignTextView tHDesignTextView4, @NonNull THDesignTextView tHDesignTextView5, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull View view) {
        this.rootView = linearLayout;
        this.iconProduct = imageView;
        this.llOrderConfirmMergeTakePrice = linearLayout2;
        this.lowPriceIco = iconFontTextView;
        this.lytParent = linearLayout3;
        this.lytProduct = linearLayout4;
        this.lytProductMessage = relativeLayout;
        this.lytProductNum = linearLayout5;
        this.orderConfirmInstallationImg = textView;
        this.orderConfirmLowContent = tHDesignTextView;
        this.orderConfirmMergeLowPriceTag = imageView2;
        this.orderConfirmMergeLowWrap = relativeLayout2;
        this.orderConfirmMergeTakePrice = linearLayout6;
        this.orderConfirmRealDealTagUrl = textView2;
        this.txtHintTakePrice = tHDesignTextView2;
        this.txtHintTakePriceUnit = tHDesignTextView3;
        this.txtProductDetail = textView3;
        this.txtProductName = textView4;
        this.txtProductNum = textView5;
        this.txtProductPrice = textView6;
        this.txtProductVipTag = tHDesignTextView4;
        this.txtTakePrice = tHDesignTextView5;
        this.txtTitle = tuhuBoldTextView;
        this.vLine = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the inflated layout itself, never the parent it may have been added to by
        // inflate.
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderSubmitModuleOneProductBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so layout_ attributes on the XML root have no parent to build
        // layout params against. The caller must attach and size the view itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitModuleOneProductBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always passes attachToRoot as false. The parent, when given, still supplies layout
        // params. LayoutInflater then returns the new view rather than the parent, which is the
        // view bind must search under.
        View inflate = layoutInflater.inflate(R.layout.layout_order_submit_module_one_product, viewGroup, false);
        // Attaching is done by hand after inflation. A true flag therefore requires a non-null
        // viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutOrderSubmitModuleOneProductBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up. If a lookup returns null, the exception
        // at the end can then report exactly which id was missing.
        int i = R.id.icon_product;
        // findChildViewById searches the children of view and their descendants, not view itself.
        // Each cast assumes the view with that id has the stated class. A view of another class
        // raises ClassCastException instead of the missing-view exception.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ll_order_confirm_merge_take_price;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.low_price_ico;
                IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
                if (iconFontTextView != null) {
                    // This id is taken from a different generated R class than most lookups. It is
                    // still searched for inside the same inflated tree.
                    i = com.dortemex.android.bbs.R.id.lyt_parent;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.lyt_product;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout3 != null) {
                            i = R.id.lyt_product_message;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = R.id.lyt_product_num;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout4 != null) {
                                    i = R.id.order_confirm_installation_img;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.order_confirm_low_content;
                                        THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                        if (tHDesignTextView != null) {
                                            i = R.id.order_confirm_merge_low_price_tag;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView2 != null) {
                                                i = R.id.order_confirm_merge_low_wrap;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.order_confirm_merge_take_price;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (linearLayout5 != null) {
                                                        i = R.id.order_confirm_real_deal_tag_url;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView2 != null) {
                                                            i = R.id.txt_hint_take_price;
                                                            THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                            if (tHDesignTextView2 != null) {
                                                                i = R.id.txt_hint_take_price_unit;
                                                                THDesignTextView tHDesignTextView3 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                                if (tHDesignTextView3 != null) {
                                                                    i = R.id.txt_product_detail;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView3 != null) {
                                                                        i = R.id.txt_product_name;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.txt_product_num;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.txt_product_price;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView6 != null) {
                                                                                    i = R.id.txt_product_vip_tag;
                                                                                    THDesignTextView tHDesignTextView4 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tHDesignTextView4 != null) {
                                                                                        i = R.id.txt_take_price;
                                                                                        THDesignTextView tHDesignTextView5 = (THDesignTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (tHDesignTextView5 != null) {
                                                                                            // txt_title and, next, v_line also come from another
                                                                                            // generated R class. They must resolve to ids that
                                                                                            // exist in this layout, or the lookup returns null.
                                                                                            i = cn.dortemex.kf.R.id.txt_title;
                                                                                            TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tuhuBoldTextView != null) {
                                                                                                i = cn.dortemex.kf.R.id.v_line;
                                                                                                // No cast here, so this step only needs some view
                                                                                                // carrying the v_line id.
                                                                                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                                                if (findChildViewById != null) {
                                                                                                    // Reached only when all twenty-three lookups have
                                                                                                    // succeeded. The root is cast to LinearLayout only
                                                                                                    // at this point. A root of another class therefore
                                                                                                    // passes every id check and then fails with
                                                                                                    // ClassCastException.
                                                                                                    return new LayoutOrderSubmitModuleOneProductBinding((LinearLayout) view, imageView, linearLayout, iconFontTextView, linearLayout2, linearLayout3, relativeLayout, linearLayout4, textView, tHDesignTextView, imageView2, relativeLayout2, linearLayout5, textView2, tHDesignTextView2, tHDesignTextView3, textView3, textView4, textView5, textView6, tHDesignTextView4, tHDesignTextView5, tuhuBoldTextView, findChildViewById);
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
        // Every null lookup falls through the nested ifs to this throw, and lookups after the
        // first missing one never run. Example: icon_product and ll_order_confirm_merge_take_price
        // are found but low_price_ico is not. i then still holds R.id.low_price_ico, and
        // getResourceName turns it into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
