/*
 * Declares a generic receiver whose one method takes a Provider of T.
 */
package app.callback;

public interface Callback<T> {
    interface Receiver<T> {
        public void accept(Provider<T> provider);
    }
}
