/*
 * Fills the store orders context menu on every showing by having the child view add the
 * controller's actions.
 */
package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class ContextMenuListener implements IMenuListener {

	private ClientStoreOrdersChildView view;

	ContextMenuListener(ClientStoreOrdersChildView view) {
		this.view = view;
	}

	@Override
	public final void menuAboutToShow(IMenuManager manager) {
		view.fillContextMenu(manager);
	}
}
