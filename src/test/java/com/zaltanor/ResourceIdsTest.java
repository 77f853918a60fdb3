/*
 * Runs aapt over the packaged resources and picks each resource id from the dump. Each id is
 * checked against the matching static field of the R class, read by reflection. The whole output
 * is read before waitFor, and then the exit code and a nonzero count of checked lines are
 * asserted.
 */
package com.zaltanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every resource that aapt packages keeps the id that the committed R.java gives it.
 */
public class ResourceIdsTest {
    /**
     * Groups: the hex id, the resource type and the name, e.g. type string with name app_name.
     */
    private static final Pattern SPEC = Pattern.compile("spec resource (0x[0-9a-f]+) com\\.zaltanor:(\\w+)/(\\w+):");

    @Test
    public void packagedIdsMatchRJava() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/battery.ap_").start();
        int checked = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(aapt.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = SPEC.matcher(line);
                if (m.find()) {
                    int id = Integer.decode(m.group(1));
                    // The type names a nested class, so a string resource is read from R$string.
                    assertEquals(m.group(2) + "/" + m.group(3), id, idOf("com.zaltanor.R$" + m.group(2), m.group(3)));
                    checked++;
                }
            }
        }
        assertEquals(0, aapt.waitFor());
        // Keeps an empty or unmatched dump from passing with nothing checked.
        assertTrue(checked > 0);
    }

    private static int idOf(String type, String name) throws Exception {
        return Class.forName(type).getField(name).getInt(null);
    }
}
