/*
 * Name filter used by WarpApplication.clearTempFiles to choose which files in the bad-results
 * folder get deleted; the directory argument is not consulted.
 */
package app.gallery;

import java.io.File;
import java.io.FilenameFilter;

public class SessionFileFilter implements FilenameFilter {
    public SessionFileFilter(WarpApplication warpApplication) {
    }

    @Override
    public boolean accept(File file, String fileName) {
        // Accepts original*.jpg, result*.jpg (BitmapHelper.ImageFormat.JPEG) and params.dat, because && binds tighter than ||.
        return fileName.startsWith("original") && fileName.endsWith(".jpg") || fileName.startsWith("result") && fileName.endsWith(".jpg") || fileName.equals("params.dat");
    }
}
