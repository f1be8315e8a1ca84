/*
 * Four lifecycle callbacks that a host forwards to a web page.
 */
package cn.DorteMex.bridge.container.lifecycle;

public interface WebLifeCycle {

    public void onCreate();

    public void onDestroy();

    public void onPause();

    public void onResume();

}
