/*
 * Empties FileProvider's static root cache by reflection, so the next lookup builds its roots from
 * the current test's storage directory rather than an earlier test's.
 */
package exito.photo.frame.firework;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider caches its roots statically, but each Robolectric test gets a new storage directory. */
public final class FileProviderRoots {

    private FileProviderRoots() {
    }

    public static void clear() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
