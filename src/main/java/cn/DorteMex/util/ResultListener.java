/*
 * Callback that receives a string payload together with an integer code.
 */
package cn.DorteMex.util;

public interface ResultListener {

	public void onResult(String params,int code);
}
