/*
 * Lays out the login perspective as a single standalone view without a title, with the editor area
 * hidden.
 */
package com.fenrozo.sewing_shop.client.application;

import com.fenrozo.core.rcp.login.LoginView;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The first perspective: the login view alone.
 */
public class LoginPerspective implements IPerspectiveFactory {

	public static final String ID = "com.fenrozo.sewing_shop.client.LoginPerspective"; //$NON-NLS-1$

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		// The ratio of 1.0f gives the view the whole area to the left of the hidden editor area.
		layout.addStandaloneView(LoginView.ID, false, IPageLayout.LEFT, 1.0f, layout.getEditorArea());
	}
}
