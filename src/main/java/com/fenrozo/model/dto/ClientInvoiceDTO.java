/*
 * A flat row of a client's invoice list, holding one invoice item's data with its invoice date and
 * the month subtotal; the fields are plain values with no change events.
 */
package com.fenrozo.model.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of a client's invoices list: one invoice item; id = invoice id.
 * monthSum = the client's invoice amounts in the month of monthDate.
 */
public class ClientInvoiceDTO {

	/**
	 * Holds the invoice id, not the item id, so several rows from one invoice share the same id.
	 */
	private Long id;
	private Date monthDate;
	/**
	 * Repeated on every row of the same month and filled by the caller, not summed here: items of
	 * 30 and 20 in one month both carry 50.
	 */
	private BigDecimal monthSum;
	private Date invoiceDate;
	private String wareTypeName;
	private BigDecimal quantity;
	private BigDecimal price;
	private BigDecimal amount;
	private String notice;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getMonthDate() {
		return monthDate;
	}

	public void setMonthDate(Date monthDate) {
		this.monthDate = monthDate;
	}

	public BigDecimal getMonthSum() {
		return monthSum;
	}

	public void setMonthSum(BigDecimal monthSum) {
		this.monthSum = monthSum;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getWareTypeName() {
		return wareTypeName;
	}

	public void setWareTypeName(String wareTypeName) {
		this.wareTypeName = wareTypeName;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
