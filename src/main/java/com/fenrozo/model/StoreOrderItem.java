/*
 * A store-order line: the ware data inherited from WareItem plus a link to its StoreOrder. Its
 * setter fires a "storeOrder" property change, as the inherited setters do.
 */
package com.fenrozo.model;

import java.math.BigDecimal;

/**
 * One line of a store order.
 */
public class StoreOrderItem extends WareItem {

	public static final String STORE_ORDER = "storeOrder";

	private StoreOrder storeOrder;

	public StoreOrderItem() {
	}

	public StoreOrderItem(StoreOrder storeOrder, WareType wareType, BigDecimal quantity, BigDecimal price, BigDecimal amount,
			String notice) {
		super(wareType, quantity, price, amount, notice);
		this.storeOrder = storeOrder;
	}

	public StoreOrder getStoreOrder() {
		return storeOrder;
	}

	public void setStoreOrder(StoreOrder storeOrder) {
		// The old value is kept so listeners get both the old and the new value in the change
		// event.
		StoreOrder old = this.storeOrder;
		this.storeOrder = storeOrder;
		firePropertyChange(STORE_ORDER, old, storeOrder);
	}
}
