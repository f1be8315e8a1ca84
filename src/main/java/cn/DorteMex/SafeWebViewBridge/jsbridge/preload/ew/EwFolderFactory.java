/*
 * Hands out IFolder objects, caching one per name in a static map shared by every factory
 * instance. The first request for a name creates that subdirectory.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

import cn.DorteMex.ew.arch.EWSDK;

import java.util.HashMap;
import java.util.Map;

public class EwFolderFactory {
    private static Map<String, IFolder> folders = new HashMap<>();

    public IFolder getFolder(String folderName) {
        IFolder folder;
        if (folders.containsKey(folderName)) {
            folder = folders.get(folderName);
        } else {
            String sdRoot = EWSDK.getInstance().getFolderRoot();
            // Every cached folder's root is the SDK root itself; the name only selects which
            // subdirectory is created.
            folder = new EwFolder(sdRoot);
            folder.creatPath(folderName);
            folders.put(folderName, folder);
        }
        return folder;
    }
}
