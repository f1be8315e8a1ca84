package cn.DorteMex.ew.config;

/**
 * One callback covers both outcomes; key is passed only when the operation has one.
 */
public interface StatusListener {
  /**
   * 回调结果
   *
   * @param success 执行是否成功
   * @param msg     成功或失败信息
   * @param key     如果有key的话，那么还要传key
   */
  void onResult(boolean success, String msg, String key);
}
