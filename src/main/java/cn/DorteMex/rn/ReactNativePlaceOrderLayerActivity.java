package cn.DorteMex.rn;

/**
 * RN host of the place-order layer ("/placeOrder/layer"): a translucent container, the layer is
 * drawn by the RN component named by the "module" extra over the page below.
 */
public class ReactNativePlaceOrderLayerActivity extends ReactNativeContainerTranslucentActivity {
}
