package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.model.StoreOrderType;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * A store-order type by its name in the type combo.
 */
final class StoreOrderTypeLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return ((StoreOrderType) element).getName();
	}
}
