package com.fenrozo.model;

/**
 * A client as recipient of wares from a warehouse (invoices go to it).
 */
public class WareRecipient extends PersistenceObject {

	public static final String WAREHOUSE = "warehouse";
	public static final String CLIENT = "client";
	public static final String APP_COMPANY = "appCompany";

	private Warehouse warehouse;
	private Client client;
	private AppCompany appCompany;

	public WareRecipient() {
	}

	public WareRecipient(Warehouse warehouse, Client client, AppCompany appCompany) {
		this.warehouse = warehouse;
		this.client = client;
		this.appCompany = appCompany;
	}

	public Warehouse getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(Warehouse warehouse) {
		Warehouse old = this.warehouse;
		this.warehouse = warehouse;
		firePropertyChange(WAREHOUSE, old, warehouse);
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		Client old = this.client;
		this.client = client;
		firePropertyChange(CLIENT, old, client);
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
