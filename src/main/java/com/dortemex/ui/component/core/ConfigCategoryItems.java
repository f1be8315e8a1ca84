package com.dortemex.ui.component.core;

/**
 * Receives the result of {@link BasePage#loadModulesWithCallback}: the page structure (module
 * chain) arrived, or it could not be fetched.
 */
public interface ConfigCategoryItems {

    /**
     * @param isListEmpty true when the chain held no usable module config
     */
    void onChainLoaded(boolean isListEmpty);

    /**
     * @param networkError true when the request failed; false when the page was not set up to
     *                     fetch (no config manager, or no business scene and channel)
     */
    void onChainFailed(boolean networkError);
}
