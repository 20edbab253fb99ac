package com.fenrozo.ware_type.forms;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The perspective of the ware type forms: the list first; the edit form opens in the same folder.
 */
public class WareTypePerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		IFolderLayout folder = layout.createFolder("wareTypeForms", IPageLayout.LEFT, 1.0f, layout.getEditorArea()); //$NON-NLS-1$
		folder.addPlaceholder("*"); //$NON-NLS-1$
		folder.addView(WareTypeOverview.VIEW_ID);
	}
}
