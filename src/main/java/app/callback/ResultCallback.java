/*
 * Declares ResultCallback, a generic interface with type parameter R and no methods.
 */
package app.callback;

public interface ResultCallback<R> {
}
