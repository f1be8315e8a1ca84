/*
 * Hands out one IFolder per package name, caching each in a map, and can also build the same root
 * + name + separator paths directly. getFolder creates the package directory only the first time a
 * name is seen; later calls reuse the cached folder without touching the disk.
 */
package cn.DorteMex.bridge.preload.ew;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EwFolderFactory {
    private String root;

    public EwFolderFactory(String root) {
        this.root = root;
    }

    public EwFolderFactory() {
    }

    public void createPath(String packageName) {
        final String folderPath = root + packageName + File.separator;
        File folder = new File(folderPath);
        if (!folder.exists())
            folder.mkdirs();
    }

    public String getFolderPath(String packageName) {
        return root + packageName + File.separator;
    }

    public IFolder getFolder(String packageName) {
        IFolder folder;
        if (folders.containsKey(packageName)) {
            folder = folders.get(packageName);
        } else {
            folder = new EwFolder(root);
            folder.creatPath(packageName);
            folders.put(packageName, folder);
        }
        return folder;
    }

    public String getRoot() {
        return root;
    }


    private Map<String, IFolder> folders = new HashMap<>();
}
