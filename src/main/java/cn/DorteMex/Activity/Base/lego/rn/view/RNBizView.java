/*
 * Hosts a single RN component as a standalone view, outside a normal module page. init builds a
 * ModuleConfig that lists one component taken from ComponentConfig, creates an RNSimpleModule over
 * a page stub, and wires an RNCell to that module. JSON data reaches the cell through setData, and
 * the bundle-loaded callback rebinds the cell using the latest mCurrentData. Activity lifecycle
 * events reach the module through an RNModuleLifecycle registered with the activity's delegate.
 */
package cn.DorteMex.Activity.Base.lego.rn.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.lego.rn.RNCell;
import cn.DorteMex.Activity.Base.lego.rn.RNCellView;
import cn.DorteMex.Activity.Base.lego.rn.RNConfig;
import cn.DorteMex.Activity.Base.lego.rn.module.RNSimpleModule;
import cn.dortemex.util.Util;

import com.facebook.react.ReactRootView;
import com.google.gson.JsonObject;
import com.dortemex.rn.RNModuleLifecycle;
import com.dortemex.rn.ReactModuleContainerDelegate;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;

import config.ComponentConfig;

import java.util.Collections;

import com.dortemex.ui.component.binding.CellRegistry;

import app.imageutil.JsonUtils;

public class RNBizView extends RNCellView {

    private ComponentConfig mComponentConfig;
    private BaseActivity mActivity;
    private RNSimpleModule mRNModule;
    private ReactRootView mRootView;
    private ModuleConfig mConfig;
    private RNCell mRNCell;
    private RNModuleLifecycle mLifecycle;

    /**
     * Holds the last JSON string passed to setData; it starts as "{}", the same value that
     * setData("") stores.
     */
    private String mCurrentData = "{}";

    public RNBizView(@NonNull BaseActivity context, ComponentConfig config) {
        super(context);
        mActivity = context;
        mComponentConfig = config;
        init();
    }

    private void init() {
        mConfig = new ModuleConfig();
        RNConfig sku = new RNConfig();
        RNConfig.Component component = new RNConfig.Component();
        component.setBundleName(mComponentConfig.getBundleName());
        component.setComponentName(mComponentConfig.getComponentName());
        component.setComponentType("default");
        sku.setComponentList(Collections.singletonList(component));
        // The RNConfig is round-tripped through JSON so that it can be passed as a JsonObject
        // extra config.
        mConfig.setExtraConfig(JsonUtils.fromJson(JsonUtils.toJson(sku), JsonObject.class));
        // The page stub returns null for both its container and its view, so the module serves
        // only to drive the RN cell.
        mRNModule = new RNSimpleModule(mActivity, new BasePage(mActivity, new Bundle()) {
            @Override
            public ViewGroup getContainerView() {
                return null;
            }

            @Override
            public View onCreateView(@Nullable ViewGroup container) {
                return null;
            }
        }, mConfig);
        // This listener is registered before mRNCell exists, so a callback arriving earlier
        // returns early; otherwise it posts to the view's queue, parses mCurrentData only when the
        // cell has no parsed data yet, and then binds.
        mRNModule.setOnBundleLoadedListener(bundle -> {
            if (mRNCell == null || Util.isContextInvalid(getContext())) {
                return;
            }
            post(() -> {
                if (mRNCell.getT() == null) {
                    mRNCell.parseWithData(JsonUtils.fromJson(mCurrentData, JsonObject.class));
                }
                //绑定View
                mRNCell.bindView(RNBizView.this);
            });
        });
        // The module is initialised, given its config and created before the cell is attached to
        // it.
        mRNModule.initModule(mRNModule.getService(CellRegistry.class));
        mRNModule.onModuleConfigChanged(true);
        mRNModule.onCreated();
        mRNCell = new RNCell();
        mRNCell.parentModule = mRNModule;
        mRNCell.stringType = "default";
        mLifecycle = new RNModuleLifecycle() {
            @Override
            public void onCreate() {
                // Every callback goes through getRNModuleOf, so each one reaches the same module
                // instance that this view holds.
                getRNModuleOf(RNBizView.this).onCreated();
            }

            @Override
            public void onDestroy() {
                getRNModuleOf(RNBizView.this).onDestroy();
            }

            @Override
            public void onPause() {
                getRNModuleOf(RNBizView.this).onPause();
            }

            @Override
            public void onResume() {
                getRNModuleOf(RNBizView.this).onResume();
            }
        };
        // Without an activity delegate, no lifecycle events are forwarded to the module.
        if (mActivity != null) {
            ReactModuleContainerDelegate delegate = mActivity.getRNModuleContainerDelegate();
            if (delegate != null) {
                delegate.registerModuleLifecycle(mLifecycle);
            }
        }
        mRNCell.onAdded();
        withoutSetData();
    }

    private void withoutSetData() {
        // Posting defers the check until after construction; it calls setData("") only if
        // mCurrentData is empty at that point.
        post(() -> {
            if (TextUtils.isEmpty(mCurrentData)) {
                setData("");
            }
        });
    }

    /**
     * 对应RN的 Module
     */
    public BaseModule getRNModule() {
        if (mRNModule != null) {
            return mRNModule;
        }
        return null;
    }

    public void setData(String data) {
        // A null value, or a string equal to the current one, causes no reparse; for example, a
        // first call of setData("") differs from "{}", so "{}" is stored, parsed and bound.
        if (data == null || data.equals(mCurrentData)) {
            return;
        }
        if ("".equals(data)) {
            mCurrentData = "{}";
        } else {
            mCurrentData = data;
        }
        mRNCell.parseWithData(JsonUtils.fromJson(mCurrentData, JsonObject.class));
        //绑定View
        mRNCell.bindView(RNBizView.this);
    }

    /**
     * Static accessor used by the lifecycle callbacks above.
     */
    public static RNSimpleModule getRNModuleOf(RNBizView rnBizView) {
        return rnBizView.mRNModule;
    }
}
