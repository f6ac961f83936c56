/*
 * Checks by reflection that the int constants in a fixed list of id classes equal the ids the
 * platform resolves for resources of the same name and type. For each static int field,
 * getIdentifier looks up its name under the listed type; a result of 0 means no such resource
 * ships, and the field is skipped. A match must also map back from the constant to the field's
 * name. At least one field must be checked, so a list that matches nothing fails.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every resource the project ships under a name that a first-commit id class numbers keeps that number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the resources alone, without the app's start-up
public class PinnedIdsTest {

    /**
     * Each row pairs an id class with the resource type its field names are looked up under, for
     * example WidgetIds fields as "id" resources.
     */
    private static final String[][] ID_CLASSES = {
        {"app.bald.ViewIds", "id"},
        {"app.res.drawable.ViewIds", "id"},
        {"app.resources.ViewIds", "id"},
        {"app.res.resources.WidgetIds", "id"},
        {"app.res.values.ViewIds", "id"},
        {"app.res.drawable.DrawableRes", "drawable"},
        {"app.resources.DrawableIds", "drawable"},
        {"app.res.resources.DrawableIds", "drawable"},
        {"app.res.values.StringIds", "string"},
        {"app.res.values.LayoutIds", "layout"},
        {"app.bald.RawIds", "raw"},
    };

    @Test
    public void shippedResourcesResolveUnderTheFirstCommitNumbers() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int checked = 0;
        for (String[] idClass : ID_CLASSES) {
            for (Field field : Class.forName(idClass[0]).getDeclaredFields()) {
                // Only static int fields are read, since getInt(null) needs a static field of type
                // int.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                // A result of 0 means the app ships no resource with that name and type, and the
                // field is not checked.
                int shipped = res.getIdentifier(field.getName(), idClass[1], pkg);
                if (shipped != 0) {
                    assertEquals(idClass[0] + "." + field.getName(), field.getInt(null), shipped);
                    // The reverse lookup from the constant must give back the field's own name.
                    assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
                    checked++;
                }
            }
        }
        // The message names the failure when not a single field could be checked.
        assertTrue("no shipped resource is numbered by an id class", checked > 0);
    }
}
