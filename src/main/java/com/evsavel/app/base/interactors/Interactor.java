package com.evsavel.app.base.interactors;

/**
 * A use case: its run() is the work that a ThreadExecutor runs off the main thread.
 */
public interface Interactor extends Runnable {
}
