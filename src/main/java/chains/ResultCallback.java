/*
 * Callback receiving either a successful result object or a failure throwable.
 */
package chains;

public interface ResultCallback {
    void onSuccess(Object result);

    void fail(Throwable t);
}
