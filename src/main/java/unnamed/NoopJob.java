/*
 * Injectable Interactor whose run returns at once without doing anything.
 */
package unnamed;

import com.evsavel.app.base.interactors.Interactor;

import javax.inject.Inject;

public class NoopJob implements Interactor {
    @Inject
    public NoopJob() {
    }


    @Override
    public void run() {

    }
}
