package com.fenrozo.core.rcp.widgets;

import org.eclipse.jface.viewers.ColumnViewer;

/**
 * A composite that lists rows in a column viewer (a table or a tree).
 */
public interface IOverviewComposite {

	ColumnViewer getColumnViewer();

	void setRowHeightHint(int rowHeightHint);
}
