/*
 * Compares each id in the compiled R class with the value aapt wrote to target/aapt/R.txt for the
 * same type and name.
 */
package c.plus.plan.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ResourceIdsTest {

    /** Every resource the app ships keeps the id the committed R gives it. */
    @Test
    public void committedRMatchesPackedTable() throws Exception {
        Map<String, String> symbols = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("target/aapt/R.txt"), StandardCharsets.UTF_8)) {
            // Lines read "int type name value". The limit of 4 keeps the value whole, and
            // requiring p[0] to be exactly int skips int[] entries.
            String[] p = line.split(" ", 4);
            if (p.length == 4 && p[0].equals("int")) symbols.put(p[1] + "/" + p[2], p[3].trim());
        }
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable fields are skipped entirely.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                String v = symbols.get(type.getSimpleName() + "/" + f.getName());
                if (v == null) continue;
                // Integer.decode accepts the hex form used in the text file.
                assertEquals(type.getSimpleName() + "/" + f.getName(), (int) Integer.decode(v), f.getInt(null));
                checked++;
            }
        }
        // Names missing from the text file are skipped, so this count guards against a run that
        // checks almost nothing.
        assertTrue("only " + checked + " resources checked", checked > 50);
    }
}
