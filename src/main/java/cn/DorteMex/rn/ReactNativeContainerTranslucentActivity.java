package cn.DorteMex.rn;

/**
 * RN container for pop-up layers (battery hints, coupon layer, address pop window ...): the same
 * host as {@link ReactNativeContainerActivity}, but the window always keeps the translucent theme
 * background, as the base container does for the "translucentTheme=translucent" extra.
 */
public class ReactNativeContainerTranslucentActivity extends ReactNativeContainerActivity {

    @Override
    public void setThemeBg() {
        setFinishDh(false);
    }
}
