package cn.DorteMex.Activity.tireinfo;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.tireinfo.fragments.TireCommentFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireDetailFragment;

import com.dortemex.lib_interfaces.TireDetailFragmentService;

/**
 * The tire detail's detail and comment pages (TireInfoUI loads this through ServiceLoader,
 * META-INF/services): the web detail (TireDetailFragment) and the comment tabs (TireCommentFragment).
 */
public class TireDetailFragmentServiceImpl implements TireDetailFragmentService {

    private TireCommentFragment commentFragment;

    @Override
    public Fragment getDetailFragment() {
        return new TireDetailFragment();
    }

    @Override
    public Fragment getCommentFragment() {
        commentFragment = new TireCommentFragment();
        return commentFragment;
    }

    @Override
    public int getCommentTabIndex() {
        return commentFragment != null && commentFragment.getViewPager2() != null
                ? commentFragment.getViewPager2().getCurrentItem() : 0;
    }

    @Override
    public void uploadCurrentTabLog() {
        if (commentFragment != null) {
            commentFragment.uploadCarTabLog();
        }
    }

    @Override
    public void refreshDetail() {
        // The web detail loads its page once; it has no reload of its own.
    }

    @Override
    public void setCommentTag(String tag, int labelType) {
        if (commentFragment != null) {
            commentFragment.applyLabelFilter(tag, labelType);
        }
    }

    @Override
    public void refreshComment() {
        // The comment page's list reloads through its tag (an empty tag is the whole list).
        if (commentFragment != null) {
            commentFragment.applyLabelFilter("", 0);
        }
    }
}
