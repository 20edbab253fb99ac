/*
 * Turns each selection event this listener receives into a call to the owning view's
 * removeItemExecute; it does not read the event's details.
 */
package com.fenrozo.sewing_shop.store_order.views;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the item selected in the items table.
 */
final class RemoveItemListener extends SelectionAdapter {

	private final AbstractWareItemsEditView<?> view;

	RemoveItemListener(AbstractWareItemsEditView<?> view) {
		this.view = view;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		view.removeItemExecute();
	}
}
