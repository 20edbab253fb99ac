package com.fenrozo.sewing_shop.store_order.views;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Picks the ware type of the item being entered from the ware type list.
 */
final class SelectWareTypeListener extends SelectionAdapter {

	private final AbstractWareItemsEditView<?> view;

	SelectWareTypeListener(AbstractWareItemsEditView<?> view) {
		this.view = view;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		view.selectWareTypeExecute();
	}
}
