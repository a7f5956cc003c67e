package requests;

/**
 * The answer to one request.
 */
public class RequestResponse {
}
