package app.gallery;

import java.io.File;
import java.io.FilenameFilter;

public class SessionFileFilter implements FilenameFilter {
    public SessionFileFilter(WarpApplication warpApplication) {
    }

    @Override
    public boolean accept(File file, String fileName) {
        // Accepts original*.jpeg, result*.jpeg and params.dat, because && binds tighter than ||.
        return fileName.startsWith("original") && fileName.endsWith(".jpeg") || fileName.startsWith("result") && fileName.endsWith(".jpeg") || fileName.equals("params.dat");
    }
}
