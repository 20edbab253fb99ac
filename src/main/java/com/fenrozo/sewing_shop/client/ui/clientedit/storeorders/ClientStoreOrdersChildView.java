/*
 * Builds the store orders table inside the client edit view around a
 * StoreOrdersOverviewController. initController sets up the controller's actions, a context menu,
 * a toolbar in the store orders section header, three columns and a double-click handler.
 * bindViewer then feeds the data model's rows into the viewer and watches the single selection.
 * reload hands off to the controller. The two listeners in this package call back into this view
 * to fill the menu and to run the controller's double-click action.
 */
package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.core.rcp.views.AbstractChildOverviewView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Store orders table of a client, placed in the client edit view. initController must run before
 * bindViewer, reload or any listener, because they all use the controller.
 */
public final class ClientStoreOrdersChildView extends AbstractChildOverviewView {

	/**
	 * Null until initController; getOverviewController returns this same object, so both names
	 * reach one controller.
	 */
	private StoreOrdersOverviewController storeOrdersController;
	/**
	 * Used only in initController, through a cast to ClientEditView, to reach the store orders
	 * section.
	 */
	private AbstractEditView editView;
	/**
	 * Set by bindViewer to the viewer's single-selection observable; its changes go to a
	 * ControllerChangeListener holding this view.
	 */
	IObservableValue selectionValue;

	/**
	 * Column widths in pixels, static and so shared by every instance; they are read once, when
	 * initController creates the columns.
	 */
	private static int storeOrderDateWidth = 100;
	private static int sumWidth = 100;
	private static int noticeWidth = 300;
	/**
	 * Stored on the store order date column as its SORT_COLUMN value.
	 */
	private static int sortColumnId = 1;

	/**
	 * Used only through this() in the public constructor, so no view exists without an edit view.
	 */
	private ClientStoreOrdersChildView() {
	}

	/**
	 * The edit view must be a ClientEditView, since initController casts it to reach the store
	 * orders section.
	 */
	public ClientStoreOrdersChildView(AbstractEditView editView) {
		this();
		this.editView = editView;
	}

	public final StoreOrdersOverviewController getStoreOrdersController() {
		return storeOrdersController;
	}

	public final void bindViewer() {
		final ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		storeOrdersController.getColumnViewer().setContentProvider(contentProvider);
		// The input is the row list the data model holds now; reloadData sets the input again
		// after it replaces the rows.
		storeOrdersController.getColumnViewer().setInput(storeOrdersController.getDataModel().getRowData());

		// Update action buttons on changing selection in the table-viewer
		selectionValue = ViewersObservables.observeSingleSelection(storeOrdersController.getColumnViewer());
		selectionValue.addChangeListener(new ControllerChangeListener(this));
	}

	/**
	 * Called by ContextMenuListener before each showing; the manager was emptied first, so the
	 * four actions are added again each time, in this order.
	 */
	public final void fillContextMenu(IMenuManager manager) {

		manager.add(storeOrdersController.getAddItemAction());
		manager.add(storeOrdersController.getDeleteItemAction());
		manager.add(storeOrdersController.getEditItemAction());
		manager.add(storeOrdersController.getRefreshAction());
	}

	@Override
	public final AbstractOverviewController getOverviewController() {
		return storeOrdersController;
	}

	public final void reload() {
		storeOrdersController.reloadData();
	}

	/**
	 * Creates the actions before the menu and toolbar are built, because fillContextMenu reads
	 * them from the controller.
	 */
	public final void initController(StoreOrdersOverviewController controller) {
		this.storeOrdersController = controller;

		getOverviewController().createActions();
		MenuManager menuMgr = new MenuManager();
		// The manager empties itself before every showing, which is why fillContextMenu re-adds
		// all items each time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ContextMenuListener(this));
		// The menu is attached to the viewer's own control, so it opens on a right-click in the
		// table.
		Menu menu = menuMgr.createContextMenu(storeOrdersController.getColumnViewer().getControl());
		storeOrdersController.getColumnViewer().getControl().setMenu(menu);

		// The toolbar becomes the text client of the store orders section header, reached through
		// the same getter chain twice.
		ToolBar tb = getFullUpdatedHeaderControl(((ClientEditView)editView).getClientPropertiesComposite().getCustomerEditComposite().getStoreOrdersSection());
		((ClientEditView)editView).getClientPropertiesComposite().getCustomerEditComposite().getStoreOrdersSection().setTextClient(tb);

		// Columns, sorting and the double-click handler exist only when the viewer is a
		// TableViewer.
		if (getOverviewController().getColumnViewer() instanceof TableViewer) {
			final TableViewer tv = (TableViewer) getOverviewController().getColumnViewer();

			TableViewerColumn tvc1 = new TableViewerColumn(tv, SWT.NONE);
			tvc1.getColumn().setWidth(storeOrderDateWidth);
			tvc1.getColumn().setAlignment(SWT.CENTER);
			tvc1.getColumn().setText(Messages.ClientChildStoreOrdersOverview_StoreOrderDate);
			tvc1.setLabelProvider(new StoreOrderDateLabelProvider());
			// Store order date is the only sortable column. The initial sort is by date, newest
			// first (SWT.DOWN).
			tvc1.getColumn().setData(AbstractOverviewController.SORT_COLUMN, sortColumnId);
			tvc1.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
			// The model's initial sort column is the date column, so the first reload sorts by
			// date.
			getOverviewController().getDataModel().setSortColumn(tvc1.getColumn());
			getOverviewController().getDataModel().setSortDirection(SWT.DOWN);

			TableViewerColumn tvc2 = new TableViewerColumn(tv, SWT.NONE);
			tvc2.getColumn().setWidth(sumWidth);
			tvc2.getColumn().setAlignment(SWT.RIGHT);
			tvc2.getColumn().setText(Messages.ClientChildStoreOrdersOverview_StoreOrderSum);
			tvc2.setLabelProvider(new StoreOrderSumLabelProvider());

			TableViewerColumn tvc3 = new TableViewerColumn(tv, SWT.NONE);
			tvc3.getColumn().setWidth(noticeWidth);
			tvc3.getColumn().setText(Messages.ClientChildStoreOrdersOverview_Notice);
			tvc3.setLabelProvider(new NoticeLabelProvider());

			// Any double-click on the table triggers doubleClickExecute, whether or not a row is
			// under the pointer.
			tv.getTable().addMouseListener(new DoubleClickListener(this));
		}
	}
}
