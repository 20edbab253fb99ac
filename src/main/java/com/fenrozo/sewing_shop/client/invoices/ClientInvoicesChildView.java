/*
 * Builds and wires the invoices table shown inside the client edit view. setController must run
 * first: it stores the controller, creates its actions, attaches a context menu that
 * MenuAboutToShowListener refills on each showing, puts the add and refresh actions into a toolbar
 * in the invoices section's title, and appends eight columns drawn by the package's label
 * providers. bindData then feeds the controller's row data to the table and watches its selection
 * through SelectionChangeListener, which reads selectionValue. bindData and reloadInvoices
 * dereference the stored controller, so calling them before setController fails on a null
 * controller.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.core.rcp.views.AbstractChildOverviewView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Client invoices overview child view.
 */
public final class ClientInvoicesChildView extends AbstractChildOverviewView {

	/**
	 * Used only to reach the invoices section in setController, which casts it to ClientEditView;
	 * any other edit view type fails there with a ClassCastException.
	 */
	private AbstractEditView editView;

	/**
	 * Package-visible so SelectionChangeListener can read the current selection; it stays null
	 * until bindData runs.
	 */
	IObservableValue selectionValue;

	/**
	 * Static and non-final, so these widths are shared by all instances of the view.
	 */
	private static int monthDateColumnWidth = 110;
	private static int invoiceDateColumnWidth = 100;
	private static int monthSumColumnWidth = 100;
	private static int noticeColumnWidth = 300;
	private static int sortColumnKey = 3;

	/**
	 * Reachable only through the public constructor, so every instance receives an edit view.
	 */
	private ClientInvoicesChildView() {
	}

	/**
	 * Constructor.
	 * 
	 * @param editView
	 * @see com.fenrozo.sewing_shop.client.clientedit.ClientEditView
	 */
	public ClientInvoicesChildView(AbstractEditView editView) {
		this();
		this.editView = editView;

	}

	/**
	 * Invoice controller.
	 */
	private ClientInvoicesOverviewController overviewController;

	/**
	 * @return invoiceController
	 */
	public final ClientInvoicesOverviewController getInvoiceController() {
		return overviewController;
	}

	public final void bindData() {
		ObservableListContentProvider cp = new ObservableListContentProvider();

		// The content provider has to be in place before setInput, since a JFace content viewer
		// refuses input without one.
		overviewController.getColumnViewer().setContentProvider(cp);
		overviewController.getColumnViewer().setInput(
				overviewController.getDataModel().getRowData());

		// Observing the single selection lets SelectionChangeListener refresh action enablement
		// whenever the picked row changes; each call to bindData adds another observable and
		// listener.
		selectionValue = ViewersObservables
				.observeSingleSelection(overviewController.getColumnViewer());
		selectionValue.addChangeListener(new SelectionChangeListener(this));
	}


	/**
	 * Runs before every showing of the context menu; the order of the calls sets the item order:
	 * add, delete, edit, refresh.
	 */
	public final void fillContextMenu(final IMenuManager manager) {

		manager.add(overviewController.getAddItemAction());
		manager.add(overviewController.getDeleteItemAction());
		manager.add(overviewController.getEditItemAction());
		manager.add(overviewController.getRefreshAction());

	}

	/**
	 * @see com.fenrozo.core.rcp.views.AbstractChildOverviewView#getOverviewController()
	 */
	@Override
	public final AbstractOverviewController getOverviewController() {
		return overviewController;

	}

	/**
	 * The controller re-queries the rows for the parent view's client with the data model's sort
	 * column and direction, then refreshes the footer total.
	 */
	public final void reloadInvoices() {
		overviewController.reloadData();
	}

	/**
	 * @see com.fenrozo.core.rcp.views.AbstractChildOverviewView#getFullUpdatedHeaderControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public final ToolBar getFullUpdatedHeaderControl(Composite parentComp) {
	    return super.getFullUpdatedHeaderControl(parentComp);
	}

	/**
	 * Sets the overview controller.
	 * 
	 * @param ic
	 *            Controller which handles the overview.
	 */
	public final void setController(final ClientInvoicesOverviewController ic) {

		overviewController = ic;
		// The actions are created before the menu and toolbar code below adds them.
		overviewController.createActions();

		MenuManager menuMgr = new MenuManager();
		// The menu is emptied before every showing and rebuilt by MenuAboutToShowListener, so
		// items never pile up.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new MenuAboutToShowListener(this));
		Menu menu = menuMgr.createContextMenu(overviewController
				.getColumnViewer().getControl());
		overviewController.getColumnViewer().getControl().setMenu(menu);

		
		
		// Fill Header ToolBar

		ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);
		toolBarManager.add(overviewController.getAddItemAction());
		toolBarManager.add(overviewController.getRefreshAction());
		
		toolBarManager.update(true);
		
		// The resulting toolbar is parented to the client edit view's invoices section and then
		// set as that section's text client.
		ToolBar gtb = toolBarManager.createControl(toolBarManager
				.createControl(((ClientEditView) editView)
						.getClientPropertiesComposite().getCustomerEditComposite().getInvoicesSection()));
		
		// Index 0 holds the add action because it was added to the toolbar first; its tool item
		// gets the action's text.
		gtb.getItems()[0].setText(getOverviewController().getAddItemAction().getText());
		((ClientEditView) editView).getClientPropertiesComposite().getCustomerEditComposite().getInvoicesSection().setTextClient(gtb);
	
		
		
		
		
		// The columns are appended in this order: month date, month sum, invoice date, name,
		// quantity, price, amount, notice.
		if (overviewController.getColumnViewer() instanceof TableViewer) {

			// Columns are built only for a TableViewer; any other column viewer is left without
			// columns.
			TableViewer viewer = (TableViewer) overviewController
					.getColumnViewer();

			TableViewerColumn col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(monthDateColumnWidth);
			col.getColumn().setAlignment(SWT.CENTER);
			col.getColumn().setText(
					Messages.ClientChildPaymentsOverview_MonthDate);
			col.setLabelProvider(new MonthDateLabelProvider());

			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(monthSumColumnWidth);
			col.getColumn().setAlignment(SWT.RIGHT);
			col.getColumn().setText(Messages.ClientChildPaymentsOverview_MonthSum);
			col.setLabelProvider(new MonthSumLabelProvider());
			
			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(invoiceDateColumnWidth);
			col.getColumn().setAlignment(SWT.CENTER);
			col.getColumn().setText(Messages.ClientChildInvoicesOverview_InvoiceDate);
			col.setLabelProvider(new InvoiceDateLabelProvider());
			// Only the invoice date column is sortable: header clicks go to the base view's sorter
			// listener, and the data model starts sorted on it in descending order (SWT.DOWN),
			// which reloadData turns into the order string passed to the warehouse service.
			col.getColumn().setData(AbstractOverviewController.SORT_COLUMN, sortColumnKey);
			col.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
			getOverviewController().getDataModel().setSortColumn(col.getColumn());
			getOverviewController().getDataModel().setSortDirection(SWT.DOWN);
			

			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(220);
			col.getColumn().setText(
					Messages.StoreOrderItemsOverview_Name);
			col.setLabelProvider(new WareTypeNameLabelProvider());
			
			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(120);
			col.getColumn().setAlignment(SWT.RIGHT);
			col.getColumn().setText(Messages.StoreOrderItemsOverview_Quantity);
			col.setLabelProvider(new QuantityLabelProvider());

			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(120);
			col.getColumn().setAlignment(SWT.RIGHT);
			col.getColumn().setText(Messages.StoreOrderItemsOverview_Price);
			col.setLabelProvider(new PriceLabelProvider());

			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(80);
			col.getColumn().setAlignment(SWT.RIGHT);
			col.getColumn().setText(
					Messages.ClientChildStoreOrdersOverview_StoreOrderSum);
			col.setLabelProvider(new AmountLabelProvider());
			
			col = new TableViewerColumn(viewer, SWT.NONE);
			col.getColumn().setWidth(noticeColumnWidth);
			col.getColumn().setText(
					Messages.ClientChildPaymentsOverview_Notice);
			col.setLabelProvider(new NoticeLabelProvider());

			
			

			// Indices 5 and up are price, amount and notice. Packing sizes them to their content and
			// replaces the widths set above.
			for (int k = 5; k < viewer.getTable().getColumnCount(); k++) {
				viewer.getTable().getColumn(k).pack();
			}

		}

	}

}
