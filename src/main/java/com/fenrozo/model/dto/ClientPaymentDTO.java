/*
 * A flat row of a client's payment list: one payment with its date, sum and notice, plus the month
 * subtotal repeated on each row of that month.
 */
package com.fenrozo.model.dto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of a client's payments list; id = payment id. monthSum = the client's payments in the month of monthDate.
 */
public class ClientPaymentDTO {

	/**
	 * The payment id, one per row.
	 */
	private Long id;
	private Date monthDate;
	/**
	 * Filled by the caller: with payments of 70 and 30 in one month, both rows carry 100.
	 */
	private BigDecimal monthSum;
	private Date paymentDate;
	private BigDecimal paymentSum;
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

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public BigDecimal getPaymentSum() {
		return paymentSum;
	}

	public void setPaymentSum(BigDecimal paymentSum) {
		this.paymentSum = paymentSum;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
