package com.fenrozo.ware_type;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.WareType;
import com.fenrozo.ware_type.forms.WareTypeEdit;
import com.fenrozo.ware_type.forms.WareTypeOverview;

import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Handles the actions of the ware type list and edit form. The caller is the plug-in controller
 * the views were handed (by selectItem, gotoEntityAdd, gotoEntityEdit); it stays their controller.
 * Action ids:
 * 5001 add (list) -> new ware type in the edit form;
 * 5002 edit (list, "selectedObjectId") -> that ware type in the edit form;
 * 5003 delete (list, "selectedObjectId") -> after a Yes in the confirmation it is deleted, list reloaded;
 * 5004 save (edit form, "persistenceObject") -> stored (insert or update), back to the list reloaded;
 * 5005 cancel (edit form) -> back to the list reloaded, nothing stored;
 * 5009 back (list) -> to the "fromForm" of the caller's select properties without choosing
 * (the list was opened to choose, 7722/4820), otherwise the list reloaded;
 * 5006 select (list in select mode) is the caller's own: it returns the choice to "fromForm".
 */
public class WareTypePluginController extends AbstractPluginController {

	private static WareTypePluginController instance;

	public static synchronized WareTypePluginController getInstance() {
		if (instance == null) {
			instance = new WareTypePluginController();
		}
		return instance;
	}

	/**
	 * The views fall back on this controller when none was handed to them.
	 */
	@Override
	public void processAction(String actionId, Properties properties) {
		checkWareType(actionId, properties, this);
	}

	public void checkWareType(String actionId, Properties properties, AbstractPluginController caller) {
		if (actionId.equals("5001")) { //$NON-NLS-1$
			gotoEntityAdd(WareType.class, WareTypeEdit.PERSPECTIVE_ID, WareTypeEdit.VIEW_ID, caller, properties);
		} else if (actionId.equals("5002")) { //$NON-NLS-1$
			gotoEntityEdit(WareType.class, WareTypeEdit.PERSPECTIVE_ID, WareTypeEdit.VIEW_ID, caller, properties);
		} else if (actionId.equals("5003")) { //$NON-NLS-1$
			processDeleteWareType(properties);
			backToOverview(properties);
		} else if (actionId.equals("5004")) { //$NON-NLS-1$
			processSaveAction(WareTypeEdit.PERSPECTIVE_ID, WareTypeEdit.VIEW_ID, properties);
			backToOverview(properties);
		} else if (actionId.equals("5005")) { //$NON-NLS-1$
			backToOverview(properties);
		} else if (actionId.equals("5009")) { //$NON-NLS-1$
			Properties selectItemProperties = caller.getSelectItemProperties();
			if (selectItemProperties != null && selectItemProperties.get("fromForm") instanceof ViewForm) { //$NON-NLS-1$
				ViewForm fromForm = (ViewForm) selectItemProperties.get("fromForm"); //$NON-NLS-1$
				back(fromForm.getPerspectiveId(), fromForm.getViewId(), properties);
			} else {
				backToOverview(properties);
			}
		}
	}

	private void backToOverview(Properties properties) {
		back(WareTypeOverview.PERSPECTIVE_ID, WareTypeOverview.VIEW_ID, properties, true);
	}

	/**
	 * Deletes the ware type "selectedObjectId" once the user confirmed it.
	 */
	private void processDeleteWareType(Properties properties) {
		Object selectedObjectId = properties.get("selectedObjectId"); //$NON-NLS-1$
		if (selectedObjectId == null) {
			return;
		}
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		try {
			WareType wareType = (WareType) CoreServiceFacade.findById(getCurrentUser(), WareType.class,
					selectedObjectId);
			if (wareType == null) {
				return;
			}
			MessageDialog dialog = new MessageDialog(shell, getConfirmMessage(), null,
					new StringBuilder(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete)
							.append(": '").append(wareType.getName()).append("'?").toString(), //$NON-NLS-1$ //$NON-NLS-2$
					MessageDialog.QUESTION, new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
							com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No },
					0);
			// Yes is the first button
			if (dialog.open() != 0) {
				return;
			}
			CoreServiceFacade.deleteObject(getCurrentUser(), wareType);
		} catch (Exception e) {
			DefaultExceptionHandler.handleException(shell, e);
		}
	}

	private static AppUser getCurrentUser() {
		return CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
	}
}
