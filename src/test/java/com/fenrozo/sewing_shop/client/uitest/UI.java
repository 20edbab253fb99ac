package com.fenrozo.sewing_shop.client.uitest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Helpers for tests that run on the UI thread inside the workbench (see {@link UITestApplication}). */
public final class UI {
    private static final List<DialogAnswer> PENDING = new ArrayList<>();

    private UI() {
    }

    public static Display display() {
        return PlatformUI.getWorkbench().getDisplay();
    }

    public static IWorkbenchWindow window() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    public static IWorkbenchPage page() {
        return window().getActivePage();
    }

    /** Runs the pending UI events (asyncExecs, layouts, paints). */
    public static void processEvents() {
        Display d = display();
        while (d.readAndDispatch()) {
            // dispatch
        }
    }

    /** Processes UI events until the condition holds; AssertionError after timeoutMillis. */
    public static void waitUntil(String what, BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        Display d = display();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms waiting for " + what);
            }
            if (!d.readAndDispatch()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new AssertionError("interrupted waiting for " + what);
                }
            }
        }
    }

    /** Sends SWT.Selection to a Button, ToolItem or MenuItem as a user's click does; returns when its listeners have run. */
    public static void click(Widget w) {
        if (w instanceof Button b && (b.getStyle() & (SWT.CHECK | SWT.RADIO | SWT.TOGGLE)) != 0) {
            b.setSelection(!b.getSelection());
        }
        w.notifyListeners(SWT.Selection, new Event());
        processEvents();
    }

    public static ToolItem toolItem(ToolBar bar, String text) {
        return Arrays.stream(bar.getItems()).filter(i -> text.equals(i.getText()) || text.equals(i.getToolTipText()))
                .findFirst().orElseThrow(() -> new AssertionError("no tool item '" + text + "' in " + Arrays.toString(bar.getItems())));
    }

    /**
     * Answers the next JFace dialog (MessageDialog, InputDialog, ...) that opens, by pressing the button whose label
     * is buttonLabel ("OK", "Yes", "No", "Cancel"; '&amp;' mnemonics ignored). Call it before the code that opens the
     * dialog: it polls with Display.timerExec, which the dialog's modal event loop runs. Pending answers are cancelled
     * at the end of each test. (A native SWT MessageBox cannot be answered this way.)
     */
    public static DialogAnswer answerNextDialog(String buttonLabel) {
        Display display = display();
        Set<Shell> before = Set.of(display.getShells());
        DialogAnswer answer = new DialogAnswer(buttonLabel, System.currentTimeMillis() + 10_000);
        PENDING.add(answer);
        display.timerExec(20, new Runnable() {
            @Override
            public void run() {
                if (answer.done) {
                    return;
                }
                for (Shell s : display.getShells()) {
                    if (!before.contains(s) && s.isVisible() && s.getData() instanceof Dialog) {
                        answer.answer(s);
                        return;
                    }
                }
                if (System.currentTimeMillis() > answer.deadline) {
                    answer.finish("no dialog opened within 10 s");
                } else {
                    display.timerExec(20, this);
                }
            }
        });
        return answer;
    }

    static void cancelPendingAnswers() {
        PENDING.forEach(a -> a.finish("cancelled: the test ended before a dialog opened"));
        PENDING.clear();
    }

    private static <T extends Control> List<T> all(Composite root, Class<T> type, List<T> into) {
        for (Control c : root.getChildren()) {
            if (type.isInstance(c)) {
                into.add(type.cast(c));
            }
            if (c instanceof Composite composite) {
                all(composite, type, into);
            }
        }
        return into;
    }

    private static String strip(String label) {
        return label.replace("&", "");
    }

    /** What {@link UI#answerNextDialog} saw: the dialog's title, its message (label texts), whether it was answered. */
    public static final class DialogAnswer {
        private final String button;
        private final long deadline;
        private boolean done;
        private String error;
        private String title;
        private String message;

        private DialogAnswer(String button, long deadline) {
            this.button = button;
            this.deadline = deadline;
        }

        private void answer(Shell s) {
            title = s.getText();
            message = all(s, Label.class, new ArrayList<>()).stream().map(Label::getText).filter(t -> !t.isEmpty())
                    .collect(Collectors.joining("\n"));
            List<Button> buttons = all(s, Button.class, new ArrayList<>());
            Button b = buttons.stream().filter(x -> strip(x.getText()).equalsIgnoreCase(strip(button))).findFirst().orElse(null);
            if (b == null) {
                finish("dialog '" + title + "' has no button '" + button + "' (buttons: "
                        + buttons.stream().map(x -> strip(x.getText())).toList() + "); closed it");
                s.close(); // as the close box: return code CANCEL
            } else {
                finish(null);
                b.notifyListeners(SWT.Selection, new Event()); // Dialog.buttonPressed(id) -> close()
            }
        }

        private void finish(String err) {
            if (!done) {
                done = true;
                error = err;
            }
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public boolean answered() {
            return done && error == null;
        }

        public DialogAnswer assertAnswered() {
            if (!answered()) {
                throw new AssertionError("dialog not answered with '" + button + "': " + (done ? error : "no dialog opened yet"));
            }
            return this;
        }
    }
}
