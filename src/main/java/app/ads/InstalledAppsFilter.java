package app.ads;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks installed packages by a criterion (PackageFilterTask).
 */
public class InstalledAppsFilter {
    /**
     * What a package must be to be picked.
     */
    public interface Criteria {
        boolean matches(PackageInfo info);
    }

    /**
     * The packages of the list that the criteria pick, in the list's order.
     */
    public static List<PackageInfo> filter(Criteria criteria, List<PackageInfo> packages) {
        List<PackageInfo> result = new ArrayList<PackageInfo>();
        for (PackageInfo info : packages) {
            if (criteria.matches(info)) {
                result.add(info);
            }
        }
        return result;
    }
}
