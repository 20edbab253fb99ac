/*
 * A plain holder for one day's balance figures of a client, plus the per-ware-type rows of that
 * day. Setters only store values and fire no events, so no total is recomputed here.
 */
package com.fenrozo.model.dto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One day of a client's summary: balance before the day (firstDayTotal), the day's movements and the
 * balance after it: lastDayTotal = firstDayTotal + invoiceTotal - storeOrderTotal - paymentsTotal.
 */
public class ClientDayStateDTO {

	private Date day;
	private BigDecimal firstDayTotal;
	private BigDecimal storeOrderTotal;
	private BigDecimal invoiceTotal;
	private BigDecimal paymentsTotal;
	/**
	 * Set by whoever fills the DTO, not derived here: for example, a start of 100 plus invoices of
	 * 40, minus store orders of 10 and payments of 20, gives 110.
	 */
	private BigDecimal lastDayTotal;
	/**
	 * Created empty and has no setter; callers add rows to the list that the getter returns.
	 */
	private List<ClientWareTypeDTO> clientWareTypes = new ArrayList<ClientWareTypeDTO>();

	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public BigDecimal getFirstDayTotal() {
		return firstDayTotal;
	}

	public void setFirstDayTotal(BigDecimal firstDayTotal) {
		this.firstDayTotal = firstDayTotal;
	}

	public BigDecimal getStoreOrderTotal() {
		return storeOrderTotal;
	}

	public void setStoreOrderTotal(BigDecimal storeOrderTotal) {
		this.storeOrderTotal = storeOrderTotal;
	}

	public BigDecimal getInvoiceTotal() {
		return invoiceTotal;
	}

	public void setInvoiceTotal(BigDecimal invoiceTotal) {
		this.invoiceTotal = invoiceTotal;
	}

	public BigDecimal getPaymentsTotal() {
		return paymentsTotal;
	}

	public void setPaymentsTotal(BigDecimal paymentsTotal) {
		this.paymentsTotal = paymentsTotal;
	}

	public BigDecimal getLastDayTotal() {
		return lastDayTotal;
	}

	public void setLastDayTotal(BigDecimal lastDayTotal) {
		this.lastDayTotal = lastDayTotal;
	}

	public List<ClientWareTypeDTO> getClientWareTypes() {
		return clientWareTypes;
	}
}
