package app.remote;

/**
 * A server answered a request with an error status.
 */
public class RequestException extends Exception {
    public final int status;

    public RequestException(int status, String message) {
        super(message);
        this.status = status;
    }
}
