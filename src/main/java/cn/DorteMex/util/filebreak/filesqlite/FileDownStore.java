/*
 * Converts between a map of thread id to downloaded length and the FileDown rows stored for one
 * download id. loadDownloadProgress reads the rows back into a map. saveDownloadProgress writes
 * one row per map entry. updateDownloadProgress changes the length of an existing row for each
 * thread, or inserts a row when none is found.
 */
package cn.DorteMex.util.filebreak.filesqlite;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileDownStore {
    public FileDownStore(Context context) {
    }

    public void clearDownloads(String downId) {
        FileDown.deleteAllFileDown();
    }

    /**
     * Returns an empty map, never null, when there are no rows or the query failed. If two rows
     * share a thread id, the later one in the list wins: rows (thread 1, 100) then (thread 1, 250)
     * give {1=250}.
     */
    public Map<Integer, Integer> loadDownloadProgress(String downId) {
        Map<Integer, Integer> progressMap = new HashMap<>();
        List<FileDown> fileDowns = FileDown.selectAllFileDown(downId);
        if ((fileDowns != null) && (!fileDowns.isEmpty())) {
            for (int i = 0; i < fileDowns.size(); i++)
                progressMap.put(Integer.valueOf(fileDowns.get(i).getThreadid()),
                        Integer.valueOf(fileDowns.get(i).getDownlength()));
        }
        return progressMap;
    }

    public void saveDownloadProgress(String downId, Map<Integer, Integer> downloadProgress) {
        Iterator<Map.Entry<Integer, Integer>> iterator = downloadProgress.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            Map.Entry<Integer, Integer> entry = iterator.next();
                FileDown fileDown = new FileDown();
                fileDown.setDownlength(entry.getValue());
                fileDown.setDownpath(downId);
                fileDown.setThreadid(entry.getKey());
                FileDown.save(fileDown);
        }
    }

    public void updateDownloadProgress(String downId, Map<Integer, Integer> downloadProgress) {
        for (Map.Entry<Integer, Integer> stringIntegerEntry : downloadProgress.entrySet()) {
            FileDown fileDown = new FileDown();
            fileDown.setDownlength(stringIntegerEntry.getValue());
            fileDown.setDownpath(downId);
            fileDown.setThreadid(stringIntegerEntry.getKey());
            // The filled-in object is passed so its length can be copied, or the object itself
            // inserted when no row exists for that thread.
            fileDown.updateFileDownByOther(downId, String.valueOf(stringIntegerEntry.getKey()));
        }
    }
}
