package com.evsavel.app.base.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The polling queue: one command at a time, lowest priority number first, cancelAll drops the rest. */
public class ThreadExecutorTest {

    @Test
    public void queuedCommandsRunByPriorityAndCancelAllDropsTheWaitingOnes() throws Exception {
        ThreadExecutor executor = new ThreadExecutor();
        List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        CountDownLatch blocker = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);

        executor.enqueue(() -> await(blocker), 0);
        executor.enqueue(() -> ran.add("low"), 5);
        executor.enqueue(() -> ran.add("high"), 1);
        executor.enqueue(() -> { ran.add("last"); done.countDown(); }, 9);
        blocker.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("high", "low", "last"), ran);

        CountDownLatch blocker2 = new CountDownLatch(1);
        executor.enqueue(() -> await(blocker2), 0);
        executor.enqueue(() -> ran.add("dropped"), 1);
        Thread.sleep(100);
        executor.cancelAll();
        blocker2.countDown();
        CountDownLatch after = new CountDownLatch(1);
        executor.enqueue(after::countDown, 1);
        assertTrue(after.await(5, TimeUnit.SECONDS));
        assertEquals(3, ran.size());
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
