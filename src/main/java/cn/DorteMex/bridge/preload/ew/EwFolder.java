/*
 * Builds a package directory as root + name + separator, so root needs a trailing separator: "/d/"
 * and "a" give "/d/a/", but "/d" gives "/da/". creatPath also creates missing parents.
 */
package cn.DorteMex.bridge.preload.ew;

import java.io.File;

/**
 * 包存放目录
 */
public class EwFolder implements IFolder {
    private String root;

    public EwFolder(String root) {
        this.root = root;
    }

    @Override
    public void creatPath(String packageName) {
        final String folderPath = root + packageName + File.separator;
        File folder = new File(folderPath);
        if (!folder.exists())
            folder.mkdirs();
    }

    @Override
    public String path(String packageName) {
        return root + packageName + File.separator;
    }


    @Override
    public String root() {
        return root;
    }
}
