package com.fenrozo.model;

/**
 * Where a payment comes from (cash, bank, ...).
 */
public class PaySource extends PersistenceObject {

	public static final String NAME = "name";

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(NAME, old, name);
	}
}
