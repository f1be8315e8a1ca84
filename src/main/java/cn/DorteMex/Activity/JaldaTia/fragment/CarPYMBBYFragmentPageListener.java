/*
 * Keeps the owner fragment's visible item list in step with the ViewPager. When a page is
 * selected, entries for earlier pages are kept and the selected page and every later page are
 * reset from allItems. The owner's position is then updated.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

class CarPYMBBYFragmentPageListener implements ViewPager.OnPageChangeListener {

    final CarPYMBBYFragment owner;

    CarPYMBBYFragmentPageListener(CarPYMBBYFragment fragment) {
        owner = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        ArrayList tempItems = new ArrayList<>();
        // The loop bound is allItems.size(), and any index below position reads visibleItems, so
        // visibleItems needs at least position entries. Example: allItems [A,B,C], visibleItems
        // [A',B',C'], position 1 gives [A',B,C].
        for (int index = 0; index < owner.allItems.size(); ++index) {
            if (index < position) {
                tempItems.add(owner.visibleItems.get(index));
            } else {
                tempItems.add(owner.allItems.get(index));
            }
        }
        // The old list is emptied before the field is replaced, so anything still holding that
        // list object sees it empty.
        owner.visibleItems.clear();
        owner.visibleItems = tempItems;
        CarPYMBBYFragment.access$8100(owner, position, owner.visibleItems);
        if (owner.titleChange != null) {
            owner.visibleItems.get(position);
        }
        // This is stored last, after the owner has been given the rebuilt list.
        owner.currentPosition = position;
    }
}
