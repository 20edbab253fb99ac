package com.fenrozo.core.rcp.views;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;

/**
 * A list shown inside an edit view (not a workbench view), driven by its overview controller.
 */
public abstract class AbstractChildOverviewView {

	public abstract AbstractOverviewController getOverviewController();

	public AbstractOverviewController getOverviewControl() {
		return getOverviewController();
	}

	/**
	 * A toolbar with add (showing its text), delete, edit and refresh, created on parent.
	 */
	public ToolBar getFullUpdatedHeaderControl(Composite parent) {
		ToolBarManager manager = new ToolBarManager(SWT.RIGHT);
		manager.add(getOverviewController().getAddItemAction());
		manager.add(getOverviewController().getDeleteItemAction());
		manager.add(getOverviewController().getEditItemAction());
		manager.add(getOverviewController().getRefreshAction());
		ToolBar toolBar = manager.createControl(parent);
		toolBar.getItems()[0].setText(getOverviewController().getAddItemAction().getText());
		return toolBar;
	}

	/**
	 * For the SWT.Selection event of a sortable column header.
	 */
	public Listener getSorterSelectionListener() {
		return new SorterSelectionListener(getOverviewController());
	}
}
