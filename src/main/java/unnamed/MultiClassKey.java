/*
 * Pairs two classes as a map key, and set lets one instance be refilled for repeated lookups.
 * Equality and hash depend on the pair in order, so (A, B) differs from (B, A).
 */
package unnamed;

public class MultiClassKey {
    private Class<?> first;
    private Class<?> second;

    /**
     * Empty Constructor for convenience, must call {@link #set(Class, Class)} before use.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        // Both fields must be set, because equals and hashCode dereference them; calling set on a
        // key that is already stored in a hash map changes its hash.
        if (!first.equals(that.first)) {
            return false;
        }
        return second.equals(that.second);

    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }
}
