/*
 * Splits cpuinfo-style text into blank-line-separated blocks of "key: value" lines and returns two
 * views of them. Lines are trimmed around their first colon, and lines without a colon are
 * dropped. One view keeps, per block, every line except a numeric processor line. The other
 * flattens all blocks but keeps only the lines that come before a block's first numeric processor
 * line.
 */
package app.fingerprint.collect;

import android.text.TextUtils;
import android.util.Pair;

import app.device2.InfoEntries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析cpuinfo file
 */
public abstract class CpuInfoParser {

    /**
     * Splits on the first colon only, so "a: b:c" gives ("a", "b:c"); a line with no colon yields
     * null.
     */
    public static Pair splitKeyValue(String line) {
        String[] split = line.split(":", 2);
        if (split.length == 2) {
            return new Pair<>(split[0].trim(), split[1].trim());
        }
        return null;
    }


    public static InfoEntries.ParsedInfo parse(String data) {
        ArrayList<String> lines = new ArrayList<>();
        // Sentinel blank lines at both ends make sure the first and last blocks are bounded by
        // empty lines.
        lines.add("");
        lines.addAll(Arrays.asList(data.split("\n")));
        lines.add("");

        //find empty line pair
        ArrayList<Integer> matchedEmptyLines = new ArrayList<>();
        // Every blank line that directly follows another blank line is marked for removal, so a
        // run of three blanks collapses to one.
        for (int i = 0; i < lines.size() - 1; i++) {
            String l1 = lines.get(i);
            String l2 = lines.get(i + 1);
            if (TextUtils.isEmpty(l1) && TextUtils.isEmpty(l2)) {
                matchedEmptyLines.add(i + 1);
            }
        }
        //remove matched lines
        ArrayList<String> filteredLines = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            if (matchedEmptyLines.contains(i)) continue;
            filteredLines.add(lines.get(i));
        }
        //find empty lines
        ArrayList<Integer> emptyLines = new ArrayList<>();
        for (int i = 0; i < filteredLines.size(); i++) {
            String line = filteredLines.get(i);
            if (TextUtils.isEmpty(line)) {
                emptyLines.add(i);
            }
        }
        //split by empty lines
        ArrayList<List<String>> splitData = new ArrayList<>();
        // Each block is the slice between two consecutive blank lines, so N blank lines give N-1
        // blocks. For example, ["", "a:1", "", "b:2", ""] gives [a:1] and [b:2].
        for (int i = 1; i < emptyLines.size(); i++) {
            Integer prev = emptyLines.get(i - 1);
            Integer cur = emptyLines.get(i);
            splitData.add(filteredLines.subList(prev + 1, cur));
        }
        //clean key
        ArrayList<List<String>> cleanedList = new ArrayList<>();
        for (List<String> logicalCore : splitData) {
            ArrayList<String> cleanedCore = new ArrayList<>();
            for (String line : logicalCore) {
                Pair kv = splitKeyValue(line);
                if (kv != null) {
                    cleanedCore.add(kv.first + ": " + kv.second);
                }
            }
            cleanedList.add(cleanedCore);
        }

        ArrayList<List<String>> attrs = new ArrayList<>();
        for (List<String> list : cleanedList) {
            ArrayList<String> keeplist = new ArrayList<>();
            for (String line : list) {
                Pair p = splitKeyValue(line);
                if (p == null) {
                    continue;
                }
                if (p.first.equals("processor")) {
                    //将logicalcore 则删除
                    if (((String) p.second).matches("\\d+")) {
                        continue;
                    }
                }
                keeplist.add(line);
            }
            if (!keeplist.isEmpty()) {
                attrs.add(keeplist);
            }
        }

        ArrayList<String> wholeAttrs = new ArrayList<>();
        for (List<String> list : cleanedList) {
            ArrayList<String> keeplist = new ArrayList<>();
            for (String line : list) {
                Pair p = splitKeyValue(line);
                if (p != null && p.first.equals("processor")) {
                    //将logicalcore 则删除
                    if (((String) p.second).matches("\\d+")) {
                        // Unlike the continue above, break drops the rest of the block, so a block
                        // opening with "processor: 0" contributes nothing here.
                        break;
                    }
                }
                keeplist.add(line);
            }
            if (!keeplist.isEmpty()) {
                wholeAttrs.addAll(keeplist);
            }
        }
        return new InfoEntries.ParsedInfo(wholeAttrs, attrs);
    }

}
