/*
 * Bean for a login user with login, password and company. Each setter keeps the old value, stores
 * the new one and fires a property change under the matching constant, so listeners and bound
 * views get both values.
 */
package com.fenrozo.model;

/**
 * A user who logs in (table APP_USER); first argument of the service calls.
 */
public class AppUser extends PersistenceObject {

	/**
	 * These constants equal the bean property names, so bindings and listeners can use them in
	 * place of string literals.
	 */
	public static final String LOGIN = "login";
	public static final String PASSWORD = "password";
	public static final String APP_COMPANY = "appCompany";

	private String login;
	private String password;
	private AppCompany appCompany;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		String old = this.login;
		this.login = login;
		firePropertyChange(LOGIN, old, login);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		String old = this.password;
		this.password = password;
		firePropertyChange(PASSWORD, old, password);
	}

	public AppCompany getAppCompany() {
		return appCompany;
	}

	public void setAppCompany(AppCompany appCompany) {
		AppCompany old = this.appCompany;
		this.appCompany = appCompany;
		firePropertyChange(APP_COMPANY, old, appCompany);
	}
}
