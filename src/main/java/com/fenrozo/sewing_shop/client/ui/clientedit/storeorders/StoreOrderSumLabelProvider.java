package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.StoreOrder;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Returns null for non-store-order rows, empty text when the sum is missing, otherwise the shared
 * decimal format.
 */
final class StoreOrderSumLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(Object element) {
		if (!(element instanceof StoreOrder)) {
			return null;
		}
		if (((StoreOrder) element).getSum() == null)
			return "";
		return CoreServiceFacade.getDecimalFormatter().format(((StoreOrder) element).getSum());
	}
}
