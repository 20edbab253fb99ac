package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Gives every row of a table or tree at least the hinted height (SWT.MeasureItem).
 */
final class RowHeightListener implements Listener {

	private int rowHeightHint;

	void setRowHeightHint(int rowHeightHint) {
		this.rowHeightHint = rowHeightHint;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.height < rowHeightHint) {
			event.height = rowHeightHint;
		}
	}
}
