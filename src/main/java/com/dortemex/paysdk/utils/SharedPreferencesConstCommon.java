/*
 * Collects preference key strings as interface constants, so every reader and writer of a setting
 * uses the same key; each value is the literal key stored in the file.
 */
package com.dortemex.paysdk.utils;

public interface SharedPreferencesConstCommon {
  /**
   * 是否是夜间模式
   */
  String KEY_IS_NIGHT_MODE = "key_is_night_mode";

  /**
   * 用户token
   */
  String KEY_TOKEN = "tk";

  /**
   * 个推clienID
   */
  String KEY_CLIENT_ID = "clientid";

  /**
   * 推送dealer地址，杀死进程后取出
   */
  String KEY_KILL_SCHEMA = "key_kill_shema";

  /**
   * 推送dealer地址, 启动时存储，启动成功后清理
   */
  String KEY_KILL_SCHEMA_START = "key_kill_shema_start";
  /**
   * 推送dealer地址, 接收到推送的shema 或者 被授理后
   */
  String KEY_PUSH_SHEMA = "key_push_shema";

}
