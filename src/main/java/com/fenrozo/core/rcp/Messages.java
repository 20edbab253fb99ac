/*
 * Loads the core framework's UI texts into static String fields once, when the class is first
 * used, so views read them like constants; NLS matches each public static field to the properties
 * key of the same name.
 */
package com.fenrozo.core.rcp;

import org.eclipse.osgi.util.NLS;

/**
 * UI text of the core framework, read from com/fenrozo/core/rcp/messages.properties.
 */
public class Messages extends NLS {

	/**
	 * Base name of the properties file; NLS also looks for locale-specific variants of it.
	 */
	private static final String BUNDLE_NAME = "com.fenrozo.core.rcp.messages"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the file: a renamed field or key leaves the field
	 * holding NLS's missing-message text instead of the translation.
	 */
	public static String AbstractOverviewControl_AreYouSureDelete;
	public static String AbstractOverviewControl_Yes;
	public static String AbstractOverviewControl_No;
	public static String AbstractOverviewControl_Add;
	public static String AbstractOverviewControl_AddToolTip;
	public static String AbstractOverviewControl_Edit;
	public static String AbstractOverviewControl_EditToolTip;
	public static String AbstractOverviewControl_Details;
	public static String AbstractOverviewControl_Delete;
	public static String AbstractOverviewControl_DeleteToolTip;
	public static String AbstractOverviewControl_Refresh;
	public static String AbstractOverviewControl_FirstPage;
	public static String AbstractOverviewControl_PreviousPage;
	public static String AbstractOverviewControl_Page1;
	public static String AbstractOverviewControl_Page2;
	public static String AbstractOverviewControl_Page3;
	public static String AbstractOverviewControl_NextPage;
	public static String AbstractOverviewControl_LastPage;
	public static String AbstractOverviewControl_RecordsInfo;
	public static String AbstractOverviewView_Back;
	public static String AbstractOverviewView_Name;
	public static String AbstractEditView_Save;
	public static String AbstractEditView_Cancel;
	public static String AbstractEditView_Back;
	public static String AbstractEditView_RequiredField;
	public static String AbstractEditView_FieldTooLong;
	public static String AbstractEditView_InvalidDate;
	public static String AbstractEditView_InvalidEmail;
	public static String AbstractEditView_InvalidDecimal;
	public static String AbstractDetailView_Edit;
	public static String AbstractDetailView_Close;
	public static String AbstractPluginController_Confirm;
	public static String DefaultExceptionHandler_Error;
	public static String SelectDateDialog_Title;
	public static String TextButtonRequired_Select;
	public static String LoginView_Title;
	public static String LoginView_User;
	public static String LoginView_Password;
	public static String LoginView_Login;
	public static String LoginView_Refused;

	static {
		// Runs as the static initializer, before any field can be read; without it every text
		// would stay null.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the holder is never instantiated; only its static fields are used.
	 */
	private Messages() {
	}
}
