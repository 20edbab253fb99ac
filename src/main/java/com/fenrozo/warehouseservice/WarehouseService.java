/*
 * Answers the warehouse queries with plain JDBC, taking a connection from Database for each call.
 * query maps each result row to an Object[], and sum reads a single total. A client's figures come
 * from invoice items and store-order items, reached through the client's ware recipients and ware
 * suppliers, and from payments. recalcClientBalance and findClientMonthSummaries combine these
 * with one sign rule: invoices add, while store orders and payments subtract. Lists that carry
 * month sums fill them in a second pass after all rows have been read.
 */
package com.fenrozo.warehouseservice;

import com.fenrozo.core.rcp.views.OverviewDataModel;
import com.fenrozo.core.service.CoreService;
import com.fenrozo.core.service.Database;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientInvoiceDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientPaymentDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;
import com.fenrozo.util.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * JDBC implementation of IWarehouseService.
 */
public class WarehouseService implements IWarehouseService {

	/** ORDER BY expression per index of the clients row (0 = default: name). */
	private static final String[] CLIENT_ORDER = { "LOWER(CLIENT_NAME)", "ACCOUNT_NO", "LOWER(CLIENT_NAME)",
			"PHONE_NO", "DEBT_SUM", "LOWER(NOTICE)" };

	/**
	 * Shared FROM/WHERE tail for one client's invoice items, with the client id as its only
	 * parameter. The LEFT JOIN keeps items that have no ware type, and W.NAME is then null for
	 * them.
	 */
	private static final String INVOICE_ITEMS = "FROM INVOICE_ITEM IT JOIN INVOICE D ON D.ID = IT.INVOICE_ID"
			+ " JOIN WARE_RECIPIENT R ON R.ID = D.WARE_RECIPIENT_ID LEFT JOIN WARE_TYPE W ON W.ID = IT.WARE_TYPE_ID"
			+ " WHERE R.CLIENT_ID = ?";
	/**
	 * The same shape for store-order items; here the client is reached through the order's ware
	 * supplier.
	 */
	private static final String STORE_ORDER_ITEMS = "FROM STORE_ORDER_ITEM IT JOIN STORE_ORDER D ON D.ID = IT.STORE_ORDER_ID"
			+ " JOIN WARE_SUPPLIER S ON S.ID = D.WARE_SUPPLIER_ID LEFT JOIN WARE_TYPE W ON W.ID = IT.WARE_TYPE_ID"
			+ " WHERE S.CLIENT_ID = ?";

	/**
	 * Looked up on first use and cached for the life of this service object.
	 */
	private CoreService coreService;

	private CoreService getCoreService() {
		if (coreService == null) {
			coreService = ServiceManagerInternal.getDefault().getCoreService();
		}
		return coreService;
	}

	/**
	 * Any value other than DESC, case ignored, gives ascending, and so does null; the leading
	 * space lets the result be appended directly to a column name.
	 */
	private static String direction(String order) {
		return "DESC".equalsIgnoreCase(order) ? " DESC" : " ASC";
	}

	/**
	 * Addition that treats null as zero, so add(x, null) also serves to turn a null into ZERO.
	 */
	private static BigDecimal add(BigDecimal a, BigDecimal b) {
		return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
	}

	/**
	 * A null client gives a null id instead of throwing.
	 */
	private static Long id(Client client) {
		return client == null ? null : client.getId();
	}

	/** The rows of a query with parameters, each as Object[] of its columns. */
	private static List<Object[]> query(String sql, Object... parameters) {
		List<Object[]> rows = new ArrayList<Object[]>();
		try (Connection connection = Database.getConnection();
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++) {
				// A java.util.Date parameter is bound as a Timestamp so its time of day is kept;
				// other values are bound as they are.
				statement.setObject(i + 1, parameters[i] instanceof Date
						? new java.sql.Timestamp(((Date) parameters[i]).getTime()) : parameters[i]);
			}
			try (ResultSet rs = statement.executeQuery()) {
				int count = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					Object[] row = new Object[count];
					for (int i = 0; i < count; i++) {
						Object value = rs.getObject(i + 1);
						// java.sql.Date and Timestamp values from the driver are copied into plain
						// java.util.Date, so equals works between them and they behave as keys in
						// the day map of findClientMonthSummaries.
						row[i] = value instanceof Date ? new Date(((Date) value).getTime()) : value;
					}
					rows.add(row);
				}
			}
		} catch (SQLException e) {
			// SQL failures are rethrown as an unchecked IllegalStateException that keeps the
			// cause.
			throw new IllegalStateException(e.getMessage(), e);
		}
		return rows;
	}

	private static BigDecimal sum(String sql, Object... parameters) {
		// Reads the first column of the first row; every caller's SQL is a COALESCE(SUM(...), 0),
		// which returns exactly one non-null row.
		return (BigDecimal) query(sql, parameters).get(0)[0];
	}

	// ===== clients =====

	@Override
	public void findClientSewingsList(AppUser user, int sortColumn, String order, OverviewDataModel model) {
		// sortColumn selects an entry of CLIENT_ORDER, and anything outside 1..5 falls back to 0,
		// the name. For example, 4 with "desc" gives "DEBT_SUM DESC". ID as the last key puts ties
		// in a fixed order.
		String orderBy = CLIENT_ORDER[sortColumn >= 1 && sortColumn <= 5 ? sortColumn : 0] + direction(order);
		String select = "SELECT ID, ACCOUNT_NO, CLIENT_NAME, PHONE_NO, DEBT_SUM, NOTICE FROM CLIENT";
		List<Object[]> rows;
		if (model.getSearchText() == null) {
			rows = query(select + " ORDER BY " + orderBy + ", ID");
		} else {
			// Backslash is escaped first so the escapes added next are not doubled. Then % and _
			// are escaped and a trailing % is appended. For example, "A_b" becomes "a\_b%", which
			// matches only names that start with "a_b" in any case.
			String pattern = model.getSearchText().toLowerCase().replace("\\", "\\\\").replace("%", "\\%")
					.replace("_", "\\_") + "%";
			rows = query(select + " WHERE LOWER(CLIENT_NAME) LIKE ? ESCAPE '\\' ORDER BY " + orderBy + ", ID",
					pattern);
		}
		model.setRowData(rows);
	}

	@Override
	public List<Object[]> getClientSewingTotals(AppUser user) {
		// COALESCE gives a sum of 0 rather than null when there are no clients; the result is
		// always a single row.
		return query("SELECT COUNT(*), COALESCE(SUM(DEBT_SUM), 0) FROM CLIENT");
	}

	@Override
	public Client recalcClientBalance(AppUser user, Client client) {
		// A client that has no id yet is returned unchanged, and the database is not touched.
		if (id(client) == null) {
			return client;
		}
		// debt = invoices (wares given to the client) - payments - store orders (wares the client brought
		// in count as paid in kind); the controller recalculates after store orders too (backToClientEditRefresh)
		BigDecimal debt = getClientInvoicesTotals(user, client).get(0)
				.subtract(getClientPaymentsTotalsAfterDate(user, client, null).get(0))
				.subtract(getClientStoreOrdersTotals(user, client).get(0));
		// Worked example: invoices 100, payments 30 and store orders 20 store a DEBT_SUM of 50.
		getCoreService().execute("UPDATE CLIENT SET DEBT_SUM = ? WHERE ID = ?", debt, client.getId());
		// The client is reloaded so the caller gets the DEBT_SUM just stored.
		return (Client) getCoreService().findById(user, ClientSewing.class, client.getId());
	}

	@Override
	public void deleteClientSewing(AppUser user, ClientSewing client) {
		// Order matters: invoices and store orders are deleted while the recipients and suppliers
		// used to find them still exist, and the client row goes last, after every row that refers
		// to it.
		String[] statements = {
				"DELETE FROM INVOICE WHERE WARE_RECIPIENT_ID IN (SELECT ID FROM WARE_RECIPIENT WHERE CLIENT_ID = ?)",
				"DELETE FROM STORE_ORDER WHERE WARE_SUPPLIER_ID IN (SELECT ID FROM WARE_SUPPLIER WHERE CLIENT_ID = ?)",
				"DELETE FROM PAYMENT WHERE CLIENT_ID = ?", "DELETE FROM WARE_RECIPIENT WHERE CLIENT_ID = ?",
				"DELETE FROM WARE_SUPPLIER WHERE CLIENT_ID = ?", "DELETE FROM CLIENT WHERE ID = ?" };
		try (Connection connection = Database.getConnection()) {
			// All six deletes run in one transaction; a failure rolls it back before rethrowing,
			// so no partial delete is kept.
			connection.setAutoCommit(false);
			try {
				for (String sql : statements) {
					try (PreparedStatement statement = connection.prepareStatement(sql)) {
						// Each of the six statements has exactly one parameter, the client id.
						statement.setLong(1, client.getId().longValue());
						statement.executeUpdate();
					}
				}
				connection.commit();
			} catch (SQLException e) {
				connection.rollback();
				throw e;
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public String findNextClientSewingAccountNo(AppUser user) {
		return getCoreService().findNextAccountNo(user);
	}

	@Override
	public String findNextPaymentDocNo(AppUser user) {
		return getCoreService().findNextPaymentDocNo(user);
	}

	@Override
	public WareSupplier findWareSupplierForClient(AppUser user, Client client) {
		// Returns the first entry of the list, or null when the client has none.
		List<WareSupplier> list = getCoreService().findList(WareSupplier.class, "CLIENT_ID = ?", "ID", id(client));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public WareRecipient findWareRecipientForClient(AppUser user, Client client) {
		List<WareRecipient> list = getCoreService().findList(WareRecipient.class, "CLIENT_ID = ?", "ID", id(client));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public StoreOrderType findDefaultStoreOrderType(AppUser user) {
		return getCoreService().findDefaultStoreOrderType(user);
	}

	// ===== payments =====

	@Override
	public List<ClientPaymentDTO> findClientPayments(AppUser user, int sortColumn, String order, Client client) {
		List<ClientPaymentDTO> result = new ArrayList<ClientPaymentDTO>();
		Map<Date, BigDecimal> monthSums = new HashMap<Date, BigDecimal>();
		// Payments are sorted by date in the requested direction, and ID breaks ties in the same
		// direction.
		for (Object[] row : query("SELECT ID, PAY_DATE, PAY_SUM, NOTICE FROM PAYMENT WHERE CLIENT_ID = ? ORDER BY PAY_DATE"
				+ direction(order) + ", ID" + direction(order), id(client))) {
			ClientPaymentDTO dto = new ClientPaymentDTO();
			dto.setId((Long) row[0]);
			dto.setPaymentDate((Date) row[1]);
			dto.setPaymentSum((BigDecimal) row[2]);
			dto.setNotice((String) row[3]);
			dto.setMonthDate(DateUtils.getFirstDayOfMonth(dto.getPaymentDate()));
			// Each payment is keyed by the first day of its month. After all rows are read, the
			// second loop gives every payment its month's total; for example, 10 and 15 in one
			// month both get monthSum 25.
			monthSums.put(dto.getMonthDate(), add(monthSums.get(dto.getMonthDate()), dto.getPaymentSum()));
			result.add(dto);
		}
		for (ClientPaymentDTO dto : result) {
			dto.setMonthSum(monthSums.get(dto.getMonthDate()));
		}
		return result;
	}

	/** date null = all payments. */
	@Override
	public List<BigDecimal> getClientPaymentsTotalsAfterDate(AppUser user, Client client, Date date) {
		String sql = "SELECT COALESCE(SUM(PAY_SUM), 0) FROM PAYMENT WHERE CLIENT_ID = ?";
		// With a date, only payments on or after it count; recalcClientBalance passes null so that
		// all payments count.
		BigDecimal total = date == null ? sum(sql, id(client)) : sum(sql + " AND PAY_DATE >= ?", id(client), date);
		return Collections.singletonList(total);
	}

	// ===== invoices =====

	@Override
	public List<ClientInvoiceDTO> findClientInvoicesWritableList(AppUser user, int sortColumn, String order,
			Client client) {
		List<ClientInvoiceDTO> result = new ArrayList<ClientInvoiceDTO>();
		Map<Date, BigDecimal> monthSums = new HashMap<Date, BigDecimal>();
		// One DTO per invoice item, not per invoice: the id is the invoice's, so items of the same
		// invoice share it. The item's notice is used, or else the invoice's notice.
		for (Object[] row : query("SELECT D.ID, D.INVOICE_DATE, W.NAME, IT.QUANTITY, IT.PRICE, IT.AMOUNT,"
				+ " COALESCE(IT.NOTICE, D.NOTICE) " + INVOICE_ITEMS + " ORDER BY D.INVOICE_DATE" + direction(order)
				+ ", D.ID" + direction(order) + ", IT.ID", id(client))) {
			ClientInvoiceDTO dto = new ClientInvoiceDTO();
			dto.setId((Long) row[0]);
			dto.setInvoiceDate((Date) row[1]);
			dto.setWareTypeName((String) row[2]);
			dto.setQuantity((BigDecimal) row[3]);
			dto.setPrice((BigDecimal) row[4]);
			dto.setAmount((BigDecimal) row[5]);
			dto.setNotice((String) row[6]);
			dto.setMonthDate(DateUtils.getFirstDayOfMonth(dto.getInvoiceDate()));
			// Amounts are summed per month just as payments are in findClientPayments.
			monthSums.put(dto.getMonthDate(), add(monthSums.get(dto.getMonthDate()), dto.getAmount()));
			result.add(dto);
		}
		for (ClientInvoiceDTO dto : result) {
			dto.setMonthSum(monthSums.get(dto.getMonthDate()));
		}
		return result;
	}

	@Override
	public List<BigDecimal> getClientInvoicesTotals(AppUser user, Client client) {
		return Collections.singletonList(sum("SELECT COALESCE(SUM(IT.AMOUNT), 0) " + INVOICE_ITEMS, id(client)));
	}

	// ===== store orders =====

	@Override
	public List<StoreOrder> findClientStoreOrders(AppUser user, int sortColumn, String order, Client client) {
		Map<Object, BigDecimal> sums = new HashMap<Object, BigDecimal>();
		// Item sums per store order are collected first and then attached to the StoreOrder
		// entities, which are loaded in the requested date order.
		for (Object[] row : query("SELECT D.ID, SUM(IT.AMOUNT) " + STORE_ORDER_ITEMS + " GROUP BY D.ID", id(client))) {
			sums.put(row[0], (BigDecimal) row[1]);
		}
		List<StoreOrder> storeOrders = getCoreService().findList(StoreOrder.class,
				"WARE_SUPPLIER_ID IN (SELECT ID FROM WARE_SUPPLIER WHERE CLIENT_ID = ?)",
				"STORE_ORDER_DATE" + direction(order) + ", ID" + direction(order), id(client));
		for (StoreOrder storeOrder : storeOrders) {
			// An order with no items, or whose amounts sum to null, gets ZERO through add with a
			// null.
			storeOrder.setSum(add(sums.get(storeOrder.getId()), null));
		}
		return storeOrders;
	}

	@Override
	public List<BigDecimal> getClientStoreOrdersTotals(AppUser user, Client client) {
		return Collections.singletonList(sum("SELECT COALESCE(SUM(IT.AMOUNT), 0) " + STORE_ORDER_ITEMS, id(client)));
	}

	// ===== month summaries =====

	@Override
	public List<ClientMonthStateDTO> findClientMonthSummaries(AppUser user, int sortColumn, String order,
			Client client) {
		// The TreeMap keeps days in ascending date order, and the running balance below depends on
		// that order.
		TreeMap<Date, ClientDayStateDTO> days = new TreeMap<Date, ClientDayStateDTO>();
		for (Object[] row : query("SELECT PAY_DATE, PAY_SUM FROM PAYMENT WHERE CLIENT_ID = ?", id(client))) {
			ClientDayStateDTO day = day(days, (Date) row[0]);
			day.setPaymentsTotal(add(day.getPaymentsTotal(), (BigDecimal) row[1]));
		}
		// %s selects the document's date column, giving rows {date, wareTypeId, name, quantity,
		// price, amount} as expected by wareType and price.
		String itemsSelect = "SELECT D.%s, IT.WARE_TYPE_ID, W.NAME, IT.QUANTITY, IT.PRICE, IT.AMOUNT ";
		for (Object[] row : query(String.format(itemsSelect, "INVOICE_DATE") + INVOICE_ITEMS, id(client))) {
			ClientDayStateDTO day = day(days, (Date) row[0]);
			day.setInvoiceTotal(add(day.getInvoiceTotal(), (BigDecimal) row[5]));
			ClientWareTypeDTO wareType = wareType(day, row);
			wareType.setInvoiceQuantity(add(wareType.getInvoiceQuantity(), (BigDecimal) row[3]));
			wareType.setInvoiceAmount(add(wareType.getInvoiceAmount(), (BigDecimal) row[5]));
			// The price is recomputed from the running totals after each item, so it ends as the
			// day's average price; for example, 2 at 5.00 and 1 at 8.00 give 18.00 / 3 = 6.00.
			wareType.setInvoicePrice(price(wareType.getInvoiceQuantity(), wareType.getInvoiceAmount(), row));
		}
		for (Object[] row : query(String.format(itemsSelect, "STORE_ORDER_DATE") + STORE_ORDER_ITEMS, id(client))) {
			ClientDayStateDTO day = day(days, (Date) row[0]);
			day.setStoreOrderTotal(add(day.getStoreOrderTotal(), (BigDecimal) row[5]));
			ClientWareTypeDTO wareType = wareType(day, row);
			wareType.setOrderQuantity(add(wareType.getOrderQuantity(), (BigDecimal) row[3]));
			wareType.setOrderAmount(add(wareType.getOrderAmount(), (BigDecimal) row[5]));
			wareType.setOrderPrice(price(wareType.getOrderQuantity(), wareType.getOrderAmount(), row));
		}
		// running balance over the days in date order, as in recalcClientBalance
		List<ClientMonthStateDTO> months = new ArrayList<ClientMonthStateDTO>();
		// The balance starts at zero and carries over from day to day, so a month's first-day
		// total is the balance before its first day.
		BigDecimal balance = BigDecimal.ZERO;
		ClientMonthStateDTO month = null;
		for (ClientDayStateDTO day : days.values()) {
			Date firstDay = DateUtils.getFirstDayOfMonth(day.getDay());
			// A month entry is started whenever the first day of the month changes; because days
			// arrive in ascending order, each month is created once.
			if (month == null || !month.getFirstDay().equals(firstDay)) {
				month = new ClientMonthStateDTO();
				month.setFirstDay(firstDay);
				month.setFirstDayTotal(balance);
				months.add(month);
			}
			day.setFirstDayTotal(balance);
			// Null totals count as zero; for example, a balance of 50 with an invoice of 20, a
			// store order of 5 and a payment of 10 ends at 55.
			balance = balance.add(add(day.getInvoiceTotal(), null)).subtract(add(day.getStoreOrderTotal(), null))
					.subtract(add(day.getPaymentsTotal(), null));
			day.setLastDayTotal(balance);
			month.setInvoicesBetweenTotal(add(month.getInvoicesBetweenTotal(), day.getInvoiceTotal()));
			month.setStoreOrdersBetweenTotal(add(month.getStoreOrdersBetweenTotal(), day.getStoreOrderTotal()));
			month.setPaymentsBetweenTotal(add(month.getPaymentsBetweenTotal(), day.getPaymentsTotal()));
			month.setLastDayTotal(balance);
			month.getClientDayStates().add(day);
		}
		// Only the month list is reversed; balances are still computed oldest first, and the days
		// inside each month stay ascending.
		if ("DESC".equalsIgnoreCase(order)) {
			Collections.reverse(months);
		}
		return months;
	}

	/**
	 * Finds or creates the entry for this exact date value, with its time of day included.
	 */
	private static ClientDayStateDTO day(Map<Date, ClientDayStateDTO> days, Date date) {
		ClientDayStateDTO day = days.get(date);
		if (day == null) {
			day = new ClientDayStateDTO();
			day.setDay(date);
			days.put(date, day);
		}
		return day;
	}

	/** The day's entry for the ware type of an item row {date, wareTypeId, name, quantity, price, amount}. */
	private static ClientWareTypeDTO wareType(ClientDayStateDTO day, Object[] row) {
		for (ClientWareTypeDTO wareType : day.getClientWareTypes()) {
			// Items without a ware type have a null id from the LEFT JOIN and are grouped together
			// in one entry.
			if (wareType.getId() == null ? row[1] == null : wareType.getId().equals(row[1])) {
				return wareType;
			}
		}
		ClientWareTypeDTO wareType = new ClientWareTypeDTO();
		wareType.setId((Long) row[1]);
		wareType.setWareTypeName((String) row[2]);
		day.getClientWareTypes().add(wareType);
		return wareType;
	}

	/** amount / quantity of a ware type on a day; the item row's price while the quantity is 0. */
	private static BigDecimal price(BigDecimal quantity, BigDecimal amount, Object[] row) {
		// Divides to two decimals, rounding half up; while the quantity total is zero, the item
		// row's own price is used so that there is no division by zero.
		return quantity.signum() == 0 ? (BigDecimal) row[4] : amount.divide(quantity, 2, RoundingMode.HALF_UP);
	}
}
