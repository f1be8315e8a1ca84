/*
 * Moves downloaded folders into place, deferring a move while its key is locked. Each key has a
 * lock count, and the key "public" is also blocked while any registered WebView id is loading.
 * renameFolder returns 2 and stores a RenameTask when blocked. It returns 0 on success and 1 on
 * failure. unlock replays a key's task when its count reaches zero, and unlockWebView replays the
 * "public" task once no WebView is left. Lock counts, locked WebViews and pending tasks are
 * changed only inside the instance monitor.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PubRenameManager {
    static PubRenameManager instance = new PubRenameManager();

    final static String TAG = "ResLockManager";


    /**
     * Holds the arguments of a deferred renameFolder call; name is the lock key it waits on.
     */
    static class RenameTask {
        public String name;
        public String srcPath;
        public String dstPath;
        public DownloadCallback callback;

        public RenameTask(String name, String srcPath, String dstPath, DownloadCallback callback) {
            this.name = name;
            this.srcPath = srcPath;
            this.dstPath = dstPath;
            this.callback = callback;
        }
    }


    /**
     * Set to true only while a "public" move is running, and cleared when it ends or fails;
     * setRenaming can also change it.
     */
    boolean renaming = false;

    private PubRenameManager(){}

    public static PubRenameManager getInstance(){
        return instance;
    }

    /**
     * Counts lock calls per key. A key is removed when its count reaches zero, so a missing key
     * means unlocked.
     */
    HashMap<String, Integer> lockCounts = new HashMap<>();
    /**
     * Holds WebView ids as a set, so locking the same id twice still needs only one unlockWebView.
     */
    Set<Integer> lockedWebViews = new HashSet<>();
    /**
     * Holds at most one task per key; a newer deferred rename for the same key replaces the older
     * one.
     */
    HashMap<String, RenameTask> pendingRenames = new HashMap<>();

    PubRenameListener renameListener = null;

    /**
     * A task that is still blocked (result 2) is kept, because renameFolder has already stored it
     * again. Results 0 and 1 drop it.
     */
    public void runPendingRename(String key) {
        synchronized (this) {
            int size = lockCounts.size();
            RenameTask task = pendingRenames.get(key);
            if (task != null) {
                int result = renameFolder(task.name, task.srcPath, task.dstPath, task.callback);
                Logger.debug("#### "+ task.name + " rename result = " + result);
                if (result != 2) {
                    pendingRenames.remove(key);
                }
            }
        }
    }

    public boolean isRenaming(){
        return renaming;
    }


    /**
     * Example: two lock("x") calls leave a count of 2, so two unlock("x") calls are needed before
     * a deferred "x" rename runs.
     */
    public void lock(String key) {
        synchronized (this) {
            Integer lockCount = lockCounts.get(key);
            if (lockCount == null) {
                lockCount = 1;
            } else {
                lockCount = lockCount + 1;
            }
            lockCounts.put(key, lockCount);
        }
    }

    /**
     * 记录正在加载场景的WebView,有WebView在加载时pub rename会被挂起
     * @param webView
     */
    public void lockWebView(int webView){
        synchronized (this) {
            lockedWebViews.add(webView);
            Logger.verbose("JsBridgeDebug status 场景加载,锁定WebView使Pub不能重命名, WebView="+webView);
        }
    }

    public void unlock(String key) {
        synchronized (this) {
            Integer lockCount = lockCounts.get(key);
            if (lockCount == null) {
                // Calling unlock for a key with no outstanding lock throws instead of going
                // negative.
                throw new IllegalArgumentException("");
            }
            lockCount = lockCount - 1;
            if (lockCount == 0) {
                lockCounts.remove(key);
                RenameTask pendingRename = pendingRenames.get(key);
                if (pendingRename != null) {
                    // This runs while the monitor is already held. Java monitors are reentrant, so
                    // the nested synchronized block does not block.
                    runPendingRename(key);
                }
            } else if (lockCount < 0) {
                throw new IllegalStateException("");
            } else {
                lockCounts.put(key, lockCount);
            }
        }
    }

    /**
     * 如果pub pending，则执行pub rename
     * @param webView
     */
    public void unlockWebView(int webView) {
        synchronized (this) {
            lockedWebViews.remove(webView);
            Logger.verbose("JsBridgeDebug status 场景加载结束,释放WebView使Pub执行重命名动作,WebView="+webView);
            if (lockedWebViews.isEmpty()) {
                // Only the "public" task waits on WebViews; tasks for other keys are replayed only
                // by unlock.
                RenameTask pendingRename = pendingRenames.get("public");
                if (pendingRename != null) {
                    int result = renameFolder(pendingRename.name, pendingRename.srcPath, pendingRename.dstPath, pendingRename.callback);
                    Logger.verbose("JsBridgeDebug status"+ pendingRename.name + " rename result = " + result);
                    if (result != 2) {
                        pendingRenames.remove("public");
                    }
                }
            }
        }

    }

    public int renameFolder(String key, final String src, final String dst, final DownloadCallback callback) {
        synchronized (this) {
            Integer lockCount = lockCounts.get(key);
            // The key's lock count is checked first, then the WebView set for "public". Example:
            // after lock("public"), a call here stores the task and returns 2. unlock("public")
            // then drops the count to 0 and reruns the task.
            if (lockCount != null && lockCount > 0) {
                // lock, save pending
                pendingRenames.put(key, new RenameTask(key, src, dst, callback));
                Logger.verbose("JsBridgeDebug status "+key+"重命名阻塞ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                return 2;
            } else if (TextUtils.equals("public", key) && !lockedWebViews.isEmpty()) {
                // lock, save pending
                pendingRenames.put(key, new RenameTask(key, src, dst, callback));
                Logger.verbose("JsBridgeDebug status "+key+"Pub重命名阻塞,有场景在加载ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                return 2;
            }
            Logger.verbose("JsBridgeDebug status "+key+"重命名开始ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
            try {
                if (TextUtils.equals("public", key)) {
                    Logger.verbose("JsBridgeDebug status "+"Pub重命名开始ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                    renaming = true;
                }
                File file = new File(src);
                File filed = new File(dst);
                Logger.verbose("JsBridgeDebug rename"+dst);
                // The destination is moved aside first because renameTo cannot replace an
                // existing non-empty directory; it is cleared only when it cannot be moved.
                File backup = new File(dst + ".bak");
                // A backup left from an earlier run is removed so the destination can be moved
                // onto it.
                if (backup.exists()) {
                    ZipUtils.deleteAllFiles(backup);
                }
                // backedUp is false both when the destination does not exist and when moving it
                // aside fails.
                boolean backedUp = filed.exists() && filed.renameTo(backup);
                if (!backedUp) {
                    ZipUtils.deleteAllFiles(filed);
                }
                int result;
                // renameTo can fail, for example across filesystems. The fallback copies the
                // folder and then deletes the source. If the copy fails, the source is kept and
                // the moved-aside destination is put back.
                if (!file.renameTo(filed)) {
                    Logger.verbose("JsBridgeDebug rename fail");
                    boolean ret = ZipUtils.copyFolder(src, dst);
                    if (!ret) {
                        // The old contents can be restored only if they were moved aside.
                        // Otherwise they were already deleted above.
                        if (backedUp) {
                            ZipUtils.deleteAllFiles(filed);
                            backup.renameTo(filed);
                        }
                        if (callback != null) {
                            callback.onFailure("复制文件错误");
                        }
                        result = 1;
                    } else {
                        ZipUtils.deleteAllFiles(file);
                        result = 0;
                    }
                }else{
                    Logger.verbose("JsBridgeDebug rename success");
                    result = 0;
                }
                if (result == 0 && backedUp) {
                    ZipUtils.deleteAllFiles(backup);
                }
                if (callback != null && result == 0) {
                    callback.onSuccess();
                }
                // For "public", the listener is notified and the flag is cleared after a failed
                // copy as well as after success.
                if (TextUtils.equals("public", key)) {
                    Logger.verbose("JsBridgeDebug status "+"Pub重命名成功ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                    PubRenameListener listener = renameListener;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    renaming = false;
                }
                Logger.verbose("JsBridgeDebug status "+key+"重命名完成ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure("复制文件异常 " + e.getLocalizedMessage());
                }
                if (TextUtils.equals("public", key)) {
                    Logger.verbose("JsBridgeDebug status "+"Pub重命名失败ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                    PubRenameListener listener = renameListener;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    renaming = false;
                }
                Logger.verbose("JsBridgeDebug status "+key+"重命名异常ew status="+(AppHolder.getInstance().getEwStatus()==1?"cache":"asset"));
                return 1;
            }
        }
    }

    public void setRenaming(boolean renaming) {
        this.renaming = renaming;
    }

    public void setRenameListener(PubRenameListener listener) {
        renameListener = listener;
    }
}
