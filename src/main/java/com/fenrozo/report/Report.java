package com.fenrozo.report;

import java.io.IOException;
import java.io.InputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

/**
 * A report of the registry: the design of its descriptor, compiled on first use and kept.
 */
public class Report {

	private final ReportDescriptor reportDescriptor;
	private JasperReport jasperReport;

	Report(ReportDescriptor reportDescriptor) {
		this.reportDescriptor = reportDescriptor;
	}

	/**
	 * Compiles the design on the first call (about a second), so call it off the UI thread.
	 */
	public synchronized JasperReport getJasperReport() throws JRException, IOException {
		if (jasperReport == null) {
			InputStream stream = reportDescriptor.getURL().openStream();
			try {
				jasperReport = JasperCompileManager.compileReport(stream);
			} finally {
				stream.close();
			}
		}
		return jasperReport;
	}
}
