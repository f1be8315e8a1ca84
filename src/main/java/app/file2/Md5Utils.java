/*
 * Computes a file's MD5 as hex text and walks directory trees. One method lists subdirectories
 * breadth-first, and another collects zip files depth-first. Failures opening the file or getting
 * the digest are reported through DTReportAPI and return null. A directory that cannot be listed
 * gives an empty list or null, depending on the method.
 */
package app.file2;

import cn.DorteMex.ui.DTReportAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;

public class Md5Utils {
	/**
	 * Returns null if the file cannot be opened or MD5 is unavailable. Otherwise the file is fed
	 * to the digest in 1024-byte chunks, and the stream is closed in finally whether or not
	 * reading succeeds.
	 */
	public static String getFileMd5(String path) {

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(path));
		} catch (FileNotFoundException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		if (fis == null) {
			return null;
		}
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		if (md == null) {
			return null;
		}
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = fis.read(buffer, 0, 1024)) != -1) {
				md.update(buffer, 0, len);
			}

		} catch (IOException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Signum 1 keeps the value non-negative; leading zeros are kept, so the result is always
		// 32 characters.
		return String.format("%032x", new BigInteger(1, md.digest()));
	}

	/**
	 * Gives exactly what collectZipFiles gives, including null when path cannot be listed.
	 */
	public static ArrayList<File> findZipFiles(String path) {

		return  collectZipFiles(path);

	}

	/**
	 * Returns only directories, in breadth-first order, never the root itself or plain files.
	 * Top-level directories come first, then each dequeued directory's subdirectories are
	 * appended. An unlistable root gives an empty list, and an unlistable subdirectory is skipped.
	 */
	public static LinkedList<File> listAllFiles(String dirPath) {
		File dir = new File(dirPath);
		LinkedList<File> list = new LinkedList<>();
		File[] subfiles = dir.listFiles();
		if (subfiles == null)
			return list;
		for (int i = 0; i < subfiles.length; i++) {
			if (subfiles[i].isDirectory()) {
				list.add(subfiles[i]);
			}
		}

		LinkedList<File> queue = new LinkedList<>(list);
		while (!queue.isEmpty()) {
			File tmp = queue.removeFirst();// 首个目录
			if (tmp.isDirectory()) {
				File[] files = tmp.listFiles();
				if (files == null)
					continue;
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						list.add(files[i]);// 目录则添加
						queue.add(files[i]);
					}
				}
			}

		}
		return list;
	}

	/**
	 * Recurses depth-first and keeps plain files whose lowercased name ends with "zip", so a.ZIP
	 * matches. Returns null, not an empty list, when dirPath cannot be listed. Nested calls drop
	 * such a null, but a top-level caller receives it.
	 */
	public static ArrayList<File> collectZipFiles(String dirPath) {
		ArrayList<File> zipFiles=new ArrayList<>();
		File dir = new File(dirPath);
		File[] subfiles = dir.listFiles();
		if (subfiles == null)
			return null;
		for (int i = 0; i < subfiles.length; i++) {
			if (subfiles[i].isDirectory()) {
				ArrayList<File> nested = collectZipFiles(subfiles[i].getAbsolutePath());
				if (nested != null) {
					zipFiles.addAll(nested);
				}
			} else {
				if (subfiles[i].getName().toLowerCase().endsWith("zip")) {
					zipFiles.add(subfiles[i]);
				}

			}
		}

		return zipFiles;
	}

}
