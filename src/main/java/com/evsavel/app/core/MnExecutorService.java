/*
 * Holds one lazily created fixed thread pool for background tasks, which can be shut down or
 * replaced by a pool of another size.
 */
package com.evsavel.app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MnExecutorService {

	public static ExecutorService exec;

	public static synchronized void addTask(Runnable task) {
		checkInstance();
		exec.execute(task);
	}

	private static synchronized void checkInstance() {
		int numberOfCores = Runtime.getRuntime().availableProcessors() >= 1 ? Runtime.getRuntime().availableProcessors()
				: 1;

		// Three threads per core, capped at six: 1 core gives 3, and 2 or more give 6.
		final int EXECUTOR_POOL_SIZE = numberOfCores * 3 > 6 ? 6 : numberOfCores * 3;

		if (exec == null) {
			exec = Executors.newFixedThreadPool(EXECUTOR_POOL_SIZE);
		}
	}
	
	public static void decreasePoolSize() {
        interrupt();
        checkInstance();
	}
	
	public static void increasePoolSize(int size) {
        interrupt();
		exec = Executors.newFixedThreadPool(size);
	}

	public static synchronized void interrupt() {
		try {
			exec.shutdownNow();
			exec = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
