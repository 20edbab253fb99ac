/*
 * A named kind of ware with a free-text notice; both setters fire property changes under NAME and
 * NOTICE with old and new values, so listeners see what changed.
 */
package com.fenrozo.model;

/**
 * A kind of ware used in invoice and store-order items.
 */
public class WareType extends PersistenceObject {

	public static final String NAME = "name";
	public static final String NOTICE = "notice";

	private String name;
	private String notice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(NAME, old, name);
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
