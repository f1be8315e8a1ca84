/*
 * Declares what a host supplies to RN cells: per-module component config, page-data and event-map
 * lookups, environment readiness with wait and retry, the lifecycle emitter and engine,
 * config-change checks and an exception report.
 */
package cn.DorteMex.Activity.Base.lego.rn;

import androidx.annotation.NonNull;

import com.dortemex.rn.engine.IRNEngineer;

import java.util.Map;

import rn.bridge.RNLifecycleEmitter;

public interface RNCellHost {

    RNConfig.Component getRNComponent(String module);

    boolean isSendPageData(String module);

    Map<String, String> getRNCellEventMap(String module);

    boolean rnEnvReady();

    void rnEnvChangeRetry();

    @NonNull RNLifecycleEmitter getRNModuleLifecycleManager();

    void waitRNEnvReady(RNCell rnCell);

    boolean diffRnConfigChanged();

    void onRNCellException(String injectName, String message);

    IRNEngineer getRNEngineer();
}
