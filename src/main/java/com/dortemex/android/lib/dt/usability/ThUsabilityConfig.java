/*
 * Usability thresholds parsed from preferences; fields that are absent stay zero or false.
 */
package com.dortemex.android.lib.dt.usability;

public class ThUsabilityConfig {

  public boolean isOn;
  public int repeatOperationCount;
  public long lengthOfStay;
  public long repeatOperationTime;

}
