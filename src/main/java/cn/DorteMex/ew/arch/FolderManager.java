package cn.DorteMex.ew.arch;

/**
 * Folders of the EW SDK on the device, given by the host app. Each path ends with a separator.
 */
public abstract class FolderManager {

    /** Root of the app cache the folders are placed under. */
    protected final String cacheRoot;

    public FolderManager(String cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /** Unpacked local web bundle (www). */
    public abstract String getWwwDir();

    public abstract String getRootDir();

    public abstract String getAstWebDir();

    /** Where downloaded zip packages are cached. */
    public abstract String getDownloadCacheDir();

    public abstract String getDownloadDir();

    /** Root of the unpacked web packages. */
    public abstract String getWebDir();

    public abstract String getPopupWebDir();
}
