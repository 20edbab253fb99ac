package com.fenrozo.model;

/**
 * A client as recipient of wares from a warehouse (invoices go to it).
 */
public class WareRecipient extends WarePartner {

	public WareRecipient() {
	}

	public WareRecipient(Warehouse warehouse, Client client, AppCompany appCompany) {
		super(warehouse, client, appCompany);
	}
}
