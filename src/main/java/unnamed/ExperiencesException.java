package unnamed;

/**
 * A place's experiences could not be loaded; carries the HTTP status of the failed request.
 */
public class ExperiencesException extends Exception {
    public final int status;

    public ExperiencesException(int status, String message) {
        super(message);
        this.status = status;
    }
}
