package com.telriren.android.async.executor.task;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    public final TimedTask owner;

    public NamedThreadFactory(final TimedTask owner) {
        this.owner = owner;
    }

    private static String decode(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int k = j * 2;
                bytes[j] = (byte) (((byte) ("".indexOf(chars[k]) << 4)) | ((byte) "".indexOf(chars[k + 1])));
            }
            byte b = (byte) (i ^ 0x15);
            byte b2 = (byte) (bytes[0] ^ 0x4a);
            bytes[0] = b2;
            for (int l = 1; l < length; l++) {
                b2 = (byte) (bytes[l] ^ b2 ^ b);
                bytes[l] = b2;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(runnable);
        final String name = thread.getName();
        final StringBuilder sb = new StringBuilder();
        final String name2 = TimedTask.getName(this.owner);
        sb.append(name2).append(decode("", 66)).append(name);
        thread.setName(sb.toString());
        return thread;
    }
}
