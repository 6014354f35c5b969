/*
 * Outcome of a timed request. TimeoutHandler sets TIME_OUT, and CacheRequestTask checks for it.
 */
package unnamed;

public enum RequestStatus {
    SUCCESS, FAIL, TIME_OUT
}
