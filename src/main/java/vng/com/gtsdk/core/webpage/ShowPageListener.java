/*
 * Reports whether showing a page finished, or the Error it failed with.
 */
package vng.com.gtsdk.core.webpage;

public interface ShowPageListener {
    void onComplete();
    void onError(Error error);
}
