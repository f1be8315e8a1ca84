/*
 * Keeps records that carry identifiers at the front and picks one to serialize. Once any such
 * record has been added, it picks the first record with a source; otherwise it picks the first
 * with a category. It returns null when nothing was added and an empty object when no record
 * matches.
 */
package com.telriren.android.idprovider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfoQueue {

  private List records = new ArrayList();
  private boolean hasPriority = false;

  public JSONObject toJson() {
    if (records.isEmpty()) {
      return null;
    }

    CollectRecord record = null;
    for (Object obj : records) {
      CollectRecord r = (CollectRecord) obj;
      if (r == null) {
        continue;
      }
      if (isPriority() && r.source != null || !isPriority() && r.category != null) {
        record = r;
        break;
      }
    }

    if (record != null) {
      return record.toJson();
    }

    return new JSONObject();
  }

  public void add(CollectRecord record) {
    if (record == null || record.isEmpty()) {
      return;
    }
    if (record.hasData()) {
      records.add(0, record);
    } else {
      records.add(record);
    }

    hasPriority |= record.hasData();
  }

  public boolean isPriority() {
    return hasPriority;
  }
}
