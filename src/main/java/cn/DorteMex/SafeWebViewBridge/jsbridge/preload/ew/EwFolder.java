/*
 * Builds paths under a fixed root by plain string concatenation, appending subPath and a
 * separator. The root must therefore already end with a separator. creatPath makes the directory
 * tree only when it is missing.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

import cn.dortemex.baseutility.util.LogUtil;

import java.io.File;

public class EwFolder implements IFolder {

    private String root;

    EwFolder(String root) {
        this.root = root;
    }

    @Override
    public void creatPath(String subPath) {
        // A root of "/sdcard/ew/" with "h5" gives "/sdcard/ew/h5/".
        String folderRoot = root + subPath + File.separator;
        File folder = new File(folderRoot);
        if (!folder.exists()) {
            folder.mkdirs();
            LogUtil.logWarn("JsBridgeDebug EwFolder creatPath " + folderRoot);
        }
    }


    @Override
    public String path(String subPath) {
        String folderRoot = root + subPath + File.separator;
        LogUtil.logWarn("JsBridgeDebug EwFolder path " + folderRoot);
        return folderRoot;
    }

    @Override
    public String root() {
        return root;
    }
}
