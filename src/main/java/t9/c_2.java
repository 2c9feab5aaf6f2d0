package t9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class c_2 extends BaseContinuationImpl {
    public transient Continuation<Object> j;

    public c_2() {
        super(null);
        // Construction always fails.
        throw null;
    }

    @Override
    public final void releaseIntercepted() {
        Continuation<Object> current = this.j;
        if (current != null && current != this) {
            Intrinsics.checkNotNull(null);
            throw null;
        }
        // Reached only when j is null or already this object; any other value throws first.
        this.j = CompletedContinuation.INSTANCE;
    }

    @Override
    public final CoroutineContext getContext() {
        // No context is held, so this check fails.
        Intrinsics.checkNotNull(null);
        return null;
    }
}
