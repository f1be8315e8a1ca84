/*
 * Controls when a freshly unzipped folder may replace a product folder. acquire and release keep a
 * per-partner reference count, and the public folder is also held by any registered lock id.
 * moveFolder either swaps the folder in at once or parks one pending move per partner. release or
 * removeLockId replays that move once the last holder is gone. All state changes happen under the
 * instance's monitor.
 */
package app.zalnevik;

import android.text.TextUtils;

import app.callback.EwManager;
import cn.DorteMex.bridge.util.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ResLockManager {

  public static final String TAG = "ResLockManager";

  public static ResLockManager INSTANCE = new ResLockManager();
  /**
   * Per-partner holder count. An entry exists only while its count is at least 1.
   */
  public HashMap<String, Integer> refCounts = new HashMap<>();
  public Set<Integer> lockIds = new HashSet<>();
  /**
   * Holds at most one pending move per partner; a newer deferred move replaces the older one.
   */
  public HashMap<String, PendingMove> pendingMoves = new HashMap<>();
  public OnFinishListener finishListener = null;
  public boolean moving = false;

  public static ResLockManager getInstance() {
    return INSTANCE;
  }

  /**
   * Retries the parked move. A result of 2 leaves it parked, because moveFolder has just stored it
   * again.
   */
  public void tryRemovePending(String partner) {
    synchronized (this) {
      refCounts.size();
      PendingMove pendingMove = pendingMoves.get(partner);
      if (pendingMove != null) {
        int state = moveFolder(pendingMove.productName, pendingMove.sourceDir, pendingMove.targetDir, pendingMove.callback);
        if (state != 2) {
          pendingMoves.remove(partner);
         }
      }
      return;
    }
  }

  public boolean isMoving() {
    return moving;
  }

  public void setMoving(boolean moving) {
    this.moving = moving;
  }

  public void setFinishListener(OnFinishListener finishListener) {
    this.finishListener = finishListener;
  }

  public void acquire(String partner) {
    synchronized (this) {
      Integer count = refCounts.get(partner);
      count = count == null ? 1 : count + 1;
      refCounts.put(partner, count);
      return;
    }
  }

  public void addLockId(int lockId) {
    synchronized (this) {
      lockIds.add(lockId);
      return;
    }
  }

  /**
   * Releasing a partner that was never acquired throws. After two acquires, the first release
   * leaves 1 and the second removes the entry and replays any pending move.
   */
  public void release(String partner) {
    synchronized (this) {
      Integer count = refCounts.get(partner);
      if (count == null) {
        throw new IllegalArgumentException("");
      }
      count = count - 1;
      if (count == 0) {
        // 无引用
        refCounts.remove(partner);
        PendingMove pendingMove = pendingMoves.get(partner);
        if (pendingMove != null) {
          tryRemovePending(partner);
        }
      } else if (count < 0) {
        throw new IllegalStateException("");

      } else {
        refCounts.put(partner, count);
      }
      return;
    }
  }

  /**
   * Only the public partner's pending move waits on lock ids, so removing the last id replays that
   * move.
   */
  public void removeLockId(int lockId) {
    synchronized (this) {
      lockIds.remove(lockId);
      if (lockIds.isEmpty()) {
        PendingMove pendingMove = pendingMoves.get("public");
        if (pendingMove != null) {
          int state = moveFolder(pendingMove.productName, pendingMove.sourceDir, pendingMove.targetDir, pendingMove.callback);
          if (state != 2) {
            pendingMoves.remove("public");
          }
        }
      }
      return;
    }
  }

   /**
   * @param pendingTmp 中间文件夹
   * @return 0:成功，1:失败，2:文件夹被占用，等待后再移动
   */
  public int moveFolder(String partner, String pendingTmp, String pendingDir, DownloadCallback callback) {
    // Java monitors are reentrant, so release and removeLockId can call this while already holding
    // the lock. The callbacks also run inside the lock.
    synchronized (this) {
      Integer refCount = refCounts.get(partner);
      if (refCount != null && refCount > 0) {
        pendingMoves.put(partner, new PendingMove(partner, pendingTmp, pendingDir, callback));
        EwManager.getInstance().getEnvironmentType();
        return 2;
      }

      if (TextUtils.equals("public", partner) && !lockIds.isEmpty()) {
        pendingMoves.put(partner, new PendingMove(partner, pendingTmp, pendingDir, callback));
        EwManager.getInstance().getEnvironmentType();
        return 2;
      }

      EwManager.getInstance().getEnvironmentType();
      try {
        if (TextUtils.equals("public", partner)) {
          EwManager.getInstance().getEnvironmentType();
          moving = true;
        }
        int result = -1;
        // 前面已经拷贝到临时文件夹,这个位置直接重命名文件夹
        File sourceFolder = new File(pendingTmp);
        File targetFolder = new File(pendingDir);
        // The old target is kept as <target>.bak until the new folder is in place, and any stale
        // backup is deleted first.
        File backupFolder = new File(pendingDir + ".bak");
        if (backupFolder.exists()) {
          ZipUtils.deleteAllFiles(backupFolder);
        }
        boolean backedUp = targetFolder.exists() && targetFolder.renameTo(backupFolder);
        // If there was no target, or the rename to the backup failed, whatever is at the target is
        // deleted outright, so a later failure has nothing to restore.
        if (!backedUp) {
          ZipUtils.deleteAllFiles(targetFolder);
        }
        boolean renameSuccess = sourceFolder.renameTo(targetFolder);
        if (!renameSuccess) {
          // A rename can fail, for example across filesystems, so the folder is copied instead and
          // the source is deleted afterwards.
          renameSuccess = ZipUtils.copyFolder(pendingTmp, pendingDir);
          if (!renameSuccess) {
            // 失败
            result = 1;
            if (backedUp) {
              ZipUtils.deleteAllFiles(targetFolder);
              backupFolder.renameTo(targetFolder);
            }
            if (callback != null) {
              callback.onFailed("复制文件错误");
            }
          } else {
            ZipUtils.deleteAllFiles(sourceFolder);
            // 成功
            result = 0;
          }
        } else {
          // 成功
          result = 0;
        }
        if (result == 0 && backedUp) {
          ZipUtils.deleteAllFiles(backupFolder);
        }
        if (result == 0 && callback != null) {
          callback.onSuccess();
        }
        // For public, the moving flag is true only during the swap, and the finish listener fires
        // on both the normal and the exception exit.
        if (TextUtils.equals("public", partner)) {
          EwManager.getInstance().getEnvironmentType();
          if (finishListener != null) {
            finishListener.onFinish();
          }
          moving = false;
        }
        EwManager.getInstance().getEnvironmentType();
        return result;
      } catch (Exception e) {
        e.printStackTrace();
        if (callback != null) {
          callback.onFailed("复制文件异常 " + e.getLocalizedMessage());
        }
        if (TextUtils.equals("public", partner)) {
          EwManager.getInstance().getEnvironmentType();
          if (finishListener != null) {
            finishListener.onFinish();
          }
          moving = false;
        }
        EwManager.getInstance().getEnvironmentType();
        // Any exception is reported through the callback and returns 1.
        return 1;
      }
    }
  }

  public static class PendingMove {
    public String productName;
    public String sourceDir;
    public String targetDir;
    public DownloadCallback callback;

    public PendingMove(String partner, String pendingTmp, String pendingDir, DownloadCallback callback) {
      this.productName = partner;
      this.sourceDir = pendingTmp;
      this.targetDir = pendingDir;
      this.callback = callback;
    }
  }
}
