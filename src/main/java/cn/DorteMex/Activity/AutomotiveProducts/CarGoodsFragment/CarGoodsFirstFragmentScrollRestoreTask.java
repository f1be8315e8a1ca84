/*
 * A Runnable that scrolls the fragment's scrollView to the vertical offset scrollThreshold, with
 * horizontal offset 0.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

public class CarGoodsFirstFragmentScrollRestoreTask implements Runnable {
    final CarGoodsFirstFragment fragment;

    public CarGoodsFirstFragmentScrollRestoreTask(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // scrollTo sets an absolute position, so running this twice gives the same offset.
        this.fragment.scrollView.scrollTo(0, this.fragment.scrollThreshold);
    }
}
