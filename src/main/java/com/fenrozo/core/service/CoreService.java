/*
 * Maps the application's entities to tables through a static registry filled once when the class
 * loads, and reads or writes rows by reflection over bean properties. Each public query or write
 * opens its own connection from Database.getConnection and closes it. findList first selects the
 * matching ids, then load reads each row by id and resolves references recursively through a cache
 * shared for that call. Writes derive their columns from the same registry minus debtSum, and JDBC
 * or reflection failures surface as IllegalStateException carrying the cause.
 */
package com.fenrozo.core.service;

import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Employee;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.Payment;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.Warehouse;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores and loads the entities with plain JDBC. Each entity class maps to one table; its stored
 * bean properties map to columns named in upper snake case (lastName -> LAST_NAME), a property
 * holding another entity to the column NAME_ID with that entity's id. Loading an entity loads the
 * entities it refers to.
 */
public class CoreService {

	/** entity class -> { table, stored properties... } */
	private static final Map<Class<?>, String[]> TABLES = new LinkedHashMap<Class<?>, String[]>();
	/** loaded, never written by persist/merge (recalcClientBalance writes it) */
	private static final String READ_ONLY_PROPERTY = "debtSum";

	static {
		// Registration order matters: concreteClass scans the LinkedHashMap in this order when the
		// requested class is not registered itself.
		map(AppCompany.class, "APP_COMPANY", "name");
		map(AppUser.class, "APP_USER", "login", "password", "appCompany");
		map(Employee.class, "EMPLOYEE", "fullName");
		map(Warehouse.class, "WAREHOUSE", "name");
		map(PaySource.class, "PAY_SOURCE", "name");
		map(StoreOrderType.class, "STORE_ORDER_TYPE", "name");
		map(WareType.class, "WARE_TYPE", "name", "notice");
		// Of these 18 properties persist and merge bind 17, since debtSum is read by load but
		// never written.
		map(ClientSewing.class, "CLIENT", "accountNo", "clientName", "shortName", "lastName", "firstName",
				"middleName", "companySignBool", "passportNo", "passportDate", "passportOrg", "phoneNo", "faxNo",
				"email", "notice", "employee", "debtSum", "updated", "updatedBy");
		map(WareSupplier.class, "WARE_SUPPLIER", "warehouse", "client", "appCompany");
		map(WareRecipient.class, "WARE_RECIPIENT", "warehouse", "client", "appCompany");
		map(Payment.class, "PAYMENT", "docNo", "payDate", "paySum", "notice", "client", "paySource");
		map(Invoice.class, "INVOICE", "invoiceNo", "invoiceDate", "wareRecipient", "notice");
		map(InvoiceItem.class, "INVOICE_ITEM", "invoice", "wareType", "quantity", "price", "amount", "notice");
		map(StoreOrder.class, "STORE_ORDER", "storeOrderNo", "storeOrderDate", "wareSupplier", "warehouse",
				"storeOrderType", "notice");
		map(StoreOrderItem.class, "STORE_ORDER_ITEM", "storeOrder", "wareType", "quantity", "price", "amount",
				"notice");
	}

	/**
	 * The table name sits at index 0 and the properties from index 1 on, so every loop over a
	 * mapping starts at 1; registering a class again replaces its entry.
	 */
	private static void map(Class<?> entityClass, String table, String... properties) {
		String[] mapping = new String[properties.length + 1];
		mapping[0] = table;
		System.arraycopy(properties, 0, mapping, 1, properties.length);
		TABLES.put(entityClass, mapping);
	}

	/**
	 * An SQLException is returned as it is and anything else is wrapped with its message and
	 * cause, so load throws only SQLException.
	 */
	static SQLException wrapIfNeeded(Exception e) {
		return e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage(), e);
	}

	static IllegalStateException fail(Exception e) {
		return new IllegalStateException(e.getMessage(), e);
	}

	// ===== entities =====

	public Object findById(AppUser user, Class<?> entityClass, Object id) {
		// A null id means nothing to look up, so no connection is opened.
		if (id == null) {
			return null;
		}
		// Numbers are narrowed to long; anything else goes through its trimmed text, so " 42 "
		// gives 42 and non-numeric text throws NumberFormatException.
		Long longId = id instanceof Number ? Long.valueOf(((Number) id).longValue())
				: Long.valueOf(id.toString().trim());
		try (Connection connection = Database.getConnection()) {
			// A fresh cache per lookup, so an entity referred to twice within this load is built
			// once.
			return load(connection, entityClass, longId, new HashMap<String, PersistenceObject>());
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	public List<?> findAll(AppUser user, Class<?> entityClass) {
		return findList(entityClass, null, "ID");
	}

	/** Inserts the entity and sets its generated id. */
	public void persist(AppUser user, PersistenceObject entity) {
		String[] mapping = mapping(entity.getClass());
		List<String> properties = writableProperties(mapping);
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (String property : properties) {
			// Columns and ? marks grow in step from one list, keeping the Nth value aligned with
			// the Nth column; WareType gives INSERT INTO WARE_TYPE (NAME, NOTICE) VALUES (?, ?).
			columns.append(columns.length() > 0 ? ", " : "").append(column(entity.getClass(), property));
			marks.append(marks.length() > 0 ? ", " : "").append('?');
		}
		String sql = "INSERT INTO " + mapping[0] + " (" + columns + ") VALUES (" + marks + ")";
		try (Connection connection = Database.getConnection();
				PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			setParameters(statement, values(entity, properties).toArray());
			statement.executeUpdate();
			try (ResultSet keys = statement.getGeneratedKeys()) {
				keys.next();
				entity.setId(Long.valueOf(keys.getLong(1)));
			}
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	/** Updates the entity's row; an entity without id is inserted. */
	public void merge(AppUser user, PersistenceObject entity) {
		// A row without an id cannot be addressed, so merge falls back to an insert.
		if (entity.getId() == null) {
			persist(user, entity);
			return;
		}
		String[] mapping = mapping(entity.getClass());
		List<String> properties = writableProperties(mapping);
		StringBuilder sets = new StringBuilder();
		for (String property : properties) {
			sets.append(sets.length() > 0 ? ", " : "").append(column(entity.getClass(), property)).append(" = ?");
		}
		List<Object> values = values(entity, properties);
		// The id goes last to fill the trailing WHERE ID = ? after all the SET parameters.
		values.add(entity.getId());
		execute("UPDATE " + mapping[0] + " SET " + sets + " WHERE ID = ?", values.toArray());
	}

	/** Deletes the entity's row (the items of an invoice or store order go with it). */
	public void deleteObject(AppUser user, PersistenceObject entity) {
		execute("DELETE FROM " + mapping(entity.getClass())[0] + " WHERE ID = ?", entity.getId());
	}

	/** The user with this login and password, null when there is none. */
	public AppUser login(String login, String password) {
		// When several users match, the one with the lowest id is returned.
		List<AppUser> users = findList(AppUser.class, "LOGIN = ? AND PASSWORD = ?", "ID", login, password);
		return users.isEmpty() ? null : users.get(0);
	}

	public Warehouse findDefaultWarehouse(AppUser user) {
		return findDefault(Warehouse.class);
	}

	public Employee findDefaultEmployee(AppUser user) {
		return findDefault(Employee.class);
	}

	public PaySource findDefaultPaySource(AppUser user) {
		return findDefault(PaySource.class);
	}

	public StoreOrderType findDefaultStoreOrderType(AppUser user) {
		return findDefault(StoreOrderType.class);
	}

	private <T> T findDefault(Class<T> entityClass) {
		// IS_DEFAULT is the whole condition, so the table needs a column the database treats as
		// true or false; among several defaults the lowest id wins.
		List<T> rows = findList(entityClass, "IS_DEFAULT", "ID");
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<InvoiceItem> findInvoiceItems(AppUser user, Invoice invoice) {
		// The invoice must already carry an id; its items come back in id order.
		return findList(InvoiceItem.class, "INVOICE_ID = ?", "ID", invoice.getId());
	}

	public List<StoreOrderItem> findStoreOrderItems(AppUser user, StoreOrder storeOrder) {
		return findList(StoreOrderItem.class, "STORE_ORDER_ID = ?", "ID", storeOrder.getId());
	}

	// ===== numbers =====

	public String findNextAccountNo(AppUser user) {
		return nextNumber("SELECT ACCOUNT_NO FROM CLIENT");
	}

	public String findNextPaymentDocNo(AppUser user) {
		return nextNumber("SELECT DOC_NO FROM PAYMENT");
	}

	public String findNextInvoiceNo(AppUser user) {
		return nextNumber("SELECT INVOICE_NO FROM INVOICE");
	}

	public String findNextStoreOrderNo(AppUser user) {
		return nextNumber("SELECT STORE_ORDER_NO FROM STORE_ORDER");
	}

	/** The largest of the numeric values the query returns + 1 ("1" when there is none); others are skipped. */
	private String nextNumber(String sql) {
		long max = 0;
		try (Connection connection = Database.getConnection();
				PreparedStatement statement = connection.prepareStatement(sql);
				ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				// A null value becomes empty text, which the pattern rejects, and trimming lets "
				// 12 " still count.
				String value = rs.getString(1) == null ? "" : rs.getString(1).trim();
				// Only digit strings of at most 18 digits count, so each fits a long; values "7",
				// "12" and "A-3" give max 12 and the result "13".
				if (value.matches("[0-9]{1,18}")) {
					max = Math.max(max, Long.parseLong(value));
				}
			}
		} catch (SQLException e) {
			throw fail(e);
		}
		return String.valueOf(max + 1);
	}

	// ===== JDBC helpers, also used by WarehouseService =====

	/**
	 * The entities of a class whose rows match the condition (SQL with ? parameters; null = all),
	 * ordered by the orderBy columns.
	 */
	public <T> List<T> findList(Class<T> entityClass, String where, String orderBy, Object... parameters) {
		// Query and loading use the concrete mapped class, while the cast checks each result
		// against the requested one.
		Class<?> concrete = concreteClass(entityClass);
		// where and orderBy go in as SQL text; only the parameters are bound, in the order their ?
		// marks appear.
		String sql = "SELECT ID FROM " + mapping(concrete)[0] + (where == null ? "" : " WHERE " + where)
				+ " ORDER BY " + orderBy;
		List<T> result = new ArrayList<T>();
		try (Connection connection = Database.getConnection()) {
			// One cache for the whole list, so rows pointing at the same referenced entity share
			// one loaded instance.
			Map<String, PersistenceObject> cache = new HashMap<String, PersistenceObject>();
			for (Object id : queryColumn(connection, sql, parameters)) {
				result.add(entityClass.cast(load(connection, concrete, ((Number) id).longValue(), cache)));
			}
		} catch (SQLException e) {
			throw fail(e);
		}
		return result;
	}

	/** Runs an INSERT/UPDATE/DELETE with parameters in a connection of its own. */
	public void execute(String sql, Object... parameters) {
		try (Connection connection = Database.getConnection();
				PreparedStatement statement = connection.prepareStatement(sql)) {
			setParameters(statement, parameters);
			statement.executeUpdate();
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	/** The first column of every row of the query. */
	static List<Object> queryColumn(Connection connection, String sql, Object... parameters) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			setParameters(statement, parameters);
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next()) {
					values.add(rs.getObject(1));
				}
			}
		}
		return values;
	}

	/** Dates go as timestamps, entities as their ids. */
	static void setParameters(PreparedStatement statement, Object... parameters) throws SQLException {
		for (int i = 0; i < parameters.length; i++) {
			Object value = parameters[i];
			// An entity is bound by its id, which is how reference properties fill their NAME_ID
			// columns.
			if (value instanceof PersistenceObject) {
				value = ((PersistenceObject) value).getId();
			} else if (value instanceof Date && !(value instanceof Timestamp)) {
				value = new Timestamp(((Date) value).getTime());
			}
			statement.setObject(i + 1, value);
		}
	}

	private PersistenceObject load(Connection connection, Class<?> entityClass, Long id,
			Map<String, PersistenceObject> cache) throws SQLException {
		Class<?> concrete = concreteClass(entityClass);
		String[] mapping = mapping(concrete);
		// Table plus id, such as CLIENT#5, so equal ids in different tables never collide in the
		// cache.
		String key = mapping[0] + "#" + id;
		if (cache.containsKey(key)) {
			return cache.get(key);
		}
		try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM " + mapping[0]
				+ " WHERE ID = ?")) {
			statement.setLong(1, id.longValue());
			Map<String, Object> row = new HashMap<String, Object>();
			try (ResultSet rs = statement.executeQuery()) {
				// A missing row gives null and is not cached, so findById returns null for it.
				if (!rs.next()) {
					return null;
				}
				// Columns are copied into a map so the result set is closed before the recursive
				// loads below run their own queries on the same connection.
				for (int i = 1; i < mapping.length; i++) {
					row.put(mapping[i], rs.getObject(column(concrete, mapping[i])));
				}
			}
			// Needs a no-argument constructor; a reflection failure leaves through wrapIfNeeded as
			// an SQLException.
			PersistenceObject entity = (PersistenceObject) concrete.getDeclaredConstructor().newInstance();
			entity.setId(id);
			// Cached before its properties are filled, so a reference cycle back to this entity
			// returns this same instance instead of recursing without end.
			cache.put(key, entity);
			for (int i = 1; i < mapping.length; i++) {
				PropertyDescriptor descriptor = descriptor(concrete, mapping[i]);
				Object value = row.get(mapping[i]);
				Class<?> type = descriptor.getPropertyType();
				// Reference columns hold the referred id; a null column leaves the property null
				// instead of loading anything.
				if (value != null && PersistenceObject.class.isAssignableFrom(type)) {
					value = load(connection, type, Long.valueOf(((Number) value).longValue()), cache);
				} else if (value instanceof Date) {
					// Date values from the driver are copied into plain java.util.Date objects
					// before the setter gets them.
					value = new Date(((Date) value).getTime());
				}
				descriptor.getWriteMethod().invoke(entity, value);
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw wrapIfNeeded(e);
		}
	}

	private static List<String> writableProperties(String[] mapping) {
		List<String> properties = new ArrayList<String>();
		for (int i = 1; i < mapping.length; i++) {
			// Only debtSum is left out; the rest keep registry order, which persist and merge rely
			// on to match columns with values.
			if (!READ_ONLY_PROPERTY.equals(mapping[i])) {
				properties.add(mapping[i]);
			}
		}
		return properties;
	}

	private static List<Object> values(PersistenceObject entity, List<String> properties) {
		List<Object> values = new ArrayList<Object>();
		try {
			for (String property : properties) {
				// Each value comes from the property's getter, in the same order as the properties
				// list.
				values.add(descriptor(entity.getClass(), property).getReadMethod().invoke(entity));
			}
		} catch (ReflectiveOperationException e) {
			throw fail(e);
		}
		return values;
	}

	/** The mapped class itself or its mapped subclass (a Client is stored as ClientSewing). */
	private static Class<?> concreteClass(Class<?> entityClass) {
		// An exact registration wins; otherwise the first registered subclass in map order is
		// used, and a class with none is rejected.
		if (TABLES.containsKey(entityClass)) {
			return entityClass;
		}
		for (Class<?> mapped : TABLES.keySet()) {
			if (entityClass.isAssignableFrom(mapped)) {
				return mapped;
			}
		}
		throw new IllegalArgumentException("not an entity class: " + entityClass.getName());
	}

	private static String[] mapping(Class<?> entityClass) {
		return TABLES.get(concreteClass(entityClass));
	}

	private static String column(Class<?> entityClass, String property) {
		StringBuilder sb = new StringBuilder();
		// Each uppercase letter starts a new underscore-separated word: passportDate becomes
		// PASSPORT_DATE, companySignBool becomes COMPANY_SIGN_BOOL.
		for (char c : property.toCharArray()) {
			if (Character.isUpperCase(c)) {
				sb.append('_');
			}
			sb.append(Character.toUpperCase(c));
		}
		// Entity-typed properties get _ID, so wareRecipient becomes WARE_RECIPIENT_ID; this lookup
		// makes every mapped name have to be a real bean property.
		if (PersistenceObject.class.isAssignableFrom(descriptor(entityClass, property).getPropertyType())) {
			sb.append("_ID");
		}
		return sb.toString();
	}

	private static PropertyDescriptor descriptor(Class<?> entityClass, String property) {
		try {
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(entityClass).getPropertyDescriptors()) {
				if (descriptor.getName().equals(property)) {
					return descriptor;
				}
			}
		} catch (IntrospectionException e) {
			throw fail(e);
		}
		throw new IllegalArgumentException(entityClass.getName() + " has no property " + property);
	}
}
