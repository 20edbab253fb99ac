package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.StoreOrder;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Returns null for non-store-order rows, empty text when the date is missing, otherwise the date
 * without time.
 */
final class StoreOrderDateLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(Object element) {
		if (!(element instanceof StoreOrder)) {
			return null;
		}
		if (((StoreOrder) element).getStoreOrderDate() == null)
			return "";
		return CoreServiceFacade.getDateWithoutTimeFormat().format(((StoreOrder) element).getStoreOrderDate());
	}
}
