/*
 * Holds the fields shared by order and invoice lines: ware type, quantity, price, amount and
 * notice. Each setter reports the change under the matching constant, with old and new values.
 * Subclasses add the parent link through the protected constructors.
 */
package com.fenrozo.model;

import java.math.BigDecimal;

/**
 * A line of an invoice or a store order: a ware type with quantity, price, amount and notice. The
 * item editors of both work on this type; each subclass adds its parent (invoice, store order).
 */
public abstract class WareItem extends PersistenceObject {

	/**
	 * These are the property names passed to firePropertyChange; listeners match on these strings,
	 * so renaming one changes what they receive.
	 */
	public static final String WARE_TYPE = "wareType";
	public static final String QUANTITY = "quantity";
	public static final String PRICE = "price";
	public static final String AMOUNT = "amount";
	public static final String NOTICE = "notice";

	private WareType wareType;
	private BigDecimal quantity;
	private BigDecimal price;
	/**
	 * The amount is stored as given and is never computed from quantity and price here, so a
	 * caller that changes either of those sets the amount itself.
	 */
	private BigDecimal amount;
	private String notice;

	protected WareItem() {
	}

	protected WareItem(WareType wareType, BigDecimal quantity, BigDecimal price, BigDecimal amount, String notice) {
		this.wareType = wareType;
		this.quantity = quantity;
		this.price = price;
		this.amount = amount;
		this.notice = notice;
	}

	public WareType getWareType() {
		return wareType;
	}

	public void setWareType(WareType wareType) {
		WareType old = this.wareType;
		this.wareType = wareType;
		firePropertyChange(WARE_TYPE, old, wareType);
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		BigDecimal old = this.quantity;
		this.quantity = quantity;
		firePropertyChange(QUANTITY, old, quantity);
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		BigDecimal old = this.price;
		this.price = price;
		firePropertyChange(PRICE, old, price);
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		BigDecimal old = this.amount;
		this.amount = amount;
		firePropertyChange(AMOUNT, old, amount);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		String old = this.notice;
		this.notice = notice;
		firePropertyChange(NOTICE, old, notice);
	}
}
