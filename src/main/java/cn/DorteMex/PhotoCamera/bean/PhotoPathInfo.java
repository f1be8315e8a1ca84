/*
 * Holds one photo's before-and-after pair for a batch conversion: the uri it came in as and the
 * uri it was stored at, plus an int position. PhotoSender.sendUriList fills both uris on the io
 * thread and reads them back on the main thread.
 */
package cn.DorteMex.PhotoCamera.bean;

import android.net.Uri;

public class PhotoPathInfo {
    private int position;
    private Uri currentFilePath;
    private Uri storageFilePath;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Uri getCurrentFilePath() {
        return currentFilePath;
    }

    public void setCurrentFilePath(Uri pathBefore) {
        this.currentFilePath = pathBefore;
    }

    public Uri getStoragePath() {
        return storageFilePath;
    }

    public void setStoragePath(Uri pathLast) {
        this.storageFilePath = pathLast;
    }

    @Override
    public String toString() {
        // The text is labelled FirstData rather than with the class name, so that is the string to
        // look for in logs.
        return "FirstData{" +
                "position=" + position +
                ", currentFilePath=" + currentFilePath +
                ", storageFilePath=" + storageFilePath +
                '}';
    }
}
