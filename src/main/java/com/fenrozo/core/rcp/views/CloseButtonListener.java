/*
 * Selection listener for an edit view's Close button; every click, whatever the event holds, calls
 * the view's closeItemExecute.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CloseButtonListener extends SelectionAdapter {

	private final AbstractEditView view;

	CloseButtonListener(AbstractEditView view) {
		this.view = view;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		view.closeItemExecute();
	}
}
