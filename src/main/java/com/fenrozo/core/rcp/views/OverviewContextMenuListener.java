package com.fenrozo.core.rcp.views;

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
	}
}
