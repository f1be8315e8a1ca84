/*
 * Binds the views of the activity_order_headrecycler_view_item layout to typed public fields, so a
 * caller can fill and wire them up without its own lookups. inflate creates the view tree and
 * passes its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * thirty-eight required children in a fixed order, each into a local typed like its field, and
 * calls the private constructor only after all are found. If any is absent it throws at once,
 * naming the first missing id, so no partly filled instance is ever returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sollavel.wmzx.customcardview.library.CardView;

public final class ActivityOrderHeadrecyclerViewItemBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot; it is the only view not found by id, since bind
     * receives it directly and casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so the layout may use any view class at Layout_kon; callers must
     * cast it themselves to use anything beyond View.
     */
    @NonNull
    public final View LayoutKon;

    /**
     * Also plain View, with the same freedom and the same need to cast as LayoutKon.
     */
    @NonNull
    public final View LayoutTopKon;

    /**
     * The only Button in the binding; bind requires the view at Order_head_action_tire to be a
     * Button or a subclass of it.
     */
    @NonNull
    public final Button OrderHeadActionTire;

    @NonNull
    public final ImageView OrderHeadImgLeft;

    @NonNull
    public final ImageView OrderHeadImgRight;

    /**
     * OrderHeadLeft, OrderHeadRight and OrderHeadTire are RelativeLayouts whose ids use mixed
     * spellings (OrderHeadLeft, OrderHead_Tire), so a field name does not always match its id
     * directly.
     */
    @NonNull
    public final RelativeLayout OrderHeadLeft;

    @NonNull
    public final RelativeLayout OrderHeadRight;

    @NonNull
    public final RelativeLayout OrderHeadTire;

    @NonNull
    public final ImageView OrderHeadTireImgLeft;

    @NonNull
    public final RelativeLayout OrderLeftActionH5;

    /**
     * TuhuMediumTextView and TuhuRegularTextView are distinct classes; each field must match the
     * class the layout declares for its id, or bind fails with ClassCastException.
     */
    @NonNull
    public final TuhuMediumTextView OrderLeftPriceMarketing;

    @NonNull
    public final TuhuMediumTextView OrderLeftPriceTop;

    @NonNull
    public final TextView OrderLeftTitleTop;

    /**
     * A LinearLayout of its own, separate from the root, even though both share the type.
     */
    @NonNull
    public final LinearLayout OrderMinusLayout;

    @NonNull
    public final TuhuMediumTextView OrderRightPriceMarketing;

    /**
     * A Regular variant among Medium neighbours; changing its class in the layout without changing
     * this field breaks bind.
     */
    @NonNull
    public final TuhuRegularTextView OrderRightPriceStandard;

    @NonNull
    public final TuhuMediumTextView OrderRightPriceTop;

    @NonNull
    public final TextView OrderRightTitleTop;

    @NonNull
    public final ImageView OrderSpreadOffLeft;

    /**
     * Each CardView field has an ImageView field with a similar name, but bind finds both by id
     * from the root, not by searching inside the card.
     */
    @NonNull
    public final CardView OrderSpreadOffLeftCardView;

    @NonNull
    public final ImageView OrderSpreadOffRight;

    @NonNull
    public final CardView OrderSpreadOffRightCardView;

    @NonNull
    public final ImageView OrderSpreadOffZengRight;

    @NonNull
    public final CardView OrderSpreadTireCardView;

    @NonNull
    public final ImageView OrderSpreadTireLeft;

    @NonNull
    public final RelativeLayout OrderTireActionH5;

    /**
     * OrderTireMinus and OrderTirePlus are IconFontTextView, while OrderTireNumber is a plain
     * TextView.
     */
    @NonNull
    public final IconFontTextView OrderTireMinus;

    @NonNull
    public final TextView OrderTireNumber;

    @NonNull
    public final IconFontTextView OrderTirePlus;

    @NonNull
    public final TuhuMediumTextView OrderTirePriceMarketing;

    @NonNull
    public final TuhuMediumTextView OrderTirePriceTop;

    @NonNull
    public final TextView OrderTireTitleTop;

    /**
     * TireLeftPrice, confirmLeftProductPricesStandard and leftPrice are all TuhuRegularTextView,
     * found by ids Tire_left_price, confirm_Left_product_prices_standard and left_price.
     */
    @NonNull
    public final TuhuRegularTextView TireLeftPrice;

    @NonNull
    public final TuhuRegularTextView confirmLeftProductPricesStandard;

    @NonNull
    public final TuhuRegularTextView leftPrice;

    /**
     * orderHeadrecyclerGoService and orderTireHeadrecyclerGoService are separate ImageViews with
     * separate ids; changing one leaves the other as it was.
     */
    @NonNull
    public final ImageView orderHeadrecyclerGoService;

    @NonNull
    public final TuhuMediumTextView orderTireCount;

    @NonNull
    public final ImageView orderTireHeadrecyclerGoService;

    /**
     * Only bind calls this, after all lookups succeed, so every public field is non-null for the
     * instance's lifetime. The argument order must match bind's call exactly; many parameters
     * share a type, so a swap would still compile.
     */
    private ActivityOrderHeadrecyclerViewItemBinding(@NonNull LinearLayout rootView,
            @NonNull View LayoutKon, @NonNull View LayoutTopKon, @NonNull Button OrderHeadActionTire,
            @NonNull ImageView OrderHeadImgLeft, @NonNull ImageView OrderHeadImgRight,
            @NonNull RelativeLayout OrderHeadLeft, @NonNull RelativeLayout OrderHeadRight,
            @NonNull RelativeLayout OrderHeadTire, @NonNull ImageView OrderHeadTireImgLeft,
            @NonNull RelativeLayout OrderLeftActionH5,
            @NonNull TuhuMediumTextView OrderLeftPriceMarketing,
            @NonNull TuhuMediumTextView OrderLeftPriceTop, @NonNull TextView OrderLeftTitleTop,
            @NonNull LinearLayout OrderMinusLayout,
            @NonNull TuhuMediumTextView OrderRightPriceMarketing,
            @NonNull TuhuRegularTextView OrderRightPriceStandard,
            @NonNull TuhuMediumTextView OrderRightPriceTop, @NonNull TextView OrderRightTitleTop,
            @NonNull ImageView OrderSpreadOffLeft, @NonNull CardView OrderSpreadOffLeftCardView,
            @NonNull ImageView OrderSpreadOffRight, @NonNull CardView OrderSpreadOffRightCardView,
            @NonNull ImageView OrderSpreadOffZengRight, @NonNull CardView OrderSpreadTireCardView,
            @NonNull ImageView OrderSpreadTireLeft, @NonNull RelativeLayout OrderTireActionH5,
            @NonNull IconFontTextView OrderTireMinus, @NonNull TextView OrderTireNumber,
            @NonNull IconFontTextView OrderTirePlus,
            @NonNull TuhuMediumTextView OrderTirePriceMarketing,
            @NonNull TuhuMediumTextView OrderTirePriceTop, @NonNull TextView OrderTireTitleTop,
            @NonNull TuhuRegularTextView TireLeftPrice,
            @NonNull TuhuRegularTextView confirmLeftProductPricesStandard,
            @NonNull TuhuRegularTextView leftPrice, @NonNull ImageView orderHeadrecyclerGoService,
            @NonNull TuhuMediumTextView orderTireCount,
            @NonNull ImageView orderTireHeadrecyclerGoService) {
        // Every field is final and assigned once here; the binding never reassigns or clears them,
        // so the views stay reachable as long as the binding is held.
        this.rootView = rootView;
        this.LayoutKon = LayoutKon;
        this.LayoutTopKon = LayoutTopKon;
        this.OrderHeadActionTire = OrderHeadActionTire;
        this.OrderHeadImgLeft = OrderHeadImgLeft;
        this.OrderHeadImgRight = OrderHeadImgRight;
        this.OrderHeadLeft = OrderHeadLeft;
        this.OrderHeadRight = OrderHeadRight;
        this.OrderHeadTire = OrderHeadTire;
        this.OrderHeadTireImgLeft = OrderHeadTireImgLeft;
        this.OrderLeftActionH5 = OrderLeftActionH5;
        this.OrderLeftPriceMarketing = OrderLeftPriceMarketing;
        this.OrderLeftPriceTop = OrderLeftPriceTop;
        this.OrderLeftTitleTop = OrderLeftTitleTop;
        this.OrderMinusLayout = OrderMinusLayout;
        this.OrderRightPriceMarketing = OrderRightPriceMarketing;
        this.OrderRightPriceStandard = OrderRightPriceStandard;
        this.OrderRightPriceTop = OrderRightPriceTop;
        this.OrderRightTitleTop = OrderRightTitleTop;
        this.OrderSpreadOffLeft = OrderSpreadOffLeft;
        this.OrderSpreadOffLeftCardView = OrderSpreadOffLeftCardView;
        this.OrderSpreadOffRight = OrderSpreadOffRight;
        this.OrderSpreadOffRightCardView = OrderSpreadOffRightCardView;
        this.OrderSpreadOffZengRight = OrderSpreadOffZengRight;
        this.OrderSpreadTireCardView = OrderSpreadTireCardView;
        this.OrderSpreadTireLeft = OrderSpreadTireLeft;
        this.OrderTireActionH5 = OrderTireActionH5;
        this.OrderTireMinus = OrderTireMinus;
        this.OrderTireNumber = OrderTireNumber;
        this.OrderTirePlus = OrderTirePlus;
        this.OrderTirePriceMarketing = OrderTirePriceMarketing;
        this.OrderTirePriceTop = OrderTirePriceTop;
        this.OrderTireTitleTop = OrderTireTitleTop;
        this.TireLeftPrice = TireLeftPrice;
        this.confirmLeftProductPricesStandard = confirmLeftProductPricesStandard;
        this.leftPrice = leftPrice;
        this.orderHeadrecyclerGoService = orderHeadrecyclerGoService;
        this.orderTireCount = orderTireCount;
        this.orderTireHeadrecyclerGoService = orderTireHeadrecyclerGoService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The covariant return type lets callers get the concrete LinearLayout without casting.
        return rootView;
    }

    @NonNull
    public static ActivityOrderHeadrecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderHeadrecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than the parent; the
        // parent, if any, only supplies layout params, and the attach happens below before bind
        // runs.
        View root = inflater.inflate(R.layout.activity_order_headrecycler_view_item, parent, false);
        // attachToParent true with a null parent fails here, since parent is dereferenced without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind sees the same root whether or not it was attached, so the lookups behave
        // identically in both cases.
        return bind(root);
    }

    @NonNull
    public static ActivityOrderHeadrecyclerViewItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A break out of this block skips the return and reaches the throw at the end; the block
        // itself ends in a return, so success never falls through.
        missingId: {
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, so none of these ids may sit on the root; its generic return type makes each
            // assignment cast to the local's class.
            id = R.id.Layout_kon;
            View LayoutKon = ViewBindings.findChildViewById(rootView, id);
            if (LayoutKon == null) {
                break missingId;
            }

            id = R.id.Layout_top_kon;
            View LayoutTopKon = ViewBindings.findChildViewById(rootView, id);
            if (LayoutTopKon == null) {
                break missingId;
            }

            // If a view of another class has this id, a ClassCastException is thrown here instead
            // of the missing-view NullPointerException, and the resource-name message is skipped.
            id = R.id.Order_head_action_tire;
            Button OrderHeadActionTire = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadActionTire == null) {
                break missingId;
            }

            id = R.id.Order_Head_Img_Left;
            ImageView OrderHeadImgLeft = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadImgLeft == null) {
                break missingId;
            }

            id = R.id.Order_Head_Img_Right;
            ImageView OrderHeadImgRight = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadImgRight == null) {
                break missingId;
            }

            id = R.id.OrderHeadLeft;
            RelativeLayout OrderHeadLeft = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadLeft == null) {
                break missingId;
            }

            id = R.id.OrderHeadRight;
            RelativeLayout OrderHeadRight = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadRight == null) {
                break missingId;
            }

            id = R.id.OrderHead_Tire;
            RelativeLayout OrderHeadTire = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadTire == null) {
                break missingId;
            }

            id = R.id.Order_Head_Tire_Img_Left;
            ImageView OrderHeadTireImgLeft = ViewBindings.findChildViewById(rootView, id);
            if (OrderHeadTireImgLeft == null) {
                break missingId;
            }

            // Order_Left_action_H5 and Order_Tire_action_H5 are checked like every other id; no
            // view in this binding is optional.
            id = R.id.Order_Left_action_H5;
            RelativeLayout OrderLeftActionH5 = ViewBindings.findChildViewById(rootView, id);
            if (OrderLeftActionH5 == null) {
                break missingId;
            }

            id = R.id.Order_Left_Price_marketing;
            TuhuMediumTextView OrderLeftPriceMarketing = ViewBindings.findChildViewById(rootView, id);
            if (OrderLeftPriceMarketing == null) {
                break missingId;
            }

            id = R.id.Order_Left_Price_Top;
            TuhuMediumTextView OrderLeftPriceTop = ViewBindings.findChildViewById(rootView, id);
            if (OrderLeftPriceTop == null) {
                break missingId;
            }

            id = R.id.Order_Left_Title_Top;
            TextView OrderLeftTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (OrderLeftTitleTop == null) {
                break missingId;
            }

            // Also required; a layout that drops Order_minus_layout makes bind throw even though
            // no other lookup depends on it.
            id = R.id.Order_minus_layout;
            LinearLayout OrderMinusLayout = ViewBindings.findChildViewById(rootView, id);
            if (OrderMinusLayout == null) {
                break missingId;
            }

            id = R.id.Order_Right_Price_marketing;
            TuhuMediumTextView OrderRightPriceMarketing = ViewBindings.findChildViewById(rootView, id);
            if (OrderRightPriceMarketing == null) {
                break missingId;
            }

            id = R.id.Order_Right_Price_standard;
            TuhuRegularTextView OrderRightPriceStandard = ViewBindings.findChildViewById(rootView, id);
            if (OrderRightPriceStandard == null) {
                break missingId;
            }

            id = R.id.Order_Right_Price_Top;
            TuhuMediumTextView OrderRightPriceTop = ViewBindings.findChildViewById(rootView, id);
            if (OrderRightPriceTop == null) {
                break missingId;
            }

            id = R.id.Order_Right_Title_Top;
            TextView OrderRightTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (OrderRightTitleTop == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Off_Left;
            ImageView OrderSpreadOffLeft = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadOffLeft == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Off_left_cardView;
            // CardView here is the com.sollavel.wmzx customcardview class, not androidx CardView, so
            // the layout must use that same class.
            CardView OrderSpreadOffLeftCardView = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadOffLeftCardView == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Off_Right;
            ImageView OrderSpreadOffRight = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadOffRight == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Off_Right_cardView;
            CardView OrderSpreadOffRightCardView = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadOffRightCardView == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Off_zeng_Right;
            ImageView OrderSpreadOffZengRight = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadOffZengRight == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Tire_cardView;
            CardView OrderSpreadTireCardView = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadTireCardView == null) {
                break missingId;
            }

            id = R.id.Order_Spread_Tire_Left;
            ImageView OrderSpreadTireLeft = ViewBindings.findChildViewById(rootView, id);
            if (OrderSpreadTireLeft == null) {
                break missingId;
            }

            id = R.id.Order_Tire_action_H5;
            RelativeLayout OrderTireActionH5 = ViewBindings.findChildViewById(rootView, id);
            if (OrderTireActionH5 == null) {
                break missingId;
            }

            id = R.id.Order_Tire_minus;
            // IconFontTextView in this binding is the cn.DorteMex.view.textview one, while the FAQ
            // binding uses com.core.android.widget.iconfont; the two are not interchangeable.
            IconFontTextView OrderTireMinus = ViewBindings.findChildViewById(rootView, id);
            if (OrderTireMinus == null) {
                break missingId;
            }

            id = R.id.Order_Tire_Number;
            TextView OrderTireNumber = ViewBindings.findChildViewById(rootView, id);
            if (OrderTireNumber == null) {
                break missingId;
            }

            id = R.id.Order_Tire_plus;
            IconFontTextView OrderTirePlus = ViewBindings.findChildViewById(rootView, id);
            if (OrderTirePlus == null) {
                break missingId;
            }

            id = R.id.Order_Tire_Price_marketing;
            TuhuMediumTextView OrderTirePriceMarketing = ViewBindings.findChildViewById(rootView, id);
            if (OrderTirePriceMarketing == null) {
                break missingId;
            }

            id = R.id.Order_Tire_Price_Top;
            TuhuMediumTextView OrderTirePriceTop = ViewBindings.findChildViewById(rootView, id);
            if (OrderTirePriceTop == null) {
                break missingId;
            }

            id = R.id.Order_Tire_Title_Top;
            TextView OrderTireTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (OrderTireTitleTop == null) {
                break missingId;
            }

            // Ids here mix cases (Tire_left_price, confirm_Left_product_prices_standard); each R
            // field must match its layout id exactly, character for character.
            id = R.id.Tire_left_price;
            TuhuRegularTextView TireLeftPrice = ViewBindings.findChildViewById(rootView, id);
            if (TireLeftPrice == null) {
                break missingId;
            }

            id = R.id.confirm_Left_product_prices_standard;
            TuhuRegularTextView confirmLeftProductPricesStandard = ViewBindings.findChildViewById(rootView, id);
            if (confirmLeftProductPricesStandard == null) {
                break missingId;
            }

            id = R.id.left_price;
            TuhuRegularTextView leftPrice = ViewBindings.findChildViewById(rootView, id);
            if (leftPrice == null) {
                break missingId;
            }

            id = R.id.order_headrecycler_go_service;
            ImageView orderHeadrecyclerGoService = ViewBindings.findChildViewById(rootView, id);
            if (orderHeadrecyclerGoService == null) {
                break missingId;
            }

            id = R.id.order_tire_count;
            TuhuMediumTextView orderTireCount = ViewBindings.findChildViewById(rootView, id);
            if (orderTireCount == null) {
                break missingId;
            }

            id = R.id.order_Tire_headrecycler_go_service;
            ImageView orderTireHeadrecyclerGoService = ViewBindings.findChildViewById(rootView, id);
            if (orderTireHeadrecyclerGoService == null) {
                break missingId;
            }

            // The argument order mirrors the constructor's parameter list. The root is cast only
            // here, so a non-LinearLayout root passes every lookup and then fails with
            // ClassCastException.
            return new ActivityOrderHeadrecyclerViewItemBinding((LinearLayout) rootView, LayoutKon,
                    LayoutTopKon, OrderHeadActionTire, OrderHeadImgLeft, OrderHeadImgRight,
                    OrderHeadLeft, OrderHeadRight, OrderHeadTire, OrderHeadTireImgLeft,
                    OrderLeftActionH5, OrderLeftPriceMarketing, OrderLeftPriceTop, OrderLeftTitleTop,
                    OrderMinusLayout, OrderRightPriceMarketing, OrderRightPriceStandard,
                    OrderRightPriceTop, OrderRightTitleTop, OrderSpreadOffLeft,
                    OrderSpreadOffLeftCardView, OrderSpreadOffRight, OrderSpreadOffRightCardView,
                    OrderSpreadOffZengRight, OrderSpreadTireCardView, OrderSpreadTireLeft,
                    OrderTireActionH5, OrderTireMinus, OrderTireNumber, OrderTirePlus,
                    OrderTirePriceMarketing, OrderTirePriceTop, OrderTireTitleTop, TireLeftPrice,
                    confirmLeftProductPricesStandard, leftPrice, orderHeadrecyclerGoService,
                    orderTireCount, orderTireHeadrecyclerGoService);
        }
        // Example: if Layout_kon and Layout_top_kon are found but Order_head_action_tire is
        // absent, id holds R.id.Order_head_action_tire on the break, so the message names that
        // resource; Order_Head_Img_Left and later ids are never checked, so fixing one missing
        // view can reveal the next on the following run.
        String missingId = rootView.getResources().getResourceName(id);
        // id always comes from an R field set just before the break, so getResourceName above
        // receives a real resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
