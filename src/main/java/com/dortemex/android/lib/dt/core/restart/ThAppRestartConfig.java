/*
 * Restart settings: disabled by default, with both background thresholds in minutes.
 */
package com.dortemex.android.lib.dt.core.restart;

public class ThAppRestartConfig {

  public boolean isOn = false;
  public int lowMenoryAndBackGroundTime = 30;
  public int backGroundTime = 120;

}
