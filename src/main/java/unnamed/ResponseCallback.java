package unnamed;

/**
 * The options that each message ends with, handed on to the NativeApi as they came.
 */
public interface ResponseCallback {}
