package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.AbstractPluginController;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Fills the list's context menu each time it opens.
 */
final class OverviewContextMenuListener implements IMenuListener {

	private final AbstractOverviewController controller;

	OverviewContextMenuListener(AbstractOverviewController controller) {
		this.controller = controller;
	}

	@Override
	public void menuAboutToShow(IMenuManager manager) {
		manager.add(controller.getAddItemAction());
		manager.add(controller.getDeleteItemAction());
		manager.add(controller.getEditItemAction());
		manager.add(controller.getRefreshAction());
		// Lists whose entity has a detail view in the navigation map offer it for the selected row.
		if (controller.getSelectedRow() != null
				&& AbstractPluginController.getNavigationMap().containsKey(controller.getEntityClass().getSimpleName())) {
			manager.add(new DetailItemAction(controller));
		}
	}
}
