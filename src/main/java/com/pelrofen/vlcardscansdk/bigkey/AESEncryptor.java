/*
 * Encrypts and decrypts with Triple DES ("desede") under one fixed key, which is Base64-decoded
 * from keyStr when the class loads. encrypt and decrypt handle text in ECB mode with PKCS5 padding
 * and carry the ciphertext as Base64. des3EncodeCBC and des3DecodeCBC handle raw bytes in CBC mode
 * with the fixed iv.
 */
package com.pelrofen.vlcardscansdk.bigkey;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class AESEncryptor {

	public final static String keyStr = "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4";

	/**
	 * The 32 Base64 characters decode to 24 bytes, the length DESedeKeySpec reads for a three-key
	 * Triple DES key.
	 */
	private static byte[] desKey = Base64.decode(keyStr.getBytes(),Base64.DEFAULT);
	/**
	 * Eight bytes, matching the DES block size that CBC mode needs for its IV.
	 */
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

	public static String encrypt(String keyStr, String input) throws Exception {
		byte[] inputBytes = input.getBytes("UTF-8");
		DESedeKeySpec KS = new DESedeKeySpec(desKey);
		SecretKeyFactory SKF = SecretKeyFactory.getInstance("desede");
		SecretKey key = SKF.generateSecret(KS);
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] output = cipher.doFinal(inputBytes);
		// Base64.DEFAULT inserts line breaks and a trailing newline, and decrypt's Base64.decode
		// accepts that form back.
		return new String(Base64.encode(output, Base64.DEFAULT), "UTF-8");
	}

	public static String decrypt(String keyStr, String input) throws Exception {
		byte[] inputBytes = Base64.decode(input.getBytes("UTF-8"),Base64.DEFAULT);
		DESedeKeySpec KS = new DESedeKeySpec(desKey);
		SecretKeyFactory SKF = SecretKeyFactory.getInstance("desede");
		SecretKey key = SKF.generateSecret(KS);
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// A wrong key or altered ciphertext makes doFinal throw, usually through the padding
		// check, instead of returning bytes.
		byte[] output = cipher.doFinal(inputBytes);
		return new String(output, "UTF-8");
	}

	public static byte[] des3DecodeCBC(byte[] data) throws Exception { // des
																		// 解码
		DESedeKeySpec KS = new DESedeKeySpec(desKey);
		SecretKeyFactory SKF = SecretKeyFactory.getInstance("desede");
		SecretKey key = SKF.generateSecret(KS);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// The IV is the same on every call, so equal plaintexts give equal ciphertexts.
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] bOut = cipher.doFinal(data);
		return bOut;
	}

	public static byte[] des3EncodeCBC(byte[] data) throws Exception {
		DESedeKeySpec KS = new DESedeKeySpec(desKey);
		SecretKeyFactory SKF = SecretKeyFactory.getInstance("desede");
		SecretKey key = SKF.generateSecret(KS);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] bOut = cipher.doFinal(data);
		return bOut;
	}
}
