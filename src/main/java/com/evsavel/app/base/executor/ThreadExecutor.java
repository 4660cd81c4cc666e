package com.evsavel.app.base.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs interactors and polling commands off the main thread. One instance serves the whole
 * application (ApplicationModule). Queued work (enqueue) runs one at a time, the lowest priority
 * number first; cancelAll drops what is queued and interrupts what runs.
 */
public class ThreadExecutor {

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ThreadPoolExecutor queue = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>());
    private final AtomicLong sequence = new AtomicLong();
    private final List<Future<?>> running = new ArrayList<>();

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public void executeImmediately(Runnable runnable) {
        synchronized (running) {
            for (int i = running.size() - 1; i >= 0; i--) {
                if (running.get(i).isDone()) {
                    running.remove(i);
                }
            }
            running.add(pool.submit(runnable));
        }
    }

    public void enqueue(Runnable runnable, int priority) {
        queue.execute(new Queued(runnable, priority, sequence.getAndIncrement()));
    }

    public void cancelAll() {
        queue.getQueue().clear();
        synchronized (running) {
            for (Future<?> future : running) {
                future.cancel(true);
            }
            running.clear();
        }
    }

    private static final class Queued implements Runnable, Comparable<Queued> {
        private final Runnable runnable;
        private final int priority;
        private final long order;

        Queued(Runnable runnable, int priority, long order) {
            this.runnable = runnable;
            this.priority = priority;
            this.order = order;
        }

        @Override public void run() {
            runnable.run();
        }

        @Override public int compareTo(Queued other) {
            if (priority != other.priority) {
                return priority < other.priority ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }
}
