/*
 * Shows the order-success screen by hosting an OrderSuccessFragment, then listens for two messages
 * from the JS bridge. The button message runs startEvaluation. That method may hand off to the
 * scene-marketing manager, opens an evaluation screen if the stored flag says the user has not
 * evaluated, and closes the page. The dialog message records whether scene-marketing dialogs are
 * hidden and then starts a scene request. The product enter, stay and leave callbacks check that
 * flag before acting.
 */
package cn.DorteMex.Activity.OrderCenterCore.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.fragment.OrderSuccessFragment;
import cn.DorteMex.Activity.evaluation.activity.ApplicationEvaluation;
import cn.DorteMex.android.R;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import java.util.Objects;

import listener.RequestSchemeListener;

/**
 * 付款成功
 */
@Router(value = {"/checkout/success"},
        stringParams = {"orderInfoType"},
        interceptors = {"login"},
        transfer = {"orderid=>OrderNO"})
public class OrderSuccessActivity extends BaseRxActivity {
    // Starts false and is overwritten on every dialog message: only the exact string "hidden" sets
    // it true, and any other string or null sets it back to false.
    private boolean hiddenSceneMarketingDialog = false;

    private boolean canShowSceneDialog() {
        return !hiddenSceneMarketingDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new OrderSuccessFragment();
        // Hands the launching intent's extras to the fragment unchanged, so it reads the same
        // launch parameters.
        fragment.setArguments(getIntent().getExtras());
        ft.replace(R.id.fl_order_search, fragment);
        ft.commit();
        handleRNEvent();

        // Installs callbacks only if the inherited mSceneMarketingManager is already non-null at
        // this point; otherwise no scene callbacks are registered.
        initSceneListener();
    }

    private void handleRNEvent() {
        JSMessageManager.getInstance().observe(this, "orderSuccess_clickButtonType", new JSMessageListener() {
            @Override
            public void handleMessage(Object o) {
                Objects.toString(o);
                startEvaluation();
            }
        });

        JSMessageManager.getInstance().observe(this, "orderSuccess_sceneMarketingDialog", new JSMessageListener() {
            @Override
            public void handleMessage(Object o) {
                Objects.toString(o);
                // The payload is cast to String, so a non-String payload throws ClassCastException
                // here.
                String string = (String) o;
                // The flag is set before startSceneRequest runs, so any callback that runs after
                // the request starts already sees the new value.
                hiddenSceneMarketingDialog = "hidden".equals(string);
                if (null != mSceneMarketingManager) {
                    mSceneMarketingManager.startSceneRequest();
                }
            }
        });
    }

    private void startEvaluation() {
        // If the manager's onBackPressed returns true, the method returns early: no evaluation
        // screen opens and the activity is not finished.
        if (null != mSceneMarketingManager
                && mSceneMarketingManager.onBackPressed(OrderSuccessActivity.this)) {
            return;
        }
        // Reads isUserEvaluation from the TH_TABLE preferences with a default of false, so a user
        // with no stored value is sent to the evaluation screen.
        boolean isCommented = PreferenceUtil.getBoolean(this, "isUserEvaluation", false, PreferenceUtil.SP_KEY.TH_TABLE);
        if (!isCommented) {
            Intent intent = new Intent(this, ApplicationEvaluation.class);
            intent.putExtra("screenOrientation", 3);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_out, R.anim.scale_out);
        }
        // Runs whether or not the evaluation screen was opened, so this path always closes the
        // success page.
        finish();
    }

    public void initSceneListener() {
        if (null != mSceneMarketingManager) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onProductEnter() {
                    if (!canShowSceneDialog()) {
                        return;
                    }
                    mSceneMarketingManager.resolveProductEnterAction();
                }

                @Override
                public boolean onProductLeave() {
                    if (!canShowSceneDialog()) {
                        // When dialogs are hidden, returns false without asking the manager.
                        return false;
                    }
                    return mSceneMarketingManager.resolveProductLeaveAction();
                }

                // Scheme requests need no handling on this page
                @Override
                public void onSchemeResult(String scheme) {
                }

                @Override
                public void onProductStay() {
                    if (!canShowSceneDialog()) {
                        return;
                    }
                    mSceneMarketingManager.showProductStayAction();
                }
            });
        }
    }
}
