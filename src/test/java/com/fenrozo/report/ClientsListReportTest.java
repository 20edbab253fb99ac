/*
 * Compiles the clients list JRXML through the report registry and fills it with two map rows and
 * three parameters. It then gathers the text of every printed text element on every page. The
 * assertions check that the title, both names and the totals appear, that it all fits on one page,
 * and that a null field is not printed as the word null.
 */
package com.fenrozo.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.junit.jupiter.api.Test;

/**
 * The clients list report (bundle file reports/rpt_clients_list.jrxml), compiled through the
 * registry and filled the way PrintHelper fills it.
 */
class ClientsListReportTest {

	/**
	 * The keys match the report's field names; the balance is a BigDecimal and the other values
	 * are strings.
	 */
	private static Map<String, ?> client(String accountNo, String name, String phone, String balance, String notice) {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("ACCOUNT_NO", accountNo);
		fields.put("CLIENT_NAME", name);
		fields.put("PHONE_NO", phone);
		fields.put("BALANCE", new BigDecimal(balance));
		fields.put("NOTICE", notice);
		return fields;
	}

	@Test
	void filledReportHoldsClientsAndTotals() throws Exception {
		ReportRegistry registry = new ReportRegistry();
		// The path is relative to the working directory, so the report is found only when run from
		// the project root.
		registry.put("clients", ReportDescriptor.createFromURL(
				new File("reports/rpt_clients_list.jrxml").toURI().toURL()));

		List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
		rows.add(client("0001", "Anna Petrova", "555-0101", "120.50", "blue dress"));
		// A null notice, checked at the end not to print as null.
		rows.add(client("0002", "Olga Ivanova", "555-0102", "-30.00", null));
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("REPORT_TITLE", "Clients list");
		// The totals are passed in as ready-made strings rather than summed by the report: 120.50
		// plus -30.00 gives the 90.50 given here.
		parameters.put("TOTAL_QUANTITY", "2");
		parameters.put("TOTAL_AMOUNT", "90.50");

		JasperPrint print = JasperFillManager.fillReport(registry.get("clients").getJasperReport(),
				parameters, new JRMapCollectionDataSource(rows));

		List<String> texts = new ArrayList<String>();
		for (JRPrintPage page : print.getPages()) {
			for (JRPrintElement element : page.getElements()) {
				if (element instanceof JRPrintText) {
					// getFullText returns the element's whole text even where the printed form is
					// cut short.
					texts.add(((JRPrintText) element).getFullText());
				}
			}
		}
		assertEquals(1, print.getPages().size());
		assertTrue(texts.contains("Clients list"), texts.toString());
		assertTrue(texts.contains("Anna Petrova"), texts.toString());
		assertTrue(texts.contains("Olga Ivanova"), texts.toString());
		assertTrue(texts.contains("2"), texts.toString());
		assertTrue(texts.contains("90.50"), texts.toString());
		assertTrue(!texts.contains("null"), texts.toString());
	}
}
