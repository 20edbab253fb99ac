/*
 * Holds the localized strings for the client plug-in's views, editors, reports and license
 * messages. When the class is first loaded, the static block has Eclipse NLS read the messages
 * properties bundle and assign each value to the public static String field whose name matches its
 * key. Code then reads Messages fields directly instead of looking strings up.
 */
package com.fenrozo.sewing_shop.client;

import org.eclipse.osgi.util.NLS;

public class Messages {

	/**
	 * Base name "com.fenrozo.sewing_shop.client.messages" means messages.properties in this
	 * package, plus locale variants such as messages_de.properties.
	 */
	private static String bundleName = ClientSewingActivator.PLUGIN_ID + ".messages"; //$NON-NLS-1$

	/**
	 * Runs at class load after bundleName is assigned, because static initializers execute in
	 * textual order; moving the field below this block would pass null.
	 */
	static
	{
	    // NLS fills only public static non-final String fields, and a field whose key is absent
	    // gets a placeholder text from NLS instead of staying null.
	    NLS.initializeMessages(bundleName, Messages.class);
	}

	/**
	 * Keys follow the pattern OwnerClass_Label; renaming a field requires renaming the same key in
	 * messages.properties and in every locale variant, otherwise that locale shows the NLS
	 * placeholder.
	 */
	public static String ClientSewingOverviewView_ClientSewingList;

	public static String ClientSewingOverviewView_Actions;
	public static String ClientSewingOverviewView_AccountNo;
	public static String ClientSewingOverviewView_AccountNoToolTip;

	/**
	 * Each value is read once at class load, so changing the locale while running does not refresh
	 * these strings.
	 */
	public static String ClientSewingOverview_AddNewClient;
	public static String ClientSewingOverview_RefreshClients;

	public static String ClientSewingOverview_DeleteClient;
  public static String ClientSewingOverview_EditClient;
  
  public static String ClientSewingOverview_AreYouSureDeleteClient;

	/**
	 * Titles for the client editor in create and edit mode, followed by its field labels.
	 */
	public static String ClientSewingEditView_NewClientSewing;
	public static String ClientSewingEditView_EditClientSewing;
	
	public static String ClientSewingEditViewInternal_InfoLabel; 
  public static String ClientSewingEditViewInternal_ShortName; 
  public static String ClientSewingEditViewInternal_Description;
  
  public static String CustomerEditComposite_Notice;
	
	/**
	 * One properties file serves every group here, so the field names form a single flat key
	 * namespace.
	 */
	public static String ClientPaymentEditView_NewPayment;
	public static String ClientPaymentEditView_EditPayment;
	
	public static String ClientPaymentEditView_Info;
  public static String ClientPaymentEditView_Client;
  public static String ClientPaymentEditView_DocNo;
  public static String ClientPaymentEditView_DocDate;
  public static String ClientPaymentEditView_PaySource;
  public static String ClientPaymentEditView_PaySum;
  public static String ClientPaymentEditView_Notice;
  
  public static String ClientPaymentsOverviewController_CreateNewPayment;
  public static String ClientPaymentsOverviewController_RefreshPayments;
	
	/**
	 * Column headers of the per-client payment list, plus the monthly subtotal label.
	 */
	public static String ClientChildPaymentsOverview_MonthDate;
	public static String ClientChildPaymentsOverview_PaymentDate;
	public static String ClientChildPaymentsOverview_PaymentSum;
	public static String ClientChildPaymentsOverview_PaymentSource;
	public static String ClientChildPaymentsOverview_Notice;
	
	public static String ClientChildPaymentsOverview_MonthSum;
	
	/**
	 * Labels for the customer form, from name and passport data through tax and bank fields to
	 * contact details and the payments section.
	 */
	public static String CustomerEditComposite_ClientName;
  public static String CustomerEditComposite_ShortName;
  public static String CustomerEditComposite_AccountNo;
  public static String CustomerEditComposite_ClientType;
  public static String CustomerEditComposite_IsCompany;
  public static String CustomerEditComposite_LastName;
  public static String CustomerEditComposite_MiddleName;
  public static String CustomerEditComposite_FirstName;
  public static String CustomerEditComposite_PassportNo;
  public static String CustomerEditComposite_PassportDate;
  public static String CustomerEditComposite_PassportInfo;
  public static String CustomerEditComposite_TaxNo;
  public static String CustomerEditComposite_KPP;
  public static String CustomerEditComposite_BankAcc;
  public static String CustomerEditComposite_BankCode;
  public static String CustomerEditComposite_BankName;
  public static String CustomerEditComposite_Phone1;
  public static String CustomerEditComposite_Fax;
  public static String CustomerEditComposite_Email;
  public static String CustomerEditComposite_Manager;
  public static String CustomerEditComposite_Payments;
  
  /**
   * The space before the semicolon is irrelevant; only the field name acts as the key.
   */
  public static String CustomerEditComposite_Summary ;
  
  public static String ClientSewingOverviewControl_ClientSewing ;

  public static String ClientSewingOverviewViewInternal_Phone;
  
  public static String ClientSewingDetailViewInternal_Properties;
  public static String ClientSewingDetailViewInternal_ShortCode;
  public static String ClientSewingDetailViewInternal_Description;
  public static String ClientSewingDetailViewInternal_ClientSewingDetails;
   
  public static String ClientSewingOverviewViewInternal_Balance ;
  public static String ClientSewingOverviewView_TotalBalance;
  public static String ClientSewingOverviewViewInternal_Notice ;
  
  public static String CustomerEditComposite_PaymentsTotals;
  
  /**
   * Store order list columns and the controller actions that create and refresh store orders.
   */
  public static String ClientChildStoreOrdersOverview_StoreOrderDate;
  public static String ClientChildStoreOrdersOverview_StoreOrderSum;
  public static String ClientChildStoreOrdersOverview_Notice;
  
  public static String ClientStoreOrdersOverviewController_StoreOrder;
  public static String ClientStoreOrdersOverviewController_CreateNewStoreOrder;
  public static String ClientStoreOrdersOverviewController_RefreshStoreOrders;
  
  public static String CustomerEditComposite_StoreOrders;
  public static String CustomerEditComposite_StoreOrdersTotals;
  
  /**
   * Invoice counterparts of the store order group above.
   */
  public static String ClientInvoicesOverviewController_Invoice;
  public static String ClientInvoicesOverviewController_CreateNewInvoice;
  public static String ClientInvoicesOverviewController_RefreshInvoices;
    
  public static String ClientChildInvoicesOverview_InvoiceDate;
  public static String ClientChildInvoicesOverview_InvoiceSum;
  public static String ClientChildInvoicesOverview_Notice;
   
  public static String CustomerEditComposite_Invoices;
  public static String CustomerEditComposite_InvoicesTotals;
    
  /**
   * Column headers for the items of a store order.
   */
  public static String StoreOrderItemsOverview_Name;
  public static String StoreOrderItemsOverview_Quantity;
  public static String StoreOrderItemsOverview_Price;
  
  /**
   * Labels for printing the clients list report.
   */
  public static String PrintReportClientsList;
  public static String Print;
  
  public static String ClientSewingPluginController_ClientPayment;
   
  public static String ClientPaymentsOverviewController_Payment;
  
  public static String CustomerEditComposite_Balance ; 
  
  public static String ClientSewingOverviewView_SearchByName;
  public static String ClientSewingOverviewView_Search;
 
  /**
   * Headers of the monthly summary table, from first-day to last-day totals.
   */
  public static String ClientSummaryTotal_Total;
  
  public static String ClientStoreOrdersOverviewController_RefreshSummaries;
  
  public static String ClientSummaryOverview_Month;
  public static String ClientSummaryOverview_FirstDayTotal;
  public static String ClientSummaryOverview_IncomingTotal;
  public static String ClientSummaryOverview_ConsumptionTotal;
  public static String ClientSummaryOverview_LastDayTotal;
  public static String ClientSummaryOverview_PaymentsTotal;
  
  /**
   * License check texts for the expired, invalid and empty cases, plus a close label.
   */
  public static String ClientSewing_LicenseExpired;
  public static String ClientSewing_Close;
  public static String ClientSewing_InvalidLicense;
  public static String ClientSewing_EmptyLicense;
  
}
