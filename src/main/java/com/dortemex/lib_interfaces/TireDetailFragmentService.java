package com.dortemex.lib_interfaces;

import androidx.fragment.app.Fragment;

/**
 * Service, found through ServiceLoader, that supplies the tire detail screen's detail and comment
 * pages and reports on the comment page's current tab.
 */
public interface TireDetailFragmentService {

    Fragment getDetailFragment();

    Fragment getCommentFragment();

    /**
     * Index of the comment page's selected sub-tab.
     */
    int getCommentTabIndex();

    /**
     * Logs the comment page's current sub-tab.
     */
    void uploadCurrentTabLog();

    /**
     * Reloads the detail page.
     */
    void refreshDetail();

    /**
     * Passes a comment tag and its label type to the comment page, which reloads with it.
     */
    void setCommentTag(String tag, int labelType);

    /**
     * Reloads the comment page (e.g. after the user wrote a comment).
     */
    void refreshComment();
}
