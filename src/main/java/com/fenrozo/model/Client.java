/*
 * Bean for a client row: names, passport and contact data, assigned employee, balance and audit
 * fields. Every setter keeps the old value, stores the new one and fires a property change under
 * the constant named for that property. PropertyChangeSupport sends no event when the old and new
 * values are both non-null and equal. The account number is also offered trimmed, as a derived
 * property whose change event is fired by setAccountNo. getLinkName joins the account number and
 * the name into one label.
 */
package com.fenrozo.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A client (table CLIENT). Property names equal the constants the views bind with BeansObservables.
 * debtSum is the balance: written only by IWarehouseService.recalcClientBalance.
 */
public class Client extends PersistenceObject {

	/**
	 * Each constant equals the property name that its getter and setter imply, so an event's name
	 * matches the binding.
	 */
	public static final String ACCOUNT_NO = "accountNo";
	public static final String CLIENT_NAME = "clientName";
	public static final String SHORT_NAME = "shortName";
	public static final String LASTNAME = "lastName";
	public static final String FIRSTNAME = "firstName";
	public static final String MIDDLENAME = "middleName";
	public static final String COMPANY_SIGN_BOOL = "companySignBool";
	public static final String PASSPORT_NO = "passportNo";
	public static final String PASSPORT_DATE = "passportDate";
	public static final String PASSPORT_ORG = "passportOrg";
	public static final String PHONE_NO = "phoneNo";
	public static final String FAX_NO = "faxNo";
	public static final String EMAIL = "email";
	public static final String NOTICE = "notice";
	public static final String EMPLOYEE = "employee";
	public static final String DEBT_SUM = "debtSum";
	public static final String UPDATED = "updated";
	public static final String UPDATED_BY = "updatedBy";

	private String accountNo;
	private String clientName;
	private String shortName;
	private String lastName;
	private String firstName;
	private String middleName;
	/**
	 * Unlike the other fields it starts as FALSE, not null, so a new client reads a defined value
	 * until a caller sets it; the setter still accepts null.
	 */
	private Boolean companySignBool = Boolean.FALSE;
	private String passportNo;
	private Date passportDate;
	private String passportOrg;
	private String phoneNo;
	private String faxNo;
	private String email;
	private String notice;
	/**
	 * Entity reference: equality comes from PersistenceObject (same class and id), so a different
	 * instance with the same id fires no event.
	 */
	private Employee employee;
	/**
	 * Null until set; BigDecimal keeps exact decimal amounts.
	 */
	private BigDecimal debtSum;
	private Date updated;
	private AppUser updatedBy;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		String old = this.accountNo;
		this.accountNo = accountNo;
		firePropertyChange(ACCOUNT_NO, old, accountNo);
		// A second event for the derived trimmed property, so bindings on it refresh too. The old
		// trimmed value is computed from old the same way getTrimmedAccountNo trims. For example,
		// changing " 12 " to "12" fires accountNo, but trimmedAccountNo fires nothing because both
		// trimmed values are "12".
		firePropertyChange(TRIMMED_ACCOUNT_NO, old == null ? null : old.trim(), getTrimmedAccountNo());
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		String old = this.clientName;
		this.clientName = clientName;
		firePropertyChange(CLIENT_NAME, old, clientName);
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		String old = this.shortName;
		this.shortName = shortName;
		firePropertyChange(SHORT_NAME, old, shortName);
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		String old = this.lastName;
		this.lastName = lastName;
		firePropertyChange(LASTNAME, old, lastName);
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		String old = this.firstName;
		this.firstName = firstName;
		firePropertyChange(FIRSTNAME, old, firstName);
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		String old = this.middleName;
		this.middleName = middleName;
		firePropertyChange(MIDDLENAME, old, middleName);
	}

	public Boolean getCompanySignBool() {
		return companySignBool;
	}

	/**
	 * Accepts null too, which replaces the FALSE default.
	 */
	public void setCompanySignBool(Boolean companySignBool) {
		Boolean old = this.companySignBool;
		this.companySignBool = companySignBool;
		firePropertyChange(COMPANY_SIGN_BOOL, old, companySignBool);
	}

	public String getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(String passportNo) {
		String old = this.passportNo;
		this.passportNo = passportNo;
		firePropertyChange(PASSPORT_NO, old, passportNo);
	}

	public Date getPassportDate() {
		return passportDate;
	}

	public void setPassportDate(Date passportDate) {
		Date old = this.passportDate;
		this.passportDate = passportDate;
		firePropertyChange(PASSPORT_DATE, old, passportDate);
	}

	public String getPassportOrg() {
		return passportOrg;
	}

	public void setPassportOrg(String passportOrg) {
		String old = this.passportOrg;
		this.passportOrg = passportOrg;
		firePropertyChange(PASSPORT_ORG, old, passportOrg);
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		String old = this.phoneNo;
		this.phoneNo = phoneNo;
		firePropertyChange(PHONE_NO, old, phoneNo);
	}

	public String getFaxNo() {
		return faxNo;
	}

	public void setFaxNo(String faxNo) {
		String old = this.faxNo;
		this.faxNo = faxNo;
		firePropertyChange(FAX_NO, old, faxNo);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		String old = this.email;
		this.email = email;
		firePropertyChange(EMAIL, old, email);
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		String old = this.notice;
		this.notice = notice;
		firePropertyChange(NOTICE, old, notice);
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		Employee old = this.employee;
		this.employee = employee;
		firePropertyChange(EMPLOYEE, old, employee);
	}

	public BigDecimal getDebtSum() {
		return debtSum;
	}

	/**
	 * Fires DEBT_SUM even for the same amount at another scale, since BigDecimal.equals compares
	 * scale: 5.0 and 5.00 differ.
	 */
	public void setDebtSum(BigDecimal debtSum) {
		BigDecimal old = this.debtSum;
		this.debtSum = debtSum;
		firePropertyChange(DEBT_SUM, old, debtSum);
	}

	public Date getUpdated() {
		return updated;
	}

	/**
	 * Both audit fields are plain setters; nothing here fills them automatically.
	 */
	public void setUpdated(Date updated) {
		Date old = this.updated;
		this.updated = updated;
		firePropertyChange(UPDATED, old, updated);
	}

	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(AppUser updatedBy) {
		AppUser old = this.updatedBy;
		this.updatedBy = updatedBy;
		firePropertyChange(UPDATED_BY, old, updatedBy);
	}

	/**
	 * No field backs this property; getTrimmedAccountNo computes it from accountNo each time.
	 */
	public static final String TRIMMED_ACCOUNT_NO = "trimmedAccountNo";

	/** Column sizes of table CLIENT (schema.sql); the edit views check the lengths against them. */
	public static final int ACCOUNT_NO_SIZE = 20;
	public static final int SHORT_NAME_SIZE = 50;
	public static final int CUSTOMER_NAME_SIZE = 250;
	public static final int LAST_NAME_SIZE = 50;
	public static final int FIRST_NAME_SIZE = 50;
	public static final int MIDDLE_NAME_SIZE = 50;
	public static final int PASSPORT_NO_SIZE = 20;
	public static final int PASSPORT_ORG_SIZE = 250;
	public static final int PHONE_NO_SIZE = 50;
	public static final int NOTICE_SIZE = 500;

	/**
	 * Trims on every read, so a value stored with padding is still shown without it.
	 */
	public String getTrimmedAccountNo() {
		return accountNo == null ? null : accountNo.trim();
	}

	public void setTrimmedAccountNo(String trimmedAccountNo) {
		// Trims before storing, so writing " 12 " through this property stores "12", and
		// setAccountNo then fires both events.
		setAccountNo(trimmedAccountNo == null ? null : trimmedAccountNo.trim());
	}

	/** Account no and name, e.g. "12 Smith John", to name the client in messages. */
	public String getLinkName() {
		// Only the account number is trimmed, not the name.
		StringBuilder sb = new StringBuilder();
		if (accountNo != null) {
			sb.append(accountNo.trim());
		}
		if (clientName != null) {
			// The space is added only when something comes before it: a null account number with
			// the name "Smith" gives "Smith", and both null give an empty string.
			sb.append(sb.length() > 0 ? " " : "").append(clientName);
		}
		return sb.toString();
	}

}
