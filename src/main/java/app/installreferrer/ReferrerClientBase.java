package app.installreferrer;

/**
 * The install-referrer client as callers hold it; ReferrerClient is the implementation.
 */
public abstract class ReferrerClientBase {
}
