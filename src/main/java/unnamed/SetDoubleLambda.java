/*
 * Coroutine step that writes a captured double to a SettingsStore under a captured key. invoke
 * builds a fresh copy through create, binding the store argument and the continuation, and then
 * runs invokeSuspend at once. That step rethrows any failure carried by the resume value before it
 * stores the boxed double and returns Unit.
 */
package unnamed;

public final class SetDoubleLambda extends SuspendLambda implements Function2 {
    public final double $value;
    public Object store;
    public final SettingKey $key;

    public SetDoubleLambda(SettingKey $key, double $value, Continuation $completion) {
        // Arity 2 matches the store and continuation pair that invoke receives.
        super(2, $completion);
        this.$key = $key;
        this.$value = $value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetDoubleLambda) create((Continuation) p2, (SettingsStore) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation $completion, Object p1) {
        SetDoubleLambda lambda = new SetDoubleLambda(this.$key, this.$value, $completion);
        // The store is kept until invokeSuspend runs.
        lambda.store = p1;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        SettingsStore store = (SettingsStore) this.store;
        ContainerUtils.throwOnFailure($result);
        store.set(this.$key, new Double(this.$value));
        return Unit.INSTANCE;
    }
}
