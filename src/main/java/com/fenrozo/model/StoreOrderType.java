/*
 * A named kind of store order; setting the name fires a "name" property change with the old and
 * new values.
 */
package com.fenrozo.model;

/**
 * Kind of a store order.
 */
public class StoreOrderType extends PersistenceObject {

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
