/*
 * Attached by bindViewer to the view's single-selection observable and reads it back through
 * view.selectionValue. A selection of any other type leaves the controller's action enablement
 * untouched.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.model.dto.ClientPaymentDTO;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Updates action enablement when the new selection is a payment or empty.
 */
final class ControllerChangeListener implements IChangeListener {

	private ClientPaymentsView view;

	ControllerChangeListener(ClientPaymentsView view) {
		this.view = view;
	}

	@Override
	public final void handleChange(ChangeEvent event) {
		// Reads the current value from the observable rather than from the event.
		Object selection = view.selectionValue.getValue();
			if (selection == null || selection instanceof ClientPaymentDTO) {
			view.getPaymentsController().updateActionsEnablement();
		}
	}
}
