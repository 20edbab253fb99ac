package com.fenrozo.model;

/**
 * A licence as the user entered it: e-mail and registration code. Not stored in the database.
 */
public class License {

	private final String email;
	private final String registrationCode;

	public License(String email, String registrationCode) {
		this.email = email;
		this.registrationCode = registrationCode;
	}

	public String getEmail() {
		return email;
	}

	public String getRegistrationCode() {
		return registrationCode;
	}
}
