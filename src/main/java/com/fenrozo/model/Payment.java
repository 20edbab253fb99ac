/*
 * Bean for a client payment: document number, date, sum, notice, client and pay source. Each
 * setter fires a property change under its constant with old and new values. setDocNo also fires
 * an event for a derived trimmed number, and getClientName reads through to the linked client.
 */
package com.fenrozo.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A payment of a client.
 */
public class Payment extends PersistenceObject {

	/**
	 * These constants equal the bean property names, so a binding or listener can name a property
	 * by its constant.
	 */
	public static final String DOC_NO = "docNo";
	public static final String PAY_DATE = "payDate";
	public static final String PAY_SUM = "paySum";
	public static final String NOTICE = "notice";
	public static final String CLIENT = "client";
	public static final String PAY_SOURCE = "paySource";

	private String docNo;
	private Date payDate;
	private BigDecimal paySum;
	private String notice;
	private Client client;
	private PaySource paySource;

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		String old = this.docNo;
		this.docNo = docNo;
		firePropertyChange(DOC_NO, old, docNo);
		// The old trimmed value is computed from old, so changing "A1 " to "A1" fires docNo but
		// not trimmedDocNo, since both trimmed values are "A1".
		firePropertyChange(TRIMMED_DOC_NO, old == null ? null : old.trim(), getTrimmedDocNo());
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		Date old = this.payDate;
		this.payDate = payDate;
		firePropertyChange(PAY_DATE, old, payDate);
	}

	public BigDecimal getPaySum() {
		return paySum;
	}

	public void setPaySum(BigDecimal paySum) {
		BigDecimal old = this.paySum;
		this.paySum = paySum;
		// Fires even for an equal amount at another scale, because BigDecimal.equals compares
		// scale: 10.0 and 10.00 differ.
		firePropertyChange(PAY_SUM, old, paySum);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		String old = this.notice;
		this.notice = notice;
		firePropertyChange(NOTICE, old, notice);
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		Client old = this.client;
		this.client = client;
		// Client equality is by class and id, so setting another instance of the same client fires
		// no CLIENT event.
		firePropertyChange(CLIENT, old, client);
	}

	public PaySource getPaySource() {
		return paySource;
	}

	public void setPaySource(PaySource paySource) {
		PaySource old = this.paySource;
		this.paySource = paySource;
		firePropertyChange(PAY_SOURCE, old, paySource);
	}

	/**
	 * No field backs this property; getTrimmedDocNo derives it from docNo on each read.
	 */
	public static final String TRIMMED_DOC_NO = "trimmedDocNo";

	public String getTrimmedDocNo() {
		return docNo == null ? null : docNo.trim();
	}

	public void setTrimmedDocNo(String trimmedDocNo) {
		// Trims before storing, so setDocNo receives the trimmed value and fires both events.
		setDocNo(trimmedDocNo == null ? null : trimmedDocNo.trim());
	}

	public String getClientName() {
		// Returns null when no client is set. No event is ever fired under this name, so a binding
		// on it does not refresh when the client changes.
		return client == null ? null : client.getClientName();
	}

}
