/*
 * Runnable that calls navigate on the Router it wraps when it runs; instances come only from the
 * static create factory.
 */
package unnamed;

import com.evsavel.app.navigation.Router;

public final class RouterTask implements Runnable {
    private final Router router;


    private RouterTask(Router router) {
        this.router = router;
    }


    public static Runnable create(Router router) {
        return new RouterTask(router);
    }


    public void run() {
        router.navigate();
    }
}
