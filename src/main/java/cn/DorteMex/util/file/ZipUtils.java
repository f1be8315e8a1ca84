/*
 * Unpacks zip archives from a File, from a file path or from an app asset into directories, and
 * holds the directory helpers these need. extractZip and unzipToTarget resolve each entry's
 * destination and skip any entry whose canonical path falls outside the target root, using
 * isWithin. unzipToTarget first writes into a temporary sibling directory. It then renames that
 * directory to the requested path, or copies it there with copyDirectory and removes it with
 * deleteRecursively. extractAssetZip writes each entry under the given path by its stored name.
 */
package cn.DorteMex.util.file;

import android.content.Context;

import cn.DorteMex.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	/**
	 * Buffer size used by extractZip and extractAssetZip. Each call allocates its own buffer, and
	 * extractZip allocates a new one for every entry.
	 */
	private final static int BUFFER_SIZE = 1024 * 1024;// 1M缓存，

	/** 解压zip到指定的路径 */
	public static void extractZip(File zipFile, String path,boolean isTmp) throws IOException {
		File pathFile = new File(path);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}
		ZipFile zip = new ZipFile(zipFile);
		try {
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				InputStream in = zip.getInputStream(entry);
				// Names containing "../" are skipped before a path is built, and isWithin checks
				// the resolved path below as well.
				if(entry.getName().contains("../"))continue;// 可能攻击
				// When isTmp is set, a fixed suffix is added to every entry name. Directory
				// entries, whose names end in a separator, are then not made as directories and go
				// through the file branch.
				String filePath = path + File.separator + entry.getName()+ (isTmp ? ".tuhu":"");
				// 指定解压后的文件夹+当前zip文件的名称
				filePath = new String(filePath.getBytes("8859_1"), "GB2312");
				// The name was re-decoded on the previous line: its bytes are taken as ISO-8859-1
				// and read again as GB2312, so names stored in that encoding come out as proper
				// characters.
				File file = new File(filePath);
				if (!isWithin(pathFile, file)) {
					in.close();
					continue;
				}
				if (entry.isDirectory() && !isTmp) {
					in.close();
					file.mkdirs();
					continue;
				}
				if (!file.exists()) {
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					file.createNewFile();
				}
				// 将压缩文件内容写入到这个文件中
				FileOutputStream out = new FileOutputStream(file);
				try {
					int nNumber = 0;
					byte[] buffer = new byte[BUFFER_SIZE];
					while ((nNumber = in.read(buffer)) > 0) {
						out.write(buffer, 0, nNumber);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	// 先解压到临时目录，再重命名或复制到目标路径
	public static void unzipToTarget(String strZipPath, String strTargetPath)
			throws Exception {
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(
				strZipPath));
		// The temporary directory is a sibling of the target, named with the current time in
		// milliseconds, so the final renameTo stays within one parent directory.
		String file=new File(strTargetPath).getParent()+"/"+System.currentTimeMillis();
		File tmpFile = new File(file);
		if(!tmpFile.exists()){
			tmpFile.mkdirs();
		}
		ZipEntry zipEntry;
		String szName = "";
		try {
			while ((zipEntry = inZip.getNextEntry()) != null) {
				szName = zipEntry.getName();
				// A directory entry's name ends in a separator, and its last character is dropped
				// before the folder path is built.
				if (zipEntry.isDirectory()) {
					// 去掉末尾的分隔符得到目录名
					szName = szName.substring(0, szName.length() - 1);
					File folder = new File(file + File.separator + szName);
					if (!isWithin(tmpFile, folder)) {
						continue;
					}
					folder.mkdirs();
				} else {
					File file2 = new File(file + File.separator + szName);
					if (!isWithin(tmpFile, file2)) {
						continue;
					}
					if (!file2.exists()) {
						file2.getParentFile().mkdirs();
						file2.createNewFile();
					}
					FileOutputStream out = new FileOutputStream(file2);
					try {
						int len;
						byte[] buffer = new byte[1024];// 缓冲区
						while ((len = inZip.read(buffer)) != -1) {
							out.write(buffer, 0, len);
							out.flush();
						}
					} finally {
						out.close();
					}
				}
			}
		} catch (IOException e) {
			// On a read or write error, the partial temporary tree is removed and the exception is
			// rethrown. inZip is closed in every case.
			deleteRecursively(tmpFile);
			throw e;
		} finally {
			inZip.close();
		}
		// If renameTo returns false, copyDirectory is tried instead. If that also fails, an
		// IllegalArgumentException is thrown; otherwise the temporary tree is deleted.
		if (!tmpFile.renameTo(new File(strTargetPath))) {
			if (!copyDirectory(file, strTargetPath)){
				throw new IllegalArgumentException(" remameTo fail ");
			}else{
				//若copy完成，则删除临时目录
				deleteRecursively(tmpFile);
			}
		}

	}

	// 解析assets下的压缩包到指定路径
	public static void extractAssetZip(Context mContext, String assetFile,
			String path) throws IOException {
		int size;
		byte[] buffer = new byte[BUFFER_SIZE];
		File pathFile = new File(path);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}
		InputStream input = mContext.getAssets().open(assetFile);
		ZipInputStream zis = new ZipInputStream(input);
		try {
			ZipEntry zipEntry = zis.getNextEntry();
			while (zipEntry != null) { 
				// Each file entry gets its parent directories created and overwrites any existing
				// file. A directory entry uses mkdir, which creates only the last level.
				if (!zipEntry.isDirectory()) {
					File unzipFile = new File(path + File.separator
							+ zipEntry.getName());
					unzipFile.getParentFile().mkdirs();
					unzipFile.createNewFile();
					FileOutputStream fout = new FileOutputStream(unzipFile);
					try {
						while ((size = zis.read(buffer)) > 0) {
							fout.write(buffer, 0, size);
						}
					} finally {
						fout.close();
					}
				} else {
					File folder = new File(path + File.separator
							+ zipEntry.getName());
					folder.mkdir();
				}
				zipEntry = zis.getNextEntry();
			}
		} finally {
			zis.close();
		}
	}

	// 判断目标文件是否位于指定目录之内
	private static boolean isWithin(File dir, File target) throws IOException {
		// Canonical paths resolve ".." and symbolic links. The separator is added so that
		// /data/out2 is not counted as inside /data/out, while the root itself counts as within.
		String base = dir.getCanonicalPath();
		String dest = target.getCanonicalPath();
		return dest.equals(base) || dest.startsWith(base + File.separator);
	}

	// 递归删除目录
	private static void deleteRecursively(File file) {
		// A regular file has no listing, so passing one here does nothing. Inside the loop, files
		// reach the recursive call, which returns at once, and are then deleted.
		File[] files = file.listFiles();
		if (files != null) {
			for (File file2 : files) {
				if (file2.isDirectory()) {
					deleteRecursively(file2);
					try {
						file2.delete();
					} catch (Exception e) {
						LogUtil.b(e.getMessage());
					}

				} else {
					if (file2.exists()) {
						deleteRecursively(file2);
						try {
							file2.delete();
						} catch (Exception e) {
							LogUtil.b(e.getMessage());
						}
					}
				}
			}
			// The directory itself is removed last, after its contents.
			if (file.exists()) {
				file.delete();
			}

		}
	}

	/**
	 * Returns false on the first unreadable or missing file, on a failed subdirectory, or on any
	 * exception, and files already copied stay in place.
	 */
	public static boolean copyDirectory(String sourceDir, String targetDir) {
		// Subdirectories are copied by recursion, and files land in targetDir under their own
		// names, overwriting any that exist. If sourceDir cannot be listed, list() returns null,
		// and the resulting exception is caught and reported as false.
		try {
			File f = new File(targetDir);
			if (!f.exists()) {
				if (!f.mkdirs())
					return false;
			}
			String[] file = (new File(sourceDir)).list();
			File sourceFile = null;
			for (int i = 0; i < file.length; i++) {
				if (sourceDir.endsWith(File.separator)) {
					sourceFile = new File(sourceDir + file[i]);
				} else {
					sourceFile = new File(sourceDir + File.separator + file[i]);
				}
				if (sourceFile.isDirectory()) {
					if (!copyDirectory(sourceDir + "/" + file[i], targetDir + "/"
							+ file[i])) {
						return false;
					}
				} else {
					if (sourceFile.exists()) {
						if (sourceFile.isFile()) {
							if (sourceFile.canRead()) {
								FileInputStream fis = new FileInputStream(
										sourceFile);
								try {
									FileOutputStream fos = new FileOutputStream(
											targetDir + "/" + sourceFile.getName());
									try {
										byte[] buf = new byte[1024];
										int c;
										while ((c = fis.read(buf)) != -1){
											fos.write(buf, 0, c);
										}
										fos.flush();
									} finally {
										fos.close();
									}
								} finally {
									fis.close();
								}
							} else
								return false;
						} else
							return false;
					} else
						return false;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
