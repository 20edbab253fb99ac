/*
 * Selection listener for an edit view's Save button.
 */
package com.fenrozo.core.rcp.views;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Save: only when every field passes its validator.
 */
final class SaveButtonListener extends SelectionAdapter {

	private final AbstractEditView view;

	SaveButtonListener(AbstractEditView view) {
		this.view = view;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// validateInput runs first, so after a failed check the entity stays unsaved and
		// saveItemExecute is not reached.
		if (view.validateInput()) {
			view.saveItemExecute();
		}
	}
}
