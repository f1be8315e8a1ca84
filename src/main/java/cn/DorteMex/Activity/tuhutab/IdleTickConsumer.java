/*
 * RxJava consumer that runs the owning idle handler's enclosing task once for each emitted Long,
 * without using the value.
 */
package cn.DorteMex.Activity.tuhutab;

public final class IdleTickConsumer implements io.reactivex.functions.Consumer<Long> {
    public final TuHuTabActivity.IdleTask.TaskIdleHandler owner;

    public IdleTickConsumer(TuHuTabActivity.IdleTask.TaskIdleHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Long l) {
        // runs the enclosing task of the idle handler
        this.owner.task.execute();
    }
}
