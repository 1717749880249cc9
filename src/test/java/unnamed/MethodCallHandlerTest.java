/*
 * Drives MethodCallHandler with a recording proxy of NativeApi: each test sends a message list
 * under an opcode, captures the one reply, and compares the recorded call and that reply. Opcodes
 * 0 to 14 map in order to METHODS. Lookup results and setters' null come back as one-element
 * lists, and an exception becomes a list of three strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MethodCallHandlerTest {
    /**
     * The options are only passed through, so any instance serves.
     */
    private static final ResponseCallback OPTIONS = new ResponseCallback() {};
    private static final String[] METHODS = {"setString", "setList", "getEntry", "readEntry", "findEntry",
            "loadEntry", "setBoolean", "fetchEntry", "lookupEntry", "removeEntries", "listEntries",
            "collectEntries", "putString", "setLong", "setDouble"};

    /** Each call made on the api: the method's name, then its arguments. */
    private final List<List<Object>> calls = new ArrayList<>();

    /** Getters answer "value of" their key; a key "fail" makes any method throw. */
    private final NativeApi api = (NativeApi) Proxy.newProxyInstance(NativeApi.class.getClassLoader(),
            new Class<?>[]{NativeApi.class}, (proxy, method, args) -> {
                // Records the method name followed by every argument, the options included.
                List<Object> call = new ArrayList<>(Collections.singletonList(method.getName()));
                call.addAll(Arrays.asList(args));
                calls.add(call);
                // Checked after recording, so a failing call still shows in calls.
                if ("fail".equals(args[0])) {
                    throw new IllegalStateException("no store", new RuntimeException("disk"));
                }
                // Object-returning lookups answer "value of" plus the key; void setters give null.
                return method.getReturnType() == Object.class ? "value of " + args[0] : null;
            });

    private Object invoke(int opcode, Object... message) {
        // The reply lambda stores into this one-slot array; it stays null if no reply arrives.
        Object[] reply = new Object[1];
        new MethodCallHandler(api, opcode).invoke(Arrays.asList(message), r -> reply[0] = r);
        return reply[0];
    }

    @Test
    public void eachOpcodeCallsItsMethodAndRepliesWithTheWrappedResult() {
        Object[][] messages = {{"k", "s", OPTIONS}, {"k", Arrays.asList(1, 2), OPTIONS}, {"k", OPTIONS},
                {"k", OPTIONS}, {"k", OPTIONS}, {"k", OPTIONS}, {"k", true, OPTIONS}, {"k", OPTIONS},
                {"k", OPTIONS}, {Arrays.asList("a"), OPTIONS}, {Arrays.asList("a"), OPTIONS},
                {Arrays.asList("a"), OPTIONS}, {"k", "s", OPTIONS}, {"k", 5L, OPTIONS}, {"k", 1.5, OPTIONS}};
        for (int opcode = 0; opcode < messages.length; opcode++) {
            calls.clear();
            Object reply = invoke(opcode, messages[opcode]);
            List<Object> expected = new ArrayList<>(Collections.singletonList(METHODS[opcode]));
            expected.addAll(Arrays.asList(messages[opcode]));
            assertEquals(Collections.singletonList(expected), calls);
            // Lookups are the two-element messages of key and options, except opcode 9,
            // removeEntries, which is void.
            boolean getter = messages[opcode].length == 2 && opcode != 9;
            assertEquals(Collections.singletonList(getter ? "value of " + messages[opcode][0] : null), reply);
        }
    }

    @Test
    public void nullKeyListReachesTheApiAsItCame() {
        // The message (null, OPTIONS) reaches removeEntries with a null list, and the void result
        // is replied as [null].
        assertEquals(Collections.singletonList(null), invoke(9, null, OPTIONS));
        assertNull(calls.get(0).get(1));
    }

    @Test
    public void opcodeWithoutItsOwnCaseIsSetDouble() {
        // -3 matches no case and lands on the default, setDouble.
        invoke(-3, "k", 2.5, OPTIONS);
        assertEquals(Arrays.asList("setDouble", "k", 2.5, OPTIONS), calls.get(0));
    }

    @Test
    public void throwingApiRepliesWithTheThreeErrorStrings() {
        // The reply holds the simple class name, the exception's toString, then its cause and
        // stack trace.
        List reply = (List) invoke(0, "fail", "s", OPTIONS);
        assertEquals(3, reply.size());
        assertEquals("IllegalStateException", reply.get(0));
        assertEquals("java.lang.IllegalStateException: no store", reply.get(1));
        String detail = (String) reply.get(2);
        assertTrue(detail, detail.startsWith("Cause: java.lang.RuntimeException: disk, Stacktrace: "
                + "java.lang.IllegalStateException: no store"));
    }
}
