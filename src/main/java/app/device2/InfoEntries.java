package app.device2;

import java.util.List;

/**
 * Plain value holders the providers collect before joining them into text.
 */
public abstract class InfoEntries {

    public static final class CameraEntry {
        public final String id;
        public final String brand;
        public final String model;

        public CameraEntry(String id, String brand, String model) {
            this.id = id;
            this.brand = brand;
            this.model = model;
        }
    }

    public static final class CodecEntry {
        public final String name;
        public final List<String> types;

        public CodecEntry(String name, List<String> types) {
            this.name = name;
            this.types = types;
        }
    }

    public static final class InputDeviceEntry {
        public final String name;
        public final String vendorId;

        public InputDeviceEntry(String name, String vendorId) {
            this.name = name;
            this.vendorId = vendorId;
        }
    }

    public static final class SensorEntry {
        public final String name;
        public final String vendor;

        public SensorEntry(String name, String vendor) {
            this.name = name;
            this.vendor = vendor;
        }
    }

    /** cpuinfo split by CpuInfoParser: the lines before the first numeric processor, and each block without it. */
    public static final class ParsedInfo {
        public final List<String> header;
        public final List<List<String>> nonProcessor;

        public ParsedInfo(List<String> header, List<List<String>> nonProcessor) {
            this.header = header;
            this.nonProcessor = nonProcessor;
        }
    }
}
