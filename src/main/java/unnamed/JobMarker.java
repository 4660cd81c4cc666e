package unnamed;

/**
 * Adds no methods; only marks an Interactor as this kind of job.
 */
public interface JobMarker extends Interactor {
}
