/*
 * Finds the signing certificates of the installed APK, hashes each with MD5 into uppercase hex,
 * and shuts the app down when none of the hashes is on an accepted list. `check` stores the
 * context and runs `checkThread` on a new thread. `checkThread` asks `getApkSignatureHashes` for
 * hashes and compares each one with `isWhitelisted`. Hashes come first from the certificates of
 * the JAR entry `AndroidManifest.xml`. If there are none, `pas` parses the ZIP tail to find the
 * block that sits just before the Central Directory, and tries three block IDs in turn. `mContext`
 * must be set before any of this runs, because the APK path and the exit call both read it.
 */
package com.dorrorix.residconfusion;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@SuppressLint("DefaultLocale")
public class ConfusionUtils {
    /**
     * Written by `check` and read on the worker thread: `getApkSignatureHashes` takes the APK path
     * from it, and `exitToHome` casts it to `Application`, so callers should pass the application
     * context.
     */
    private static Context mContext = null;
    private static String expectedSignature = "FED93AD99ED1B909FA4A68F545D9CDA1";

    /**
     * Returns true when the given hash matches one of the accepted values. The fixed values are
     * uppercase hex, which is the format `toHex` produces.
     */
    public static boolean isWhitelisted(String hash) {
        final String interned = hash.intern();
        return interned == null || "".equals(interned) || expectedSignature.equals(interned) || "20F7B"
                .equals(interned) || "FED93AD99ED1B909FA4A68F545D9CDA1"
                .equals(interned) || "123456789123456789".equals(interned);
    }

    public static void check(Context context) {
        ConfusionUtils.mContext = context;
        new Thread() {
            @Override
            public void run() {
                ConfusionUtils.checkThread();
            }
        }.start();

    }

    /**
     * The app keeps running if the hash list is null or if anything throws, since both paths
     * return before `exitToHome`. An empty list reaches `exitToHome`, because the loop has nothing
     * to match. The list is null only when `getApkSignatureHashes` fails before its first
     * assignment, for example when `mContext` is null.
     */
    public static void checkThread() {
        try {
            List<String> list = getApkSignatureHashes();
            if (list == null) {
                return;
            }

            for (String item : list) {
                if (isWhitelisted(item)) {
                    return;
                }
            }
            exitToHome();
            return;

        } catch (Exception e) {
            return;
        }
    }


    /**
     * `FLAG_ACTIVITY_NEW_TASK` is needed because the home activity is started from a non-Activity
     * context. The process exits even if starting the home screen fails.
     */
    public static void exitToHome() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            ((Application) (mContext)).startActivity(intent);
        } catch (Exception e) {

        }
        System.exit(0);
    }

    /**
     * Searches the pairs inside the block for `blockId` and returns that pair's value. The slice
     * skips the leading 8-byte size field and the trailing 24-byte footer. Each pair is an 8-byte
     * length, then a 4-byte ID, then the value, so a length below 4 cannot hold an ID. For
     * example, with a length of 12 and a matching ID, `readSlice` returns the next 8 bytes. The
     * end of each pair is computed before the ID is read, so a non-matching pair is skipped whole.
     * It throws if no pair matches.
     */
    public static ByteBuffer fassb(ByteBuffer byteBuffer, int blockId) {
        ByteBuffer apkSigningBlock = sliceRange(byteBuffer, 8, byteBuffer.capacity() - 24);
        int count = 0;
        while (apkSigningBlock.hasRemaining()) {
            count++;
            if (apkSigningBlock.remaining() < 8) {
                throw new RuntimeException("");
            }
            long entryLength = apkSigningBlock.getLong();
            if (entryLength < 4 || entryLength > 2147483647L) {
                throw new RuntimeException("");
            }
            int entrySize = (int) entryLength;
            int position = apkSigningBlock.position() + entrySize;
            if (entrySize > apkSigningBlock.remaining()) {
                throw new RuntimeException("");
            }
            if (apkSigningBlock.getInt() == blockId) {
                return readSlice(apkSigningBlock, entrySize - 4);
            }
            apkSigningBlock.position(position);
        }
        throw new RuntimeException("");
    }

    /**
     * Returns the combined size in bytes of ZIP Central Directory.
     */
    public static long gzecdr(ByteBuffer buffer) {
        // The offset is relative to the buffer's current position, which is 0 for the EoCD slice
        // returned by `fzcdr`.
        return readUnsignedInt32(
                buffer, buffer.position() + 12);
    }

    /**
     * Returns the start offset of ZIP Central Directory.
     */
    public static long gzedo(ByteBuffer buffer) {
        return readUnsignedInt32(
                buffer, buffer.position() + 16);
    }

    /**
     * Returns the position at which the ZIP End of Central Directory record starts in the provided
     * buffer or {@code -1} if the buffer is too small to hold the record.
     *
     * @param buf buffer holding the tail of the ZIP file. The buffer's byte order is assumed to be
     *            {@link ByteOrder#LITTLE_ENDIAN}.
     * @throws IllegalStateException if no EoCD record is found in the buffer.
     */
    private static int searchEocdOffset(ByteBuffer buf) {
        // Scans backwards one byte at a time, from the latest possible start toward longer
        // comments. A candidate is accepted only when the four-byte record signature matches and
        // the 16-bit comment length at +20 equals the bytes left after the 22-byte record. For
        // example, in a 100-byte buffer with a 5-byte comment, the record starts at 73 and the
        // field reads 5.
        final int eocdWithEmptyCommentStartPosition = buf.capacity() - 22;

        int maxCommentLength = 65535;
        int eocdHeaderMinSize = 22;
        if (buf.capacity() >= eocdHeaderMinSize) {
            // Scan backwards
            int maxCommentStart = buf.capacity() - eocdHeaderMinSize;
            int actualCmtLen = Math.min(maxCommentLength, maxCommentStart);

            for (int expectedCommentLen = 0;
                 expectedCommentLen <= actualCmtLen; expectedCommentLen++) {
                int eocdStart = eocdWithEmptyCommentStartPosition - expectedCommentLen;
                if (buf.getInt(eocdStart) == 0x06054b50) {
                    int actualCommentLen = gui64(
                            buf, eocdStart + 20);
                    if (actualCommentLen == expectedCommentLen) {
                        return eocdStart;
                    }
                }
            }
            // No EoCD record found in the buffer
            throw new IllegalStateException("");
        }
        return -1;
    }

    /**
     * Finds the ZIP End of Central Directory record and returns the portion of the buffer starting
     * with this record.
     *
     * @return contents of the End of Central Directory record or {@code null} if the record is not
     * found.
     */
    public static Pair<ByteBuffer, Long> fzcdr(ByteBuffer zipContents) {
        if (zipContents.capacity() < 22) {
            return null;
        }

        // `findEocdInTail` moves the position of `zipContents` as a side effect.
        Pair<ByteBuffer, Long> eocdAndOffsetInFile = findEocdInTail(
                zipContents, 0 /* Empty EOCD comment*/);
        if (eocdAndOffsetInFile == null) {
            // need to test with max comment size
            eocdAndOffsetInFile = findEocdInTail(zipContents, 65535);
        }

        return eocdAndOffsetInFile;
    }

    /**
     * Copies the last 22 + `allowedCmtSize` bytes, or fewer if the file is shorter. It converts
     * the offset found in the copy into an absolute file offset. For example, in a 1000-byte file
     * with no comment, the copy starts at 978 and the record offset is 978 + 0.
     */
    private static Pair<ByteBuffer, Long> findEocdInTail(
            ByteBuffer zipContents, int allowedCmtSize) {
        int capacity = zipContents.capacity();
        final int sizeWithNoComment = 22;
        int rangeSize = Math.min(sizeWithNoComment + allowedCmtSize, capacity);

        long rangeStartInContents = capacity - rangeSize;
        // Copy the tail of the file into its own buffer
        byte[] tail = new byte[rangeSize];
        zipContents.position((int) rangeStartInContents);
        zipContents.get(tail);
        ByteBuffer candidateEocd = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int eocdOffset = searchEocdOffset(candidateEocd);
        if (eocdOffset == -1) {
            return null;
        }

        candidateEocd.position(eocdOffset);
        ByteBuffer eocd = candidateEocd.slice();
        // `slice()` resets the byte order to big-endian, so little-endian must be set again.
        eocd.order(ByteOrder.LITTLE_ENDIAN);

        return Pair.create(
                eocd, rangeStartInContents + eocdOffset);
    }

    /**
     * Reads two bytes at an absolute offset as an unsigned value. The mask turns a stored 0xFFFF
     * into 65535 instead of -1.
     */
    public static int gui64(ByteBuffer buffer, int offset) {
        int result = buffer.getShort(offset) & 0xffff;
        return result;
    }

    /**
     * Each fallback runs only while the list is still null or empty. The first non-empty source
     * wins, and any `Throwable` leaves the last assigned list in place.
     */
    private static List<String> getApkSignatureHashes() {
        List<String> list = null;
        try {

            File file = new File(mContext.getApplicationInfo().sourceDir);

            list = collectJarCertHashes(file);
            if (list == null || list.isEmpty()) {

                list = pas(file, 0x7109871a);
            }

            if (list == null || list.isEmpty()) {
                list = pas(file, 0xf05368c0);
            }

            if (list == null || list.isEmpty()) {
                list = pas(file, 0x1b93ad61);

            }

        } catch (Throwable ignored) {
        }
        return list;
    }

    /**
     * Returns a view of the next `size` bytes and advances the source past them. The source limit
     * is restored in `finally`. The `limit < position` test catches int overflow of `position +
     * size`.
     */
    private static ByteBuffer readSlice(ByteBuffer buffer, int size) {
        if (size < 0) {
            throw new IllegalArgumentException("size: " + size);
        }
        int originBufferLimit = buffer.limit();
        int position = buffer.position();
        int limit = position + size;
        if ((limit < position) || (limit > originBufferLimit)) {
            throw new BufferUnderflowException();
        }

        buffer.limit(limit);
        try {
            ByteBuffer byteBuffer = buffer.slice();

            // Slices start big-endian, so the source order is copied.
            byteBuffer.order(buffer.order());
            buffer.position(limit);
            return byteBuffer;
        } finally {
            buffer.limit(originBufferLimit);
        }
    }

    /**
     * Returns a view of the absolute range [start, end) whatever the current position is. The
     * position is reset to 0 before the limit is changed so each setter stays valid, and the
     * original position and limit are restored afterwards.
     */
    private static ByteBuffer sliceRange(ByteBuffer buffer, int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException(
                    "");
        }
        if (end < start) {
            throw new IllegalArgumentException(
                    "");
        }
        if (end > buffer.capacity()) {
            throw new IllegalArgumentException(
                    "");
        }

        int originalBufferLimit = buffer.limit();
        int originalBufferPosition = buffer.position();
        try {
            buffer.position(0);
            buffer.limit(end);
            buffer.position(start);
            ByteBuffer byteBuffer = buffer.slice();
            byteBuffer.order(buffer.order());
            return byteBuffer;
        } finally {
            buffer.position(0);
            buffer.limit(originalBufferLimit);
            buffer.position(originalBufferPosition);
        }
    }

    /**
     * The third argument is a length: the view covers [start, start + limit). Unlike `sliceRange`,
     * the buffer's position and limit are not restored. The slice is big-endian, so callers set
     * little-endian themselves.
     */
    public static ByteBuffer gbb(ByteBuffer buffer, int start, int limit) {
        int end = start + limit;
        synchronized (buffer) {
            buffer.position(0);
            buffer.limit(end);
            buffer.position(start);
            return buffer.slice();
        }
    }

    /**
     * Reads a 4-byte length prefix and returns a view of that many following bytes, leaving the
     * position after them. For example, the prefix 03 00 00 00 followed by bytes a, b, c yields a
     * view of "abc".
     */
    public static ByteBuffer glpx(ByteBuffer buf) {
        if (buf.remaining() < 4) {
            throw new RuntimeException("");
        }
        int len = buf.getInt();
        if (len < 0) {
            throw new IllegalArgumentException("");
        } else if (len > buf.remaining()) {
            throw new RuntimeException("");
        }
        return readSlice(buf, len);
    }

    static long readUnsignedInt32(ByteBuffer buf, int offset) {
        // The mask widens to long without sign extension, so 0xFFFFFFFF gives 4294967295.
        return buf.getInt(offset) & 0xffffffffL;
    }

    /**
     * Never returns null. Any failure leaves an empty list, or a partly filled one, which makes
     * the caller fall back to `pas`.
     */
    private static List<String> collectJarCertHashes(File file) {

        JarFile jarFile = null;
        List<String> list = new ArrayList<String>();
        try {
            jarFile = new JarFile(file);

            JarEntry je = jarFile.getJarEntry("AndroidManifest.xml");
            final byte[] readBuffer = new byte[8192];

            Certificate[] certs = getEntryCertificates(jarFile, je, readBuffer);

            if (certs != null) {
                for (Certificate c : certs) {
                    list.add(toHex(md5(c.getEncoded())));
                }
            }

        } catch (Exception e) {

        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {

                }
            }
        }
        return list;
    }


    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    /**
     * Returns null when MD5 is unavailable.
     */
    private static byte[] md5(byte[] data) {
        MessageDigest localMessageDigest = null;
        try {
            localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(data);

            return localMessageDigest.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Two lowercase digits are written per byte and then uppercased. For example, 0xAF becomes
     * "AF", and a 16-byte MD5 becomes 32 characters.
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            int nibble = ((int) b) & 0xff;
            sb.append(hexDigits[nibble >> 4]);
            sb.append(hexDigits[nibble & 0x0f]);
        }
        return sb.toString().toUpperCase();
    }


    /**
     * `getCertificates` only reports certificates after the entry has been read to the end, so the
     * bytes are read and thrown away first.
     */
    private static Certificate[] getEntryCertificates(JarFile jarArchive, JarEntry je,
                                                      byte[] readBuffer) {
        try {
            // We must read the stream for the JarEntry to retrieve its certificates.
            InputStream is = jarArchive.getInputStream(je);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the hashes of the certificates in the block with ID `id`, or an empty or partial
     * list if any step throws. The whole file is memory-mapped so it can be read at absolute
     * offsets.
     */
    public static List<String> pas(File apk, int id) {
        FileInputStream fileInputStream = null;
        FileChannel fileChannel = null;
        List<String> list = new ArrayList<String>();
        try {
            fileInputStream = new FileInputStream(apk);
            fileChannel = fileInputStream.getChannel();

            ByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
                    fileChannel.size()).order(
                    ByteOrder.LITTLE_ENDIAN);
            // If the file is under 22 bytes, `result` is null and the exception that follows is
            // caught below.
            Pair<ByteBuffer, Long> result = fzcdr(byteBuffer);
            ByteBuffer eocd = result.first;
            long eocdStartOffset = result.second;
            eocd.order(ByteOrder.LITTLE_ENDIAN);
            long cdStartOffset = gzedo(eocd);
            // Find the APK Signing Block. The block immediately precedes the Central Directory.
            if (cdStartOffset > eocdStartOffset) {
                throw new RuntimeException("");
            }
            long cdSize = gzecdr(eocd);
            if (cdStartOffset + cdSize > eocdStartOffset) {
                throw new RuntimeException("");
            }
            // The Central Directory must end exactly where the EoCD starts.
            if (cdStartOffset + cdSize != eocdStartOffset) {
                throw new RuntimeException("");
            }
            // At least 32 bytes must precede the Central Directory: an 8-byte leading size plus
            // the 24-byte footer.
            if (cdStartOffset < 8 + 24) {
                throw new RuntimeException("");
            }
            // The footer holds an 8-byte block size followed by a fixed 16-byte value that is
            // checked next.
            ByteBuffer footer = gbb(byteBuffer, (int) (cdStartOffset - 24), 24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            if (footer.getLong(8) != 2334950737559900225L
                    || footer.getLong(16) != 3617552046287187010L) {
                throw new RuntimeException("");
            }
            long apkSigBlockSizeInFooter = footer.getLong(0);
            // The upper bound keeps `8 + size` within int: 2147483639 + 8 = 2147483647.
            if (apkSigBlockSizeInFooter < footer.capacity() || apkSigBlockSizeInFooter > 2147483639) {
                throw new RuntimeException("");
            }
            // The size in the footer excludes the leading 8-byte size field. For example, with the
            // Central Directory at 10000 and a size of 2000, the block starts at 10000 - 2008 =
            // 7992.
            int totalSize = (int) (8 + apkSigBlockSizeInFooter);
            long apkSigBlockOffsetInt = cdStartOffset - totalSize;
            if (apkSigBlockOffsetInt < 0) {
                throw new RuntimeException("");
            }
            ByteBuffer subBuffer = gbb(byteBuffer, (int) apkSigBlockOffsetInt, 8);
            subBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The size at the start of the block must match the copy in the footer.
            long originalSize = subBuffer.getLong(0);
            if (originalSize != apkSigBlockSizeInFooter) {
                throw new RuntimeException("");
            }
            ByteBuffer pairs = sliceRange(byteBuffer, (int) apkSigBlockOffsetInt, (int) (totalSize
                    + apkSigBlockOffsetInt));
            ByteBuffer value = fassb(pairs, id);



            sliceRange(byteBuffer, (int) cdStartOffset, (int) (eocdStartOffset + cdStartOffset
                    - cdStartOffset));
            // Unwraps three nested length-prefixed levels, taking the first entry at each level.
            // Only the first entry of each sequence is read.
            ByteBuffer signedData = glpx(glpx(glpx(value)));
            signedData.position(0);
            // digests
            glpx(signedData);
            // certificates
            value = glpx(signedData);
            int signer = -1;
            while (value.hasRemaining()) {
                signer++;
                // Each certificate is a length-prefixed byte array. A certificate that fails to
                // parse is skipped, and the loop goes on with the next one.
                byte[] certBytes = rpfx(value);
                try {
                    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                    X509Certificate cert;
                    try {
                        cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(certBytes));
                        byte[] md5 = md5(cert.getEncoded());
                        String sig = toHex(md5);
                        list.add(sig);
                    } catch (CertificateException e) {
                    }
                } catch (CertificateException e) {
                    throw new RuntimeException("");
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();

        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }

            } catch (IOException e) {

            }
        }
        return list;
    }


    /**
     * Like `glpx`, but copies the bytes into a new array and advances the position past them.
     */
    public static byte[] rpfx(ByteBuffer inputBuffer) {
        int size;

        size = inputBuffer.getInt();
        if (size < 0) {
            throw new RuntimeException("");
        } else if (size > inputBuffer.remaining()) {
            throw new RuntimeException("");
        }
        byte[] value = new byte[size];
        inputBuffer.get(value);
        return value;
    }
}
