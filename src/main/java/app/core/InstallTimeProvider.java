/*
 * Supplies the time first recorded under "installed-since", in whole seconds, stored once and
 * reused afterwards.
 */
package app.core;

public class InstallTimeProvider implements Provider {
    public InstallTimeProvider(AppProperties appProperties) {
    }

    @Override
    public Object get() {
        int i = AppProperties.getStoredInt("installed-since");
        // Zero means nothing stored, so the current time is stored.
        if (i == 0) {
            i = (int) (System.currentTimeMillis() / 1000);
            PrefsManager.commitPrefs(PrefsManager.INSTANCE.getSdkPrefs().edit().putInt("installed-since", i));
        }
        return i;
    }
}
