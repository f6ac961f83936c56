/*
 * Lists only names ending in ".trace", the suffix writeReport uses. The match is case-sensitive.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public class TraceFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name) {
    return name.endsWith(".trace");
  }
}
