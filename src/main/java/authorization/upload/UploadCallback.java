/*
 * Receives upload events: start, an int progress, success with an ArrayList of links, a failure
 * message, and finish.
 */
package authorization.upload;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.ArrayList;

public interface UploadCallback {
    void onUploadStart();

    void onUploadSuccess(ArrayList<AuthorPathLinks> links);

    void onUploadFinish();


    void onUploadFailed(String message);

    void onUploadProcess(int progress);
}
