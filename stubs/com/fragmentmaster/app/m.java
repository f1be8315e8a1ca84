package com.fragmentmaster.app;

import android.view.KeyEvent;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s m: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. A page (MasterFragment).
 */
public class m extends Fragment implements j {
    /** Result code of a page that finished without setting one. */
    public static final int RESULT_CANCELED = 0;

    private e master;
    private Request request;
    private m requester;
    private int requestCode;
    private int resultCode = RESULT_CANCELED;
    private Request resultData;

    void attachToMaster(e master, Request request, m requester, int requestCode) {
        this.master = master;
        this.request = request;
        this.requester = requester;
        this.requestCode = requestCode;
    }

    m getRequester() {
        return requester;
    }

    int getRequestCode() {
        return requestCode;
    }

    int getResultCode() {
        return resultCode;
    }

    Request getResultData() {
        return resultData;
    }

    /** The request this page was started with. */
    public Request getRequest() {
        return request;
    }

    /** Called when the page becomes the top page. */
    public void onActivate() {
    }

    /** The animator for this page; the stand-in master does not animate. */
    public com.fragmentmaster.a.b onCreatePageAnimator() {
        return null;
    }

    public void startFragment(Request request) {
        master.push(request, null, 0);
    }

    public void startFragmentForResult(Request request, int requestCode) {
        master.push(request, this, requestCode);
    }

    /** Called with the result of a page this page started for a result. */
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
    }

    /** Sets the result handed to the starting page when this page finishes. */
    public void setResult(int resultCode, Request data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** A key press handed to the top page first; true when the page used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void finish() {
        master.finish(this);
    }
}
