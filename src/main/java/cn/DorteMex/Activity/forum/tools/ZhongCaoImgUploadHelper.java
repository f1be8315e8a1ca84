/*
 * Counts uploads in progress and notifies one waiting listener when the count returns to zero;
 * beginUpload and endUpload must be called in pairs. setFinishListener calls onFinish at once when
 * idle. Otherwise it stores the listener and calls onStart, and the last endUpload calls onFinish
 * once and drops the listener.
 */
package cn.DorteMex.Activity.forum.tools;

public class ZhongCaoImgUploadHelper {
    private int pendingCount = 0;
    private boolean uploading = false;
    private UploadFinishListener listener;

    public void setFinishListener(UploadFinishListener listener){
        // A null argument only clears, and a listener given while idle is never stored.
        if(listener==null)this.listener = null;
        else if(!uploading) listener.onFinish();
        else {
            this.listener = listener;
            this.listener.onStart();
        }
    }

    public void beginUpload(){
        uploading = true;
        pendingCount++;
    }
    public void endUpload(){
        pendingCount--;
        if(pendingCount==0){
            uploading = false;
            if(listener!=null){
                listener.onFinish();
                listener = null;
            }
        }
    }
    public interface UploadFinishListener{
        void onStart();
        void onFinish();
    }
}
