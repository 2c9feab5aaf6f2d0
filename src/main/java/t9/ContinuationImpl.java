package t9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    /**
     * Marked transient, so Java serialization skips this field.
     */
    public transient Continuation<Object> intercepted;

    public ContinuationImpl() {
        super(null);
        // Construction always fails.
        throw null;
    }

    @Override
    public final void releaseIntercepted() {
        // Read once into a local, so the test and the assignment below see the same value.
        Continuation<Object> current = this.intercepted;
        if (current != null && current != this) {
            Intrinsics.checkNotNull(null);
            throw null;
        }
        // Reached only when intercepted is null or already this object; any other value throws first.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public final CoroutineContext getContext() {
        // No context is held, so this check fails.
        Intrinsics.checkNotNull(null);
        return null;
    }
}
