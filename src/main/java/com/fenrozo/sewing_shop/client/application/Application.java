/*
 * Starts the program by creating the display and running the workbench until it exits, mapping a
 * restart request to a restart exit code. stop closes a running workbench from any thread.
 */
package com.fenrozo.sewing_shop.client.application;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The program's start: runs the workbench until its window is closed.
 */
public class Application implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			int returnCode = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
			// Any return code other than RETURN_RESTART ends the program normally.
			return returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			Display display = PlatformUI.getWorkbench().getDisplay();
			// Workbench closing has to run on the UI thread, hence syncExec.
			display.syncExec(new CloseWorkbenchRunnable());
		}
	}

	private static final class CloseWorkbenchRunnable implements Runnable {
		@Override
		public void run() {
			PlatformUI.getWorkbench().close();
		}
	}
}
