/*
 * Configures the workbench: the first window opens on the login perspective at 1100 by 750 pixels,
 * with the cool bar, status line and perspective bar hidden.
 */
package com.fenrozo.sewing_shop.client.application;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Opens one window on the login perspective; the login leads to the home perspective.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	@Override
	public String getInitialWindowPerspectiveId() {
		// Every new window starts here; nothing in this class moves on from the login perspective.
		return LoginPerspective.ID;
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	private static final class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

		ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			super(configurer);
		}

		/**
		 * Runs before the window's controls are created, so these settings apply when the window
		 * is first shown.
		 */
		@Override
		public void preWindowOpen() {
			IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
			configurer.setInitialSize(new Point(1100, 750));
			configurer.setShowCoolBar(false);
			configurer.setShowStatusLine(false);
			configurer.setShowPerspectiveBar(false);
		}
	}
}
