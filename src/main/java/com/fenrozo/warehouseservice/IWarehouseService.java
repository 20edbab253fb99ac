package com.fenrozo.warehouseservice;

import com.fenrozo.core.rcp.views.OverviewDataModel;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.dto.ClientInvoiceDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientPaymentDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Clients, their documents and balances. order is "ASC" or "DESC" (anything else = ASC).
 * A client's balance (debt) = its invoice amounts - its payments - its store-order amounts.
 */
public interface IWarehouseService {

	/**
	 * Fills model's rows with the clients: Object[] {id, accountNo, clientName, phoneNo, debtSum,
	 * notice}, sorted by that array index (1..5; else by name); when model's search text is set, only
	 * clients whose name starts with it (ignoring case).
	 */
	void findClientSewingsList(AppUser user, int sortColumn, String order, OverviewDataModel model);

	/** One row Object[] {number of clients (Long), sum of their balances (BigDecimal)}. */
	List<Object[]> getClientSewingTotals(AppUser user);

	/** Recomputes the client's balance, stores it and returns the client reloaded (null for null). */
	Client recalcClientBalance(AppUser user, Client client);

	/** Deletes the client with its payments, invoices, store orders, ware supplier and ware recipient. */
	void deleteClientSewing(AppUser user, ClientSewing client);

	String findNextClientSewingAccountNo(AppUser user);

	String findNextPaymentDocNo(AppUser user);

	WareSupplier findWareSupplierForClient(AppUser user, Client client);

	WareRecipient findWareRecipientForClient(AppUser user, Client client);

	StoreOrderType findDefaultStoreOrderType(AppUser user);

	/** The client's payments by payment date. */
	List<ClientPaymentDTO> findClientPayments(AppUser user, int sortColumn, String order, Client client);

	/** One BigDecimal: the client's payments dated on or after the date. */
	List<BigDecimal> getClientPaymentsTotalsAfterDate(AppUser user, Client client, Date date);

	/** The client's invoice items by invoice date. */
	List<ClientInvoiceDTO> findClientInvoicesWritableList(AppUser user, int sortColumn, String order, Client client);

	/** One BigDecimal: the amount of all the client's invoice items. */
	List<BigDecimal> getClientInvoicesTotals(AppUser user, Client client);

	/** The client's store orders by date, each with its sum (total of its items). */
	List<StoreOrder> findClientStoreOrders(AppUser user, int sortColumn, String order, Client client);

	/** One BigDecimal: the amount of all the client's store-order items. */
	List<BigDecimal> getClientStoreOrdersTotals(AppUser user, Client client);

	/** One row per month with movements, by month; each with its days, each day with its ware types. */
	List<ClientMonthStateDTO> findClientMonthSummaries(AppUser user, int sortColumn, String order, Client client);
}
