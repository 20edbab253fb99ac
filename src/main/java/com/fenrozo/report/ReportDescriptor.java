package com.fenrozo.report;

import java.net.URL;

/**
 * Where a report design (.jrxml) lives, the report counterpart of JFace's ImageDescriptor. Creating
 * a descriptor reads nothing; the design is read when its Report is compiled.
 */
public class ReportDescriptor {

	private final URL url;

	private ReportDescriptor(URL url) {
		this.url = url;
	}

	public static ReportDescriptor createFromURL(URL url) {
		return new ReportDescriptor(url);
	}

	URL getURL() {
		return url;
	}
}
