package com.fenrozo.sewing_shop.client.application;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The first perspective: the login view alone.
 */
public class LoginPerspective implements IPerspectiveFactory {

	public static final String ID = "com.fenrozo.sewing_shop.client.LoginPerspective"; //$NON-NLS-1$

	private static final String LOGIN_VIEW_ID = "com.fenrozo.core.rcp.login.LoginView"; //$NON-NLS-1$

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.addStandaloneView(LOGIN_VIEW_ID, false, IPageLayout.LEFT, 1.0f, layout.getEditorArea());
	}
}
