/*
 * Gallery scan filter that excludes names starting with tmp_ or invalid_, including files that
 * GalleryLoader.markInvalid has renamed.
 */
package app.gallery;

import java.io.File;
import java.io.FilenameFilter;

public class ValidFileFilter implements FilenameFilter {
    public ValidFileFilter(GalleryLoader loader) {
    }

    @Override
    public boolean accept(File file, String fileName) {
        return !fileName.startsWith("tmp_") && !fileName.startsWith("invalid_");
    }
}
