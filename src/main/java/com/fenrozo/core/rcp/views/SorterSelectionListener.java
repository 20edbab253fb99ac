package com.fenrozo.core.rcp.views;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;

/**
 * A click on a sortable column header (TableColumn or TreeColumn) sorts the list by it.
 */
final class SorterSelectionListener implements Listener {

	private final AbstractOverviewController controller;

	SorterSelectionListener(AbstractOverviewController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		controller.sortBy((Item) event.widget);
	}
}
