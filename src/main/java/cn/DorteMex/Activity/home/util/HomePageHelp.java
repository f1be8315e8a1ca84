/*
 * Adds a two-stage mode on top of PageUtil paging. In MODE_ONE, getPage reports -1 and this class
 * handles the footer and load-more checks itself. The first nextPage while loadable switches to
 * MODE_TWO, after which page numbers, footer updates and load-more checks go to PageUtil. reset
 * and setState(MODE_ONE) return to the first stage, and footType separately decides whether a
 * footer is shown.
 */
package cn.DorteMex.Activity.home.util;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.view.adapter.FootTypeInterface;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

public class HomePageHelp extends PageUtil {

    public static final int MODE_ONE = 1, MODE_TWO = 2, MODE_THREE = 3;

    private RecyclerView recyclerView;

    private int state;

    private int footType;

    /**
     * Starts in MODE_ONE with footType MODE_THREE, so isFootTypeShown is true, and with
     * setEnabled(false).
     */
    public HomePageHelp() {
        this.state = MODE_ONE;
        this.footType = MODE_THREE;
        setEnabled(false);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void reset() {
        state = MODE_ONE;
        super.reset();
    }

    @Override
    public boolean canRefresh() {
        // Refresh is allowed only in MODE_ONE and only while loadable.
        return state == MODE_ONE && isLoadable();
    }

    @Override
    public void rollback() {
        // In MODE_ONE only the finished flag is cleared; PageUtil's own rollback runs in the other
        // states.
        if (state == MODE_ONE) {
            setFinished(false);
        } else {
            super.rollback();
        }
    }

    @Override
    public void nextPage() {
        if (isLoadable()) {
            if (state == MODE_ONE) {
                state = MODE_TWO;
            }
            super.nextPage();
        }

    }

    public int getState() {
        return state;
    }

    public boolean isFootTypeShown() {
        return footType == MODE_ONE || footType == MODE_THREE;
    }

    public void setFootType(int footType) {
        this.footType = footType;
    }

    @Override
    public void onPageLoaded(int i, FootTypeInterface footTypeInterface) {
        // PageUtil's loaded-page handling runs only in MODE_TWO.
        if (state == MODE_TWO) {
            super.onPageLoaded(i, footTypeInterface);
        }
    }

    public void setState(int state) {
        this.state = state;
        // reset sets state to MODE_ONE again and then calls PageUtil.reset.
        if (this.state == MODE_ONE) reset();
    }

    @Override
    public boolean checkLoadMore(FootTypeInterface footTypeInterface) {
        if (state == MODE_TWO) {
            return super.checkLoadMore(footTypeInterface);
        } else if (state == MODE_ONE) {
            // Example: in MODE_ONE with isLoadable false, the footer gets no-more and type 17, the
            // helper is marked finished, and false is returned.
            if (isLoadable()) return true;
            if (state == MODE_ONE && footTypeInterface != null) {
                footTypeInterface.setNoMore(true);
                footTypeInterface.setFootType(17);
            }
            if (!isLoadable()) {
                setFinished(true);
                return false;
            }
        }
        return isLoadable();
    }

    public void bindFootAdapter(BaseFootViewAdapter footViewAdapterAdapter) {
        if (state == MODE_TWO) {
            super.updateFootAdapter(footViewAdapterAdapter);
        } else {
            // Outside MODE_TWO the footer gets type 68 and the finished flag is cleared instead of
            // PageUtil updating the adapter.
            footViewAdapterAdapter.setFootType(68);
            setFinished(false);
        }
    }

    @Override
    public int getPage() {
        if (state == MODE_TWO) {
            return super.getPage();
        }
        // Callers get -1 in every state but MODE_TWO, which alone asks PageUtil.
        return -1;
    }


}
