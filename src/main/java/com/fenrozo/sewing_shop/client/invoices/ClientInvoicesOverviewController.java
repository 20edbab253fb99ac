package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.List;

import org.eclipse.ui.PlatformUI;

/**
 * Controller for invoice overview view.
 */
public final class ClientInvoicesOverviewController extends
		AbstractOverviewController {
	/**
	 * The handled entity class.
	 */
	private static final Class ENTITY_CLASS = InvoiceItem.class;

	/**
	 * The logical name of the handled entity.
	 */
	private static final String ENTITY_NAME = Messages.ClientInvoicesOverviewController_Invoice;

	private ClientEditView parentView;
	private IWarehouseService warehouseService;

	/**
	 * Created on first use and reused afterwards.
	 */
	private IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	/**
	 * @param overviewComposite
	 *            The TableOverviewComposite which contains the viewer.
	 * @param newParentView
	 */
	public ClientInvoicesOverviewController(
			TableOverviewComposite overviewComposite,
			ClientEditView newParentView) {

		super(overviewComposite);

		// parentView supplies the client whose invoices and totals are loaded.
		parentView = newParentView;

	}

	@Override
	public final Class getEntityClass() {
		return ClientInvoicesOverviewController.ENTITY_CLASS;

	}

	@Override
	public final String getEntityName() {
		return ClientInvoicesOverviewController.ENTITY_NAME;
	}

	@Override
	public final AbstractPluginController getPluginControllerInstance() {

		// Falls back to the plugin singleton when no controller was set.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return ClientSewingPluginController
				.getInstance();
	}

	@Override
	public final String getOverviewPerspectiveId() {
		// no perspective, will be used as a child view only.
		return "";
	}

	@Override
	public final String getOverviewViewId() {
		// no perspective, will be used as a child view only.
		return "";
	}

	/**
	 * @return The tool tip text for the add item action.
	 */
	@Override
	protected final String getAddToolTipText() {
		return Messages.ClientInvoicesOverviewController_CreateNewInvoice;
	}

	/**
	 * @return The tool tip text for the refresh action.
	 */
	@Override
	protected final String getRefreshToolTipText() {
		return Messages.ClientInvoicesOverviewController_RefreshInvoices;
	}

	@Override
	protected final void deleteItemExecute() {
		super.deleteItemExecute();
	}

	@Override
	public final void reloadData() {
		// Sync the sort state first so the query gets the current column and direction.
		updateSortStateInModel();

		try {
			getDataModel().setRowData(
					getWarehouseService().findClientInvoicesWritableList(
							CoreActivatorRCP.getDefault().getCurrentSession()
									.getCurrentUser(), getSortColumnId(),
							getOrderAsString(getDataModel().getSortDirection()),
							parentView.getClient()));

			// The viewer may not exist yet; the model then holds the rows until bindData sets them
			// as input.
			if (getColumnViewer() != null) {
				getColumnViewer().setInput(getDataModel().getRowData());
			}

		} catch (Exception e) {
			// Errors are shown to the user, not rethrown; the totals below are still refreshed.
			DefaultExceptionHandler.handleException(PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getShell(), e);

		}
		
		// Totals are only shown when the footer is a TotalAmountComposite.
		if (getTableOverviewComposite() != null &&
				getTableOverviewComposite().getFooterChildComposite() != null  &&
				getTableOverviewComposite().getFooterChildComposite() instanceof TotalAmountComposite) {
        	TotalAmountComposite footerComposite = (TotalAmountComposite) getTableOverviewComposite().getFooterChildComposite();
        	
        	try {
        		List totals = getWarehouseService()
    					.getClientInvoicesTotals(CoreActivatorRCP.getDefault()
								.getCurrentSession().getCurrentUser(), parentView.getClient());
        		  
        		// No result or a null first value clears the field; otherwise the first value is
        		// formatted as the total.
        		if (totals == null || totals.isEmpty() || totals.get(0) == null) {
        			footerComposite.getAmountText().setText("");
        		} else {
        			footerComposite.getAmountText().setText(CoreServiceFacade.getDecimalFormatter().format(totals.get(0)));
        			
        		}
    		} catch (Exception e) {
    			DefaultExceptionHandler.handleException(PlatformUI
    					.getWorkbench().getActiveWorkbenchWindow().getShell(), e);

    		}
        	
        }

	}

	/**
	 * @return The id of the action to add an invoice.
	 */
	@Override
	public final String getAddItemActionId() {
		return "2070";
	}

	/**
	 * @return The id of the action to edit an invoice.
	 */
	@Override
	public final String getEditItemActionId() {
		return "2071";
	}

	/**
	 * @return The id of the action to delete an invoice.
	 */
	@Override
	public final String getDeleteItemActionId() {
		return "2076";
	}

	@Override
	public final void updateActionsEnablement() {
		super.updateActionsEnablement();
		// Runs after the base class has decided, so delete and edit always end up disabled,
		// whatever is selected.
		deleteItemAction.setEnabled(false);
		editItemAction.setEnabled(false);
	}

}
