/*
 * Sends every double-click on the store orders table to the controller's doubleClickExecute,
 * without looking at the clicked row.
 */
package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class DoubleClickListener extends MouseAdapter {
	private ClientStoreOrdersChildView view;

	DoubleClickListener(ClientStoreOrdersChildView view) {
		this.view = view;
	}

	@Override
	public final void mouseDoubleClick(MouseEvent e) {
		view.getOverviewController().doubleClickExecute();
	}
}
