package com.fenrozo.core.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * JDBC connections to the embedded H2 database. The URL comes from the system property
 * "sewing_shop.db.url" (or setUrl), by default a file under ~/.sewing_shop. The schema with its
 * default rows (schema.sql beside this class) is created on the first connection to a database
 * without table APP_USER.
 */
public final class Database {

	public static final String URL_PROPERTY = "sewing_shop.db.url";
	private static final String SCHEMA = "schema.sql";

	private static String url;
	private static final Set<String> checkedUrls = new HashSet<String>();

	private Database() {
	}

	public static synchronized void setUrl(String newUrl) {
		url = newUrl;
	}

	public static synchronized String getUrl() {
		if (url != null) {
			return url;
		}
		// DB_CLOSE_DELAY=-1 keeps the database open between connections until the JVM ends
		return System.getProperty(URL_PROPERTY, "jdbc:h2:file:" + System.getProperty("user.home")
				+ "/.sewing_shop/sewing_shop;DB_CLOSE_DELAY=-1");
	}

	/**
	 * A new connection (the caller closes it). The driver is called directly: inside OSGi the
	 * DriverManager cannot see the H2 jar embedded in the bundle.
	 */
	public static synchronized Connection getConnection() throws SQLException {
		String currentUrl = getUrl();
		Connection connection = org.h2.Driver.load().connect(currentUrl, new Properties());
		if (!checkedUrls.contains(currentUrl)) {
			createSchemaIfMissing(connection);
			checkedUrls.add(currentUrl);
		}
		return connection;
	}

	private static void createSchemaIfMissing(Connection connection) throws SQLException {
		try (ResultSet tables = connection.getMetaData().getTables(null, null, "APP_USER", null)) {
			if (tables.next()) {
				return;
			}
		}
		try (Statement statement = connection.createStatement()) {
			for (String sql : readStatements()) {
				statement.execute(sql);
			}
		}
	}

	/** The statements of schema.sql: "--" lines skipped, each ends with ';' at the end of a line. */
	private static List<String> readStatements() throws SQLException {
		List<String> statements = new ArrayList<String>();
		try (InputStream in = Database.class.getResourceAsStream(SCHEMA)) {
			if (in == null) {
				throw new SQLException("resource not found: " + SCHEMA);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().startsWith("--")) {
					continue;
				}
				sb.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					String sql = sb.toString().trim();
					statements.add(sql.substring(0, sql.length() - 1));
					sb.setLength(0);
				}
			}
		} catch (IOException e) {
			throw new SQLException(e);
		}
		return statements;
	}
}
