/*
 * Feeds a fragment pager with fragments and tab titles supplied together through setData. The page
 * count comes from the titles list, so both lists must be set and be the same length before the
 * pager asks for pages.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.Coupon.CouponPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JaldaTiaPagerAdapter extends CouponPagerAdapter {
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Stays null until setData; getItem must not be reached before then.
     */
    private List<Fragment> fragments2;

    public JaldaTiaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments2.get(position);
    }

    public void setData(List<Fragment> fragments2, List<String> titles) {
        this.fragments2 = fragments2;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null titles list passed to setData also yields zero pages.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
