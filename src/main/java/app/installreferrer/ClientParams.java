package app.installreferrer;

/**
 * Optional parameters of a referrer service connection; none are used.
 */
public class ClientParams {
}
