package com.fenrozo.sewing_shop.client.internal.ui.print;

import com.fenrozo.report.Report;
import com.fenrozo.sewing_shop.client.ClientSewingActivator;
import com.fenrozo.sewing_shop.client.ReportHelper;

import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Compiles (first time only) and fills the clients list report off the UI thread, then hands the
 * filled report to the Swing thread for the preview. A failure is returned as the job's error
 * status, which the workbench logs and shows.
 */
public class PrintReportJob extends Job {

	private final List<Map<String, ?>> rows;
	private final Map<String, Object> parameters;

	public PrintReportJob(String name, List<Map<String, ?>> rows, Map<String, Object> parameters) {
		super(name);
		this.rows = rows;
		this.parameters = parameters;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		Report report = ReportHelper.getInstance().getReport(ReportHelper.RPT_CLIENTS_LIST);
		if (report == null) {
			return new Status(IStatus.ERROR, ClientSewingActivator.PLUGIN_ID,
					"Missed Report for key=" + ReportHelper.RPT_CLIENTS_LIST); //$NON-NLS-1$
		}
		try {
			JasperPrint print = JasperFillManager.fillReport(report.getJasperReport(), parameters,
					new JRMapCollectionDataSource(rows));
			SwingUtilities.invokeLater(new ShowReportRunnable(print));
		} catch (Exception exception) {
			return new Status(IStatus.ERROR, ClientSewingActivator.PLUGIN_ID, getName(), exception);
		}
		return Status.OK_STATUS;
	}
}
