/*
 * Holds the ware type UI strings as static fields that NLS fills when the class is first loaded.
 * Each field name is matched to a key of the bundle. The constructor is private because only the
 * static fields are used.
 */
package com.fenrozo.ware_type;

import org.eclipse.osgi.util.NLS;

/**
 * UI text of the ware types, read from com/fenrozo/ware_type/messages.properties.
 */
public class Messages extends NLS {

	/**
	 * The bundle's base name in dotted form, without the .properties suffix.
	 */
	private static final String BUNDLE_NAME = "com.fenrozo.ware_type.messages"; //$NON-NLS-1$

	public static String WareTypeOverviewView_WareTypeList;
	public static String WareTypeOverviewView_Notice;
	public static String WareTypeOverviewController_WareType;
	public static String WareTypeOverviewController_RefreshWareTypes;
	public static String WareTypeEditView_NewWareType;
	public static String WareTypeEditView_EditWareType;
	public static String WareTypeEditView_Name;
	public static String WareTypeEditView_Notice;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
