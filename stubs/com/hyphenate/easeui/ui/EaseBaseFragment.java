package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseBaseFragment: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. The base fragment of the old EaseUI: it finds the served EaseTitleBar and calls initView.
 */
public abstract class EaseBaseFragment extends Fragment {
    /** The title bar (view id "title_bar" in the fragment layout), or null when the layout has none. Public: the chat room's helper classes (forum.chatRoom) set its title. */
    public EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        if (root != null) {
            int id = getResources().getIdentifier("title_bar", "id", requireContext().getPackageName());
            View bar = id != 0 ? root.findViewById(id) : null;
            if (bar instanceof EaseTitleBar) {
                titleBar = (EaseTitleBar) bar;
            }
        }
        initView();
    }

    /** Sets up the views once the fragment view exists. */
    protected abstract void initView();
}
