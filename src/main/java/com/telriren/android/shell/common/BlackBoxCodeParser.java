/*
 * Turns status strings into numeric code and message pairs and hands them to
 * FMAgent.mFMGetBlackBoxCodeCallback. parseAndReport builds a parser from a data string and a key.
 * getEntries falls back to the parent's getData and getKey, and parseEntries splits the data and
 * maps each token against CodeValues constants. parseCode and parseStatus map one string the same
 * way against other constant groups. Every message comes from decodeString with a fixed seed.
 */
package com.telriren.android.shell.common;

import android.text.TextUtils;

import com.telriren.android.shell.FMAgent;

public class BlackBoxCodeParser extends BlackBoxCodeSource {
	
	/**
	 * getEntries replaces both fields with the parent's values when either one is empty.
	 */
	private String data;
	private String key;

	public BlackBoxCodeParser() {}
	public BlackBoxCodeParser(String data, String key) {
		this.data = data;
		this.key = key;
	}
	// Hex-decodes the input, then undoes an XOR chain seeded with the given value.
	private static String decodeString(String teammate, int captain) {
		String result = "";
		try {
			// Two input characters make one byte, so an odd trailing character is ignored; for
			// example, a length of 7 gives 3 bytes.
			int length = teammate.length() / 2;
			char[] chars = teammate.toCharArray();
			byte[] bytes = new byte[length];
			byte temp;
			for (int i = 0; i < length; i++) {
				// The first character of each pair supplies the high four bits and the second
				// supplies the low four bits.
				byte high = (byte) ("".indexOf(chars[i * 2]) << 4);
				byte low = (byte) ("".indexOf(chars[i * 2 + 1]));
				bytes[i] = (byte) (high | low);
			}
			temp = (byte) (captain ^ 0x21);
			// Only the first byte uses the fixed constant. Each later byte is XORed with the
			// already decoded byte before it, so the loop must run forward.
			bytes[0] = (byte) (bytes[0] ^ 0x2c);
			for (int i = 1; i < length; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i - 1]);
				bytes[i] = (byte) (bytes[i] ^ temp);
			}
			result = new String(bytes,"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Forwards the result only when a callback is registered and the message is non-empty.
	 */
	public static void reportResult(int code, String message) {
		if(FMAgent.mFMGetBlackBoxCodeCallback != null && !TextUtils.isEmpty(message)) {
			FMAgent.mFMGetBlackBoxCodeCallback.onResult(code, message);
		}
	}
	/**
	 * Does nothing when no callback is set or when getEntries returns null. Otherwise it reports
	 * each entry in order, and any Throwable ends reporting silently.
	 */
	public static void parseAndReport(String data, String key) {
		BlackBoxCodeParser parser;
		ResultHolder[] results;
		try {
			if(FMAgent.mFMGetBlackBoxCodeCallback != null) {
				parser = new BlackBoxCodeParser(data, key);
				results = parser.getEntries();
				if(results != null) {
					for(int i = 0; i < results.length; i++) {
						FMAgent.mFMGetBlackBoxCodeCallback.onResult(results[i].code, results[i].message);
					}
				}
			}
		} catch (Throwable e) {
		}
	}
	private ResultHolder[] parseEntries(String temp1, String temp2) {
		// Returns null for empty inputs or when the data equals one fixed decoded marker.
		if(TextUtils.isEmpty(temp1) || decodeString("",98).equals(temp1) || TextUtils.isEmpty(temp2)) {
			return null;
		}
		// Strips two decoded substrings before the data is split into tokens.
		temp1 = temp1.replace(decodeString("",86), "").replace(decodeString("",113), "");
		String[] temp3;
		ResultHolder[] results;
		// A token before any match gets code -1 and this default message.
		int code = -1;
		String message = decodeString("",11);
		temp3 = temp1.split(decodeString("",110));
		results = new ResultHolder[temp3.length];
		// Unrecognized entries reuse the previous entry's code and message.
		for(int i = 0; i < results.length; i++) {
			if(BlackBoxCodeSource.CodeValues.Ok.value().equals(temp3[i].trim())) {
				code = 100; message = decodeString("",88);
			} 
			else if(BlackBoxCodeSource.CodeValues.Waiting.value().equals(temp3[i].trim())) {
				code = 101; message = decodeString("",69);
			}
			else if(BlackBoxCodeSource.CodeValues.Timeout.value().equals(temp3[i].trim())) {
				code = 102; message = decodeString("",60);
			}
			else if(BlackBoxCodeSource.CodeValues.Failed.value().equals(temp3[i].trim()) || BlackBoxCodeSource.CodeValues.Denied.value().equals(temp3[i].trim())) {
				code = 200; message = decodeString("",77);
			}
			else if(BlackBoxCodeSource.CodeValues.Error.value().equals(temp3[i].trim())) {
				code = 200; message = decodeString("",42);
			}
			else if(BlackBoxCodeSource.CodeValues.Retry.value().equals(temp3[i].trim())) {
				code = 200; message = decodeString("",111);
			}
			else if(BlackBoxCodeSource.CodeValues.Locked.value().equals(temp3[i].trim())) {
				code = 201; message = decodeString("",75);
			}
			else if(BlackBoxCodeSource.CodeValues.Expired.value().equals(temp3[i].trim())) {
				code = 202; message = decodeString("",79);
			}
			else if(BlackBoxCodeSource.CodeValues.Invalid.value().equals(temp3[i].trim())) {
				code = 203; message = decodeString("",63);
			}
			else if(BlackBoxCodeSource.CodeValues.Cancelled.value().equals(temp3[i].trim())) {
				code = 301; message = decodeString("",110);
			}
			else if(BlackBoxCodeSource.CodeValues.Pending.value().equals(temp3[i].trim())) {
				code = 302; message = decodeString("",80);
			}
			else if(BlackBoxCodeSource.CodeValues.Unknown.value().equals(temp3[i].trim())) {
				code = 400; message = decodeString("",32);
			}
			results[i] = new ResultHolder(code, message);
		}
		return results;
	}
	public ResultHolder[] getEntries() {
		// Fills both fields from the parent when either one is missing.
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
			data = getData();
			key = getKey();
		}
		return parseEntries(data, key);
	}
	/**
	 * Returns null for empty input. Timeout.Ok and ResponseCodes.Success both give 200 with
	 * different messages, and anything else gives -1.
	 */
	public ResultHolder parseCode(String code) {
		if(TextUtils.isEmpty(code)) {
			return null;
		}
		String message = decodeString("", 41);
		int returnCode = -1;
		if (code.equals(BlackBoxCodeSource.Timeout.Ok.value())) {
			returnCode = 200;
			message = decodeString("", 12);
		} else if (code.equals(BlackBoxCodeSource.ResponseCodes.Success.value())) {
			returnCode = 200;
			message = decodeString("", 76);
		}
		// An unmatched code replaces the initial default with its own message.
		if (returnCode == -1) {
			message = decodeString("", 125);
		}
		return new ResultHolder(returnCode, message);
	}

	/**
	 * Works like parseCode over the StatusCodes values Success, Failure and Empty, each giving 200
	 * with its own message.
	 */
	public ResultHolder parseStatus(String status) {
		if (TextUtils.isEmpty(status)) {
			return null;
		}
		int returnCode = -1;
		String message = decodeString("", 89);
		if (status.equals(StatusCodes.Success.value())) {
			returnCode = 200;
			message = decodeString("", 47);
		} else if (status.equals(StatusCodes.Failure.value())) {
			returnCode = 200;
			message = decodeString("", 44);
		} else if (status.equals(StatusCodes.Empty.value())) {
			returnCode = 200;
			message = decodeString("", 23);
		}
		if (returnCode == -1) {
			message = decodeString("", 0);
		}
		return new ResultHolder(returnCode, message);
	}
}
