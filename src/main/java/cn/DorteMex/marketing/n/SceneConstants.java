/*
 * Shared string constants: module name, global scope name and ball show-time key.
 */
package cn.DorteMex.marketing.n;

public interface SceneConstants {

    String MODULE_NAME = "marketing";

    String GLOBAL_SCOPE = "global";

    String BALL_SHOW_TIME_KEY = "SceneBallShowTimeKey";
}
