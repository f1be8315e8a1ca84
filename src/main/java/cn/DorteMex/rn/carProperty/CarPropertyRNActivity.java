package cn.DorteMex.rn.carProperty;

import cn.DorteMex.rn.ReactNativeContainerActivity;

/**
 * RN host of the car property page ("/carProperty"): the base container starts the RN component
 * named by the "module" extra (route param "component"); RN_CAR_PROPERTY runs before it.
 */
public class CarPropertyRNActivity extends ReactNativeContainerActivity {
}
