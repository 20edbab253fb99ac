package com.fenrozo.sewing_shop.store_order;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderNew;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderEditView;

import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Handles the store-order actions the client plug-in forwards: 5451 opens a stored store order in
 * the editor, 4702 = Save of the editor, which stores the store order with its items and returns to
 * the client through 4704. The editor's Cancel (4703) and ware type pick (7722) go to the client
 * plug-in directly; delete (5466) comes to processDeleteStoreOrder.
 */
public class StoreOrderPluginController extends AbstractPluginController {

	private static StoreOrderPluginController instance;

	public static synchronized StoreOrderPluginController getInstance() {
		if (instance == null) {
			instance = new StoreOrderPluginController();
		}
		return instance;
	}

	/**
	 * @param controller the client plug-in's controller: it is handed to the editor and receives
	 *            the return action
	 * @throws IllegalAccessException for an action this plug-in does not handle
	 */
	public void checkStoreOrder(String actionId, Properties properties, AbstractPluginController controller)
			throws IllegalAccessException {
		if (actionId.equals("5451")) { //$NON-NLS-1$
			gotoEntityEdit(StoreOrder.class, StoreOrderNew.PERSPECTIVE_ID, StoreOrderNew.VIEW_ID, controller,
					properties);
		} else if (actionId.equals("4702")) { //$NON-NLS-1$
			if (processSaveStoreOrder(properties)) {
				controller.processAction("4704", properties); //$NON-NLS-1$
			}
		} else {
			throw new IllegalAccessException(new StringBuilder("Action ").append(actionId) //$NON-NLS-1$
					.append(" is not handled by the store-order plug-in").toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Asks whether to delete the store order; Yes deletes it and its items.
	 */
	public void processDeleteStoreOrder(Object selectedObjectId, Shell shell) {
		if (selectedObjectId == null) {
			return;
		}
		AppUser user = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
		try {
			StoreOrder entity = (StoreOrder) CoreServiceFacade.findById(user, StoreOrder.class, selectedObjectId);
			if (entity == null) {
				return;
			}
			StringBuilder sb = new StringBuilder(getNotNull(entity.getStoreOrderNo()));
			if (entity.getStoreOrderDate() != null) {
				sb.append("  ").append(CoreServiceFacade.getDateWithoutTimeFormat().format(entity.getStoreOrderDate())); //$NON-NLS-1$
			}
			String msg = new StringBuilder(com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete)
					.append(" ").append(Messages.StoreOrderPluginController_StoreOrder) //$NON-NLS-1$
					.append(": '").append(sb.toString().trim()).append("'").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			MessageDialog dialog = new MessageDialog(shell, getConfirmMessage(), null, msg, MessageDialog.QUESTION,
					new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
							com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
			dialog.open();
			// yes is the first button
			if (dialog.getReturnCode() != 0) {
				return;
			}
			// the items go with it (STORE_ORDER_ITEM.STORE_ORDER_ID ... ON DELETE CASCADE)
			CoreServiceFacade.deleteObject(user, entity);
		} catch (RuntimeException e) {
			DefaultExceptionHandler.handleException(shell, e);
		}
	}

	/**
	 * Stores the editor's store order and its items (removed stored items are deleted) and puts the
	 * store order as "persistenceObject". False when storing failed; the editor then stays open.
	 */
	private boolean processSaveStoreOrder(Properties properties) {
		StoreOrderEditView view = (StoreOrderEditView) back(StoreOrderNew.PERSPECTIVE_ID, StoreOrderNew.VIEW_ID,
				properties);
		StoreOrder storeOrder = view.getStoreOrder();
		try {
			// merge inserts what has no id yet and updates the rest
			merge(storeOrder);
			for (StoreOrderItem item : view.getRemovedItems()) {
				CoreServiceFacade.deleteObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
						item);
			}
			view.getRemovedItems().clear();
			for (StoreOrderItem item : view.getItems()) {
				item.setStoreOrder(storeOrder);
				merge(item);
			}
		} catch (RuntimeException e) {
			DefaultExceptionHandler.handleException(view.getEditComposite().getShell(), e);
			return false;
		}
		properties.put("persistenceObject", storeOrder); //$NON-NLS-1$
		return true;
	}

	private static String getNotNull(String value) {
		return value == null ? "" : value; //$NON-NLS-1$
	}
}
