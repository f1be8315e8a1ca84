/*
 * Combines three checks into one JSON report: a search of command output for a version tag and
 * matching files, a scan of installed package names, and the string returned by HelperJNI.shooted.
 * collectReport is the entry point and stores the application context before running the checks.
 * checkBinaryFiles depends on detectShellVersion, and both send their commands through runCommand,
 * which writes each command to the standard input of a newly started process. The report is a JSON
 * array holding only the non-null results, or null when none are present.
 */
package cn.zenbedex.android.core.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShellProbe {

  private Context appContext;

  private static final ShellProbe INSTANCE = new ShellProbe();

  private String[] candidates = new String[]{
      decodeString("", 108),
      decodeString("", 108),
      decodeString("", 22),
      decodeString("", 45),
      decodeString("", 113)};

  /**
   * The two prefixes and the package name are matched against installed package names in
   * checkInstalledPackages.
   */
  private static final String KEYWORD_PREFIX = decodeString("", 124);
  private static final String KEYWORD_SUFFIX = decodeString("", 88);
  private static final String MANAGER_PACKAGE = decodeString("", 57);

  public static ShellProbe getInstance() {
    return INSTANCE;
  }

  /**
   * Runs a command and takes the text starting four characters after the last left marker. It ends
   * at the last right marker, or at the end of the output when that marker is missing or at
   * position 0. A pattern is then stripped, and an all-digit result is formatted after subtracting
   * 10000; for example "10523" gives 523. Empty output, a missing left marker or non-digit text
   * gives null.
   */
  private static String detectShellVersion() {
    String suspectVersion = runCommand(decodeString("", 44));
    if (suspectVersion != null && suspectVersion.length() != 0) {
      int posLeft = suspectVersion.lastIndexOf(decodeString("", 118));
      int posRight = suspectVersion.lastIndexOf(decodeString("", 86));
      if (posLeft < 0) {
        return null;
      }

      if (posRight <= 0) {
        posRight = suspectVersion.length();
      }
      String suspectNumeric = suspectVersion.substring(posLeft + 4, posRight);
      try {
        // replaceAll treats the decoded pattern as a regular expression. A parse overflow from
        // Integer.valueOf is caught below.
        suspectNumeric = suspectNumeric.replaceAll(decodeString("", 53), "");
        if (isNumeric(suspectNumeric)) {
          int shellVersion = Integer.valueOf(suspectNumeric);
          return String.format(decodeString("", 83), shellVersion - 10000);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  private ShellProbe() {
  }

  /**
   * Matches only when some package starts with either prefix and the manager package is absent;
   * the manager package suppresses the result. candidate keeps the last match in the order
   * getInstalledPackages returns. Any exception, and a null context, yield null.
   */
  private JSONObject checkInstalledPackages(Context context) {
    if (null == context) {
      return null;
    }
    try {
      String packageName = context.getPackageName();
      PackageManager packageManager = context.getPackageManager();
      boolean suspicious = false;
      boolean hasCandidate = false;
      List packages = packageManager.getInstalledPackages(0);

      String candidate = null;
      for (Iterator iter = packages.iterator(); iter.hasNext(); ) {
        PackageInfo pack = (PackageInfo) iter.next();

        if (pack.packageName.equals(MANAGER_PACKAGE)) {
          hasCandidate = true;
        }

        if (pack.packageName.startsWith(KEYWORD_PREFIX) ||
            pack.packageName.startsWith(KEYWORD_SUFFIX)) {

          candidate = pack.packageName;
          suspicious = true;
        }
      }

      if (suspicious && !hasCandidate) {
        JSONObject suspiciousApkInfo = new JSONObject();
        if (null != candidate) {
          suspiciousApkInfo.put(decodeString("", 119), candidate);
        } else {
          suspiciousApkInfo.put(decodeString("", 22), decodeString("", 87));
        }
        return suspiciousApkInfo;
      }
    } catch (Exception e) {
      // do nothing.
    }

    return null;
  }

  /**
   * Overwrites appContext on every call.
   */
  public String collectReport(Context context) {

    appContext = context.getApplicationContext();
    String checkResult = null;
    try {
      JSONObject checkBinResult = checkBinaryFiles();
      JSONObject checkPackResult = checkInstalledPackages(appContext);
      JSONObject checkSoResult = new JSONObject();
      // The native string goes into checkSoResult before the null test, but that object is added
      // below only when the string is non-null.
      String isShoot = HelperJNI.shooted();
      checkSoResult.put(decodeString("", 113), isShoot);
      // Returns null only when all three checks produced nothing. Any exception in the checks
      // leaves checkResult null as well.
      if (checkBinResult == null
          && checkPackResult == null
          && isShoot == null
          && isShoot == null) {

        return null;
      }
      JSONArray checkCollection = new JSONArray();
      if (null != checkBinResult) {
        checkCollection.put(checkBinResult);
      }
      if (null != checkPackResult) {
        checkCollection.put(checkPackResult);
      }
      if (isShoot != null) {
        checkCollection.put(checkSoResult);
      }
      checkResult = checkCollection.toString();
    } catch (Exception e) {
      // do nothing
    }

    return checkResult;
  }

  /**
   * Needs a version from detectShellVersion, then scans each output line of a second command that
   * contains that version. From each such line it takes the text after the last separator, or the
   * whole line when the separator is absent or at position 0. It formats a file path from that
   * text and counts the lines whose file exists. Two or more hits are required; a single hit
   * returns null.
   */
  private static JSONObject checkBinaryFiles() {
    JSONObject result = new JSONObject();
    int count = 0;
    String version = detectShellVersion();
    if (version == null || version.length() == 0) {
      return null;
    }

    String commandOutput = runCommand(decodeString("", 68));
    if (commandOutput == null || commandOutput.isEmpty()) {
      return null;
    }
    String[] maps = commandOutput.split(decodeString("", 109));
    if (maps == null || maps.length <= 0) {
      return null;
    }

    for (int i = 0; i < maps.length; i++) {
      if (maps[i].contains(version)) {
        String soName = null;
        int index = maps[i].lastIndexOf(decodeString("", 110));
        soName = maps[i].substring(index > 0 ? index + 1 : 0, maps[i].length());
        File soFile = new File(String.format(decodeString("", 58),
            soName, Locale.CHINA));
        if (soFile.exists()) {
          try {
            result.put(decodeString("", 67), version);
            // Suffixing keys with the line index keeps hits from different lines apart. The
            // version key is simply rewritten with the same value.
            result.put(decodeString("", 114) + i, soFile.getAbsolutePath());
            result.put(decodeString("", 26) + i + decodeString("", 101), maps[i]);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          count++;
        }
      }
    }

    if (count > 1) {
      return result;
    }
    return null;
  }

  /**
   * Starts one program and feeds it the command plus a newline on standard input. Any exception,
   * such as a failed exec, returns null, and the finally block releases streams and the process in
   * every case.
   */
  private static String runCommand(String command) {
    Process p = null;
    BufferedOutputStream wout = null;
    BufferedInputStream rin = null;
    try {
      p = Runtime.getRuntime().exec(decodeString("", 29));
      wout = new BufferedOutputStream(p.getOutputStream());
      rin = new BufferedInputStream(p.getInputStream());
      wout.write(command.getBytes());
      wout.write('\n');
      wout.flush();
      // Closing standard input signals end of input, so the spawned program can finish and waitFor
      // can return.
      wout.close();
      p.waitFor();

      return readStream(rin);
    } catch (Exception e) {
      return null;
    } finally {
      if (wout != null) {
        try {
          wout.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      if (rin != null) {
        try {
          rin.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
      if (p != null) {
        p.destroy();
      }
    }
  }

  /**
   * Null and empty text return false. Character.isDigit also accepts non-ASCII digits.
   */
  private static boolean isNumeric(String text) {
    if (text == null || text.length() == 0) {
      return false;
    }
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (!Character.isDigit(c)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads 512-byte chunks and stops after the first read that does not fill the buffer. Each chunk
   * is decoded separately with the platform charset.
   */
  private static String readStream(BufferedInputStream rin) {
    if (rin != null) {
      byte[] cache = new byte[512];
      int read = 0;
      StringBuilder cmdStringBuffer = new StringBuilder();
      try {
        do {
          read = rin.read(cache);
          if (read > 0) {
            cmdStringBuffer.append(new String(cache, 0, read));
          }
        } while (read >= cache.length);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return cmdStringBuffer.toString();
    }
    return "";
  }

  /**
   * Uses the same pair-to-byte and chaining scheme as PackageListChecker.decodeString, but with
   * different mask constants, so the two decoders are not interchangeable.
   */
  public static String decodeString(String data, int key) {
    try {
      byte[] bytes = new byte[(data.length() / 2)];
      char[] chars = data.toCharArray();
      int length = data.length() / 2;
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        bytes[i] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
      }
      byte keyByte = (byte) ((key ^ 114));
      bytes[0] = (byte) (bytes[0] ^ 8);
      byte previous = bytes[0];
      for (int i = 1; i < length; i++) {
        byte current = bytes[i];
        bytes[i] = (byte) ((previous ^ bytes[i]) ^ keyByte);
        previous = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

}
