/*
 * Interface that declares no members of its own beyond those it inherits from Interactor.
 */
package unnamed;

import com.evsavel.app.base.interactors.Interactor;

public interface JobMarker extends Interactor {
}
