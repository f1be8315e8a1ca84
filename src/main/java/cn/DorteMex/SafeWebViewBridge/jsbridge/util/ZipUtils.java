package cn.DorteMex.SafeWebViewBridge.jsbridge.util;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.dortemex.baseutility.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

	/**
	 * 拷贝文件夹
	 */
	public static boolean copyFolder(String oldPath, String newPath) {
		try {
			File newDir = new File(newPath);
			if (!newDir.exists() && !newDir.mkdirs()) { // 如果文件夹不存在 则建立新文件夹
				return false;
			}
			// list() gives null when oldPath is not a readable directory; the loop then throws and
			// the catch turns that into false.
			String[] file = (new File(oldPath)).list();
			File temp = null;
			for (int i = 0; i < file.length; i++) {
				if (oldPath.endsWith(File.separator)) {
					temp = new File(oldPath + file[i]);
				} else {
					temp = new File(oldPath + File.separator + file[i]);
				}

				if (temp.isDirectory()) { // 如果是子文件夹
					// A failure inside a subfolder makes this call return false.
					if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
						return false;
					}
				} else {
					if (!temp.exists()) {
						return false;
					} else if (!temp.isFile()) {
						return false;
					} else if (!temp.canRead()) {
						return false;
					}
					FileInputStream input = new FileInputStream(temp);
					try {
						FileOutputStream output = new FileOutputStream(newPath
								+ "/" + (temp.getName()).toString());
						try {
							byte[] b = new byte[1024];
							int len;
							while ((len = input.read(b)) != -1) {
								output.write(b, 0, len);
							}
							output.flush();
						} finally {
							output.close();
						}
					} finally {
						input.close();
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 确认解压出的文件位于目标目录之内
	 */
	private static void ensureInsideDir(File file, String dir) throws IOException {
		// Both sides are canonicalised and end in a separator, so "/a/b" does not count as inside
		// "/a/bc", and "../" segments are resolved before comparing.
		String base = new File(dir + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		String target = file.getCanonicalPath();
		// Appending the separator lets a path equal to the base directory itself pass the check.
		if (!(target + File.separator).startsWith(base)) {
			throw new IOException("Zip entry is outside of the target directory: "
					+ file.getPath());
		}
	}

	private static void deleteAllFiles(File root) {
		File files[] = root.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) { // 判断是否为文件夹
					deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {
						LogUtil.logError(e.getMessage());
					}
				} else {
					if (f.exists()) { // 判断是否存在
						// Calling this on a plain file does nothing, because listFiles() returns
						// null for it.
						deleteAllFiles(f);
						try {
							f.delete();
						} catch (Exception e) {
							LogUtil.logError(e.getMessage());
						}
					}
				}
			}
			// The root is removed only after its children, since a directory that still has
			// entries cannot be deleted.
			if (root.exists())
				root.delete();
		}
	}

	public static void unZipAssets(Context context, String zipFileName,
			String saveFileDir) throws IOException {

		File saveFile = new File(saveFileDir);
		if (!saveFile.exists()) { // 如果目录不存在
			saveFile.mkdirs(); // 创建目录
		}
		InputStream inputStream = context.getAssets().open(zipFileName);

		ZipInputStream zipInputStream = new ZipInputStream(inputStream);
		try {
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			byte[] bs = new byte[BUFF_SIZE];
			int len;
			while (zipEntry != null) { // 读取zip文件
				if (!zipEntry.isDirectory()) {
					File mFile = new File(ApiHelper.newBuilder(saveFileDir)
							.append(File.separator) // 添加分隔符
							.append(zipEntry.getName()) // 添加文件名
							.toString()); // 转化为String类型
					// Every entry is checked before anything is written, so a name such as "../x"
					// stops the whole extraction with an IOException.
					ensureInsideDir(mFile, saveFileDir);
					// Missing parent directories are created first, so an archive without separate
					// directory entries also extracts.
					mFile.getParentFile().mkdirs();
					mFile.createNewFile(); // 创建文件

					FileOutputStream fos = new FileOutputStream(mFile);
					try {
						// The same stream is read until it returns 0 or less, which marks the end of
						// the current entry, not of the whole archive.
						while ((len = zipInputStream.read(bs)) > 0) { // 读取内容
							fos.write(bs, 0, len); // 写入内容
						}
					} finally {
						fos.close(); // 关闭流
					}
				} else {
					File mFile = new File(ApiHelper.newBuilder(saveFileDir)
							.append(File.separator) // 添加分隔符
							.append(zipEntry.getName()) // 添加文件名
							.toString()); // 转化为String类型
					ensureInsideDir(mFile, saveFileDir);
					mFile.mkdir();
				}
				zipEntry = zipInputStream.getNextEntry(); // 读取下一条信息
			}
		} finally {
			zipInputStream.close(); // 关闭流
		}
	}

	public static void unzipFolder(String zipFileString, String outPathString)
			throws Exception {
		// 先解压到临时文件
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(
				zipFileString));
		ZipEntry zipEntry;
		String szName = "";

		// The archive is first unpacked into a sibling folder named after the current millis, so
		// outPathString only gets fully unpacked content.
		String outPathString2 = new File(outPathString).getParent() + "/"
				+ System.currentTimeMillis();
		File file2 = new File(outPathString2);
		if (!file2.exists()) {
			file2.mkdirs();
		}

		try {
			while ((zipEntry = inZip.getNextEntry()) != null) {

				szName = zipEntry.getName();

				if (zipEntry.isDirectory()) {

					// get the folder name
					szName = ApiHelper.trimEnd(szName, -1, 0);

					File dir = new File(ApiHelper.appendToString(ApiHelper.newBuilder(outPathString2),
							File.separator, szName));
					ensureInsideDir(dir, outPathString2);
					dir.mkdirs();

				} else {

					File file = new File(ApiHelper.appendToString(ApiHelper.newBuilder(outPathString2),
							File.separator, szName));
					ensureInsideDir(file, outPathString2);
					if (!file.exists()) {
						// Parent folders are created here, so file entries work even when the archive
						// has no entries for their directories.
						file.getParentFile().mkdirs();
						file.createNewFile();
					}

					// get the output stream of the file
					FileOutputStream out = new FileOutputStream(file);
					try {
						int len;
						byte[] buffer = new byte[1024];
						// read (len) bytes into buffer
						while ((len = inZip.read(buffer)) != -1) {
							// write (len) byte from buffer at the position 0
							out.write(buffer, 0, len);
							out.flush();
						}
					} finally {
						out.close();
					}

				}

			}
		} finally {
			inZip.close();
		}
		// 解压到临时文件完毕

		File file = new File(outPathString2);
		// If the target already exists or sits on another filesystem, rename fails, and the code
		// falls back to copying and then deleting the temp folder.
		if (!file.renameTo(new File(outPathString))) {
			// 重命名失败，尝试复制，再删除临时文件夹
			if (!copyFolder(outPathString2, outPathString)) {
				// The temp folder is left behind when the copy fails.
				throw new IllegalArgumentException(" remameTo fail ");
			}
			deleteAllFiles(file);

		}

	}
}
