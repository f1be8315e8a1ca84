package com.fragmentmaster.app;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s e: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. The page stack (FragmentMaster): each started page is added over the previous one in the container; finishing a page shows the one below it, hands its result to the page that started it and calls onActivate.
 */
public class e {
    private final FragmentActivity activity;
    private final List<m> pages = new ArrayList<>();
    private int containerId;

    e(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Installs the first page from request into the container (install). */
    public void a(int containerId, Request request, boolean addToBackStack) {
        this.containerId = containerId;
        push(request, null, 0);
    }

    /** The top page, or null (getPrimaryFragment). */
    public j e() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    void push(Request request, m requester, int requestCode) {
        m page;
        try {
            page = (m) request.getFragmentClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create page " + request.getFragmentClass(), e);
        }
        page.attachToMaster(this, request, requester, requestCode);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (!pages.isEmpty()) {
            transaction.hide(pages.get(pages.size() - 1));
        }
        pages.add(page);
        // Committed at once, so the page is attached to its activity when onActivate runs.
        transaction.add(containerId, page).commitNowAllowingStateLoss();
        page.onActivate();
    }

    void finish(m page) {
        int index = pages.indexOf(page);
        if (index < 0) {
            return;
        }
        pages.remove(index);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().remove(page);
        if (pages.isEmpty()) {
            transaction.commitAllowingStateLoss();
            activity.finish();
            return;
        }
        m top = pages.get(pages.size() - 1);
        transaction.show(top).commitNowAllowingStateLoss();
        m requester = page.getRequester();
        if (requester != null) {
            requester.onFragmentResult(page.getRequestCode(), page.getResultCode(), page.getResultData());
        }
        top.onActivate();
    }
}
