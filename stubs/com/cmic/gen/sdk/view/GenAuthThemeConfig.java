package com.cmic.gen.sdk.view;

/**
 * Stand-in for China Mobile one-tap login SDK's GenAuthThemeConfig: no carrier sign-in here: every request answers "not available".
 */
public class GenAuthThemeConfig {
    public static class Builder {
        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig();
        }
    }
}
