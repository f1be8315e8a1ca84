/*
 * Receives request outcomes keyed by request type; success comes as entity, then type alone.
 */
package com.dortemex.paysdk.net.http;

public interface UICallback {

	 void onFailure(int type, Throwable error);

	 void onFailure(int type, Object obj, Throwable e);

	 boolean onFailure(int type, Object obj);

	 void onSuccess(int type, Object obj);
	 
	 void onSuccess(int type);

}
