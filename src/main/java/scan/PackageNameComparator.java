package scan;

import envdata.PackageEntry;

import java.util.Comparator;

/**
 * Orders package entries by name.
 */
public class PackageNameComparator implements Comparator<PackageEntry> {
    @Override
    public int compare(PackageEntry a, PackageEntry b) {
        return a.packageName.compareTo(b.packageName);
    }
}
