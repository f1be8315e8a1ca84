/*
 * Declares the "/tire/selectSpec" route, which runs the "carLevel" interceptor with carLevel 2. It
 * opens the React Native container, using the intent extras to name the business key and module to
 * load.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

@Router(value = "/tire/selectSpec", interceptors = {"carLevel"})
@CommonParamsAnnotation(carLevel = 2)
public class ChooseTyreTypeRNPage extends ReactNativeContainerActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are written before super.onCreate, so they are already on the intent when the
        // base container starts.
        Intent intent = getIntent();
        intent.putExtra("biz", "selectPeltaVik");
        intent.putExtra("module", "SelectPeltaVikPage");
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
    }

}
