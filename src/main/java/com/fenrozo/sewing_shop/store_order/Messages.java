/*
 * Declares the UI strings of the store-order and invoice forms as static fields that NLS fills
 * from the messages bundle once, when the class is first used. Each field name has to match a key
 * in the bundle.
 */
package com.fenrozo.sewing_shop.store_order;

import org.eclipse.osgi.util.NLS;

/**
 * UI text of the store-order and invoice plug-ins, read from
 * com/fenrozo/sewing_shop/store_order/messages.properties.
 */
public class Messages extends NLS {

	/**
	 * A base name without the .properties suffix, as NLS expects; locale variants of the file are
	 * looked up from it.
	 */
	private static final String BUNDLE_NAME = "com.fenrozo.sewing_shop.store_order.messages"; //$NON-NLS-1$

	public static String InvoiceEditView_NewInvoice;
	public static String InvoiceEditView_Info;
	public static String InvoiceEditView_Client;
	public static String InvoiceEditView_InvoiceNo;
	public static String InvoiceEditView_InvoiceDate;
	public static String InvoiceEditView_Notice;
	public static String StoreOrderEditView_NewStoreOrder;
	public static String StoreOrderEditView_EditStoreOrder;
	public static String StoreOrderEditView_Info;
	public static String StoreOrderEditView_Client;
	public static String StoreOrderEditView_Warehouse;
	public static String StoreOrderEditView_StoreOrderNo;
	public static String StoreOrderEditView_StoreOrderDate;
	public static String StoreOrderEditView_StoreOrderType;
	public static String StoreOrderEditView_Notice;
	public static String StoreOrderPluginController_StoreOrder;
	public static String WareItemsComposite_Items;
	public static String WareItemsComposite_WareType;
	public static String WareItemsComposite_Quantity;
	public static String WareItemsComposite_Price;
	public static String WareItemsComposite_Amount;
	public static String WareItemsComposite_AddItem;
	public static String WareItemsComposite_RemoveItem;

	static {
		// Runs before any field is read, since a static initializer finishes before outside code
		// can see the fields.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
