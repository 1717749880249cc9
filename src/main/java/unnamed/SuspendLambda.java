package unnamed;

/**
 * A coroutine body taking arity arguments, which resumes completion when it is done.
 */
public abstract class SuspendLambda implements Continuation {
    public final int arity;
    public final Continuation completion;

    public SuspendLambda(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Continuation create(Continuation completion, Object p1);

    /**
     * result is what the body resumes with, and a Throwable there means the resume failed.
     */
    public abstract Object invokeSuspend(Object result);
}
