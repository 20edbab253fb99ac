package com.fenrozo.model;

/**
 * A client as supplier of wares to a warehouse (store orders come from it).
 */
public class WareSupplier extends WarePartner {

	public WareSupplier() {
	}

	public WareSupplier(Warehouse warehouse, Client client, AppCompany appCompany) {
		super(warehouse, client, appCompany);
	}
}
