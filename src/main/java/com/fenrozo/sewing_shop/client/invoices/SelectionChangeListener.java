/*
 * Reacts to changes of the child view's observed single selection: when the selection is cleared
 * or is a ClientInvoiceDTO, it asks the controller to update action enablement, and the
 * controller's override then always disables edit and delete.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

final class SelectionChangeListener implements IChangeListener {
	private ClientInvoicesChildView view;

	SelectionChangeListener(ClientInvoicesChildView view) {
		this.view = view;
	}

	/**
	 * A selected invoice or a cleared selection updates the enablement.
	 */
	@Override
	public final void handleChange(ChangeEvent event) {
		Object selection = view.selectionValue.getValue();

		if ((selection == null) || (selection instanceof ClientInvoiceDTO)) {
			view.getInvoiceController().updateActionsEnablement();
		}
	}
}
