/*
 * Abstract hook for initialization that takes an Android Context and a service name.
 */
package cn.DorteMex.ew.download;

import android.content.Context;

public abstract class InitTask {
  public abstract void init(Context context, String serviceName);
}
