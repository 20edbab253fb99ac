/*
 * A row of a client's day summary for one ware type, pairing what came in through store orders
 * with what went out through invoices. The values are plain and fire no change events.
 */
package com.fenrozo.model.dto;

import java.math.BigDecimal;

/**
 * Wares of one type on one day of a client's summary: brought in (store orders) and given out (invoices).
 * The order/invoice values stay null when the day has no such item.
 */
public class ClientWareTypeDTO {

	private Long id;
	private String wareTypeName;
	/**
	 * The order fields stay null on a day with no store-order item of this type, so display code
	 * has to handle null rather than expect zero.
	 */
	private BigDecimal orderQuantity;
	private BigDecimal orderPrice;
	private BigDecimal orderAmount;
	/**
	 * The invoice fields follow the same null rule for a day with no invoice item of this type, so
	 * a row can have only one side filled.
	 */
	private BigDecimal invoiceQuantity;
	private BigDecimal invoicePrice;
	private BigDecimal invoiceAmount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getWareTypeName() {
		return wareTypeName;
	}

	public void setWareTypeName(String wareTypeName) {
		this.wareTypeName = wareTypeName;
	}

	public BigDecimal getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(BigDecimal orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public BigDecimal getInvoiceQuantity() {
		return invoiceQuantity;
	}

	public void setInvoiceQuantity(BigDecimal invoiceQuantity) {
		this.invoiceQuantity = invoiceQuantity;
	}

	public BigDecimal getInvoicePrice() {
		return invoicePrice;
	}

	public void setInvoicePrice(BigDecimal invoicePrice) {
		this.invoicePrice = invoicePrice;
	}

	public BigDecimal getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(BigDecimal invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}
}
