/*
 * Uses reflection over StringResources and treats every static int field as a resource id. For
 * each one it checks three things: the id's entry name equals the field name, its type is string,
 * and its text is not empty. It also counts the fields it checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringResourcesTest {

    /** Each fixed id of StringResources names the string of the same name in the app's resources. */
    @Test
    public void everyFixedIdReadsItsOwnString() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Field field : StringResources.class.getDeclaredFields()) {
            // Instance fields and fields of other types are skipped and not counted.
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            int id = field.getInt(null);
            assertEquals(field.getName(), res.getResourceEntryName(id));
            assertEquals("string", res.getResourceTypeName(id));
            assertFalse(res.getString(id).isEmpty());
            checked++;
        }
        // Fixing the count at 43 means adding or removing a field fails here until this number
        // changes. It also fails if reflection finds no fields at all.
        assertEquals(43, checked);
    }
}
