package t9;

/**
 * Its only method, b, returns another value of this same type d.
 */
public interface d {
    d b();
}
