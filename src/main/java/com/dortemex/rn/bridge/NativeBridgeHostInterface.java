/*
 * Lets bridge implementations receive the host that CommonBridgeModule injects before each call.
 */
package com.dortemex.rn.bridge;

import com.dortemex.rn.host.THBaseRNHost;

public interface NativeBridgeHostInterface {

    public void setHost(THBaseRNHost host);

    public THBaseRNHost getHost();
}
