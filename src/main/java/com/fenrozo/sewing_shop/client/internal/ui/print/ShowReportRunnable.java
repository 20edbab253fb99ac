package com.fenrozo.sewing_shop.client.internal.ui.print;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Opens the JasperReports preview on the Swing thread. It is opened with exitOnClose false:
 * closing the preview must not end the program.
 */
public class ShowReportRunnable implements Runnable {

	private final JasperPrint print;

	public ShowReportRunnable(JasperPrint print) {
		this.print = print;
	}

	public void run() {
		JasperViewer.viewReport(print, false);
	}
}
