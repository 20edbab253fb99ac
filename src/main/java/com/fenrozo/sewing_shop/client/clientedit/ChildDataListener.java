/*
 * Forwards every SWT event it receives to the edit view's updateChildData, ignoring the event's
 * type and contents.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

final class ChildDataListener implements Listener {
	
	private ClientEditView target;
	
	ChildDataListener(ClientEditView clientEditView) {
		target = clientEditView;
	}

	public final void handleEvent(Event event) {
		target.updateChildData();
	}
}
