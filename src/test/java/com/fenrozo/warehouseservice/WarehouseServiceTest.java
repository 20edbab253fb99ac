/*
 * Runs the warehouse service against its own in-memory H2 database for each test. setUp points
 * Database at a new URL, logs in and stores two ware types. The helpers persist clients linked to
 * the default warehouse, payments, and invoices or store orders with one item each. The tests
 * check stored balances, totals, month and day summaries, list order and searching, and what
 * deleting a client removes.
 */
package com.fenrozo.warehouseservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenrozo.core.rcp.views.OverviewDataModel;
import com.fenrozo.core.service.CoreService;
import com.fenrozo.core.service.Database;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.Payment;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.Warehouse;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientPaymentDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarehouseServiceTest {

	/**
	 * Static because JUnit makes a new instance for each test. The count gives each test a
	 * database name of its own.
	 */
	private static int databases;
	private final CoreService core = new CoreService();
	private final WarehouseService service = new WarehouseService();
	private AppUser user;
	private WareType cloth;
	private WareType lace;

	@BeforeEach
	void setUp() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, until
		// the JVM exits.
		Database.setUrl("jdbc:h2:mem:warehouse" + (++databases) + ";DB_CLOSE_DELAY=-1");
		user = core.login("admin", "admin");
		cloth = wareType("Cloth");
		lace = wareType("Lace");
	}

	/**
	 * Jan 10 invoice cloth 2 x 5, Jan 20 payment 4, Feb 3 invoice lace 1 x 5 and store order lace
	 * 1 x 3: debt 10 - 4 + 5 - 3 = 8.
	 */
	private ClientSewing sampleClient() {
		ClientSewing client = client("1", "Abe");
		invoice(client, "2024-01-10", cloth, "2", "5");
		pay(client, "2024-01-20", "4");
		invoice(client, "2024-02-03", lace, "1", "5");
		// The store order falls on the same day as the lace invoice, which the month summary test
		// needs for one combined row.
		storeOrder(client, "2024-02-03", lace, "1", "3");
		return client;
	}

	@Test
	void balanceIsInvoicesMinusPaymentsMinusStoreOrders() {
		ClientSewing client = sampleClient();
		pay(client("2", "Bob"), "2024-01-01", "1");
		// recalcClientBalance also stores the result, as the reload from core shows.
		assertAmount("8", service.recalcClientBalance(user, client).getDebtSum());
		assertAmount("8", ((Client) core.findById(user, ClientSewing.class, client.getId())).getDebtSum());

		// Row 0 of the totals holds the client count and the sum of stored debts.
		Object[] totals = service.getClientSewingTotals(user).get(0);
		assertEquals(2L, ((Number) totals[0]).longValue());
		assertAmount("8", (BigDecimal) totals[1]); // Bob's -1 is not stored until recalculated
		// Once the second client is recalculated, its lone payment adds -1 to the stored sum: 8 -
		// 1 = 7.
		service.recalcClientBalance(user, (Client) core.findAll(user, ClientSewing.class).get(1));
		assertAmount("7", (BigDecimal) service.getClientSewingTotals(user).get(0)[1]);

		// Invoices 10 + 5 = 15 and store orders 3. The payment day itself counts as after that
		// date, so it gives 4, while the next day gives 0.
		assertAmount("15", service.getClientInvoicesTotals(user, client).get(0));
		assertAmount("3", service.getClientStoreOrdersTotals(user, client).get(0));
		assertAmount("4", service.getClientPaymentsTotalsAfterDate(user, client, date("2024-01-20")).get(0));
		assertAmount("0", service.getClientPaymentsTotalsAfterDate(user, client, date("2024-01-21")).get(0));
	}

	@Test
	void monthSummariesAddUpToTheBalance() {
		ClientSewing client = sampleClient();
		// With DESC the newest month comes first. January runs 0 + 10 - 4 = 6, and February runs 6
		// + 5 - 3 = 8, which matches the balance.
		List<ClientMonthStateDTO> months = service.findClientMonthSummaries(user, 1, "DESC", client);
		assertEquals(2, months.size());
		ClientMonthStateDTO february = months.get(0);
		ClientMonthStateDTO january = months.get(1);
		assertEquals(date("2024-01-01"), january.getFirstDay());
		assertAmount("0", january.getFirstDayTotal());
		assertAmount("10", january.getInvoicesBetweenTotal());
		assertAmount("4", january.getPaymentsBetweenTotal());
		assertAmount("6", january.getLastDayTotal());
		assertAmount("6", february.getFirstDayTotal());
		assertAmount("5", february.getInvoicesBetweenTotal());
		assertAmount("3", february.getStoreOrdersBetweenTotal());
		assertAmount("8", february.getLastDayTotal());
		assertAmount("8", service.recalcClientBalance(user, client).getDebtSum());

		// Index 1 is the payment day of January, after the invoice day at index 0: 10 before the
		// payment, 6 after it.
		ClientDayStateDTO jan20 = january.getClientDayStates().get(1);
		assertAmount("10", jan20.getFirstDayTotal());
		assertAmount("6", jan20.getLastDayTotal());
		// one row per ware type and day, holding both the store order and the invoice
		ClientDayStateDTO feb3 = february.getClientDayStates().get(0);
		assertEquals(1, feb3.getClientWareTypes().size());
		ClientWareTypeDTO laceRow = feb3.getClientWareTypes().get(0);
		assertEquals("Lace", laceRow.getWareTypeName());
		assertAmount("3", laceRow.getOrderPrice());
		assertAmount("5", laceRow.getInvoiceAmount());
	}

	@Test
	void documentListsCarryMonthSumsAndSums() {
		ClientSewing client = sampleClient();
		// With the two extra payments, January's payments sum to 4 + 6 = 10. The first-of-month
		// date is carried as the month date.
		pay(client, "2024-01-25", "6");
		pay(client, "2024-02-01", "1");
		List<ClientPaymentDTO> payments = service.findClientPayments(user, 3, "DESC", client);
		assertEquals(date("2024-02-01"), payments.get(0).getPaymentDate());
		assertEquals(date("2024-01-20"), payments.get(2).getPaymentDate());
		assertAmount("10", payments.get(2).getMonthSum());
		assertEquals(date("2024-01-01"), payments.get(2).getMonthDate());

		// ASC puts the earlier cloth invoice first. DESC starts with the February lace invoice,
		// whose month sum is 5.
		assertEquals("Cloth", service.findClientInvoicesWritableList(user, 3, "ASC", client).get(0).getWareTypeName());
		assertAmount("5", service.findClientInvoicesWritableList(user, 3, "DESC", client).get(0).getMonthSum());
		assertAmount("3", service.findClientStoreOrders(user, 0, "DESC", client).get(0).getSum());
	}

	@Test
	void storeOrdersComeNewestFirstWithTheSumOfTheirItems() {
		ClientSewing client = sampleClient();
		StoreOrder january = storeOrder(client, "2024-01-05", cloth, "2", "4");
		// The January order holds 2 x 4 = 8 plus 1 x 1 = 1, so its sum is 9. The second client's
		// order does not count, so the client's total is 3 + 9 = 12.
		core.persist(user, new StoreOrderItem(january, lace, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, null));
		storeOrder(client("2", "Bob"), "2024-03-01", cloth, "1", "1");

		List<StoreOrder> orders = service.findClientStoreOrders(user, 1, "DESC", client);
		assertEquals(2, orders.size());
		assertEquals(date("2024-02-03"), orders.get(0).getStoreOrderDate());
		assertAmount("3", orders.get(0).getSum());
		assertAmount("9", orders.get(1).getSum());
		assertEquals(january, service.findClientStoreOrders(user, 1, "ASC", client).get(0));
		assertAmount("12", service.getClientStoreOrdersTotals(user, client).get(0));
	}

	@Test
	void clientsListSortsAndSearchesByName() {
		client("10", "abe");
		client("2", "Abbot");
		client("3", "Zed");
		// OverviewDataModel's observable list needs a current realm, and TestRealm counts every
		// thread as current.
		Realm.runWithDefault(new TestRealm(), () -> {
			OverviewDataModel model = new OverviewDataModel();
			IObservableList rows = model.getRowData();
			service.findClientSewingsList(user, 2, "DESC", model);
			// Sorting by name column 2 ignores case: "abe" sorts after "Abbot".
			assertEquals(List.of("Zed", "abe", "Abbot"), names(model));
			model.setSearchText("AB");
			service.findClientSewingsList(user, 0, "ASC", model);
			assertEquals(List.of("Abbot", "abe"), names(model));
			// "%" finds nothing, so it is matched as plain text, not as a SQL wildcard. A null
			// search text lists every client again.
			model.setSearchText("%");
			service.findClientSewingsList(user, 0, "ASC", model);
			assertEquals(0, model.getRowData().size());
			model.setSearchText(null);
			service.findClientSewingsList(user, 1, "DESC", model);
			// Account numbers in column 1 compare as text, so "3" comes first in descending order,
			// ahead of "2" and "10".
			assertEquals("3", ((Object[]) model.getRowData().get(0))[1]);
			// The model refills its existing row list rather than replacing it.
			assertSame(rows, model.getRowData());
		});
	}

	@Test
	void deleteClientSewingTakesItsDocumentsAlong() {
		ClientSewing client = sampleClient();
		ClientSewing other = client("2", "Bob");
		pay(other, "2024-01-01", "1");
		// The client helper links a supplier and a recipient to each client.
		assertEquals(client, service.findWareSupplierForClient(user, client).getClient());
		assertEquals(client, service.findWareRecipientForClient(user, client).getClient());

		// Only the second client's payment, supplier and recipient remain, one of each. The sample
		// client's payment, invoice items and store order go with it.
		service.deleteClientSewing(user, client);
		assertNull(core.findById(user, ClientSewing.class, client.getId()));
		assertEquals(1, core.findAll(user, Payment.class).size());
		assertEquals(0, core.findAll(user, InvoiceItem.class).size());
		assertEquals(0, core.findAll(user, StoreOrder.class).size());
		assertEquals(1, core.findAll(user, WareSupplier.class).size());
		assertEquals(1, core.findAll(user, WareRecipient.class).size());
	}

	// ===== helpers =====

	private static List<Object> names(OverviewDataModel model) {
		List<Object> names = new ArrayList<Object>();
		for (Object row : model.getRowData()) {
			// Index 2 of each row array is the client's name.
			names.add(((Object[]) row)[2]);
		}
		return names;
	}

	private static void assertAmount(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "8" matches 8.00. The message shows both values.
		assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " <> " + actual);
	}

	private static Date date(String text) {
		try {
			// The date is parsed in the default time zone. The checked exception is rethrown
			// unchecked so the helper can sit inside expressions.
			return new SimpleDateFormat("yyyy-MM-dd").parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private WareType wareType(String name) {
		WareType wareType = new WareType();
		wareType.setName(name);
		core.persist(user, wareType);
		return wareType;
	}

	private ClientSewing client(String accountNo, String name) {
		ClientSewing client = new ClientSewing();
		client.setAccountNo(accountNo);
		client.setClientName(name);
		core.persist(user, client);
		// invoice() and storeOrder() find a client's documents through this recipient and
		// supplier, so clients must be made with this helper first.
		Warehouse warehouse = core.findDefaultWarehouse(user);
		core.persist(user, new WareSupplier(warehouse, client, user.getAppCompany()));
		core.persist(user, new WareRecipient(warehouse, client, user.getAppCompany()));
		return client;
	}

	private void pay(Client client, String day, String sum) {
		Payment payment = new Payment();
		payment.setClient(client);
		payment.setPayDate(date(day));
		payment.setPaySum(new BigDecimal(sum));
		core.persist(user, payment);
	}

	private void invoice(Client client, String day, WareType wareType, String quantity, String price) {
		Invoice invoice = new Invoice();
		invoice.setInvoiceDate(date(day));
		// An invoice reaches its client only through the ware recipient. Its single item's amount
		// is quantity times price.
		invoice.setWareRecipient(service.findWareRecipientForClient(user, client));
		core.persist(user, invoice);
		BigDecimal q = new BigDecimal(quantity);
		BigDecimal p = new BigDecimal(price);
		core.persist(user, new InvoiceItem(invoice, wareType, q, p, q.multiply(p), null));
	}

	private StoreOrder storeOrder(Client client, String day, WareType wareType, String quantity, String price) {
		StoreOrder storeOrder = new StoreOrder();
		storeOrder.setStoreOrderDate(date(day));
		// A store order reaches its client through the ware supplier, mirroring invoice().
		storeOrder.setWareSupplier(service.findWareSupplierForClient(user, client));
		core.persist(user, storeOrder);
		BigDecimal q = new BigDecimal(quantity);
		BigDecimal p = new BigDecimal(price);
		core.persist(user, new StoreOrderItem(storeOrder, wareType, q, p, q.multiply(p), null));
		return storeOrder;
	}
}
