package cn.DorteMex.Activity.repair;

import cn.DorteMex.rn.ReactNativeContainerActivity;

/**
 * RN host of the main appeal (entry) page of the repair channel ("/repair/mainAppeal", behind RN_LOGIN
 * and carLevel): the base container starts the RN component named by the "biz" and "module"
 * extras of the route.
 */
public class RepairMainAppealActivity extends ReactNativeContainerActivity {
}
