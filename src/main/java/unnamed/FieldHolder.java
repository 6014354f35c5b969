/*
 * Wraps one reflective Field and makes it accessible through ReflectionUtils as soon as it is
 * constructed.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldHolder {
    private final Field field;

    public FieldHolder(final Field field) {
        ReflectionUtils.setAccessible(field);
        this.field = field;
    }
}
