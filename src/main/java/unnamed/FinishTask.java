package unnamed;

import javax.inject.Inject;

public class FinishTask implements Interactor {
    private InteractorExecutor dispatcher;
    private ApiCallback callback;
    private GamificationRepository store;


    @Inject
    public FinishTask(InteractorExecutor dispatcher, GamificationRepository store) {
        this.dispatcher = dispatcher;
        this.store = store;
    }


    /**
     * Stores the callback before dispatching, because run reports through it once the missions are
     * cleared.
     */
    public void schedule(ApiCallback callback) {
        this.callback = callback;
        dispatcher.execute(this);
    }


    @Override
    public void run() {
        store.clearMissions();
        callback.onFinnish();

    }
}
