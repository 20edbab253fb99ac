/*
 * Listens to the store orders table's single-selection value and refreshes the controller's action
 * enablement when that selection changes.
 */
package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.model.StoreOrder;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

/**
 * Updates action enablement when the new selection is a store order or empty.
 */
final class ControllerChangeListener implements IChangeListener {

	private ClientStoreOrdersChildView view;

	ControllerChangeListener(ClientStoreOrdersChildView view) {
		this.view = view;
	}

	@Override
	public final void handleChange(ChangeEvent event) {
		Object selection = view.selectionValue.getValue();
		// Only an empty selection or a StoreOrder triggers the update; any other selected type
		// leaves enablement as it was.
		if (selection == null || selection instanceof StoreOrder) {
			view.getStoreOrdersController().updateActionsEnablement();
		}
	}
}
