/*
 * Fifteen operations, each taking a key or a list of keys and ending with the message's options;
 * seven setters return nothing, and eight lookups return an Object that the handler wraps into its
 * reply.
 */
package unnamed;

import java.util.List;

/**
 * The operations that MethodCallHandler dispatches to. The caller implements it.
 */
public interface NativeApi {
    void setString(String key, String value, ResponseCallback options);

    void setList(String key, List value, ResponseCallback options);

    Object getEntry(String key, ResponseCallback options);

    Object readEntry(String key, ResponseCallback options);

    Object findEntry(String key, ResponseCallback options);

    Object loadEntry(String key, ResponseCallback options);

    void setBoolean(String key, boolean value, ResponseCallback options);

    Object fetchEntry(String key, ResponseCallback options);

    Object lookupEntry(String key, ResponseCallback options);

    /**
     * Reached by opcode 9; a null list is handed over as it came.
     */
    void removeEntries(List keys, ResponseCallback options);

    Object listEntries(List keys, ResponseCallback options);

    Object collectEntries(List keys, ResponseCallback options);

    void putString(String key, String value, ResponseCallback options);

    void setLong(String key, long value, ResponseCallback options);

    /**
     * Also called for any opcode without its own case, such as -3.
     */
    void setDouble(String key, double value, ResponseCallback options);
}
