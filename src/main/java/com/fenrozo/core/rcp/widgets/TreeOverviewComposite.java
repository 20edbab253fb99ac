/*
 * Wraps a single-selection, full-row TreeViewer with visible headers and grid lines in a
 * margin-free composite and exposes it through IOverviewComposite.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A tree of rows with column headers.
 */
public class TreeOverviewComposite extends Composite implements IOverviewComposite {

	private TreeViewer treeViewer;
	private RowHeightListener rowHeightListener;

	public TreeOverviewComposite(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		treeViewer = new TreeViewer(this, SWT.FULL_SELECTION | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		treeViewer.getTree().setHeaderVisible(true);
		treeViewer.getTree().setLinesVisible(true);
		// Grabbing space in both directions lets the tree take everything the parent gives this
		// composite.
		treeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	@Override
	public ColumnViewer getColumnViewer() {
		return treeViewer;
	}

	@Override
	public void setRowHeightHint(int rowHeightHint) {
		// The MeasureItem listener is added only on the first call; later calls just change the
		// hint the same listener applies, so repeated calls never stack listeners.
		if (rowHeightListener == null) {
			rowHeightListener = new RowHeightListener();
			treeViewer.getTree().addListener(SWT.MeasureItem, rowHeightListener);
		}
		rowHeightListener.setRowHeightHint(rowHeightHint);
	}
}
