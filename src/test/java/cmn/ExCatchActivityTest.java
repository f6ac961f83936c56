/*
 * Drives one uncaught exception through the app's default handler, then follows each screen it
 * leads to. The handler is called directly while a security manager turns its final process exit
 * into a SecurityException. After that the test checks the stored report file, builds the crash
 * dialog from the intent the handler started, follows the dialog's single link to the log screen,
 * waits for the report text, and presses the cancel button. The steps share the report store and
 * the crash settings, so their order matters: the log screen reads the report that the cancel
 * button later deletes.
 */
package cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import app.core.CrashReportStore;
import app.core.CrashSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A crash handed to the handler the app installs at start-up: the stored report, the crash dialog,
 * its link to the report text, and "don't send".
 */
@RunWith(RobolectricTestRunner.class)
public class ExCatchActivityTest {

    /** The handler ends the process last; this keeps the JVM running the tests alive. */
    private static final class NoExit extends SecurityManager {
        /**
         * The empty body allows every other permission check, so installing this manager blocks
         * nothing but exits.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Thrown from inside System.exit, it unwinds the handler back into the test's catch
            // block instead of stopping the JVM.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void crashStoresReportShowsDialogAndLogAndDontSendDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The check fails unless the installed handler is the app's CrashSettings.Callback, so the
        // call below exercises the app's own handler.
        assertTrue(handler instanceof CrashSettings.Callback);

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // Reached only if the handler returns without trying to end the process.
            fail("the process should have ended");
        } catch (SecurityException expected) {
        } finally {
            // Restored even when an assertion fails, so later tests don't run with exits blocked.
            System.setSecurityManager(previous);
        }

        // One report, stored encoded.
        File[] traces = CrashReportStore.listReports();
        assertEquals(1, traces.length);
        // ISO-8859-1 decodes any byte sequence, so this reads the raw file without failing; the
        // exception message must not appear in it as plain text.
        assertFalse(new String(Files.readAllBytes(traces[0].toPath()), StandardCharsets.ISO_8859_1).contains("boom"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExCatchActivity.class.getName(), started.getComponent().getClassName());
        // Built from the exact intent the handler started, so the dialog sees the extras the app
        // passed.
        ExCatchActivity dialog = Robolectric.buildActivity(ExCatchActivity.class, started).setup().get();

        // The link in the message opens the report text.
        TextView message = (TextView) dialog.findViewById(R.id.excatch_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Clicking the span directly, without touch events, is enough to start the log screen.
        links[0].onClick(message);
        Intent logIntent = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ExCatchLogActivity.class.getName(), logIntent.getComponent().getClassName());
        ExCatchLogActivity log = Robolectric.buildActivity(ExCatchLogActivity.class, logIntent).setup().get();
        TextView logText = (TextView) log.findViewById(R.id.excatch_log_text);
        // Polls at most 500 times, 10 ms apart (about five seconds), idling the main looper each
        // round so posted work can show the text.
        for (int i = 0; i < 500 && logText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, logText.getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.loading_view).getVisibility());
        String report = logText.getText().toString();
        // The report is passed as the failure message so a mismatch prints it.
        assertTrue(report, report.startsWith("Uncaught exception in thread "));
        assertTrue(report, report.contains("java.lang.IllegalStateException: boom"));
        log.findViewById(R.id.excatch_log_ok).performClick();
        assertTrue(log.isFinishing());

        // "Don't send" deletes the reports and closes the dialog.
        dialog.findViewById(R.id.excatch_cancel_button).performClick();
        assertFalse(CrashReportStore.hasReports());
        // Cancelling also leaves automatic sending turned off, not just the stored reports
        // removed.
        assertFalse(CrashSettings.isSendAutomatically());
        assertTrue(dialog.isFinishing());
    }
}
