/*
 * Applies an incremental update package to a local file directory. mergeBiff copies the package
 * folder, found beside the target directory under the given name, into the target, then reads
 * patch.json from the target and walks its entries. Patch entries go to mergeFile, which rebuilds
 * one file with BigNews.make and checks its MD5; deleted entries remove a file. Every path built
 * from an entry is checked with isInsideDir before use, and each step is reported through
 * EwTracker.
 */
package cn.DorteMex.bridge.util;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.ew.BiffPatchConfigure;
import cn.DorteMex.ew.track.EwTracker;

import app.imageutil.JsonUtils;

import ha.excited.BigNews;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class BiffUtils {
    public static boolean mergeBiff(String biffFileName, String fileDirPath) {
        System.currentTimeMillis();
        File file = new File(fileDirPath);
        // This is the parent of the target directory; the package folder is looked up as a sibling
        // of the target. For example, target /files/h5 with name v2 gives /files/v2.
        String parentPath = file.getParent();//例如/file/xxxx
        String biffJsonPath = fileDirPath + File.separator + "patch.json";//biff配置文件json
        String biffDirPath = parentPath + File.separator + biffFileName;//增量包文件夹路径
        File biffDir = new File(biffDirPath);
        if (!biffDir.exists() || !biffDir.isDirectory()) {
            return false;//增量包文件夹不存在,则返回失败
        }
        boolean result = true;
        File originFileDir = new File(fileDirPath);
        if (!originFileDir.exists()) {
            originFileDir.mkdirs();
        }
        // The copy runs before patch.json is read, so the config is read from the target directory
        // after the package contents have been copied over.
        ZipUtils.copyFolder(biffDirPath, fileDirPath);//将新包内容复制到当前文件下
        String configJson = getBiffConfig(biffJsonPath);//获取biff配置
        List<BiffPatchConfigure> configureListList = JsonUtils.parseList(configJson, BiffPatchConfigure.class);
        EwTracker.getInstance().trackPerformance("增量合成配置", "", configJson, "", 0.0, "", "", "", "", "filePath：" + biffDirPath);
        // Entries run in list order, and the loop stops at the first failed patch, rejected path
        // or failed delete. Entries that are neither patch nor deleted are skipped and keep the
        // previous result.
        if (configureListList.size() > 0) {
            for (BiffPatchConfigure configure : configureListList) {
                if (configure.isPatch()) {
                    result = mergeFile(biffDir, file, fileDirPath, configure);
                } else if (configure.isDeleted()) {
                    File deleteFile = new File(fileDirPath + "/" + configure.getPath());
                    // A path such as ../x resolves outside the target and fails the whole merge
                    // instead of deleting anything.
                    if (!isInsideDir(originFileDir, deleteFile)) {
                        result = false;
                    } else if (deleteFile.exists()) {
                        result = deleteFile.delete();
                    }
                }
                if (!result) {
                    break;
                }
            }
        } else {
            // With no entries, the result is that of a second copy of the package folder into the
            // target.
            result = ZipUtils.copyFolder(biffDirPath, fileDirPath);
            EwTracker.getInstance().trackPerformance("文件增量合成", result + "", "h5回滚发布", "", 0.0, "", "", "", "", "");
        }
        // patch.json is deleted on both success and failure.
        new File(biffJsonPath).delete();
        System.currentTimeMillis();
        return result;
    }

    public static boolean mergeFile(File biffDir, File file, String fileDirPath, BiffPatchConfigure configure) {
        String old = biffDir.getPath() + File.separator + configure.getPath();
        // file and fileDirPath name the same directory, so the rebuilt file and the .diff file
        // both sit in the target, while old comes from the package folder.
        String _new = file + File.separator + configure.getPath();
        String _patch = fileDirPath + File.separator + configure.getPath() + ".diff";
        if (!isInsideDir(biffDir, new File(old))
                || !isInsideDir(file, new File(_new))
                || !isInsideDir(new File(fileDirPath), new File(_patch))) {
            return false;
        }
        //合成
        boolean result = BigNews.make(old, _new, _patch);
        EwTracker.getInstance().trackPerformance("文件增量合成", result + "", "", "", 0.0, "", "", "", "", "old：" + old + "_new：" + _new + "_patch：" + _patch);
        configure.getPath();
        // The .diff file is removed whether or not the merge succeeded; the MD5 check then runs
        // only on success.
        new File(_patch).delete();
        if (result) {
            //增量合成md5校验
            result = ZipUtils.checkFileMd5(_new, configure.getMd5());
            EwTracker.getInstance().trackPerformance("增量合成Md5校验", result + "", "", "", 0.0, "", _patch, "", "", "old：" + old + "_new：" + _new + "_patch：" + _patch);
        }
        return result;
    }

    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            // Canonical paths resolve .. and symbolic links first. Appending the separator keeps
            // sibling names from matching: base /a/b accepts /a/b/c but rejects /a/bc. An
            // IOException counts as outside.
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getBiffConfig(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder strReceive = new StringBuilder();
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them. An empty
            // path or any IOException yields an empty string.
            while ((line = reader.readLine()) != null) {
                strReceive.append(line);
            }
            return strReceive.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
