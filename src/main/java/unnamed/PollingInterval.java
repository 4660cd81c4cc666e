/*
 * Holds a shared, mutable polling interval of 3000 milliseconds, three seconds.
 */
package unnamed;

public class PollingInterval {
    public static int millis = 3000;
}
