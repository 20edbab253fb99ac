package com.fenrozo.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports by key, the report counterpart of JFace's ImageRegistry.
 */
public class ReportRegistry {

	private Map<String, Report> reports = new HashMap<String, Report>();

	public ReportRegistry() {
	}

	/**
	 * Returns the report put under the key, or null.
	 */
	public Report get(String key) {
		return reports.get(key);
	}

	public void put(String key, ReportDescriptor reportDescriptor) {
		reports.put(key, new Report(reportDescriptor));
	}

	/**
	 * Drops every report; their compiled designs go with them.
	 */
	public void dispose() {
		reports.clear();
	}
}
