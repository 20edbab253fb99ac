/*
 * Recomputes the overview controller's action enablement whenever the viewer's selection changes,
 * asking the owning view for its controller on each event.
 */
package com.fenrozo.ware_type.views;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Edit and delete follow the selection.
 */
final class WareTypeSelectionListener implements ISelectionChangedListener {

	private final WareTypeOverviewView owner;

	WareTypeSelectionListener(WareTypeOverviewView view) {
		owner = view;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		owner.getOverviewController().updateActionsEnablement();
	}
}
