/*
 * A named warehouse record whose name setter fires a "name" property change with the old and new
 * values.
 */
package com.fenrozo.model;

/**
 * A warehouse of the shop.
 */
public class Warehouse extends PersistenceObject {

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
