package unnamed;

/**
 * A repository could not give what was asked (the remote call failed).
 */
public class RepositoryException extends Exception {

    public RepositoryException() {
        super();
    }
}
