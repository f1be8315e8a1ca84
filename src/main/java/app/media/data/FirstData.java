/*
 * Holds a position and two URIs, a current one and a storage one. Its fields are public and also
 * have plain getters and setters, with no checks or defaults beyond the Java ones (0 and null).
 * toString prints all three values, for example FirstData{position=2, currentFilePath=null,
 * storageFilePath=null}.
 */
package app.media.data;

import android.net.Uri;

public class FirstData {

    public int position;
    public Uri currentFilePath;
    public Uri storageFilePath;

    public Uri getCurrentFilePath() {
        return currentFilePath;
    }

    public int getPosition() {
        return position;
    }

    public Uri getStorageFilePath() {
        return storageFilePath;
    }

    public void setCurrentFilePath(Uri currentFilePath) {
        this.currentFilePath = currentFilePath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStorageFilePath(Uri storageFilePath) {
        this.storageFilePath = storageFilePath;
    }

    @Override
    public String toString() {
        return new StringBuilder("FirstData{position=").append(position)
                .append(", currentFilePath=")
                .append(currentFilePath)
                .append(", storageFilePath=")
                .append(storageFilePath)
                .append('}')
                .toString();
    }
}
