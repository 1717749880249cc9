package unnamed;

/**
 * Handles one incoming message and answers it through resultCallback.
 */
public interface CallHandler {
    /**
     * message arrives untyped, and each implementation decides how to read it.
     */
    void invoke(Object message, ResultCallback resultCallback);
}
