/*
 * Delivers whatever TyreListCollector has gathered so far as a successful list, once no further
 * record has arrived in time.
 */
package app.tpms.command;

class RetryTask implements Runnable {
    final TyreListCollector outer;

    RetryTask(TyreListCollector outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.commander.notifyTyreList(outer.callback, true, outer.collectedTyres);
    }
}
