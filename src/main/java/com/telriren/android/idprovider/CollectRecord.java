/*
 * Holds one collector's identifier values with an elapsed time, or an error text alone, and
 * serializes them to nested JSON. Records come only from the two factories, and hasData decides
 * whether InfoQueue puts a record first.
 */
package com.telriren.android.idprovider;

import android.text.TextUtils;

import com.telriren.android.idprovider.impl.HexIdConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectRecord {

  public String source;

  public String info;

  public String detail;

  public String extra;

  public String category;

  public String label;

  public long duration;

  /**
   * Copies each getter's value once. Duration is whatever the caller passes, and CollectorManager
   * passes milliseconds since start.
   */
  private CollectRecord(HexIdConnection collector, long timestamp) {
    this.source = collector.getDeviceId();
    this.info = collector.getVendorId();
    this.detail = collector.getAppKey();
    this.extra = collector.getServiceAction();
    this.category = collector.getFallbackId();
    this.label = collector.getLog();
    this.duration = timestamp;
  }

  /**
   * Only label and duration are set, so hasData is false and InfoQueue appends this record at the
   * end.
   */
  private CollectRecord(String error, long timestamp) {
    this.label = error;
    this.duration = timestamp;
  }

  public static CollectRecord fromRecord(HexIdConnection collector, long timestamp) {
    return new CollectRecord(collector, timestamp);
  }

  public static CollectRecord fromText(String error, long timestamp) {
    return new CollectRecord(error, timestamp);
  }

  /**
   * Turns each character pair into one byte, using each character's position in a lookup string as
   * a nibble. It then unchains the bytes: the first is XORed with a constant, and each later one
   * with the previous result and a mask derived from key. Any exception gives an empty string.
   */
  private static String decrypt(String s, int key) {
    try {
      int length = s.length() / 2;
      char[] chars = s.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      byte mask = (byte) (key ^ 0x5c);
      byte current = (byte) (bytes[0] ^ 0x41);
      bytes[0] = current;
      for (int i = 1; i < length; i++) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Ignores extra and duration, so an error record with a non-empty label is not empty.
   */
  public boolean isEmpty() {
    return source == null && info == null && detail == null
            && TextUtils.isEmpty(category) && TextUtils.isEmpty(label);
  }

  /**
   * Returns null when the record is empty or on JSONException. Otherwise the fields go into an
   * inner object stored under a single key of the outer object.
   */
  public JSONObject toJson() {
    if (isEmpty()) {
      return null;
    }
    try {
      JSONObject source = new JSONObject();
      source.put(decrypt("", 47), this.source);
      source.put(decrypt("", 46), this.info);
      source.put(decrypt("", 78), this.detail);
      source.put(decrypt("", 0), this.extra);
      source.put(decrypt("", 26), this.category);
      source.put(decrypt("", 35), this.label);
      source.put(decrypt("", 96), this.duration);

      JSONObject target = new JSONObject();
      target.put(decrypt("", 44), source);

      return target;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public boolean hasData() {
    return source != null || info != null || detail != null;
  }
}
