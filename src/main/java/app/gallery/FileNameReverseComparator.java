/*
 * Sorts files by name in descending order; for example warp_2 comes before warp_1.
 */
package app.gallery;

import java.io.File;
import java.util.Comparator;

public class FileNameReverseComparator implements Comparator {
    public FileNameReverseComparator(GalleryLoader loader) {
    }

    @Override
    public int compare(Object obj, Object other) {
        return -((File) obj).getName().compareTo(((File) other).getName());
    }
}
