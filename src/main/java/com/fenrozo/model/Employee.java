package com.fenrozo.model;

/**
 * An employee (manager) a client is assigned to.
 */
public class Employee extends PersistenceObject {

	public static final String FULL_NAME = "fullName";

	private String fullName;

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		String old = this.fullName;
		this.fullName = fullName;
		firePropertyChange(FULL_NAME, old, fullName);
	}
}
