package com.fenrozo.sewing_shop.client.ui.clientedit.storeorders;

import com.fenrozo.model.StoreOrder;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Returns null for non-store-order rows and empty text for a missing notice; surrounding
 * whitespace is trimmed.
 */
final class NoticeLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(Object element) {
		if (!(element instanceof StoreOrder)) {
			return null;
		}
		if (((StoreOrder) element).getNotice() == null)
			return "";
		return ((StoreOrder) element).getNotice().trim();
	}
}
