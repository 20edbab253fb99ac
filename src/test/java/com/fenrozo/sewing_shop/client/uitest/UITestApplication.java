package com.fenrozo.sewing_shop.client.uitest;

import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.testing.ITestHarness;
import org.eclipse.ui.testing.TestableObject;
import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.engine.support.descriptor.MethodSource;
import org.junit.platform.launcher.LauncherDiscoveryRequest;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;
import org.junit.platform.launcher.TestPlan;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.fenrozo.sewing_shop.client.application.Application;

/**
 * Test application (fragment.xml, id {@code com.fenrozo.sewing_shop.client.uitestapp}). Starts the product's own IApplication
 * (same display, same WorkbenchAdvisor) and registers itself as the workbench's test harness
 * ({@link PlatformUI#getTestableObject()}): once the workbench window is open, the workbench calls
 * {@link #runTests()} on a thread of its own, which runs every {@code *UITest} class of this fragment with
 * JUnit 5 on the UI thread, then closes the workbench. Prints one line per test and finally
 * {@code N passed, N failed}; exit code 0 when nothing failed, else 1.
 * <p>
 * System properties: {@code uitest.filter} (regex, find() on the class name), {@code uitest.timeoutSeconds}
 * (whole run, default 600: then thread dump and exit 1), {@code uitest.dialogSeconds} (a test that leaves a
 * modal dialog open that long fails and the dialog is closed, default 30).
 */
public class UITestApplication implements IApplication, ITestHarness {
    private static final PrintStream OUT = System.out;
    private final Results results = new Results();
    private TestableObject testable;

    @Override
    public Object start(IApplicationContext context) throws Exception {
        startWatchdog(Long.getLong("uitest.timeoutSeconds", 600));
        // the summary and the closing line are printed when the JVM exits, after the framework's shutdown output
        Runtime.getRuntime().addShutdownHook(new Thread(results::report, "uitest-report"));
        testable = PlatformUI.getTestableObject();
        testable.setTestHarness(this);
        try {
            new Application().start(context); // the product; returns when testingFinished() closes the workbench
        } catch (Throwable t) {
            results.harnessError("the product application failed", t);
        }
        if (!results.ran) {
            results.harnessError("the workbench ended before the tests ran", null);
        }
        results.finished = true;
        return results.ok() ? IApplication.EXIT_OK : Integer.valueOf(1);
    }

    @Override
    public void stop() {
        // the workbench is closed by testingFinished()
    }

    /** ITestHarness: called by the workbench on its "WorkbenchTestable" thread after startup. */
    @Override
    public void runTests() {
        testable.testingStarting(); // ErrorDialog.AUTOMATED_MODE, SafeRunnable ignore errors
        try {
            testable.runTest(this::runJUnit); // Display.syncExec: every test runs on the UI thread
        } catch (Throwable t) {
            results.harnessError("running the tests failed", t);
        }
        try {
            testable.testingFinished(); // workbench.close() on the UI thread
        } catch (Throwable t) {
            results.harnessError("the workbench did not close (a test left a dialog or a dirty part?)", t);
            results.finished = true;
            results.report();
            Runtime.getRuntime().halt(1);
        }
    }

    private void runJUnit() {
        results.ran = true;
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        // JUnit finds its engines with ServiceLoader on the context class loader: the host's, which holds the
        // fragment's Bundle-ClassPath (lib/junit-platform-console-standalone.jar)
        thread.setContextClassLoader(getClass().getClassLoader());
        try {
            List<Class<?>> classes = findTestClasses();
            if (classes.isEmpty()) {
                results.harnessError("no *UITest class found (uitest.filter=" + System.getProperty("uitest.filter") + ")", null);
                return;
            }
            LauncherDiscoveryRequest request = LauncherDiscoveryRequestBuilder.request()
                    .selectors(classes.stream().map(DiscoverySelectors::selectClass).toList())
                    .build();
            LauncherFactory.create().execute(request, new Listener());
        } catch (Throwable t) {
            results.harnessError("JUnit failed", t);
        } finally {
            thread.setContextClassLoader(old);
        }
    }

    /** The *UITest classes of the host and its fragments (Bundle.findEntries searches both). */
    private List<Class<?>> findTestClasses() throws ClassNotFoundException {
        Bundle host = FrameworkUtil.getBundle(getClass());
        Pattern filter = Pattern.compile(System.getProperty("uitest.filter", ""));
        List<Class<?>> classes = new ArrayList<>();
        Enumeration<URL> entries = host.findEntries("/", "*UITest.class", true);
        while (entries != null && entries.hasMoreElements()) {
            String path = entries.nextElement().getPath(); // /com/fenrozo/.../SomeUITest.class
            String name = path.substring(1, path.length() - ".class".length()).replace('/', '.');
            if (!name.contains("$") && filter.matcher(name).find()) {
                classes.add(Class.forName(name, false, getClass().getClassLoader()));
            }
        }
        classes.sort(Comparator.comparing(Class::getName));
        return classes;
    }

    private void startWatchdog(long seconds) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(seconds * 1000);
            } catch (InterruptedException e) {
                return;
            }
            OUT.println("UITEST: TIMEOUT after " + seconds + " s; thread dump:");
            Thread.getAllStackTraces().forEach((th, st) -> {
                OUT.println("\"" + th.getName() + "\" " + th.getState());
                for (StackTraceElement e : st) {
                    OUT.println("    at " + e);
                }
            });
            results.harnessError("timed out after " + seconds + " s (uitest.timeoutSeconds)"
                    + (results.running == null ? "" : " in " + results.running), null);
            results.finished = true;
            results.report();
            Runtime.getRuntime().halt(1);
        }, "uitest-watchdog");
        t.setDaemon(true);
        t.start();
    }

    private static String name(TestIdentifier id) {
        if (id.getSource().orElse(null) instanceof MethodSource m) {
            String cls = m.getClassName().substring(m.getClassName().lastIndexOf('.') + 1);
            String dn = id.getDisplayName();
            return cls + "." + m.getMethodName() + "()" + (dn.equals(m.getMethodName() + "()") ? "" : " [" + dn + "]");
        }
        return id.getDisplayName();
    }

    /** Listener; JUnit calls it on the thread that runs the tests (the UI thread). */
    private final class Listener implements TestExecutionListener {
        private TestPlan plan;
        private final Map<String, Long> startNanos = new HashMap<>();
        private final Map<String, String> dialogFailures = new HashMap<>();
        private String current;

        @Override
        public void testPlanExecutionStarted(TestPlan testPlan) {
            plan = testPlan;
            OUT.println("UITEST: running " + testPlan.countTestIdentifiers(TestIdentifier::isTest) + " tests");
        }

        @Override
        public void executionStarted(TestIdentifier id) {
            if (id.isTest()) {
                current = id.getUniqueId();
                results.running = name(id);
                startNanos.put(current, System.nanoTime());
                guardModalDialogs(id);
            }
        }

        @Override
        public void executionSkipped(TestIdentifier id, String reason) {
            long n = id.isTest() ? 1 : plan.getDescendants(id).stream().filter(TestIdentifier::isTest).count();
            results.skip(name(id), n, reason);
        }

        @Override
        public void executionFinished(TestIdentifier id, TestExecutionResult r) {
            if (!id.isTest()) {
                if (r.getStatus() != TestExecutionResult.Status.SUCCESSFUL) { // @BeforeAll, class set-up, engine
                    results.fail(name(id), 0, r.getThrowable().orElse(null), null);
                }
                return;
            }
            current = null;
            results.running = null;
            UI.cancelPendingAnswers();
            long ms = (System.nanoTime() - startNanos.remove(id.getUniqueId())) / 1_000_000;
            String dialog = dialogFailures.remove(id.getUniqueId());
            switch (r.getStatus()) {
            case SUCCESSFUL -> {
                if (dialog == null) {
                    results.pass(name(id), ms);
                } else {
                    results.fail(name(id), ms, null, dialog);
                }
            }
            case ABORTED -> results.skip(name(id), 1, String.valueOf(r.getThrowable().map(Throwable::getMessage).orElse("")));
            case FAILED -> results.fail(name(id), ms, r.getThrowable().orElse(null), dialog);
            }
        }

        /** A test blocked on a modal dialog nobody answers would hang the run: fail it and close the dialog. */
        private void guardModalDialogs(TestIdentifier id) {
            int ms = Integer.getInteger("uitest.dialogSeconds", 30) * 1000;
            Display display = Display.getCurrent();
            String uid = id.getUniqueId();
            display.timerExec(ms, new Runnable() {
                @Override
                public void run() {
                    if (!uid.equals(current)) {
                        return;
                    }
                    for (Shell s : display.getShells()) {
                        boolean modal = (s.getStyle() & (SWT.APPLICATION_MODAL | SWT.PRIMARY_MODAL | SWT.SYSTEM_MODAL)) != 0;
                        if (modal && s.isVisible()) {
                            String msg = "left the modal dialog '" + s.getText() + "' open for " + ms / 1000 + " s; closed by the harness";
                            OUT.println("UITEST: " + name(id) + " " + msg);
                            dialogFailures.put(uid, msg);
                            s.close(); // as the window's close box: the dialog's return code is CANCEL, not OK
                        }
                    }
                    display.timerExec(ms, this);
                }
            });
        }
    }

    private static final class Results {
        volatile boolean ran;
        volatile boolean finished;
        volatile String running; // the test under way, for the watchdog
        private int passed;
        private int failed;
        private long skipped;
        private final List<String> failures = new ArrayList<>();
        private final long startNanos = System.nanoTime();
        private boolean reported;

        synchronized void pass(String name, long ms) {
            passed++;
            OUT.println("UITEST PASS " + name + " (" + ms + " ms)");
        }

        synchronized void fail(String name, long ms, Throwable t, String extra) {
            failed++;
            failures.add(name);
            OUT.println("UITEST FAIL " + name + " (" + ms + " ms)" + (extra == null ? "" : ": " + extra));
            if (t != null) {
                t.printStackTrace(OUT); // JUnit has already pruned its own frames
            }
        }

        synchronized void skip(String name, long n, String reason) {
            skipped += n;
            OUT.println("UITEST SKIP " + name + (reason == null || reason.isEmpty() ? "" : ": " + reason));
        }

        synchronized void harnessError(String what, Throwable t) {
            fail("[harness] " + what, 0, t, null);
        }

        synchronized boolean ok() {
            return failed == 0;
        }

        /** Prints the summary and the closing line (once). */
        synchronized void report() {
            if (!finished) {
                finished = true;
                harnessError("the run was cut short (JVM exit or timeout)", null);
            }
            if (!reported) {
                reported = true;
                OUT.printf("UITEST: %d tests run, %d skipped, %.1f s%n", passed + failed, skipped, (System.nanoTime() - startNanos) / 1e9);
                for (String f : failures) {
                    OUT.println("UITEST FAILED: " + f);
                }
                OUT.println(passed + " passed, " + failed + " failed");
                OUT.flush();
            }
        }
    }
}
