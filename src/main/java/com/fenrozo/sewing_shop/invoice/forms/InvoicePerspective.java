/*
 * Lays out the invoice perspective as one folder, with the editor area hidden, holding the new
 * invoice view.
 */
package com.fenrozo.sewing_shop.invoice.forms;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The perspective of the invoice form.
 */
public class InvoicePerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		IFolderLayout folder = layout.createFolder("invoiceForms", IPageLayout.LEFT, 1.0f, layout.getEditorArea()); //$NON-NLS-1$
		// The "*" placeholder lets any other view opened here land in the same folder.
		folder.addPlaceholder("*"); //$NON-NLS-1$
		folder.addView(InvoiceNew.VIEW_ID);
	}
}
