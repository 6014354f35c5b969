/*
 * Maps a reflective Field to the name string a caller should use for it.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameResolver {

	String getFieldName(Field field);
}
