package unnamed;

/**
 * No user is stored on the device (nobody is logged in), or the stored one cannot be read.
 */
public class AccountException extends Exception {
    public AccountException() {
        super();
    }
}
