package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.WareItem;

import java.math.BigDecimal;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * One column of the items table: the ware type's name, or quantity, price or amount in the
 * decimal format.
 */
final class WareItemLabelProvider extends ColumnLabelProvider {

	static final int WARE_TYPE = 0;
	static final int QUANTITY = 1;
	static final int PRICE = 2;
	static final int AMOUNT = 3;

	private final int column;

	WareItemLabelProvider(int column) {
		this.column = column;
	}

	@Override
	public String getText(Object element) {
		WareItem item = (WareItem) element;
		switch (column) {
		case WARE_TYPE:
			return item.getWareType() == null ? "" : item.getWareType().getName(); //$NON-NLS-1$
		case QUANTITY:
			return format(item.getQuantity());
		case PRICE:
			return format(item.getPrice());
		default:
			return format(item.getAmount());
		}
	}

	private static String format(BigDecimal value) {
		return value == null ? "" : CoreServiceFacade.getDecimalFormatter().format(value); //$NON-NLS-1$
	}
}
