/*
 * Lays out the store-order perspective as a single folder, with the editor area hidden, holding
 * the store-order view.
 */
package com.fenrozo.sewing_shop.store_order.forms;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The perspective of the store-order form.
 */
public class StoreOrderPerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		IFolderLayout folder = layout.createFolder("storeOrderForms", IPageLayout.LEFT, 1.0f, layout.getEditorArea()); //$NON-NLS-1$
		// Any further view opened here falls into this folder too.
		folder.addPlaceholder("*"); //$NON-NLS-1$
		folder.addView(StoreOrderNew.VIEW_ID);
	}
}
