package envdata;

/**
 * One installed package, by name, in the lists EnvReportTask reports.
 */
public class PackageEntry {
    public final String packageName;

    public PackageEntry(String packageName) {
        this.packageName = packageName;
    }
}
