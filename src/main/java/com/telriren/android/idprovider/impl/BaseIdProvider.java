/*
 * Holds the context, listener and an in-memory message list shared by id providers, and gives them
 * a string decoder plus default log and fallback-id behaviour. Subclasses append to the list with
 * addLog and addError, and getLog later joins everything added so far.
 */
package com.telriren.android.idprovider.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseIdProvider implements HexIdConnection {

    private static final String LABEL = decode("", 123);
    public Context context;
    public ConnectionListener listener;
    /**
     * Messages are kept in insertion order and are never cleared, so getLog returns everything
     * logged over the provider's life.
     */
    private List messages = new ArrayList();

    public BaseIdProvider(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each pair of characters becomes one byte, high nibble then low nibble, through a lookup
     * alphabet. A chained XOR is then undone: the first byte is XORed with a fixed constant, and
     * each later byte with the previous decoded byte and a key derived from index. Any exception
     * yields an empty string.
     */
    private static String decode(String encodedStringXor, int index) {
        try {
            int numBytes = encodedStringXor.length() / 2;
            char[] encodedCharArray = encodedStringXor.toCharArray();
            byte[] bytes = new byte[numBytes];
            for (int i = 0; i < numBytes; i++) {
                int pos = i * 2;
                int high = "".indexOf(encodedCharArray[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(encodedCharArray[pos + 1]) | high);
            }
            byte key = (byte) (index ^ 0x16);
            byte current = (byte) (bytes[0] ^ 0x32);
            bytes[0] = current;
            for (int i = 1; i < numBytes; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Nullable
    @Override
    public String getLog() {
        StringBuilder log = new StringBuilder();
        // Each message is followed by a newline, so ["a", "b"] gives "a\nb\n".
        for (Iterator iterator = messages.iterator(); iterator.hasNext(); ) {
            String message = (String) iterator.next();
            log.append(message).append('\n');
        }
        final String value = log.toString();
        // An empty list gives null rather than an empty string.
        return TextUtils.isEmpty(value) ? null : value;
    }

    public void addError(Exception error) {
        // Concatenation uses the error's toString after a decoded prefix.
        messages.add(decode("", 101) + error);
    }

    public void addLog(String message) {
        messages.add(message);
    }

    @Override
    public @Nullable
    String getFallbackId() {
        return null;
    }

}
