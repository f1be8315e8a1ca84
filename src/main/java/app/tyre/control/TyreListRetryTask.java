/*
 * Runs one second after the latest tyre record and delivers the collector's partial list as a
 * success.
 */
package app.tyre.control;

public class TyreListRetryTask implements Runnable {

    public final TyreListCollector outer;

    public TyreListRetryTask(TyreListCollector outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TpmsController.notifyTyreListResult(outer.controller, outer.callback, true, outer.tyreList);
    }
}
