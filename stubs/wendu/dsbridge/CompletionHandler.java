// Stand-in for DSBridge (wendu.dsbridge.CompletionHandler), which no registry here serves.
package wendu.dsbridge;

/**
 * Sends the result of an asynchronous bridge method back to the page's callback.
 */
public interface CompletionHandler<T> {
    void complete(T value);
}
