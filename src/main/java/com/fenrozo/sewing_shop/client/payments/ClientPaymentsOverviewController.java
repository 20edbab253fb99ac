/*
 * Loads one client's payments into an overview table and fills an optional totals footer.
 * reloadData first records the current sort state. It then asks the warehouse service for the
 * client's payments for the session user, sorted by the model's sort column and direction, and
 * stores them as row data and viewer input. Enablement of the actions is refreshed next. Last, if
 * the footer is a PaymentTotalsComposite, it shows the month-to-date total. Each query has its own
 * catch, so a failed payment fetch still lets enablement and totals run.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.model.Payment;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.util.DateUtils;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.List;

import org.eclipse.ui.PlatformUI;

public final class ClientPaymentsOverviewController extends AbstractOverviewController {

	@Override
	public final Class getEntityClass() {
		return Payment.class;
	}

	/**
	 * The edit view is kept for its getClient(), which both queries in reloadData use, so it must
	 * hold a client before the first reload.
	 */
	public ClientPaymentsOverviewController(TableOverviewComposite tableOverviewComposite,
			ClientEditView clientEditView) {
		super(tableOverviewComposite);
		
		this.clientView = clientEditView;
	}

	@Override
	public final String getEntityName() {
		return Messages.ClientPaymentsOverviewController_Payment;
	}

	/**
	 * Prefers a plugin controller already held by the base class and falls back to the shared
	 * ClientSewingPluginController instance.
	 */
	@Override
	public final AbstractPluginController getPluginControllerInstance() {
		if (getPluginController() != null) {
			return getPluginController();
		}
		return ClientSewingPluginController.getInstance();
	}

	@Override
	public final String getOverviewPerspectiveId() {
		return "";
	}

	@Override
	public final String getOverviewViewId() {
		return "";
	}

	@Override
	protected final String getAddToolTipText() {
		return Messages.ClientPaymentsOverviewController_CreateNewPayment;
	}

	@Override
	protected final String getRefreshToolTipText() {
		return Messages.ClientPaymentsOverviewController_RefreshPayments;
	}

	@Override
	public final void reloadData() {
		// Called before the query so that getSortColumnId and the model's sort direction read
		// below reflect the table's current sort column.
		updateSortStateInModel();

		try {
							getDataModel()
							.setRowData(getWarehouseService().
							findClientPayments(
									CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), 
									getSortColumnId(),
									getOrderAsString(getDataModel().getSortDirection()),
									clientView.getClient()));
			// The viewer may not exist yet; in that case only the model receives the rows.
			if (getColumnViewer() != null) {
				getColumnViewer().setInput(getDataModel().getRowData());
			}
		}catch(Exception e) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);		
		}
		// Reached whether or not the payment query threw.
		updateActionsEnablement();
		
		if (getTableOverviewComposite() != null 
				&& getTableOverviewComposite().getFooterChildComposite() != null
				&& getTableOverviewComposite().getFooterChildComposite() instanceof PaymentTotalsComposite ) {
			PaymentTotalsComposite ptc = (PaymentTotalsComposite)getTableOverviewComposite().getFooterChildComposite();
			try {
				// Totals count from the first day of the month holding the session's operating
				// day, e.g. an operating day on the 17th gives the 1st of that month.
				List totals = getWarehouseService()
						.getClientPaymentsTotalsAfterDate(
								CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), 
								clientView.getClient(),
								DateUtils.getFirstDayOfMonth(
										CoreActivatorRCP.getDefault().getCurrentSession().getOperDayDate()));
					// Only the first element is shown; a null or empty list, or a null first
					// element, blanks the field instead of leaving a stale figure.
					if(totals != null && !totals.isEmpty() && totals.get(0) != null) {	
						ptc.getTotalText().setText(CoreServiceFacade.getDecimalFormatter().format(totals.get(0)));
					}else{
						ptc.getTotalText().setText("");					
					}
				
			}catch(Exception e) {
                DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);		
			}
		}
	}
	
	/**
	 * Created lazily by getWarehouseService on first use and reused by both queries afterwards.
	 */
	private IWarehouseService warehouseService;
	private ClientEditView clientView;
	private IWarehouseService getWarehouseService() {
		if(warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	@Override
	public final String getAddItemActionId() {
		return "3503";
	}

	@Override
	public final String getEditItemActionId() {
		return "3504";
	}

	@Override
	public final String getDeleteItemActionId() {
		return "3507";
	}

}
