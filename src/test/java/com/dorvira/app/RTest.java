/*
 * Regenerates R.java with aapt from the manifest and resources, then checks it against the
 * compiled R class for the package name and every resource id.
 */
package com.dorvira.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
  @Test
  public void aaptBuildsEveryIdOfR() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-J", "target").inheritIO().start();
    // A nonzero exit means aapt failed, so the file read below could be stale or missing.
    assertEquals(0, aapt.waitFor());
    String made = Files.readString(Path.of("target/R.java"));
    assertTrue(made.contains("package " + BuildConfig.APPLICATION_ID + ";"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Builds the declaration text the generated file must contain; %08x pads to eight hex
        // digits, so the value 2130771968 gives int name=0x7f010000;.
        String line = String.format("int %s=0x%08x;", field.getName(), field.getInt(null));
        // The field name is the failure message, so it names the id that is missing.
        assertTrue(field.getName(), made.contains(line));
      }
    }
  }
}
