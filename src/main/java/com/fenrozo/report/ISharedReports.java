package com.fenrozo.report;

/**
 * Shared reports of a plug-in, the report counterpart of JFace's ISharedImages.
 */
public interface ISharedReports {

	/**
	 * Returns the shared report for the key, or null if there is none.
	 */
	public Report getReport(String symbolicName);

	/**
	 * Returns the descriptor declared under the key, or null if there is none.
	 */
	public ReportDescriptor getReportDescriptor(String symbolicName);
}
