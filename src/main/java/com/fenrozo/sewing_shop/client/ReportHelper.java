/*
 * Lazily built cache of the plug-in's report templates, laid out like the image helper. The first
 * access through getReportRegistry or getReportMap creates a ReportRegistry and a descriptor map
 * and declares the clients list report from the reports folder. getReport checks the registry
 * first and otherwise treats the symbolic name as a plug-in path or URL, caching any report it
 * finds. All state is static, so every instance shares the same cache, and after dispose the next
 * access rebuilds it.
 */
package com.fenrozo.sewing_shop.client;

import com.fenrozo.report.ISharedReports;
import com.fenrozo.report.Report;
import com.fenrozo.report.ReportDescriptor;
import com.fenrozo.report.ReportRegistry;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

public class ReportHelper implements ISharedReports {

	private static ReportHelper instance;

	public static final String NAME_PREFIX = ClientSewingActivator.PLUGIN_ID + "."; //$NON-NLS-1$


	/**
	 * *****************************************************************************
	 * * Clients list report
	 */
	public static String RPT_CLIENTS_LIST = "rpt_clients_list.jrxml"; //$NON-NLS-1$

	private static Map reportMap;
	private static ReportRegistry reportRegistry;

	/**
	 * *****************************************************************************
	 * * REPORTS PLUGIN PATHES
	 */
	public static final String REPORTS_PATH = "$nl$/reports/"; //$NON-NLS-1$


	public static ReportHelper getInstance() {
		if (instance == null) {
			instance = new ReportHelper();
		}

		return instance;
	} 



	/**
	 * For "rpt_clients_list.jrxml" the registry hit comes from declareReports; any other name,
	 * such as "reports/x.jrxml", is resolved by ClientSewingActivator in the bundle or as a URL,
	 * cached under that name, and gives null when neither works.
	 */
	public Report getReport(String symbolicName) {
		Report obj = getReportRegistry().get(symbolicName);

		if (obj == null) {
			ReportDescriptor reportDescriptor = ClientSewingActivator.getReportDescriptor(symbolicName);

			if (reportDescriptor == null) {
				obj = null;
			}
			else {
				getReportRegistry().put(symbolicName, reportDescriptor);
				obj = getReportRegistry().get(symbolicName);
			}
		}
		return obj;
	}

	public static void initializeReportRegistry() {
		// Both containers exist before declareReports runs, since declareReport reaches them
		// through the lazy getters and would otherwise re-enter this method.
		reportRegistry = new ReportRegistry();
		reportMap = new HashMap();

		declareReports();
	}

	public static ReportRegistry getReportRegistry() {
		if (reportRegistry == null) {
			initializeReportRegistry();
		}

		return reportRegistry;
	}

	/**
	 * Only declared reports are in the map; reports cached on demand by getReport are not.
	 */
	public ReportDescriptor getReportDescriptor(String symbolicName) {
		return (ReportDescriptor) getReportMap().get(symbolicName);
	}

	private static Map getReportMap() {
		if (reportMap == null) {
			initializeReportRegistry();
		}

		return reportMap;
	}

	public static void declareReport(String symbolicName, ReportDescriptor reportDescriptor, boolean shared) {
		getReportMap().put(symbolicName, reportDescriptor);
		if (shared)
			getReportRegistry().put(symbolicName, reportDescriptor);
	}

	public static void dispose() {
		if (reportRegistry != null) {
			reportRegistry.dispose();
			reportRegistry = null;
		}

		reportMap = null;
	}

	public static void declareReports() {
		/**
		 * *****************************************************************************
		 * * RPT_CLIENTS_LIST
		 */
		String reportName = RPT_CLIENTS_LIST;
		String pathSuffix = REPORTS_PATH + RPT_CLIENTS_LIST;

		// Needs a started activator; FileLocator expands $nl$ to locale-specific folders.
		URL url = FileLocator.find(ClientSewingActivator.getDefault().getBundle(), new Path(pathSuffix), null);
		if (url != null) {
			declareReport(reportName, ReportDescriptor.createFromURL(url), true);
		}
		else {
			// A missing template is logged rather than thrown, which leaves the name to the
			// fallback lookup in getReport.
			ClientSewingActivator.getDefault().logError("Missed Report for key=" + reportName + ", path=" + pathSuffix);
		}
	}
}
