package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that requests run on.
 */
public final class WorkerSchedulers {

    private WorkerSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
