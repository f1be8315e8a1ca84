/*
 * Contract for a root directory that creates and names subdirectory paths.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

public interface IFolder {
    void creatPath(String type);

    String path(String fileName);

    String root();
}
