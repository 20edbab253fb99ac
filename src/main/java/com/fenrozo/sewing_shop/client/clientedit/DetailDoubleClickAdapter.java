/*
 * Mouse listener that hands a double-click to the owning overview view's controller, which runs
 * its double-click action; the event details are ignored.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

final class DetailDoubleClickAdapter extends MouseAdapter {

	private ClientSewingOverviewView2 owner;

	DetailDoubleClickAdapter(final ClientSewingOverviewView2 view) {
		super();
		owner = view;
	}

	@Override
	public final void mouseDoubleClick(final MouseEvent mouseEvent) {

		owner.getOverviewController().doubleClickExecute();
	}
}
