package com.fenrozo.sewing_shop.client.forms;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The perspective of the client forms: the overview first; the other forms open in the same folder.
 */
public class ClientSewingPerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		IFolderLayout folder = layout.createFolder("clientForms", IPageLayout.LEFT, 1.0f, layout.getEditorArea()); //$NON-NLS-1$
		folder.addPlaceholder("*"); //$NON-NLS-1$
		folder.addView(ClientSewingOverview.VIEW_ID);
	}
}
