/*
 * Builds the payments table shown in the client edit view and wires it to its controller. The
 * caller passes a ClientEditView, constructs the controller and calls initController. That call
 * creates the actions, the context menu, a header toolbar in the payments section and five fixed
 * columns. bindViewer comes afterwards: it sets the content provider and input and watches
 * selection. The listener and label-provider helpers in this package all receive this view. The
 * controller field must be set before bindViewer, reload, fillContextMenu or the getters that
 * return it are used.
 */
package com.fenrozo.sewing_shop.client.payments;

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

public final class ClientPaymentsView extends AbstractChildOverviewView {

	private ClientPaymentsOverviewController paymentsController;
	private AbstractEditView editView;
	/**
	 * Package-private so ControllerChangeListener can read it; null until bindViewer runs.
	 */
	IObservableValue selectionValue;

	/**
	 * Column widths in pixels, static and shared by every instance; sumWidth serves both sum
	 * columns.
	 */
	private static int monthDateWidth = 110;
	private static int paymentDateWidth = 100;
	private static int sumWidth = 100;
	private static int noticeWidth = 300;
	/**
	 * Stored on the payment-date column under SORT_COLUMN, the one column wired for sorting.
	 */
	private static int sortColumnId = 3;

	/**
	 * Only reachable through the public constructor, so every view is created with an edit view.
	 */
	private ClientPaymentsView() {
	}

	public ClientPaymentsView(AbstractEditView editView) {
		this();
		this.editView = editView;
	}

	public final ClientPaymentsOverviewController getPaymentsController() {
		return paymentsController;
	}

	public final void bindViewer() {
		// JFace's ObservableListContentProvider expects an observable list as input, so the
		// model's row data has to be one.
		final ObservableListContentProvider contentProvider = new ObservableListContentProvider();
		paymentsController.getColumnViewer().setContentProvider(contentProvider);
		paymentsController.getColumnViewer().setInput(paymentsController.getDataModel().getRowData());

		// Update action buttons on changing selection in the table-viewer
		selectionValue = ViewersObservables.observeSingleSelection(paymentsController.getColumnViewer());
		// Any change of the single selection reaches ControllerChangeListener, which refreshes
		// action enablement.
		selectionValue.addChangeListener(new ControllerChangeListener(this));
	}

	/**
	 * Runs each time the menu opens; because the menu manager removes all items before showing,
	 * the four actions are never added twice.
	 */
	public final void fillContextMenu(IMenuManager manager) {

		manager.add(paymentsController.getAddItemAction());
		manager.add(paymentsController.getDeleteItemAction());
		manager.add(paymentsController.getEditItemAction());
		manager.add(paymentsController.getRefreshAction());
	}

	public final ClientPaymentsOverviewController getController() {
		return paymentsController;
	}

	@Override
	public final AbstractOverviewController getOverviewController() {
		return paymentsController;
	}

	public final void reload() {
		paymentsController.reloadData();
	}

	public final void initController(ClientPaymentsOverviewController controller) {
		this.paymentsController = controller;

		// Actions must exist before the context menu, the header toolbar or fillContextMenu refer
		// to them.
		getOverviewController().createActions();
		// Menues etc.
		MenuManager menuMgr = new MenuManager();
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new ContextMenuListener(this));
		Menu menu = menuMgr.createContextMenu(paymentsController.getColumnViewer().getControl());
		paymentsController.getColumnViewer().getControl().setMenu(menu);

		// Casts editView to ClientEditView, so any other edit view fails here; the toolbar becomes
		// the text client of the payments section header.
		ToolBar tb = getFullUpdatedHeaderControl(((ClientEditView)editView).getClientPropertiesComposite().getCustomerEditComposite().getPaymentsSection());
		((ClientEditView)editView).getClientPropertiesComposite().getCustomerEditComposite().getPaymentsSection().setTextClient(tb);

		// Columns, sorting and double-click handling are only set up when the viewer is a
		// TableViewer.
		if (getOverviewController().getColumnViewer() instanceof TableViewer) {
			final TableViewer tv = (TableViewer) getOverviewController().getColumnViewer();

			TableViewerColumn tvc1 = new TableViewerColumn(tv, SWT.NONE);
			tvc1.getColumn().setWidth(monthDateWidth);
			tvc1.getColumn().setAlignment(SWT.CENTER);
			tvc1.getColumn().setText(Messages.ClientChildPaymentsOverview_MonthDate);
			tvc1.setLabelProvider(new MonthDateLabelProvider(this));

			TableViewerColumn tvc2 = new TableViewerColumn(tv, SWT.NONE);
			tvc2.getColumn().setWidth(sumWidth);
			tvc2.getColumn().setAlignment(SWT.RIGHT);
			tvc2.getColumn().setText(Messages.ClientChildPaymentsOverview_MonthSum);
			tvc2.setLabelProvider(new MonthSumLabelProvider(this));

			TableViewerColumn tvc3 = new TableViewerColumn(tv, SWT.NONE);
			tvc3.getColumn().setWidth(paymentDateWidth);
			tvc3.getColumn().setAlignment(SWT.CENTER);
			tvc3.getColumn().setText(Messages.ClientChildPaymentsOverview_PaymentDate);
			tvc3.setLabelProvider(new PaymentDateLabelProvider(this));
			tvc3.getColumn().setData(AbstractOverviewController.SORT_COLUMN, sortColumnId);
			tvc3.getColumn().addListener(SWT.Selection, getSorterSelectionListener());
			// Starts the table sorted on payment date, descending, matching what reloadData reads
			// for its first query.
			getOverviewController().getDataModel().setSortColumn(tvc3.getColumn());
			getOverviewController().getDataModel().setSortDirection(SWT.DOWN);

			TableViewerColumn tvc4 = new TableViewerColumn(tv, SWT.NONE);
			tvc4.getColumn().setWidth(sumWidth);
			tvc4.getColumn().setAlignment(SWT.RIGHT);
			tvc4.getColumn().setText(Messages.ClientChildPaymentsOverview_PaymentSum);
			tvc4.setLabelProvider(new PaymentSumLabelProvider(this));

			TableViewerColumn tvc5 = new TableViewerColumn(tv, SWT.NONE);
			tvc5.getColumn().setWidth(noticeWidth);
			tvc5.getColumn().setText(Messages.ClientChildPaymentsOverview_Notice);
			tvc5.setLabelProvider(new NoticeLabelProvider(this));

			// Double-clicks are caught with a raw mouse listener on the table control rather than
			// a viewer double-click listener.
			tv.getTable().addMouseListener(new DoubleClickListener(this));
			
			// Packs only columns from index 5 upward, so the five columns created above keep their
			// fixed widths.
			for (int i = 5; i < tv.getTable().getColumnCount(); i++) {
				tv.getTable().getColumn(i).pack();					
			}
		}
	}
}
