/*
 * File system helpers: an MD5 hex digest of one file, a breadth-first walk that collects the
 * directories under a path, and a recursive search for files whose names end in zip. listZipFiles
 * only delegates to collectZipFiles.
 */
package cn.DorteMex.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;

public class DirTraversal {

	/**
	 * 计算某个文件的md5值
	 */
	public static String fileMd5(String filePath) {
		// Returns null when the file cannot be opened or MD5 is unavailable. A read error is
		// printed, and the digest of the bytes read so far is returned.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fis == null)
			return null;

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (md5 == null)
			return null;

		byte[] buffer = new byte[1024];
		int length = -1;
		try {
			while ((length = fis.read(buffer, 0, 1024)) != -1) {
				md5.update(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Signum 1 makes the digest a positive number, and %032x pads with leading zeros. A digest
		// whose first byte is 0x00 therefore still gives 32 hex digits.
		return String.format("%032x", new BigInteger(1, md5.digest()));
	}

	public static ArrayList<File> listZipFiles(String startPath) {
		return collectZipFiles(startPath);
	}

	// 遍历一个文件夹的所有文件（包括底下的子文件夹）
	public static LinkedList<File> listAllFiles(String strPath) {
		// The returned list holds only directories, in breadth-first order. Regular files are
		// printed to standard output and not kept. A start path that cannot be listed gives an
		// empty list.
		LinkedList<File> list = new LinkedList<File>();
		File dir = new File(strPath);
		File file[] = dir.listFiles();
		if (file == null)
			return list;
		for (int i = 0; i < file.length; i++) {
			if (file[i].isDirectory())
				list.add(file[i]);
			else
				System.out.println(file[i].getAbsolutePath());
		}
		File tmp;
		LinkedList<File> queue = new LinkedList<File>(list);
		while (!queue.isEmpty()) {
			tmp = queue.removeFirst();// 首个目录
			if (tmp.isDirectory()) {
				file = tmp.listFiles();
				if (file == null)
					continue;
				for (int i = 0; i < file.length; i++) {
					if (file[i].isDirectory()) {
						list.add(file[i]);// 目录则加入目录列表，关键
						queue.add(file[i]);
					} else
						System.out.println(file[i].getAbsolutePath());
				}
			} else {
				System.out.println(tmp.getAbsolutePath());
			}
		}

		return list;
	}

	// 遍历一个文件夹的所有文件（包括底下的子文件夹）
	public static ArrayList<File> collectZipFiles(String strPath) {
		// Walks depth-first. It returns null when strPath itself cannot be listed, while a
		// subdirectory that cannot be listed is skipped.
		ArrayList<File> filelist = new ArrayList<File>();
		File dir = new File(strPath);
		File file[] = dir.listFiles();
		if (file == null) {
			return null;
		}
		for (int i = 0; i < file.length; i++) {
			if (file[i].isDirectory()) {
				ArrayList<File> subList = collectZipFiles(file[i].getAbsolutePath());
				if (subList != null) {
					filelist.addAll(subList);
				}
			} else {
				// Case-insensitive suffix test on the whole name, so "a.ZIP" matches, and so does
				// a name such as "gzip" that has no dot.
				if (file[i].getName().toLowerCase().endsWith("zip")) {
					filelist.add(file[i]);
				}
			}
		}

		return filelist;
	}
}
