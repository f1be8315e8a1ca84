/*
 * Extracts zip archives from app assets or from files into directories, and copies or deletes
 * directory trees. Each extraction method resolves every entry's destination and checks it with
 * isInsideDirectory, skipping entries that would land outside the target. unzipToDirectory
 * extracts into a temporary sibling directory and then moves it into place. When the rename fails,
 * it falls back on copyDirectory followed by deleteDirectory. Copy failures are reported through
 * DTReportAPI and returned as false rather than thrown.
 */
package app.file2;

import android.content.Context;

import cn.DorteMex.Activity.Hub.View.TextCutter;
import cn.DorteMex.ui.DTReportAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {



	/**
	 * Copies files and subdirectories recursively and returns false at the first failure, such as
	 * a source entry that is not a readable file. Any exception is reported and yields false. This
	 * includes iterating a null listing when srcPath cannot be listed. Files already in the target
	 * are overwritten.
	 */
	public static boolean copyDirectory(String srcPath, String tartetPath) {
		try {
			// 新建目标目录
			File targetDir = new File(tartetPath);
			if (!targetDir.exists() && !targetDir.mkdirs()) {
				return false;
			}
			// 获取源文件夹当前下的文件或目录
			File[] file = (new File(srcPath)).listFiles();
			for (int i = 0; i < file.length; i++) {
				String sep = File.separator;
				File currentFile = null;
				// Avoids a doubled separator when srcPath already ends with one.
				if (srcPath.endsWith(sep)) {
					currentFile = new File(srcPath + file[i].getName());
				} else {
					currentFile = new File(srcPath + sep + file[i].getName());
				}
				if (currentFile.isDirectory()) {
					// 如果是子文件夹
					if (!copyDirectory(srcPath + "/" + file[i].getName(), tartetPath
							+ "/" + file[i].getName())) {
						return false;
					}
				} else {
					if (currentFile.exists() == false) {
						return false;
					}

					if (!currentFile.isFile()) {
						return false;
					}
					if (!currentFile.canRead()) {
						return false;
					}
					// The nested try/finally closes the output before the input, and still closes
					// the input if opening the output throws.
					FileInputStream input = new FileInputStream(currentFile);
					try {
						FileOutputStream output = new FileOutputStream(
								tartetPath + "/" + currentFile.getName());
						try {
							byte[] b = new byte[1024];
							int temp=0;
							while ((temp= input.read(b))!=-1) {
								output.write(b, 0, temp);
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
			return true;
		} catch (Exception e) {
		DTReportAPI.reportException(e, null);
		}
		return false;
	}

	/**
	 * Deletes children bottom-up and then dir itself, since a directory is only removed once
	 * empty. For a plain file, listFiles gives null, so the recursive call returns at once and the
	 * loop then deletes the file.
	 */
	public static void deleteDirectory(File dir) {
		File[] files = dir.listFiles();
		if(files==null){
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteDirectory(file);

				try {
					file.delete();

				} catch (Exception e) {
					DTReportAPI.reportException(e, null);
					e.getMessage();
				}
			} else {
				if (file.exists()) {
					deleteDirectory(file);

					try {
						file.delete();

					} catch (Exception e) {
						DTReportAPI.reportException(e, null);
						e.getMessage();
					}

				}
			}
		}
		if (dir.exists()){
			dir.delete();
		}
	}

	/**
	 * Extraction buffer of 1 MiB, that is 1024 × 1024 bytes.
	 */
	public static final int BUFFER_SIZE = 1048576;

	/**
	 * Canonical paths resolve .. and symbolic links, so an entry named ../x resolves outside the
	 * base and fails. The forced trailing separator keeps /data/outer/f from matching base
	 * /data/out, because /data/out/ is not its prefix.
	 */
	private static boolean isInsideDirectory(String dirPath, File file) throws IOException {
		String base = new File(dirPath + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Reads the asset as a stream, so entries are handled strictly in archive order. Directory
	 * entries use mkdir, which creates one level. File entries get no parent directories, so
	 * createNewFile throws IOException when the folder neither exists nor came from an earlier
	 * entry.
	 */
	public static void unzipAsset(Context context, String assetPath, String destDirPath) throws IOException {
		File rootFile = new File(destDirPath);
		if (!rootFile.exists()) {
			rootFile.mkdirs();
		}
		InputStream inputStream = context.getAssets().open(assetPath);
		ZipInputStream inputZip = new ZipInputStream(inputStream);
		try {
			// 获取ZipInputStream中的ZipEntry条目，一个zip文件中可能包含多个ZipEntry，
			// 当getNextEntry方法的返回null时，则代表没有下一个ZipEntry了。
			ZipEntry zipEntry = inputZip.getNextEntry();
			byte[] bytes = new byte[BUFFER_SIZE];
			while (zipEntry != null) {
				if (!zipEntry.isDirectory()) {// 如果ZipEntry是文件，而不是文件夹
					String fileName = zipEntry.getName();
					File destFile = new File(new StringBuilder(destDirPath).append(File.separator).append(fileName).toString());
					if (!isInsideDirectory(destDirPath, destFile)) {
						zipEntry = inputZip.getNextEntry();
						continue;
					}
					destFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(destFile);
					try {
						int num;
						// 读取Zip压缩文件的内容
						while ((num = inputZip.read(bytes)) > 0) {
							fos.write(bytes, 0, num);
						}
					} finally {
						fos.close();
					}
				} else {
					// 创建一个空文件夹
					String dirs = new StringBuilder(destDirPath).append(File.separator).append(zipEntry.getName()).toString();
					File file = new File(dirs);
					if (isInsideDirectory(destDirPath, file)) {
						file.mkdir();
					}
				}
				// 定位到下一个ZipEntry，同上的操作。
				zipEntry = inputZip.getNextEntry();
			}
		} finally {
			inputZip.close();
		}
	}

	/**
	 * Extracts into a directory named by the current time in milliseconds, beside destDir, so a
	 * failed extraction leaves destDir untouched. The temp directory is then renamed to destDir.
	 * If that fails, it is copied over and deleted. A failed copy throws IllegalArgumentException
	 * and leaves the temp directory in place.
	 */
	public static void unzipToDirectory(String sourceFile,String destDir) throws Exception {
		ZipInputStream zin = new ZipInputStream(new FileInputStream(sourceFile));
		File dirFile=new File(destDir);
		String tempTargetDirPath=dirFile.getParent()+"/"+System.currentTimeMillis();
		File tempDir=new File(tempTargetDirPath);
		try {
			if (!tempDir.exists()){
				tempDir.mkdirs();
			}

			File targetFile;
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				String name = entry.getName();
				if (entry.isDirectory()) {
					// 截取目录名
					String folderDir = TextCutter.cut(name, -1, 0);
					// 生成文件夹
					File fileDirectory = new File(tempTargetDirPath + File.separator + folderDir);
					if (!isInsideDirectory(tempTargetDirPath, fileDirectory)) {
						continue;
					}
					fileDirectory.mkdirs();
				} else {
					targetFile = new File(tempTargetDirPath + File.separator + name);
					if (!isInsideDirectory(tempTargetDirPath, targetFile)) {
						continue;
					}

					// Missing parent directories are created here, so file entries need no
					// preceding directory entry.
					if (!targetFile.exists()) {
						targetFile.getParentFile().mkdirs();
						targetFile.createNewFile();
					}
					FileOutputStream fos = new FileOutputStream(targetFile);
					try {
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = zin.read(buffer)) != -1) {
							fos.write(buffer,0,len);
							fos.flush();
						}
					} finally {
						fos.close();
					}
				}
			}
		} finally {
			zin.close();
		}

		boolean moved=tempDir.renameTo(new File(destDir));
		if (!moved){
			boolean done=	copyDirectory(tempTargetDirPath,destDir);
			if (done) {
				deleteDirectory(tempDir);
			}else {
				throw new IllegalArgumentException(" remameTo fail ");
			}
		}
	}

	/**
	 * Uses ZipFile, which reads entries from the archive's central directory rather than in stream
	 * order. Entry names containing ../ are skipped before any path is built. With needReSign,
	 * every output name gets the .tuhu suffix and directory entries are written as empty files.
	 * For example, entry a/ under root r becomes the file r/a/.tuhu.
	 */
	public static void extractZip(File zipFile, String targetDirPath, boolean needReSign) throws IOException {
		File rootFile = new File(targetDirPath);
		if (!rootFile.exists()) {
			rootFile.mkdirs();
		}
		ZipFile zipObj = new ZipFile(zipFile);
		try {
			// The root goes through the same charset conversion as each entry path below, so the
			// containment check compares like with like.
			String decodedRoot = new String(targetDirPath.getBytes("8859_1"), "GB2312");
			Enumeration<?> enumeration = zipObj.entries();//返回此ZIP文件的条目的枚举。
			ZipEntry zipEntry;
			while (enumeration.hasMoreElements()) {
				zipEntry = (ZipEntry) enumeration.nextElement();//返回下一个ZIP文件条目。
				InputStream in = zipObj.getInputStream(zipEntry);//返回输入流以读取指定ZIP文件条目的内容
				if (zipEntry.getName().contains("../")) {
					continue;
				}
				String fileName = new StringBuilder(targetDirPath).append(File.separator).append(zipEntry.getName()).append(needReSign ? ".tuhu" : "").toString();
				String decode = new String(fileName.getBytes("8859_1"), "GB2312");// 用8859_1编码，再用GB2312解码
				File file = new File(decode);
				if (!isInsideDirectory(decodedRoot, file)) {
					in.close();
					continue;
				}
				if (zipEntry.isDirectory() && !needReSign) {
					in.close();
					file.mkdirs();
					continue;
				}
				// Creates missing parents for file entries. An existing file is truncated by the
				// FileOutputStream that follows.
				if (!file.exists()) {
					File pathFile = file.getParentFile();
					if (!pathFile.exists()) {
						pathFile.mkdirs();
					}
					file.createNewFile();
				}
				OutputStream out = new FileOutputStream(file);
				try {
					int bytesRead;
					byte[] buf = new byte[BUFFER_SIZE];
					while ((bytesRead = in.read(buf)) > 0) {
						out.write(buf, 0, bytesRead);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} finally {
			zipObj.close();
		}

	}
}
