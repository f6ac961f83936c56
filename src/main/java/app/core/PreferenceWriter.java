/*
 * Writes a preference store to its backing file on whichever thread runs it. Any exception is
 * logged wrapped in an IllegalStateException naming the file, and is not rethrown.
 */
package app.core;

import app.common.AppLogger;
import app.util.ViewUtils;

public class PreferenceWriter implements Runnable {
    public final PreferenceStore store;

    public PreferenceWriter(PreferenceStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        try {
            PreferenceStore.writeTo(store, PreferenceStore.getFile(store));
        } catch (Exception e) {
            AppLogger.logException(new IllegalStateException(
                    ViewUtils.newBuilderWith("Couldn't write to ").append(PreferenceStore.getFile(store))
                            .toString(), e));
        }
    }
}
