package cn.DorteMex.Activity.Coupon;

/**
 * Set by the coupon container on its first tab: once a redemption code has been verified there,
 * the tab's coupon list is loaded again so the new coupon shows.
 */
final class VisibilityChooseListener implements CustomListFragment.VerifyListener {

    final MyActivtyContainer container;
    final CustomListFragment fragment;

    VisibilityChooseListener(MyActivtyContainer container, CustomListFragment fragment) {
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public void onVerified() {
        fragment.loadData();
    }
}
