package com.fenrozo.api;

import com.fenrozo.core.service.CoreService;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Employee;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.ModelConstants;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.observable.set.WritableSet;

/**
 * Static entry to the core service for the plug-ins, and the formats they display values with.
 */
public final class CoreServiceFacade {

	private static final Logger LOG = Logger.getLogger(CoreServiceFacade.class.getName());

	private CoreServiceFacade() {
	}

	private static CoreService getCoreService() {
		return ServiceManagerInternal.getDefault().getCoreService();
	}

	// ===== formats (a new instance each call: the formats are not thread-safe) =====

	/** Dates as the user types them, e.g. 31.12.2024. */
	public static DateFormat getDateWithoutTimeFormat() {
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		format.setLenient(false);
		return format;
	}

	/** Month captions, e.g. "December 2024". */
	public static DateFormat getMonthDateFormat() {
		return new SimpleDateFormat("MMMM yyyy");
	}

	/** Amounts, e.g. 1,234.50. */
	public static Format getDecimalFormatter() {
		return new DecimalFormat("#,##0.00");
	}

	// ===== entities =====

	public static Object findById(AppUser user, Class<?> entityClass, Object id) {
		return getCoreService().findById(user, entityClass, id);
	}

	public static List<?> findAll(AppUser user, Class<?> entityClass) {
		return getCoreService().findAll(user, entityClass);
	}

	public static void persist(AppUser user, PersistenceObject entity) {
		getCoreService().persist(user, entity);
	}

	public static void merge(AppUser user, PersistenceObject entity) {
		getCoreService().merge(user, entity);
	}

	public static void deleteObject(AppUser user, PersistenceObject entity) {
		getCoreService().deleteObject(user, entity);
	}

	public static List<InvoiceItem> findInvoiceItems(AppUser user, Invoice invoice) {
		return getCoreService().findInvoiceItems(user, invoice);
	}

	public static List<StoreOrderItem> findStoreOrderItems(AppUser user, StoreOrder storeOrder) {
		return getCoreService().findStoreOrderItems(user, storeOrder);
	}

	/** The user with this login and password; null when refused. */
	public static AppUser login(String login, String password) {
		return getCoreService().login(login, password);
	}

	public static PaySource findDefaultPaySource(AppUser user) {
		return getCoreService().findDefaultPaySource(user);
	}

	public static Employee findDefaultEmployee(AppUser user) {
		return getCoreService().findDefaultEmployee(user);
	}

	/** All employees as an observable set for a combo (created in the current default realm). */
	public static IObservableSet getEmployeesSet(AppUser user) {
		return new WritableSet(getCoreService().findAll(user, Employee.class), Employee.class);
	}

	public static String getNextAccountNo(AppUser user) {
		return getCoreService().findNextAccountNo(user);
	}

	public static String findNextInvoiceNo(AppUser user) {
		return getCoreService().findNextInvoiceNo(user);
	}

	public static String findNextStoreOrderNo(AppUser user) {
		return getCoreService().findNextStoreOrderNo(user);
	}

	/** Logs an action of the session with its payload (an entity or the action's properties). */
	public static void logSession(CurrentSession session, String actionId, Object payload) {
		String login = session == null || session.getCurrentUser() == null ? null
				: session.getCurrentUser().getLogin();
		LOG.info(new StringBuilder("user=").append(login).append(" action=").append(actionId).append(" (")
				.append(ModelConstants.ACTIONS_MAP.get(actionId)).append(") ").append(payload).toString());
	}
}
