package t9;

/**
 * Its only method, getCallerFrame, returns another value of this same type.
 */
public interface CoroutineStackFrame {
    /**
     * Repeated calls step from frame to frame of this same type.
     */
    CoroutineStackFrame getCallerFrame();
}
