package network;

/**
 * Receives the outcome of a RequestCall on the main thread: the body as a String, or the failure.
 */
public abstract class ResponseCallback {
    /**
     * Receives the body as a String, though the parameter is typed Object.
     */
    public abstract void onSuccess(Object body);

    public abstract void onFailure(Exception e);
}
