package unnamed;

/**
 * What a coroutine body resumes when it completes.
 */
public interface Continuation {}
