/*
 * Callback that delivers one event code string; TDRisk.getBlackBox registers it.
 */
package com.telriren.mobrisk;

public interface TDRiskCallback {
	void onEvent(String eventCode);
}
