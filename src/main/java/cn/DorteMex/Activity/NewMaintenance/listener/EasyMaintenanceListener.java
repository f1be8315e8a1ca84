package cn.DorteMex.Activity.NewMaintenance.listener;

/**
 * Host callback of the easy maintenance page (EasyMaintenanceFragmentV5.setListener): the page asks
 * its host to open the car selection at the given url.
 */
public interface EasyMaintenanceListener {

    void toSelectCar(String url);

    /**
     * Implemented by the page itself: the "select car" action of its views, forwarded to the host's
     * {@link EasyMaintenanceListener#toSelectCar(String)}.
     */
    interface SelectCarCallback {

        void toSelectCar(String url);
    }
}
