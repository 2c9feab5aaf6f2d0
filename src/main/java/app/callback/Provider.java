package app.callback;

/** Gives a value when asked. */
public interface Provider<T> {
    /**
     * Called each time a value is needed, not once when the provider is made.
     */
    T get();
}
