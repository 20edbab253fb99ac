package com.fenrozo.garment_crm.home;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The home perspective, opened after the login and by the clients overview's back action (4606).
 */
public class HomePerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.addStandaloneView(HomeView.ID, false, IPageLayout.LEFT, 1.0f, layout.getEditorArea());
	}
}
