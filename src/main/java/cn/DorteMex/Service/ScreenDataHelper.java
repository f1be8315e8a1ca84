/*
 * Manages cached splash screen files for ScreenData entries. It downloads each resource, checks
 * zip archives by MD5 and unpacks them into a directory. When an entry is dropped or expires, it
 * deletes both the file and its unpacked directory. downloadScreenZip chooses from the local
 * file's state whether to skip, re-extract or fetch. The download callback repeats the same MD5
 * and unzip steps once the file arrives.
 */
package cn.DorteMex.Service;

import android.app.Service;
import android.text.TextUtils;

import cn.DorteMex.domain.ScreenData;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.file.FileMd5Util;
import cn.DorteMex.util.file.ZipUtil;

import java.io.File;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

public class ScreenDataHelper {
    public static final String ZIP_SUFFIX = ".zip";


    /**
     * The unpacked directory is removed only when the file path is non-empty. A missing file is
     * skipped rather than treated as an error.
     */
    private static void deleteScreenData(ScreenData data) {
        String filePath = data.getFilePath();

        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = data.getFilesPath();
            if (!TextUtils.isEmpty(filePath)) {
                deleteDirectory(new File(filePath));
            }
        }

    }

    public static void deleteScreenDataList(ArrayList<ScreenData> screenList) {
        if (screenList == null || screenList.size() == 0)
            return;

        int count = screenList.size();

        for (int i = 0; i < count; i++) {
            ScreenData data = screenList.get(i);
            deleteScreenData(data);
        }
    }


    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. A null listing
     * still leads to an attempt to delete the directory itself.
     */
    public static void deleteDirectory(File dir) {

        if (null == dir || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            dir.delete();
            return;
        }

        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirectory(file);
            }
        }
        dir.delete();
    }


    /**
     * 过滤过期的闪屏数据。
     */
    public static ArrayList<ScreenData> filterExpiredScreenData(ArrayList<ScreenData> screenList) {


        int count = screenList.size();

        ArrayList<ScreenData> screens = new ArrayList<ScreenData>();

        for (int i = 0; i < count; i++) {
            ScreenData data = (ScreenData) screenList.get(i);

            String startTime = data.getStarttime();
            String overTime = data.getOvertime();

            // An entry is kept when either time is missing, or when compareWithNowDash returns
            // zero or more for either time. Only entries that fail every test lose their cached
            // files.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(overTime)
                    || CarTextUtils.compareWithNowDash(startTime) >= 0
                    || CarTextUtils.compareWithNowDash(overTime) >= 0) {// 获取的数据在有效时间范围内

                screens.add(data);
            } else {
                // 删除文件
                deleteScreenData(data);
            }

        }

        return screens;
    }


    public static void downloadScreenZip(final Service service, final ScreenData data) {

        // The archive url is preferred. Without one, the button image url is downloaded to the
        // same path instead.
        String filePath = data.getFilePath();
        String url = data.getZip();
        if (TextUtils.isEmpty(url)) {
            url = data.getButtonImage();
        }

        File file = new File(filePath);
        if (file.exists()) {
            // A path with no .zip after its first character counts as a plain image, and its
            // presence means it is complete. Plain downloads are written to a .temp path and
            // renamed only on success. For example, a.png gives -1 and returns, while a.zip gives
            // a positive index.
            if (data.getFilePath().indexOf(ZIP_SUFFIX) <= 0)// 无md5检验
                return;

            String md5 = FileMd5Util.getFileMd5(file.getPath());// 判断md5是否变化

            // A differing MD5 marks a stale or broken archive. The archive and its unpacked images
            // are deleted, and control falls through to a fresh download.
            if (!TextUtils.equals(data.getMd5(), md5)) {// 需要url和md5控制重新下载
                file.delete();

                // 删除图片压缩文件
                if (!TextUtils.isEmpty(data.getFilesPath())) {
                    File imagesFile = new File(data.getFilesPath());
                    if (imagesFile.exists()) {
                        deleteDirectory(imagesFile);
                    }
                }

            } else {
                // 解压缩
                File unzipFile = new File(data.getFilesPath());
                // The archive is valid, so it is unpacked only when the target directory is
                // missing or empty, then the method returns without downloading. An unpack failure
                // deletes both, so the next call downloads again.
                if (!unzipFile.exists() || unzipFile.listFiles() == null || unzipFile.listFiles().length <= 0) {
                    try {
                        ZipUtil.unzip(file, data.getFilesPath(), true);        // 解压
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 解压文件失败删除
                        file.delete();
                        // 删除图片压缩文件
                        if (!TextUtils.isEmpty(data.getFilesPath())) {
                            File imagesFile = new File(data.getFilesPath());
                            if (imagesFile.exists())
                                deleteDirectory(imagesFile);
                        }
                    }
                }
                return;
            }
        }
        try {

            // Archives are fetched only when NetworkUtil.e reports wifi; plain images download on
            // any network.
            if (file.getPath().lastIndexOf(".zip") > 0 && !TextUtils.equals(NetworkUtil.e(service), "wifi")) {
                return;// 网络不满足
            }

            OkhttpReqAgent agent = new OkhttpReqAgent(OkHttpWrapper.getResClient());

            String descPath = filePath;

            // An interrupted plain download therefore never sits at the final path that the exists
            // check accepts as complete.
            if (file.getPath().lastIndexOf(".zip") <= 0)// 无md5校验
                descPath += ".temp";// 下载后缀改为".temp"
            else
                descPath = filePath;
            // Asks GlideImageLoader for a low-quality adjusted url, falling back to the raw url
            // when the result is empty.
            String adjustedUrl = GlideImageLoader.fromContext(TuHuApplication.getInstance()).setLowQuality(true).getAdjustedUrl(url);
            agent.download(TextUtils.isEmpty(adjustedUrl) ? url : adjustedUrl,
                    descPath, new AjaxFileSuccessCallBack() {
                        @Override
                        public void onSuccess(File file) {
                            if (file.getPath().lastIndexOf(".zip") > 0) {

                                // The same rule as for a cached archive: it is unpacked only on an
                                // MD5 match, otherwise it and its images are removed.
                                String md5 = FileMd5Util.getFileMd5(file.getPath());// 校验，二者相等才解压缩
                                if (!TextUtils.equals(data.getMd5(), md5)) {
                                    file.delete();
                                    // 删除图片压缩文件
                                    if (!TextUtils.isEmpty(data.getFilesPath())) {
                                        File imagesFile = new File(data.getFilesPath());
                                        if (imagesFile.exists())
                                            deleteDirectory(imagesFile);
                                    }
                                    return;
                                } else {
                                    try {
                                        ZipUtil.unzip(file, data.getFilesPath(), true);        // 解压
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // 解压文件失败删除
                                        file.delete();

                                        // 删除图片压缩文件
                                        if (!TextUtils.isEmpty(data.getFilesPath())) {
                                            File imagesFile = new File(data.getFilesPath());
                                            if (imagesFile.exists())
                                                deleteDirectory(imagesFile);
                                        }
                                    }
                                }
                            } else {
                                file.renameTo(new File(filePath));// 非zip文件不需要解压缩的重命名文件
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
