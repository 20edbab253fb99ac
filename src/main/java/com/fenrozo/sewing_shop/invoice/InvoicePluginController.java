package com.fenrozo.sewing_shop.invoice;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceNew;
import com.fenrozo.sewing_shop.invoice.views.InvoiceEditView;

import java.util.Properties;

/**
 * Handles the invoice actions the client plug-in forwards: 4802 = Save of the invoice editor,
 * which stores the invoice with its items and returns to the client through 4804. The editor's
 * Cancel (4803) and ware type pick (4820) go to the client plug-in directly.
 */
public class InvoicePluginController extends AbstractPluginController {

	private static InvoicePluginController instance;

	public static synchronized InvoicePluginController getInstance() {
		if (instance == null) {
			instance = new InvoicePluginController();
		}
		return instance;
	}

	/**
	 * @param controller the client plug-in's controller, which receives the return action
	 * @throws IllegalAccessException for an action this plug-in does not handle
	 */
	public void checkInvoice(String actionId, Properties properties, AbstractPluginController controller)
			throws IllegalAccessException {
		if (actionId.equals("4802")) { //$NON-NLS-1$
			if (processSaveInvoice(properties)) {
				controller.processAction("4804", properties); //$NON-NLS-1$
			}
		} else {
			throw new IllegalAccessException(new StringBuilder("Action ").append(actionId) //$NON-NLS-1$
					.append(" is not handled by the invoice plug-in").toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Stores the editor's invoice and its items (removed stored items are deleted) and puts the
	 * invoice as "persistenceObject". False when storing failed; the editor then stays open.
	 */
	private boolean processSaveInvoice(Properties properties) {
		InvoiceEditView view = (InvoiceEditView) back(InvoiceNew.PERSPECTIVE_ID, InvoiceNew.VIEW_ID, properties);
		Invoice invoice = view.getInvoice();
		try {
			// merge inserts what has no id yet, so saving again after a failure stores nothing twice
			merge(invoice);
			for (InvoiceItem item : view.getRemovedItems()) {
				CoreServiceFacade.deleteObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
						item);
			}
			view.getRemovedItems().clear();
			for (InvoiceItem item : view.getItems()) {
				item.setInvoice(invoice);
				merge(item);
			}
		} catch (RuntimeException e) {
			DefaultExceptionHandler.handleException(view.getEditComposite().getShell(), e);
			return false;
		}
		properties.put("persistenceObject", invoice); //$NON-NLS-1$
		return true;
	}
}
