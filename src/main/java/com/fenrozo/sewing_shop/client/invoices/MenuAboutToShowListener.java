/*
 * Refills the invoices context menu each time it is about to show by passing the menu manager to
 * the child view's fillContextMenu.
 */
package com.fenrozo.sewing_shop.client.invoices;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class MenuAboutToShowListener implements IMenuListener {
	private ClientInvoicesChildView view;

	MenuAboutToShowListener(ClientInvoicesChildView view) {
		this.view = view;
	}

	@Override
	public final void menuAboutToShow(IMenuManager manager) {
		view.fillContextMenu(manager);
	}
}
