/*
 * Receives the one reply object that a CallHandler sends back.
 */
package unnamed;

public interface ResultCallback {
    void reply(Object reply);
}
