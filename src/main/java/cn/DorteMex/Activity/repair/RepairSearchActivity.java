package cn.DorteMex.Activity.repair;

import cn.DorteMex.rn.ReactNativeContainerActivity;

/**
 * RN host of the search page of the repair channel ("/repair/search", behind RN_LOGIN
 * and carLevel): the base container starts the RN component named by the "biz" and "module"
 * extras of the route.
 */
public class RepairSearchActivity extends ReactNativeContainerActivity {
}
