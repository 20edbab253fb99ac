/*
 * Bean for an invoice header: number, date, recipient and notice. Each setter fires a property
 * change under its constant with the old and new value, so bound views refresh.
 */
package com.fenrozo.model;

import java.util.Date;

/**
 * An invoice: wares given to a client (its ware recipient); the amounts are in its items.
 */
public class Invoice extends PersistenceObject {

	/**
	 * These constants equal the bean property names, so a binding or listener can name a property
	 * by its constant.
	 */
	public static final String INVOICE_NO = "invoiceNo";
	public static final String INVOICE_DATE = "invoiceDate";
	public static final String WARE_RECIPIENT = "wareRecipient";
	public static final String NOTICE = "notice";

	private String invoiceNo;
	private Date invoiceDate;
	private WareRecipient wareRecipient;
	private String notice;

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		String old = this.invoiceNo;
		this.invoiceNo = invoiceNo;
		firePropertyChange(INVOICE_NO, old, invoiceNo);
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		Date old = this.invoiceDate;
		this.invoiceDate = invoiceDate;
		firePropertyChange(INVOICE_DATE, old, invoiceDate);
	}

	public WareRecipient getWareRecipient() {
		return wareRecipient;
	}

	public void setWareRecipient(WareRecipient wareRecipient) {
		// Equality is by class and id via PersistenceObject, so replacing the recipient with
		// another instance with the same id fires no event.
		WareRecipient old = this.wareRecipient;
		this.wareRecipient = wareRecipient;
		firePropertyChange(WARE_RECIPIENT, old, wareRecipient);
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
