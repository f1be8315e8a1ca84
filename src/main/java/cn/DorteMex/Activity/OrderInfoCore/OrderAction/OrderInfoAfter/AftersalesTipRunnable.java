package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

/**
 * The tip effect of OrderAftersales.thread: after time ms the shown message dialog closes; in mode
 * 1 (after a successful application) the screen then closes too.
 */
class AftersalesTipRunnable implements Runnable {

    private final OrderAftersales activity;
    private final int time;
    private final int how;

    AftersalesTipRunnable(OrderAftersales activity, int time, int how) {
        this.activity = activity;
        this.time = time;
        this.how = how;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> {
            activity.setDialogDismiss();
            if (how == 1 && !activity.isFinishing()) {
                activity.finish();
            }
        });
    }
}
