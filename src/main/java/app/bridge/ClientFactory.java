/*
 * Builds the BridgeClient that works with a given JsBridge.
 */
package app.bridge;

import client.BridgeClient;

/**
 * 客户端的构造工厂.
 */
public interface ClientFactory {

    BridgeClient createClient(JsBridge jsBridge);

}
