/*
 * Produces a CPU description from three parts. The first is the text of a file whose path comes
 * from the helper object, reduced by CpuInfoParser to its parsed attribute lists. It is followed
 * by the first supported ABI and then the processor count available to the runtime.
 */
package app.device2;

import android.os.Build;

import com.calnelor.fingerprint.utils.FingerInnerUtils;

import app.fingerprint.collect.CpuInfoParser;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads the file named by {@code FingerInnerUtils.k5()}, parses it with
 * {@link CpuInfoParser#parse(String)} and adds the primary ABI and the processor count.
 */
public final class CpuInfoProvider implements InfoProvider {
    public final FingerInnerUtils utils = new FingerInnerUtils();

    public static String primaryAbi() {
        String primaryAbi = "";
        if (Build.SUPPORTED_ABIS != null) {
            // Only the first entry is used, which is the most preferred ABI; with no ABI array the
            // result stays empty.
            primaryAbi= Build.SUPPORTED_ABIS[0];
        }
            return primaryAbi;
    }

    public final String cpuInfoText() {
        // Any read or parse error, including a missing file, makes this method return null instead
        // of throwing.
        try {
            StringBuilder sb3=new StringBuilder();
            BufferedReader br = new BufferedReader(new FileReader(utils.k5()));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb3.append(line).append("\n");
            }
            br.close();
            InfoEntries.ParsedInfo parsed = CpuInfoParser.parse(sb3.toString());
            return parsed.header.toString() + parsed.nonProcessor.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String getInfo() {
        return cpuInfoText() + primaryAbi() + Runtime.getRuntime().availableProcessors();
    }
}
