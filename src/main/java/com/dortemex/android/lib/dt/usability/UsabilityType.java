/*
 * Usability event kinds; value is the string sent as eventType in each report.
 */
package com.dortemex.android.lib.dt.usability;

public enum UsabilityType {
  datamissing("data-missing"),
  codeerror("code-error"),
  requesterror("request-error"),
  lengthofstay("length-of-stay"),
  repeatoperation("repeat-operation");
  String value;

  UsabilityType(String type) {
    this.value = type;
  }
}
