/*
 * Delegates every double-click anywhere on the payments table to the overview controller's
 * doubleClickExecute, regardless of which row lies under it.
 */
package com.fenrozo.sewing_shop.client.payments;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class DoubleClickListener extends MouseAdapter {
	private ClientPaymentsView view;

	DoubleClickListener(ClientPaymentsView view) {
		this.view = view;
	}

	@Override
	public final void mouseDoubleClick(MouseEvent e) {
		view.getOverviewController().doubleClickExecute();
	}
}
