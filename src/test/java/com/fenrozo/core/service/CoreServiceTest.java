/*
 * Runs the core service against a new in-memory H2 database per test, where the service creates
 * its schema and default rows on first use. Logging in as the default admin yields the user that
 * scopes every other call. The tests check the defaults, a client's store, load, update and delete
 * cycle, and how the next document numbers are derived.
 */
package com.fenrozo.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Employee;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CoreServiceTest {

	/**
	 * A static counter gives each test a new database name, since DB_CLOSE_DELAY=-1 keeps an
	 * in-memory database alive across connections for the life of the JVM, and a reused name would
	 * show the previous test's rows.
	 */
	private static int databases;
	private final CoreService service = new CoreService();

	@BeforeEach
	void newDatabase() {
		Database.setUrl("jdbc:h2:mem:core" + (++databases) + ";DB_CLOSE_DELAY=-1");
	}

	@Test
	void schemaCreatesDefaultsAndLoginChecksPassword() {
		// The admin login works right after the schema is created, and a wrong password yields
		// null rather than an exception.
		AppUser user = service.login("admin", "admin");
		assertEquals("Sewing shop", user.getAppCompany().getName());
		assertNull(service.login("admin", "wrong"));
		assertNotNull(service.findDefaultWarehouse(user));
		assertNotNull(service.findDefaultPaySource(user));
		assertNotNull(service.findDefaultStoreOrderType(user));
		assertEquals("Manager", service.findDefaultEmployee(user).getFullName());
		// Two employees exist by default, the default one being named Manager.
		assertEquals(2, service.findAll(user, Employee.class).size());
	}

	@Test
	void clientIsStoredLoadedUpdatedAndDeleted() {
		AppUser user = service.login("admin", "admin");
		ClientSewing client = new ClientSewing();
		// setTrimmedAccountNo strips the spaces, so the stored number is 7.
		client.setTrimmedAccountNo(" 7 ");
		client.setClientName("Smith");
		client.setPassportDate(new Date(0));
		client.setEmployee(service.findDefaultEmployee(user));
		client.setUpdatedBy(user);
		service.persist(user, client);

		// id as text, Client class: loaded as ClientSewing with its employee
		Client loaded = (Client) service.findById(user, Client.class, client.getId().toString());
		assertEquals(client, loaded);
		assertEquals("7", loaded.getAccountNo());
		assertEquals(client.getEmployee(), loaded.getEmployee());
		assertEquals(new Date(0), loaded.getPassportDate());
		// An unset company sign reads back as FALSE, not null.
		assertEquals(Boolean.FALSE, loaded.getCompanySignBool());
		// The link name joins the account number and the client name with a space.
		assertEquals("7 Smith", loaded.getLinkName());

		// merge never writes the balance: only recalcClientBalance does
		loaded.setClientName("Smythe");
		loaded.setDebtSum(new BigDecimal("99"));
		service.merge(user, loaded);
		Client merged = (Client) service.findById(user, ClientSewing.class, client.getId());
		assertEquals("Smythe", merged.getClientName());
		// The debt sum reads back as zero despite the 99 set before merging.
		assertEquals(0, merged.getDebtSum().signum());

		service.deleteObject(user, merged);
		// After deletion the lookup returns null rather than throwing.
		assertNull(service.findById(user, ClientSewing.class, client.getId()));
	}

	@Test
	void nextNumbersFollowTheLargestNumericOne() {
		AppUser user = service.login("admin", "admin");
		// With no numbers stored, each sequence starts at 1.
		assertEquals("1", service.findNextAccountNo(user));
		assertEquals("1", service.findNextPaymentDocNo(user));
		// Worked case: 9 and 12 (spaces trimmed) are numeric and A-100 is skipped, so the largest
		// is 12 and the next is 13.
		for (String no : new String[] { "9", " 12 ", "A-100" }) {
			ClientSewing client = new ClientSewing();
			client.setAccountNo(no);
			service.persist(user, client);
		}
		assertEquals("13", service.findNextAccountNo(user));
		// Invoice and store order numbers are separate sequences that the account numbers do not
		// touch.
		assertEquals("1", service.findNextInvoiceNo(user));
		assertEquals("1", service.findNextStoreOrderNo(user));
	}
}
