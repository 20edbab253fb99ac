/*
 * A line tied to one invoice. The full constructor passes the ware fields to WareItem and assigns
 * the invoice directly, so no INVOICE change event fires while it is built.
 */
package com.fenrozo.model;

import java.math.BigDecimal;

/**
 * One line of an invoice.
 */
public class InvoiceItem extends WareItem {

	public static final String INVOICE = "invoice";

	private Invoice invoice;

	public InvoiceItem() {
	}

	public InvoiceItem(Invoice invoice, WareType wareType, BigDecimal quantity, BigDecimal price, BigDecimal amount,
			String notice) {
		super(wareType, quantity, price, amount, notice);
		this.invoice = invoice;
	}

	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
		Invoice old = this.invoice;
		this.invoice = invoice;
		firePropertyChange(INVOICE, old, invoice);
	}
}
