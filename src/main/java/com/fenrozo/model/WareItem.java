package com.fenrozo.model;

import java.math.BigDecimal;

/**
 * A line of an invoice or a store order: a ware type with quantity, price and amount. The item
 * editors of both work on this type.
 */
public interface WareItem {

	WareType getWareType();

	void setWareType(WareType wareType);

	BigDecimal getQuantity();

	void setQuantity(BigDecimal quantity);

	BigDecimal getPrice();

	void setPrice(BigDecimal price);

	BigDecimal getAmount();

	void setAmount(BigDecimal amount);
}
