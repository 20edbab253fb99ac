/*
 * Forwards every change event to the owning view's overview controller, asking it to update action
 * enablement; the event's contents are ignored.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

final class ActionsEnablementListener implements IChangeListener {

	private ClientSewingOverviewView2 owner;

	ActionsEnablementListener(ClientSewingOverviewView2 clientSewingOverviewView) {
		owner = clientSewingOverviewView;
	}

	public void handleChange(ChangeEvent event) {
		owner.getOverviewController().updateActionsEnablement();
	}

}
