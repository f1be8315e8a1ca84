/*
 * Preview surface that starts the scanner's camera once its drawing surface exists.
 * CaptureActivity registers this view as a SurfaceHolder callback on resume and removes it on
 * pause. surfaceCreated then hands the holder to CaptureActivity.initCamera.
 */
package scanner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView  extends SurfaceView implements SurfaceHolder.Callback {

    public CaptureActivity activity;

    /**
     * Both constructors cast the context, so this view must be inflated inside a CaptureActivity
     * or construction throws ClassCastException.
     */
    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (CaptureActivity) context;
    }

    public CameraSurfaceView(Context context) {
        super(context);
        this.activity = (CaptureActivity) context;
    }


    public void registerCallback(){
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    public void unregisterCallback(){
        SurfaceHolder holder = getHolder();
        holder.removeCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The new Handler binds to the calling thread's Looper, so initCamera runs after this
        // callback returns. It is skipped if the activity has started finishing by then.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(activity!=null && !activity.isFinishing()){
                    activity.initCamera(holder);
                }
            }
        });


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
