/*
 * Feeds the store orders child table. reloadData updates the sort state and asks the warehouse
 * service for the client's store orders in that order. It puts them in the data model and viewer
 * and refreshes action enablement, then writes the total into the footer. The client is read from
 * the ClientEditView at every reload, so the rows follow the client the edit view holds at that
 * time. Both service calls pass the current session user.
 */
package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.math.BigDecimal;
import java.util.List;

import org.eclipse.ui.PlatformUI;

/**
 * Loads a client's store orders and their total for the current session user through the
 * warehouse service.
 */
public final class StoreOrdersOverviewController extends AbstractOverviewController {

	/**
	 * Created on first use by getWarehouseService and then kept.
	 */
	private IWarehouseService warehouseService;
	private ClientEditView clientView;

	public StoreOrdersOverviewController(TableOverviewComposite tableOverviewComposite,
			ClientEditView clientEditView) {
		super(tableOverviewComposite);

		this.clientView = clientEditView;
	}

	@Override
	public final Class<?> getEntityClass() {
		return StoreOrder.class;
	}

	@Override
	public final String getEntityName() {
		return Messages.ClientStoreOrdersOverviewController_StoreOrder;
	}

	@Override
	public final AbstractPluginController getPluginControllerInstance() {
		// A plug-in controller set on this controller wins; otherwise the
		// ClientSewingPluginController singleton is used.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return ClientSewingPluginController.getInstance();
	}

	@Override
	public final String getOverviewPerspectiveId() {
		// no perspective, used as a child view only.
		return "";
	}

	@Override
	public final String getOverviewViewId() {
		// no perspective, used as a child view only.
		return "";
	}

	@Override
	protected final String getAddToolTipText() {
		return Messages.ClientStoreOrdersOverviewController_CreateNewStoreOrder;
	}

	@Override
	protected final String getRefreshToolTipText() {
		return Messages.ClientStoreOrdersOverviewController_RefreshStoreOrders;
	}

	@Override
	public final void reloadData() {
		// Runs before the query, which reads the sort column id and the data model's sort
		// direction.
		updateSortStateInModel();

		try {
			getDataModel().setRowData(
					getWarehouseService().findClientStoreOrders(
							CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
							getSortColumnId(),
							getOrderAsString(getDataModel().getSortDirection()),
							clientView.getClient()));
			// The viewer may be absent; the rows are then kept only in the data model.
			if (getColumnViewer() != null) {
				getColumnViewer().setInput(getDataModel().getRowData());
			}
		} catch (Exception e) {
			// When the query throws, setRowData is not reached, so the old rows stay; enablement
			// and totals below still run.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
		}
		// Runs whether or not the load failed.
		updateActionsEnablement();

		// The footer is updated only when it is a StoreOrdersTotalsComposite.
		if (getTableOverviewComposite() != null
				&& getTableOverviewComposite().getFooterChildComposite() instanceof StoreOrdersTotalsComposite) {
			StoreOrdersTotalsComposite footer = (StoreOrdersTotalsComposite) getTableOverviewComposite().getFooterChildComposite();
			try {
				List<BigDecimal> totals = getWarehouseService().getClientStoreOrdersTotals(
						CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
						clientView.getClient());
				// Only the first element is shown; a null list, an empty list or a null first
				// element clears the field. Example: [1234.5] is formatted with the shared decimal
				// formatter.
				if (totals != null && !totals.isEmpty() && totals.get(0) != null) {
					footer.getTotalText().setText(CoreServiceFacade.getDecimalFormatter().format(totals.get(0)));
				} else {
					footer.getTotalText().setText("");
				}
			} catch (Exception e) {
				// A failed total is handled on its own, so it does not affect the rows already
				// loaded; the field keeps its previous text.
				DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
			}
		}
	}

	private IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	@Override
	public final String getAddItemActionId() {
		return "5450";
	}

	@Override
	public final String getEditItemActionId() {
		return "5451";
	}

	@Override
	public final String getDeleteItemActionId() {
		return "5466";
	}

}
