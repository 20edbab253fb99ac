/*
 * Loads a client's month summaries and hands them to the summary tree. reloadData takes the
 * current user, the sort column and direction, and the client shown in the edit view. It asks the
 * warehouse service for the summaries, stores them as row data and pushes them into the column
 * viewer. The other overrides supply the fixed values the overview base asks for.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.IOverviewComposite;
import com.fenrozo.sewing_shop.client.ClientSewingPluginController;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientEditView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import org.eclipse.ui.PlatformUI;

public final class SummaryOverviewController extends AbstractOverviewController {

	private IWarehouseService warehouseService;
	private ClientEditView view;

	public SummaryOverviewController(IOverviewComposite overviewComposite, ClientEditView view) {
		super(overviewComposite);
		this.view = view;
	}

	@Override
	public final Class getEntityClass() {
		return Object.class;
	}

	@Override
	public final String getEntityName() {
		return "";
	}

	@Override
	public final AbstractPluginController getPluginControllerInstance() {
		// Falls back to the client plugin's shared controller when none has been set on this
		// controller.
		if (getPluginController() != null) {
			return getPluginController();
		} else {
			return ClientSewingPluginController.getInstance();
		}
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
	protected final String getRefreshToolTipText() {
		return Messages.ClientStoreOrdersOverviewController_RefreshSummaries;
	}

	@Override
	protected final void deleteItemExecute() {
		super.deleteItemExecute();
	}

	// Created lazily on first use
	private IWarehouseService getWarehouseService() {
		// The service instance is kept and reused by every later reload.
		if (warehouseService == null) {
			warehouseService = new WarehouseService();
		}
		return warehouseService;
	}

	@Override
	public final void reloadData() {
		// Sort state is refreshed first, so the query gets the column and direction the user chose
		// last.
		updateSortStateInModel();

		try {
			getDataModel().setRowData(
					getWarehouseService().findClientMonthSummaries(
							CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
							getSortColumnId(),
							getOrderAsString(getDataModel().getSortDirection()),
							view.getClient()
							));
			// Before the viewer exists, the fetched data is only stored in the model, where
			// SummaryView.bindViewer reads it as the tree input.
			if (getColumnViewer() == null) {
				return;
			}
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), e);
		}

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
