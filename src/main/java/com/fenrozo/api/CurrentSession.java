/*
 * Carries the logged-in user and the operating day, both fixed when the session is built, plus a
 * business-process id and a licence that stay null until their setters are called; LoginView
 * builds one per successful login and sets the licence straight away.
 */
package com.fenrozo.api;

import com.fenrozo.model.AppUser;
import com.fenrozo.model.License;

import java.util.Date;

/**
 * The logged-in user, the operating day, the business process the actions belong to and the licence.
 */
public class CurrentSession {

	private final AppUser currentUser;
	private final Date operDayDate;
	private String currentBusinessProcessId;
	private License license;

	public CurrentSession(AppUser currentUser, Date operDayDate) {
		this.currentUser = currentUser;
		this.operDayDate = operDayDate;
	}

	public AppUser getCurrentUser() {
		return currentUser;
	}

	public Date getOperDayDate() {
		return operDayDate;
	}

	public String getCurrentBusinessProcessId() {
		return currentBusinessProcessId;
	}

	public void setCurrentBusinessProcessId(String currentBusinessProcessId) {
		this.currentBusinessProcessId = currentBusinessProcessId;
	}

	public License getLicense() {
		return license;
	}

	public void setLicense(License license) {
		this.license = license;
	}
}
