/*
 * The HTTP methods NetRequestBuilder can issue; GET is the only constant.
 */
package unnamed;

public enum NetMethod {
    GET
}
