/*
 * Forwards each menu-about-to-show event to the view, which refills the emptied context menu with
 * the controller's add, delete, edit and refresh actions.
 */
package com.fenrozo.sewing_shop.client.payments;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class ContextMenuListener implements IMenuListener {

	private ClientPaymentsView view;

	ContextMenuListener(ClientPaymentsView view) {
		this.view = view;
	}

	@Override
	public final void menuAboutToShow(IMenuManager manager) {
		view.fillContextMenu(manager);
	}
}
