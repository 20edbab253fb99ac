/*
 * Drives the ClientSewing overview table: it loads the current user's records through a warehouse
 * service, feeds them to the column viewer and fills a totals footer. reloadData first pushes the
 * sort state into the data model, then passes the sort column, order and model to the service and
 * uses the model's row data as viewer input. Totals come from the first row of
 * getClientSewingTotals; reloadData shows the amount in a TotalsComposite footer, while
 * getTotalsMap returns both quantity and amount under fixed keys.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.internal.ui.print.PrintHelper;
import com.fenrozo.sewing_shop.client.forms.ClientSewingOverview;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.HashMap;
import java.util.List;

import org.eclipse.ui.PlatformUI;

public final class ClientSewingOverviewController extends
		AbstractOverviewController {

	private PrintHelper printHelper;
	private IWarehouseService warehouseService;

	/**
	 * Created on first use and reused for every later query.
	 */
	private IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	public ClientSewingOverviewController(TableOverviewForm tableOverviewForm) {
		super(tableOverviewForm);
		// The print helper is built once per controller and bound to it.
		printHelper = new PrintHelper(Messages.Print, this);
	}

	public final PrintHelper getPrintHelper() {
		return printHelper;
	}

	public final Class getEntityClass() {
		return ClientSewing.class;
	}

	public final String getEntityName() {
		return Messages.ClientSewingOverviewControl_ClientSewing;
	}

	@Override
	public final AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		}
		return ClientSewingPluginController.getInstance();
	}

	public final String getOverviewPerspectiveId() {
		return ClientSewingOverview.PERSPECTIVE_ID;
	}

	public final String getOverviewViewId() {
		return ClientSewingOverview.VIEW_ID;
	}

	@Override
	public final String getAddItemActionId() {
		return "4601";
	}

	@Override
	public final String getEditItemActionId() {
		return "4602";
	}

	@Override
	public final String getDeleteItemActionId() {
		return "4605";
	}

	@Override
	public final String getSelectItemActionId() {
		return "4607";
	}

	public final void reloadData() {
		// Runs before the query so the sort direction read from the data model below reflects the
		// current sort state.
		updateSortStateInModel();
		try {
			getWarehouseService().findClientSewingsList(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
					getSortColumnId(),
					getOrderAsString(getDataModel().getSortDirection()),
					getDataModel());
			// The viewer input is read from the data model after the service call, which received
			// that model as its last argument.
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception exception) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), exception);
		}
		if (getHeaderControl() != null) {
			getHeaderControl().pack();
		}
		updateActionsEnablement();

		if (getTableOverviewComposite() != null
				&& getTableOverviewComposite().getFooterChildComposite() != null) {
			// Totals are shown only when the footer child is a TotalsComposite; any other footer
			// is left untouched.
			if (getTableOverviewComposite().getFooterChildComposite() instanceof TotalsComposite) {
				TotalsComposite totalsComposite = (TotalsComposite) getTableOverviewComposite()
						.getFooterChildComposite();
				try {
					List totalsList = getWarehouseService()
							.getClientSewingTotals(
									CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
					if (totalsList != null && !totalsList.isEmpty()
							&& totalsList.size() > 0) {
						// Only the first row is used; index 1 holds the amount shown here, while
						// getTotalsMap also reads index 0 as the quantity.
						Object[] sumsRow = (Object[]) totalsList.get(0);
						totalsComposite.getTotalAmountText()
								.setText(CoreServiceFacade.getDecimalFormatter()
										.format(sumsRow[1]));
					} else {
						// An empty or null totals list clears the amount text instead of leaving
						// an earlier value.
						totalsComposite.getTotalAmountText().setText("");
					}
				} catch (Exception exception) {
					DefaultExceptionHandler.handleException(PlatformUI
							.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), exception);
				}
			}
		}
	}

	/**
	 * For a first row {3, 150.5} the map gets TOTAL_QUANTITY and TOTAL_AMOUNT as those values run
	 * through the shared decimal formatter; with no rows both keys map to empty strings. If the
	 * service throws, the error is reported and the map comes back with neither key.
	 */
	public final HashMap getTotalsMap() {
		HashMap totalsMap = new HashMap();
		try {
			List totalsList = getWarehouseService().getClientSewingTotals(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
			if (totalsList != null && !totalsList.isEmpty()) {
				Object[] sumsRow = (Object[]) totalsList.get(0);
				totalsMap.put(
						"TOTAL_QUANTITY", CoreServiceFacade.getDecimalFormatter()
								.format(sumsRow[0]));
				totalsMap.put(
						"TOTAL_AMOUNT", CoreServiceFacade.getDecimalFormatter()
								.format(sumsRow[1]));
			} else {
				totalsMap.put("TOTAL_QUANTITY", "");
				totalsMap.put("TOTAL_AMOUNT", "");
			}
		} catch (Exception exception) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), exception);
		}
		return totalsMap;
	}

	protected final String getAddToolTipText() {
		return Messages.ClientSewingOverview_AddNewClient;
	}

	protected final String getRefreshToolTipText() {
		return Messages.ClientSewingOverview_RefreshClients;
	}

	public final String getEditToolTipText() {
		return Messages.ClientSewingOverview_EditClient;
	}

	public final String getDeleteToolTipText() {
		return Messages.ClientSewingOverview_DeleteClient;
	}
}
