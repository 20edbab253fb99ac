/*
 * A plain holder for one month of a client's balance summary, with its day rows nested inside.
 * Each day row carries its own ware-type rows, forming a month, day and ware-type tree.
 */
package com.fenrozo.model.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One month of a client's summary (firstDay = first day of the month): balance before the month, the month's
 * movements and the balance after it: lastDayTotal = firstDayTotal + invoicesBetweenTotal - storeOrdersBetweenTotal
 * - paymentsBetweenTotal.
 */
public class ClientMonthStateDTO {

	/**
	 * Marks the month by its first day; the individual days go in clientDayStates.
	 */
	private Date firstDay;
	private BigDecimal firstDayTotal;
	private BigDecimal storeOrdersBetweenTotal;
	private BigDecimal invoicesBetweenTotal;
	private BigDecimal paymentsBetweenTotal;
	/**
	 * Set by the caller, not computed: a start of 200 plus invoices of 150, minus store orders of
	 * 50 and payments of 100, gives 200.
	 */
	private BigDecimal lastDayTotal;
	/**
	 * Starts empty and has no setter; callers add day rows to the list that getClientDayStates
	 * returns.
	 */
	private List<ClientDayStateDTO> clientDayStates = new ArrayList<ClientDayStateDTO>();

	public Date getFirstDay() {
		return firstDay;
	}

	public void setFirstDay(Date firstDay) {
		this.firstDay = firstDay;
	}

	public BigDecimal getFirstDayTotal() {
		return firstDayTotal;
	}

	public void setFirstDayTotal(BigDecimal firstDayTotal) {
		this.firstDayTotal = firstDayTotal;
	}

	public BigDecimal getStoreOrdersBetweenTotal() {
		return storeOrdersBetweenTotal;
	}

	public void setStoreOrdersBetweenTotal(BigDecimal storeOrdersBetweenTotal) {
		this.storeOrdersBetweenTotal = storeOrdersBetweenTotal;
	}

	public BigDecimal getInvoicesBetweenTotal() {
		return invoicesBetweenTotal;
	}

	public void setInvoicesBetweenTotal(BigDecimal invoicesBetweenTotal) {
		this.invoicesBetweenTotal = invoicesBetweenTotal;
	}

	public BigDecimal getPaymentsBetweenTotal() {
		return paymentsBetweenTotal;
	}

	public void setPaymentsBetweenTotal(BigDecimal paymentsBetweenTotal) {
		this.paymentsBetweenTotal = paymentsBetweenTotal;
	}

	public BigDecimal getLastDayTotal() {
		return lastDayTotal;
	}

	public void setLastDayTotal(BigDecimal lastDayTotal) {
		this.lastDayTotal = lastDayTotal;
	}

	public List<ClientDayStateDTO> getClientDayStates() {
		return clientDayStates;
	}
}
