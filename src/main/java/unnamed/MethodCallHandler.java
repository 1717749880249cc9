/*
 * Dispatches one incoming call to the NativeApi method selected by a fixed opcode and replies
 * through a ResultCallback. The message is a positional List: a string key or a list of keys
 * first, an optional typed value next, and a ResponseCallback last. Each branch rejects null
 * arguments before casting them and calls the API inside a try block. It replies with
 * ContainerUtils.wrapResult of the return value, or of null for setters, or else with a
 * three-string error list. Argument errors are raised before the try block and reach the caller
 * instead of becoming a reply.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class MethodCallHandler implements CallHandler {
    /**
     * Set at construction; values 0 to 13 each select a branch, and every other value falls
     * through to the setDouble branch.
     */
    public final int opcode;
    /**
     * Receives every call that this handler dispatches.
     */
    public final NativeApi target;

    public MethodCallHandler(NativeApi nativeApi, int opcode) {
        this.opcode = opcode;
        this.target = nativeApi;
    }

    @Override
    public final void invoke(Object message, ResultCallback resultCallback) {
        List result;
        // Each case reads its arguments by position, so a list shorter than the case expects makes
        // List.get throw before any reply is sent.
        switch (this.opcode) {
            case 0: {
                Object keyArg = ((List) message).get(0);
                // getClass() on a null argument throws NullPointerException, so a null is rejected
                // before the cast.
                keyArg.getClass();
                String key = (String) keyArg;
                Object valueArg = ((List) message).get(1);
                valueArg.getClass();
                String value = (String) valueArg;
                Object optionsArg = ((List) message).get(2);
                optionsArg.getClass();
                // The last argument is cast to ResponseCallback and handed to the API unchanged.
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.setString(key, value, options);
                    // A setter's reply wraps null, so the caller receives a success result that
                    // carries no value.
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    // The error reply holds the exception's simple class name, its toString text,
                    // and one string joining the cause with the stack trace from
                    // Log.getStackTraceString.
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                // Reached after either outcome of the try block; argument errors above skip the
                // reply entirely.
                resultCallback.reply(result);
                return;
            }
            // Same layout as opcode 0, but the second argument must be a List, and it is passed to
            // setList as given.
            case 1: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object valueArg = ((List) message).get(1);
                valueArg.getClass();
                List list = (List) valueArg;
                Object optionsArg = ((List) message).get(2);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.setList(key, list, options);
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Opcodes 2 to 5, 7 and 8 share one shape: a key plus the callback, with the API's
            // return value wrapped as the reply.
            case 2: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    // A null return from the API is wrapped the same way as a setter's null.
                    result = ContainerUtils.wrapResult(api.getEntry(key, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same shape as opcode 2, routed to readEntry.
            case 3: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.readEntry(key, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same key and callback arguments, routed to findEntry.
            case 4: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.findEntry(key, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same key and callback arguments, routed to loadEntry.
            case 5: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.loadEntry(key, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // The value must be a Boolean and is unboxed before the try block, so a wrong type
            // throws to the caller instead of producing an error reply.
            case 6: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object valueArg = ((List) message).get(1);
                valueArg.getClass();
                boolean booleanValue = ((Boolean) valueArg).booleanValue();
                Object optionsArg = ((List) message).get(2);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.setBoolean(key, booleanValue, options);
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same key and callback arguments, routed to fetchEntry.
            case 7: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.fetchEntry(key, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same key and callback arguments, routed to lookupEntry.
            case 8: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.lookupEntry(key, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Opcodes 9 to 11 take a list of keys with no null check, so a null list is passed to
            // the API as it is; only the callback is checked.
            case 9: {
                List keys = (List) ((List) message).get(0);
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.removeEntries(keys, options);
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same arguments as opcode 9, but listEntries returns a value that becomes the wrapped
            // reply.
            case 10: {
                List keys = (List) ((List) message).get(0);
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.listEntries(keys, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Same arguments as opcode 10, routed to collectEntries.
            case 11: {
                List keys = (List) ((List) message).get(0);
                Object optionsArg = ((List) message).get(1);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    result = ContainerUtils.wrapResult(api.collectEntries(keys, options));
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Opcode 12 takes the same arguments as opcode 0 but calls putString instead of
            // setString.
            case 12: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object valueArg = ((List) message).get(1);
                valueArg.getClass();
                String value = (String) valueArg;
                Object optionsArg = ((List) message).get(2);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.putString(key, value, options);
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // The value must be a boxed Long; a boxed Integer fails the cast and throws before the
            // try block.
            case 13: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object valueArg = ((List) message).get(1);
                valueArg.getClass();
                long longValue = ((Long) valueArg).longValue();
                Object optionsArg = ((List) message).get(2);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.setLong(key, longValue, options);
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
            // Any opcode outside 0 to 13 lands here and calls setDouble, so the value must be a
            // boxed Double.
            default: {
                Object keyArg = ((List) message).get(0);
                keyArg.getClass();
                String key = (String) keyArg;
                Object valueArg = ((List) message).get(1);
                valueArg.getClass();
                double doubleValue = ((Double) valueArg).doubleValue();
                Object optionsArg = ((List) message).get(2);
                optionsArg.getClass();
                ResponseCallback options = (ResponseCallback) optionsArg;
                NativeApi api = this.target;
                try {
                    api.setDouble(key, doubleValue, options);
                    result = ContainerUtils.wrapResult(null);
                } catch (Throwable error) {
                    result = ListUtils.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), StringUtils.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                }
                resultCallback.reply(result);
                return;
            }
        }
    }
}
