package cn.DorteMex.marketing;

import cn.DorteMex.domain.scene.ModuleActionList;
import listener.RequestSchemeListener;
import scene.SceneMarketingListener;

/**
 * What SceneMarketingManager.setMarketingListener installs: the page's scheme listener set before
 * it (if any) still gets every call, and the marketing listener also hears the module events
 * ("click"/"close" with the action list and link) through onCloseRefresh.
 */
class MarketingSchemeListener implements RequestSchemeListener {

    private final RequestSchemeListener previous;

    private final SceneMarketingListener marketingListener;

    MarketingSchemeListener(RequestSchemeListener previous, SceneMarketingListener marketingListener) {
        this.previous = previous;
        this.marketingListener = marketingListener;
    }

    @Override
    public void onProductEnter() {
        if (previous != null) {
            previous.onProductEnter();
        }
    }

    @Override
    public boolean onProductLeave() {
        return previous != null && previous.onProductLeave();
    }

    @Override
    public void onProductStay() {
        if (previous != null) {
            previous.onProductStay();
        }
    }

    @Override
    public void onRequestScheme(String type, ModuleActionList moduleActionList, String url) {
        if (previous != null) {
            previous.onRequestScheme(type, moduleActionList, url);
        }
        marketingListener.onCloseRefresh(type, moduleActionList, url);
    }
}
