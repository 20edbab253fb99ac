package com.fenrozo.sewing_shop.store_order.views;

import com.fenrozo.model.WareItem;

/**
 * An edit view with an item whose ware type is picked from the ware type list: when the list
 * returns (5006) the controller calls updateWareTypeData() and sets the ware type again on
 * getStoreOrderItem().
 */
public interface IStoreOrderItemEditView {

	/**
	 * Loads the chosen ware type (the "selectedObjectId" the list put into the select properties)
	 * into the item being edited.
	 */
	void updateWareTypeData();

	/**
	 * The item being edited.
	 */
	WareItem getStoreOrderItem();
}
