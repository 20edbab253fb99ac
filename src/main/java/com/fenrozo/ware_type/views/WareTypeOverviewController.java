/*
 * Supplies the ware-type details to the generic table overview: the entity class and its display
 * name, the perspective and view ids, the action ids and the refresh tooltip. reloadData loads
 * every WareType for the current session's user and stores them as the data model's rows. It then
 * hands those rows to the column viewer. A failure while loading is shown to the user rather than
 * thrown to the caller.
 */
package com.fenrozo.ware_type.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.widgets.TableOverviewForm;
import com.fenrozo.model.WareType;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypePluginController;
import com.fenrozo.ware_type.forms.WareTypeOverview;

import org.eclipse.ui.PlatformUI;

/**
 * Overview of the ware types (WareType entities as rows, in the order they were added).
 * Add 5001, edit 5002, delete 5003; in select mode a double-click chooses the row with 5006.
 */
public final class WareTypeOverviewController extends AbstractOverviewController {

	public WareTypeOverviewController(TableOverviewForm tableOverviewForm) {
		super(tableOverviewForm);
	}

	@Override
	public Class<?> getEntityClass() {
		return WareType.class;
	}

	@Override
	public String getEntityName() {
		return Messages.WareTypeOverviewController_WareType;
	}

	@Override
	public AbstractPluginController getPluginControllerInstance() {
		// Prefers the plug-in controller set on this instance and falls back to the plug-in's
		// shared instance.
		if (getPluginController() != null) {
			return getPluginController();
		}
		return WareTypePluginController.getInstance();
	}

	@Override
	public String getOverviewPerspectiveId() {
		return WareTypeOverview.PERSPECTIVE_ID;
	}

	@Override
	public String getOverviewViewId() {
		return WareTypeOverview.VIEW_ID;
	}

	@Override
	public String getAddItemActionId() {
		return "5001"; //$NON-NLS-1$
	}

	@Override
	public String getEditItemActionId() {
		return "5002"; //$NON-NLS-1$
	}

	@Override
	public String getDeleteItemActionId() {
		return "5003"; //$NON-NLS-1$
	}

	@Override
	public String getSelectItemActionId() {
		return "5006"; //$NON-NLS-1$
	}

	@Override
	protected String getRefreshToolTipText() {
		return Messages.WareTypeOverviewController_RefreshWareTypes;
	}

	@Override
	public void reloadData() {
		try {
			getDataModel().setRowData(CoreServiceFacade.findAll(
					CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), WareType.class));
			// The viewer input is set again to the new row list so the table shows the reloaded
			// rows.
			getColumnViewer().setInput(getDataModel().getRowData());
		} catch (Exception exception) {
			// The exception is shown in the active window's shell and not rethrown, so the header
			// repack and the enablement update below still run after a failure.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					exception);
		}
		if (getHeaderControl() != null) {
			getHeaderControl().pack();
		}
		// Runs after every reload so the action states match the rows now shown.
		updateActionsEnablement();
	}
}
