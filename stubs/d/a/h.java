// Stand-in for RxJava 2's Scheduler (io.reactivex.Scheduler), obfuscated as d.a.h; hands on to a real scheduler.
package d.a;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class h extends Scheduler {
    private final Scheduler scheduler;

    public h(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }
}
