/*
 * Manages downloaded screen resources on disk. It can delete a ScreenData's file and unpacked
 * folder, drop entries whose start and end times have both passed, and fetch a resource that is
 * missing or stale. downloadScreenData reuses an existing zip whose MD5 matches, re-extracting it
 * if the folder is missing, and otherwise deletes the old files and downloads again. Zip downloads
 * run only on wifi and are MD5-checked and extracted in the callback. Other files go to a .temp
 * path and are renamed into place on success. All these paths share the delete helpers.
 */
package app.screen;

import android.app.Service;
import android.text.TextUtils;

import cn.DorteMex.domain.ScreenData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;

import app.file2.Md5Utils;
import cn.DorteMex.util.file.ZipUtils;
import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

public class FileUtil {

    /**
     * A path counts as a zip when this suffix occurs after its first character (indexOf or
     * lastIndexOf > 0), not only at the end; for example "a.zip.bak" also matches.
     */
    public static final String ZIP_EXTENSION = BundleHandler.ZIP_SUFFIX;

    /**
     * The unpacked folder is only looked at when filePath is non-empty, so an entry with an empty
     * filePath deletes nothing even if filesPath is set.
     */
    public static void deleteScreenData(ScreenData sd) {
        String filePath = sd.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

            String filesPath = sd.getFilesPath();
            if (!TextUtils.isEmpty(filesPath)) {
                File filesFile = new File(filesPath);
                deleteDirectory(filesFile);
            }
        }
    }
    /**
     * A null or empty list does nothing; each entry goes through deleteScreenData, so a null
     * element throws NullPointerException there.
     */
    public static void deleteScreenDataList(ArrayList<ScreenData> screenDataList) {
        if (screenDataList == null || screenDataList.size() == 0) {
            return;
        }

        int size = screenDataList.size();
        for (int i = 0; i < size; i++) {
            ScreenData sd = screenDataList.get(i);
            deleteScreenData(sd);
        }
    }



    /**
     * 删除文件；文件夹按 deleteDirectory 删除
     */
    public static void deleteFile(File file) {
        // Null and missing files are ignored; delete results are not checked, so a failed delete
        // goes unnoticed.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            file.delete();
        }
    }

    /**
     * 删除文件夹
     *
     * @param file
     */
    public static void deleteDirectory(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }

        // listFiles returns null when the folder cannot be read; that case is handled like an
        // empty folder, and only the folder's own delete is tried.
        File[] files = file.listFiles();
        // An empty folder is deleted itself and returns early.
        if (files == null || files.length == 0) {
            file.delete();
            return;
        }

        // Children are removed depth-first, so each folder has been emptied before its own delete
        // runs; entries that are neither file nor directory stay.
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteDirectory(f);
            }
        }

        file.delete();
    }

    /**
     * 过滤掉过期的ScreenData
     *
     * @param original
     * @return
     */
    public static ArrayList<ScreenData> filterExpiredScreenData(ArrayList<ScreenData> original) {
        // original must not be null. An entry is dropped only when both times are non-empty and
        // both compareWithNowFull results are negative. For example, a past start with an empty
        // overtime is kept. Dropped entries also have their files deleted.
        int size = original.size();
        ArrayList<ScreenData> valids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ScreenData sd = original.get(i);
            String starttime = sd.getStarttime();
            String overtime = sd.getOvertime();
            //当前开始时间和结束时间都已经过期
            if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(overtime)
                    && TextUtil.compareWithNowFull(starttime) < 0 && TextUtil.compareWithNowFull(overtime) < 0) {
                //删除文件
                deleteScreenData(sd);
                continue;
            }
            valids.add(sd);
        }

        return valids;
    }

    /**
     * 下载开屏资源
     *
     * @param sd
     */
    public static void downloadScreenData(final Service context, final ScreenData sd) {
        String filePath = sd.getFilePath();
        // The zip URL is preferred; buttonImage is the fallback when zip is empty.
        String buttonImageUrl = sd.getZip();
        if (TextUtils.isEmpty(buttonImageUrl)) {
            buttonImageUrl = sd.getButtonImage();
        }
        File file = new File(filePath);
        if (file.exists()) {
            // An existing non-zip file is kept as it is, and no download happens.
            if (sd.getFilePath().indexOf(ZIP_EXTENSION) <= 0) {
                return;
            }
            String filePathMD5 = Md5Utils.getFileMd5(file.getPath());
            String oriMD5 = sd.getMd5();
            // A matching MD5 means the zip is reused. It is re-extracted only if the folder is
            // missing, lists as null, or the zip has zero length. If extraction fails, both zip
            // and folder are removed without a new download in this call.
            if (TextUtils.equals(oriMD5, filePathMD5)) {
                File unZipFile = new File(sd.getFilesPath());
                if (!unZipFile.exists() || unZipFile.listFiles() == null || file.length() <= 0) {
                    try {
                        ZipUtils.extractZip(file, sd.getFilesPath(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        if (!TextUtils.isEmpty(sd.getFilesPath())) {
                            File sdFile = new File(sd.getFilesPath());
                            if (sdFile.exists()) {
                                // The unzipped folder is removed together with its contents.
                                deleteDirectory(sdFile);
                            }
                        }
                    }
                }
                return;
            }
            // On an MD5 mismatch the old zip and folder are removed, and control falls through to
            // fetch a fresh copy.
            file.delete();
            if (!TextUtils.isEmpty(sd.getFilesPath())) {
                File sdFile = new File(sd.getFilesPath());
                if (sdFile.exists()) {
                    deleteDirectory(sdFile);
                }
            }
        }
        try {
            // A zip is only fetched when the network type string equals "wifi"; if its MD5
            // mismatched, the old copy has already been deleted by this point.
            if (file.getPath().lastIndexOf(ZIP_EXTENSION) > 0 && !TextUtils.equals(NetworkUtil.getNetworkType(context), "wifi")) {
                return;
            }
            OkhttpReqAgent httpAgent = new OkhttpReqAgent(OkHttpWrapper.getResClient());

            String downloadPath = filePath;
            // A non-zip file downloads to filePath plus ".temp" and is renamed in onSuccess, so
            // filePath only receives it after success; a zip writes straight to filePath.
            if (file.getPath().lastIndexOf(ZIP_EXTENSION) <= 0) {
                downloadPath += ".temp";
            }
            // The URL is first normalized through the image loader in low-quality mode; when that
            // gives an empty string, the raw URL is used.
            String buttonGlideUrl = GlideImageLoader.createForContext(TuHuApplication.getInstance()).setLowQualityMode(true).normalizeUrl(buttonImageUrl);
            httpAgent.download(TextUtils.isEmpty(buttonGlideUrl) ? buttonImageUrl : buttonGlideUrl, downloadPath, new AjaxFileSuccessCallBack() {
                @Override
                public void onSuccess(File file) {
                    // This file is the one the downloader hands back, which shadows the outer file
                    // variable.
                    if (file.getPath().lastIndexOf(ZIP_EXTENSION) > 0) {
                        String filePathMD5 = Md5Utils.getFileMd5(file.getPath());
                        String oriMD5 = sd.getMd5();
                        // A successful extraction after an MD5 match returns early. A mismatch or
                        // a failed extraction falls through to the cleanup below, so both the zip
                        // and the folder end up deleted.
                        if (TextUtils.equals(oriMD5, filePathMD5)) {
                            try {
                                ZipUtils.extractZip(file, sd.getFilesPath(), true);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                file.delete();
                                if (!TextUtils.isEmpty(sd.getFilesPath())) {
                                    File sdFile = new File(sd.getFilesPath());
                                    if (sdFile.exists()) {
                                        deleteDirectory(sdFile);
                                    }
                                }
                            }
                        }
                        file.delete();
                        if (!TextUtils.isEmpty(sd.getFilesPath())) {
                            File sdFile = new File(sd.getFilesPath());
                            if (sdFile.exists()) {
                                deleteDirectory(sdFile);
                            }
                        }
                    }else {
                        // The renameTo result is ignored; if the rename fails, the .temp file
                        // stays in place.
                        file.renameTo(new File(filePath));
                    }
                }

                @Override
                public void onFailure(int i, String message) {
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up the download are reported and swallowed.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
}
