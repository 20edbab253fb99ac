/*
 * Forwards a click on Add item to the view, which validates the entry, computes the amount and
 * appends the item.
 */
package com.fenrozo.sewing_shop.store_order.views;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Adds the item being entered to the items.
 */
final class AddItemListener extends SelectionAdapter {

	private final AbstractWareItemsEditView<?> view;

	AddItemListener(AbstractWareItemsEditView<?> view) {
		this.view = view;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		view.addItemExecute();
	}
}
