package marketing;

import cn.DorteMex.domain.scene.ModuleActionList;

/**
 * Lets a page take part in its scene marketing: it says whether a scene may show, and hears the
 * scene's module events ("show", "click", "close") with their action list and product ids, the
 * scene being shown, hidden or closed, and a coupon picked in the scene.
 */
public interface MarketingSceneListener {

    /** Whether the page allows a scene to show now. */
    boolean canShowScene();

    /** A module event of the given alias ("show", "click", "close") with its action list and pids. */
    void onSceneAction(String eventAlias, ModuleActionList moduleActionList, String pids);

    void onSceneShown();

    void onSceneHidden();

    /** The scene was closed by the user. */
    void onSceneClosed();

    /** A coupon was picked in the scene; couponCode may be empty. */
    void onCouponSelected(String couponCode);
}
