/*
 * Links a warehouse, a client and an app company in one persisted record; the subclasses fix the
 * direction of wares. Each setter fires a property change under the matching constant with old and
 * new values.
 */
package com.fenrozo.model;

/**
 * A client linked to a warehouse for one direction of wares: as recipient (WareRecipient) or as
 * supplier (WareSupplier).
 */
public abstract class WarePartner extends PersistenceObject {

	public static final String WAREHOUSE = "warehouse";
	public static final String CLIENT = "client";
	public static final String APP_COMPANY = "appCompany";

	private Warehouse warehouse;
	private Client client;
	private AppCompany appCompany;

	protected WarePartner() {
	}

	/**
	 * The constructor assigns fields directly, so building an instance fires no property changes.
	 */
	protected WarePartner(Warehouse warehouse, Client client, AppCompany appCompany) {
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
