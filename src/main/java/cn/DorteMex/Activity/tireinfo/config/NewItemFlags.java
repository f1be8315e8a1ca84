package cn.DorteMex.Activity.tireinfo.config;

import android.graphics.Rect;
import android.view.View;

import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;

/**
 * The A/B switches of the new tire list and detail items, each read from its own test, and the
 * visibility check the detail page uses for its cards.
 */
public final class NewItemFlags {

    private NewItemFlags() {
    }

    /** New style of the list and comment items. */
    public static boolean isNewItem() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireNewItem);
    }

    /** Comments open the comment detail page. */
    public static boolean isCommentDetailEnabled() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireCommentDetail);
    }

    /** Plus style of the purchase dialog. */
    public static boolean isPlusStyle() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TirePlusStyle);
    }

    /** Price selector of the purchase dialog. */
    public static boolean isPriceSelectorEnabled() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TirePriceSelector);
    }

    /** The price selector's own price show type. */
    public static boolean isPriceShowTypeEnabled() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TirePriceShowType);
    }

    /** New style of the show-order comments. */
    public static boolean isNewStyle() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireNewStyle);
    }

    /** Slim layout of the tire detail page. */
    public static boolean isSlim() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireDetailSlim);
    }

    /** Scene matching degree of the detail page's attribute card. */
    public static boolean isMatchingDegreeEnabled() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireMatchingDegreeTestCode);
    }

    /** New style of the detail page's flash-sale price block. */
    public static boolean isFlashSaleNewStyle() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireFlashSaleNewStyle);
    }

    /** Two groups of shops on the detail page. */
    public static boolean isTwoGroupEnabled() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireTwoGroup);
    }

    /**
     * Whether the holder's card is visible inside the scroll view below the sticky header of
     * height stickyOffset.
     */
    public static boolean isHolderInView(View scrollView, BaseHolder<?> holder, int stickyOffset) {
        if (scrollView == null || holder == null) {
            return false;
        }
        View view = holder.getView();
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect scrollRect = new Rect();
        Rect viewRect = new Rect();
        if (!scrollView.getGlobalVisibleRect(scrollRect)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        viewRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return viewRect.top < scrollRect.bottom && viewRect.bottom > scrollRect.top + stickyOffset;
    }
}
