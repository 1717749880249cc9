/*
 * Checks that invoke stores the double under its key and returns Unit.INSTANCE, and that a body
 * created for the store and resumed with a failure throws before writing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SetDoubleLambdaTest {
    private final SettingKey key = new SettingKey("volume");
    private final SettingsStore store = new SettingsStore();
    private final Continuation completion = new Continuation() {};

    @Test
    public void invokeStoresTheValueAsADouble() {
        assertSame(Unit.INSTANCE, new SetDoubleLambda(key, 0.75, completion).invoke(store, completion));
        assertEquals(Double.valueOf(0.75), store.values.get(key));
    }

    @Test
    public void failedResultIsRethrownBeforeAnythingIsWritten() {
        SuspendLambda body = (SuspendLambda) new SetDoubleLambda(key, 0.75, completion).create(completion, store);
        Exception failure = new Exception("cancelled");
        // A checked failure comes back wrapped in a RuntimeException whose cause is that same
        // object.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> body.invokeSuspend(failure));
        assertSame(failure, thrown.getCause());
        assertTrue(store.values.isEmpty());
    }
}
