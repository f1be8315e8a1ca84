package cn.DorteMex.bridge.preload.ew;

/**
 * 包存放目录接口
 */
public interface IFolder {

    /**
     * 创建包文件夹
     *
     * @param packageName
     */
    void creatPath(String packageName);

    /**
     * 获取包存放路径
     *
     * @param packageName
     * @return 包存放路径 "root + packageName + File.separator"
     */
    String path(String packageName);

    /**
     * 获取包总存放目录
     *
     * @return 目录
     */
    String root();
}
