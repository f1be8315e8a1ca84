package cn.DorteMex.Service;

import android.app.Service;
import android.text.TextUtils;

import cn.DorteMex.domain.ScreenData;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.file.DirTraversal;
import cn.DorteMex.util.file.ZipUtils;

import java.io.File;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

public class TuHuADUtil {
	public static final String ZIP_SUFFIX = ".zip";
	/**
	 * 删除开屏广告存在本地的文件
	 */
	public static void deleteScreenDataFiles(ArrayList<ScreenData> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			clearScreenDataFiles(list.get(i));
		}
	}

	/**
	 * 删除过期的开屏广告文件，返回未过期的列表
	 */
	public static ArrayList<ScreenData> filterExpiredScreenData(
			ArrayList<ScreenData> screenDatas) {
		int size = screenDatas.size();
		ArrayList<ScreenData> result = new ArrayList<ScreenData>();
		for (int i = 0; i < size; i++) {
			ScreenData screenData = screenDatas.get(i);
			String starttime = screenData.getStarttime();
			String overtime = screenData.getOvertime();
			// Entries whose times are missing are kept; an entry is dropped only when both start
			// and end time compare below zero against now.
			if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(overtime)
					|| StringUtil.compareWithNow(starttime) >= 0
					|| StringUtil.compareWithNow(overtime) >= 0) {
				result.add(screenData);
			} else {
				clearScreenDataFiles(screenData);
			}
		}
		return result;
	}

	/**
	 * 删除开屏信息相关的文件
	 */
	private static void clearScreenDataFiles(ScreenData screenData) {
		String path = screenData.getFilePath();
		// The folder in getFilesPath is deleted only when getFilePath is not empty.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			path = screenData.getFilesPath();
			if (!TextUtils.isEmpty(path)) {
				File files = new File(path);
				deleteDirectory(files);
			}
		}
	}

	public static void deleteDirectory(File files) {
		if (files != null && files.exists() && files.isDirectory()) {
			File[] listFiles = files.listFiles();
			// An empty directory is deleted itself and returns early.
			if (listFiles == null || listFiles.length == 0) {
				files.delete();
				return;
			}
			for (File innerFile : listFiles) {
				if (innerFile.isFile()) {
					innerFile.delete();
				} else if (innerFile.isDirectory()) {
					deleteDirectory(innerFile);
				}
			}
			files.delete();
		}
	}

	/**
	 * 下载并且解压开屏广告图片
	 */
	public static void downloadAndUnzip(Service mActivity, final ScreenData data) {
		final String filePath = data.getFilePath();
		String zip = data.getZip();
		if (TextUtils.isEmpty(zip))
			zip = data.getButtonImage();
		File file = new File(filePath);
		if (file.exists()) {
			// When the file already exists and is not a zip, it is treated as finished and nothing
			// is downloaded.
			if (data.getFilePath().indexOf(ZIP_SUFFIX) <= 0) {
				return;
			}
			String md5 = DirTraversal.getFileMd5(file.getPath());
			if (TextUtils.equals(data.getMd5(), md5)) {
				// 判断解压文件夹是否存在并且有内容，
				File file2 = new File(data.getFilesPath());
				// This checks the zip's length, not whether the folder has entries; an empty
				// folder still gives a non-null listFiles() and counts as already unpacked.
				if (file2.exists() && file2.listFiles() != null
						&& file.length() > 0) {
					return;
				}
				// 解压开屏广告的zip包
				try {
					ZipUtils.unzip(file, data.getFilesPath(), true);
				} catch (Exception e) {
					e.printStackTrace();
					file.delete();
					if (!TextUtils.isEmpty(data.getFilesPath())) {
						File file3 = new File(data.getFilesPath());
						if (file3.exists()) {
							// The unpacked folder is removed together with its contents.
							deleteDirectory(file3);
						}
					}
				}
				return;
			} else {
				file.delete();
				if (!TextUtils.isEmpty(data.getFilesPath())) {
					File file3 = new File(data.getFilesPath());
					if (file3.exists()) {
						deleteDirectory(file3);
					}
				}
			}
		}

		try {
			if (file.getPath().lastIndexOf(ZIP_SUFFIX) > 0) {
				// 如果是zip包判断此时是否是wifi
				if (!TextUtils.equals(NetworkUtil.getNetworkType(mActivity), "wifi")) {
					return;
				}
			}

			OkhttpReqAgent alibcShopFragment = new OkhttpReqAgent(OkHttpWrapper.getInstance());
			String path = filePath;
			if (file.getPath().lastIndexOf(ZIP_SUFFIX) <= 0) {
				// Non-zip downloads go to a ".temp" file and are renamed to filePath only on
				// success, so a partial download never looks complete.
				path += ".temp";
			}
			final String url = zip;
			String s = null;
			// A URL from the image loader is used when it gives one, otherwise the raw zip or
			// button-image URL.
			if (TextUtils.isEmpty(s = ImageLoaderUtil.with(TuHuApplication.getInstance()).setFlag(true).resolveUrl(url))) {
				s = zip;
			}
			alibcShopFragment.download(s, path, new AjaxFileSuccessCallBack() {
				@Override
				public void onSuccess(File t) {

					if (t.getPath().lastIndexOf(ZIP_SUFFIX) > 0) {
						// 如果是zip包判断md5是否正确
						String md5 = DirTraversal.getFileMd5(t.getPath());
						if (TextUtils.equals(data.getMd5(), md5)) {
							// 解压开屏广告的zip包
							try {
								ZipUtils.unzip(t, data.getFilesPath(), true);
								return;
							} catch (Exception e) {
								e.printStackTrace();
								t.delete();
								if (!TextUtils.isEmpty(data.getFilesPath())) {
									File file = new File(data.getFilesPath());
									if (file.exists()) {
										deleteDirectory(file);
									}
								}
							}
						}
						// This runs on an md5 mismatch and also after an unpack failure, which
						// clears the same files a second time.
						t.delete();
						if (!TextUtils.isEmpty(data.getFilesPath())) {
							File file = new File(data.getFilesPath());
							if (file.exists()) {
								deleteDirectory(file);
							}
						}
					} else {
						t.renameTo(new File(filePath));
					}

				}

				@Override
				public void onFailure(int msg, String strMsg) {

				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
