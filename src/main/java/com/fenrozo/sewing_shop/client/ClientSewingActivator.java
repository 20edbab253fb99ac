/*
 * Plug-in activator that publishes the running instance through a static field between start and
 * stop, writes error and info entries to the plug-in log, and resolves image and report resources
 * by plug-in-relative path. getDefault returns null before start and after stop, so the image and
 * report helpers that call it work only while the bundle is active. Report lookup first searches
 * the bundle for the path and, if the bundle has no such entry, tries the path as an absolute URL.
 */
package com.fenrozo.sewing_shop.client;

import com.fenrozo.report.ReportDescriptor;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.internal.util.BundleUtility;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class ClientSewingActivator extends AbstractUIPlugin {

	/**
	 * Plugin identifier
	 * 
	 */
	public static final String PLUGIN_ID = "com.fenrozo.sewing_shop.client";

	private static ClientSewingActivator instance;

	@Override
	public void start(BundleContext context) throws Exception {
		// The superclass is started first so the plugin is fully set up before getDefault can hand
		// it out.
		super.start(context);
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {		
		// Cleared before super.stop so getDefault no longer returns a plugin that is shutting
		// down.
		instance = null;
		super.stop(context);
	}

	public static ClientSewingActivator getDefault(){
		return instance;
	}

	/**
	 * Log Error
	 * 
	 * @param exception
	 */
	public void logError(String shortMessage, Exception exception){
		if (shortMessage == null)
			shortMessage = ""; //$NON-NLS-1$

		// The exception is attached to the log entry and then printed, so it must not be null
		// here.
		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), Status.ERROR, shortMessage, exception));
		exception.printStackTrace();
	}

	public void logError(String shortMessage){
		if (shortMessage == null)
			shortMessage = ""; //$NON-NLS-1$

		getLog().log(new Status(IStatus.ERROR, getBundle().getSymbolicName(), shortMessage));
	}

	public void logInfo(String shortMessage){
		if (shortMessage == null)
			shortMessage = ""; //$NON-NLS-1$
		System.out.println(shortMessage);

		getLog().log(new Status(IStatus.INFO, getBundle().getSymbolicName(), shortMessage));
	}


	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path.
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}


	public static ReportDescriptor reportDescriptorFromPlugin(String pluginId, String path) {
		// Both arguments are required; a null argument throws instead of yielding a null
		// descriptor.
		if (pluginId == null || path == null)
			throw new IllegalArgumentException();
		// if the bundle is not ready then there is no report
		Bundle bundle = Platform.getBundle(pluginId);
		if (!BundleUtility.isReady(bundle))
			return null;

		// A null result falls through to URL parsing: a path such as "file:/tmp/r.jrxml" is used
		// as it stands, while "reports/x.jrxml" that the bundle lacks fails to parse and gives
		// null.
		URL fullPathString = BundleUtility.find(bundle, path);

		if (fullPathString == null) {
			try {
				fullPathString = new URL(path);
			} catch (MalformedURLException e) {
				return null;
			}
		}

		return ReportDescriptor.createFromURL(fullPathString);
	}

	public static ReportDescriptor getReportDescriptor(String path) {
		return reportDescriptorFromPlugin(PLUGIN_ID, path);
	}

}
