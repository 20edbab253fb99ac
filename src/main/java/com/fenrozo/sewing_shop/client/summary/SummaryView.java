/*
 * Builds and binds the client summary tree shown in a section of the client edit view. setupViewer
 * must run first: it stores the controller, creates its actions, attaches the context menu and a
 * refresh toolbar, and adds the columns. bindViewer then sets the content provider and input and
 * watches the single selection to drive action enablement.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.core.rcp.views.AbstractChildOverviewView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

public final class SummaryView extends AbstractChildOverviewView {
	
	/**
	 * Evaluated once at class load from the os.name property, and used to decide whether the blank
	 * filler column is added.
	 */
	private static final boolean isWindows = (System.getProperty("os.name").indexOf("Windows") != -1);

	private AbstractEditView editView;
	private SummaryOverviewController controller;
	/**
	 * Package-visible so the enablement listener can read it. It stays null until bindViewer runs.
	 */
	IObservableValue selectionValue;

	private SummaryView() {
		super();
	}
	
	public SummaryView(AbstractEditView editView) {
		this();
		this.editView = editView;
	}

	public final SummaryOverviewController getController() {
		return controller;
	}

	public final void fillContextMenu(IMenuManager menuManager) {
		menuManager.add(controller.getRefreshAction());
	}

	@Override
	public final AbstractOverviewController getOverviewController() {
		return controller;
	}

	public final void refresh() {
		controller.reloadData();
	}

	public final void setupViewer(
			SummaryOverviewController viewController) {
		// Stored first, because the menu listener, getOverviewController and the column setup
		// below all read this field.
		controller = viewController;

		controller.createActions();

		MenuManager menuManager = new MenuManager();
		// With remove-all-when-shown set, the menu is emptied before each display and refilled by
		// the listener.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new MenuAboutToShowListener(this));
		Menu menu = menuManager.createContextMenu(controller.getColumnViewer()
				.getControl());
		controller.getColumnViewer().getControl().setMenu(menu);

		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);
		toolBarManager.add(controller.getRefreshAction());
		toolBarManager.update(true);

		// The toolbar is parented to the summary section and set as its text client, which places
		// the refresh button in the section header.
		ToolBar toolBar = toolBarManager
				.createControl(toolBarManager
						.createControl(((ClientEditView) editView)
								.getClientPropertiesComposite().getCustomerEditComposite().getSummarySection()));
		((ClientEditView) editView).getClientPropertiesComposite().getCustomerEditComposite().getSummarySection()
				.setTextClient(toolBar);

		// Columns are added only when the controller's viewer is a tree viewer.
		if (controller.getColumnViewer() instanceof TreeViewer) {

			TreeViewer viewer = (TreeViewer) controller.getColumnViewer();
			TreeViewerColumn viewerColumn;
			viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
			viewerColumn.getColumn().setWidth(130);
			viewerColumn.getColumn().setText(
					Messages.ClientSummaryOverview_Month);
			viewerColumn.setLabelProvider(new DateLabelProvider(this));
			// Only the month column is sortable. Its sort id 1 and the sorter listener feed the
			// controller's sort state, and the initial SWT.DOWN direction makes DateSorter list
			// the newest dates first.
			viewerColumn.getColumn().setData(AbstractOverviewController.SORT_COLUMN, 1);
			viewerColumn.getColumn().addListener(SWT.Selection,
					getSorterSelectionListener());
			getOverviewController().getDataModel().setSortColumn(
					viewerColumn.getColumn());
			getOverviewController().getDataModel().setSortDirection(SWT.DOWN);

			viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
			viewerColumn.getColumn().setWidth(130);
			viewerColumn.getColumn().setAlignment(SWT.RIGHT);
			viewerColumn.getColumn().setText(
					Messages.ClientSummaryOverview_FirstDayTotal);
			viewerColumn.setLabelProvider(new FirstDayTotalLabelProvider(this));

			viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
			viewerColumn.getColumn().setWidth(130);
			viewerColumn.getColumn().setText(
					Messages.ClientSummaryOverview_PaymentsTotal);
			viewerColumn.getColumn().setAlignment(SWT.RIGHT);
			viewerColumn.setLabelProvider(new PaymentsTotalLabelProvider(this));

			viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
			viewerColumn.getColumn().setWidth(130);
			viewerColumn.getColumn().setText(
					Messages.ClientSummaryOverview_IncomingTotal);
			viewerColumn.getColumn().setAlignment(SWT.RIGHT);
			viewerColumn.setLabelProvider(new IncomingTotalLabelProvider(this));

			viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
			viewerColumn.getColumn().setWidth(130);
			viewerColumn.getColumn().setText(
					Messages.ClientSummaryOverview_ConsumptionTotal);
			viewerColumn.getColumn().setAlignment(SWT.RIGHT);
			viewerColumn.setLabelProvider(new ConsumptionTotalLabelProvider(
					this));

			viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
			viewerColumn.getColumn().setWidth(130);
			viewerColumn.getColumn().setText(
					Messages.ClientSummaryOverview_LastDayTotal);
			viewerColumn.getColumn().setAlignment(SWT.RIGHT);
			viewerColumn.setLabelProvider(new LastDayTotalLabelProvider(this));
			
			// On systems other than Windows, a one-pixel column with blank text is appended after
			// the last data column.
			if (!isWindows) {
				viewerColumn = new TreeViewerColumn(viewer, SWT.NONE);
				viewerColumn.getColumn().setWidth(1);
				viewerColumn.getColumn().setText("");
				viewerColumn.setLabelProvider(new BlankLabelProvider(this));
			}

			// Packs columns from index 5 on. With six columns on Windows, only the last-day total
			// column is packed; elsewhere the blank filler at index 6 is packed as well.
			for (int i = 5; i < viewer.getTree().getColumnCount(); i++)
				viewer.getTree().getColumn(i).pack();

		}

	}

	public final void bindViewer() {

		// Assumes setupViewer has stored the controller and that its viewer is a tree viewer;
		// otherwise this cast fails.
		TreeViewer viewer = (TreeViewer) controller.getColumnViewer();
		// The content provider goes in first so that setInput reaches its inputChanged, which
		// keeps the row list and installs the date sorter.
		viewer.setContentProvider(new SummaryContentProvider(this));
		viewer.setInput(controller.getDataModel().getRowData());

		selectionValue = ViewersObservables.observeSingleSelection(viewer);
		selectionValue.addChangeListener(new ActionsEnablementListener(this));

	}

}
