/*
 * Unpacks a downloaded product zip and, for patch downloads, merges the patch before the package
 * is installed. It reads all its inputs from the owning DownloadListener, runs inside
 * Maybe.create, and emits whether unzipping worked. When a patch merge fails, it starts a full
 * download instead and completes without a value. After a successful unzip, renameFolder is asked
 * to move the unpacked folder to cachePath.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.bridge.util.BiffUtils;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.util.Logger;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

class UnzipAndMergeTask implements MaybeOnSubscribe<Boolean> {
    final DownloadListener owner;

    UnzipAndMergeTask(DownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(MaybeEmitter<Boolean> e) throws Exception {
        // A failed unzip is not retried here; it is only tracked and then emitted as false.
        boolean unzipSuccess = EwProductLoader.unzipProduct(owner.zipPath, owner.unzipDir);

        EwTracker.getInstance().trackPerformance("解压更新包", unzipSuccess ? "成功" : "失败", owner.product.getUrl(), "", 0.0, owner.product.getUrl(), "", TextUtils.equals(owner.prefix, "ew_") ? "EW" : "RN", owner.actDir, owner.product.getName() + "_" + owner.product.getVersion());
        // Merging applies only to patch downloads; a full download goes straight on to the rename
        // step.
        if (unzipSuccess && owner.isPatchMode) {
            boolean ret = BiffUtils.mergeBiff(owner.product.getName(), owner.unzipDir);
            EwTracker.getInstance().trackPerformance("增量合成", "增量合成结果：" + ret, "", owner.unzipDir + " -> " + owner.cachePath, 0.0, owner.url, "", TextUtils.equals(owner.prefix, "ew_") ? "EW" : "RN", owner.actDir, owner.product.getName() + "_" + owner.product.getVersion());

            Logger.verbose(new StringBuilder("JsBridgeDebug EWSDK ").append(owner.product.getName()).append("增量合成结果 ").append(ret).toString());
            if (!ret) {
                Logger.verbose(new StringBuilder("JsBridgeDebug EWSDK ").append(owner.product.getName()).append("增量合成失败,重试全量更新").toString());
                // The retry uses isPatchMode false and the same callback, so it cannot fall back a
                // second time.
                EwProductLoader.downloadProduct(owner.prefix, owner.actDir, owner.cachePath, owner.product, false, owner.callback);
                EwTracker.getInstance().trackPerformance("增量失败重试", "", "", "增量合成失败", 0.0, owner.url, "", TextUtils.equals(owner.prefix, "ew_") ? "EW" : "RN", owner.actDir, owner.product.getName() + "_" + owner.product.getVersion());
                // Completing without onSuccess means the subscriber receives no value for this
                // attempt.
                e.onComplete();
                return;
            }

        }
        if (unzipSuccess) {
            Logger.verbose(new StringBuilder("JsBridgeDebug EWSDK 解压成功").append(" url = ").append(owner.product.getUrl()).toString());
            // The rename result code is only tracked; the callback is handed to renameFolder
            // together with the source and target paths.
            int ret = PubRenameManager.getInstance().renameFolder(owner.product.getName(), owner.unzipDir, owner.cachePath, owner.callback);
            EwTracker.getInstance().trackPerformance("重命名包", "重命名包结果：" + ret, "", owner.unzipDir + " -> " + owner.cachePath, 0.0, owner.product.getUrl(), "", TextUtils.equals(owner.prefix, "ew_") ? "EW" : "RN", owner.actDir, owner.product.getName() + "_" + owner.product.getVersion());
        }
        e.onSuccess(unzipSuccess);
    }
}
