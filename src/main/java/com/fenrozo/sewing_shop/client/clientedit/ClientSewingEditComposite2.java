/*
 * Builds an SWT Forms panel for editing a client: a titled form whose body holds a vertical sash,
 * with a scrollable properties pane above a CustomerEditComposite, and a right-aligned Save/Cancel
 * row below the sash. In the properties pane, every caption and field is placed with FormLayout
 * attachments chained back to the account-number caption and field, so moving those two moves the
 * rest. After layout, the constructor measures the span from the account caption to the notice
 * field and uses it as the scroll area's minimum height. Widgets are created or adapted through
 * one lazily built FormToolkit, which is handed to a ToolkitDisposer dispose listener. Callers
 * reach the widgets through the ClientPropertiesComposite getters.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.core.rcp.ui.ComboViewerButtonRequired;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.customer.edit.CompanyDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.PersonDetailsComposite;
import com.fenrozo.sewing_shop.client.customer.edit.ContactComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Implements ClientPropertiesComposite with only account, company flag, name, phone, email,
 * notice, balance and customer-composite widgets, so several interface getters have nothing to
 * return.
 */
public final class ClientSewingEditComposite2 extends Composite implements ClientPropertiesComposite {

  private ContainerForm scrolledForm;
  private Composite bodyComposite = null;
  private Composite propertiesComposite = null;
  private Composite buttonComposite = null;
  private Button saveButton = null;
  private Button closeButton = null;
  private Label accountNoLabel = null;
  private Label balanceLabel = null;
  private Label balanceValueLabel = null;
  private Label clientTypeLabel = null;
  private FormToolkit formToolkit;
  private TextRequired accountNoText = null;
  private Button isCompanyButton = null;
  private Label clientNameLabel = null;
  private TextRequired clientNameText = null;
  private Label phoneLabel = null;
  private TextRequired phoneText = null;
  private Label emailLabel = null;
  private TextRequired emailText = null;
  private Label noticeLabel = null;
  private TextRequired noticeText = null;
  private ScrolledComposite propertiesScroll = null;
  private CustomerEditComposite clientInfoComposite = null;

  /**
   * The style argument is not passed on; the composite is always created with SWT.NONE.
   */
  public ClientSewingEditComposite2(Composite parent, int style) {
    super(parent, SWT.NONE);
    GridData rootData = new GridData();
    rootData.horizontalAlignment = GridData.FILL;
    rootData.grabExcessHorizontalSpace = true;
    rootData.verticalAlignment = GridData.CENTER;
    GridLayout rootLayout = new GridLayout();
    rootLayout.horizontalSpacing = 0;
    rootLayout.marginWidth = 0;
    rootLayout.marginHeight = 0;
    rootLayout.numColumns = 1;
    rootLayout.verticalSpacing = 0;
    this.setLayout(rootLayout);
    this.setSize(new Point(760, 450));
    // The form header is built through getFormToolkit() rather than the field, because the field
    // stays null until that first call.
    scrolledForm = new ContainerForm(this, SWT.NONE, getFormToolkit());
    GridData scrolledFormData = new GridData(GridData.FILL, GridData.FILL, true, true);
    scrolledFormData.heightHint = 404;
    scrolledFormData.horizontalAlignment = GridData.FILL;
    scrolledFormData.grabExcessHorizontalSpace = true;
    scrolledFormData.grabExcessVerticalSpace = true;
    scrolledFormData.verticalAlignment = GridData.FILL;
    scrolledForm.setLayoutData(scrolledFormData);
    scrolledForm.setText(Messages.ClientSewingEditView_EditClientSewing);
    getFormToolkit().decorateFormHeading(scrolledForm.getForm());
    bodyComposite = scrolledForm.getBody();
    GridLayout gridLayout2 = new GridLayout();
    gridLayout2.horizontalSpacing = 0;
    gridLayout2.marginWidth = 0;
    gridLayout2.marginHeight = 0;
    gridLayout2.verticalSpacing = 0;
    GridData gridData12 = new GridData();
    gridData12.grabExcessHorizontalSpace = true;
    gridData12.horizontalAlignment = GridData.FILL;
    gridData12.verticalAlignment = GridData.FILL;
    gridData12.widthHint = SWT.DEFAULT;
    gridData12.heightHint = SWT.DEFAULT;
    gridData12.horizontalSpan = 2;
    gridData12.grabExcessVerticalSpace = true;
    bodyComposite.setLayoutData(gridData12);
    bodyComposite.setLayout(gridLayout2);
    // A vertical sash stacks its children top to bottom in creation order, so the properties
    // scroll comes first and the customer composite second.
    SashForm sashForm = new SashForm(scrolledForm.getBody(), SWT.VERTICAL);
    GridData gridData1 = new GridData(GridData.FILL, GridData.FILL, false, true, 1, 1);
    gridData1.widthHint = 760;
    gridData1.heightHint = 450;
    sashForm.setLayoutData(gridData1);
    getFormToolkit().adapt(sashForm);
    getFormToolkit().paintBordersFor(sashForm);
    GridLayout gridLayout3 = new GridLayout();
    gridLayout3.numColumns = 2;
    // The scroll shows its content at full size but never below the minimum set after the fields
    // are measured; past that, the vertical bar takes over.
    propertiesScroll = new ScrolledComposite(sashForm, SWT.V_SCROLL);
    propertiesScroll.setExpandHorizontal(true);
    propertiesScroll.setExpandVertical(true);
    propertiesScroll.setLayout(new FormLayout());
    propertiesScroll.setAlwaysShowScrollBars(true);
    // The content must be a child of the scroll itself, which is why it is created with
    // propertiesScroll as parent before setContent.
    propertiesComposite = getFormToolkit().createComposite(propertiesScroll, SWT.NONE);
    getFormToolkit().adapt(propertiesComposite);
    propertiesScroll.setContent(propertiesComposite);
    propertiesComposite.setLayout(new FormLayout());
    GridData gridData13 = new GridData();
    gridData13.grabExcessHorizontalSpace = true;
    gridData13.verticalAlignment = GridData.BEGINNING;
    gridData13.widthHint = 600;
    gridData13.heightHint = 100;
    gridData13.horizontalAlignment = GridData.BEGINNING;
    propertiesComposite.setLayoutData(gridData13);
    accountNoLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_AccountNo, SWT.NONE);
    FormData formData10 = new FormData();
    formData10.top = new FormAttachment(0, 10);
    formData10.left = new FormAttachment(0, 10);
    accountNoLabel.setLayoutData(formData10);
    accountNoLabel.setForeground(getFormToolkit().getColors().getColor(
        IFormColors.TITLE));
    accountNoText = new TextRequired(propertiesComposite, SWT.BORDER, getFormToolkit());
    ((GridData) accountNoText.getText().getLayoutData()).widthHint = 160;
    getFormToolkit().adapt(accountNoText);
    FormData formData11 = new FormData();
    // The field's top lines up with the account caption's top, as do both balance labels below.
    formData11.top = new FormAttachment(accountNoLabel, 0, SWT.TOP);
    // Left edge is 10% of the pane width plus 80 px; in a 740 px pane, that is 74 + 80 = 154 px.
    formData11.left = new FormAttachment(10, 80);
    // Right edge is the full pane width minus 469 px, so in a 740 px pane it sits at 271 px and
    // the field is 271 - 154 = 117 px wide.
    formData11.right = new FormAttachment(100, -469);
    accountNoText.setLayoutData(formData11);
    getFormToolkit().adapt(accountNoText);
    balanceLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_Balance, SWT.NONE);
    balanceLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
    FormData formData9 = new FormData();
    formData9.top = new FormAttachment(accountNoLabel, 0, SWT.TOP);
    // A left attachment to a control defaults to that control's right edge, so the balance caption
    // starts 20 px after the account field ends.
    formData9.left = new FormAttachment(accountNoText, 20);
    balanceLabel.setLayoutData(formData9);
    FormData formData1 = new FormData();
    // No right attachment is given, so the label's width comes from this initial text's preferred
    // size.
    balanceValueLabel = getFormToolkit().createLabel(propertiesComposite, "00000000000",
        4);
    formData1.top = new FormAttachment(accountNoLabel, 0, SWT.TOP);
    // The value starts 20 px past the balance caption's right edge.
    formData1.left = new FormAttachment(balanceLabel, 20, SWT.RIGHT);
    balanceValueLabel.setLayoutData(formData1);
    clientTypeLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_ClientType, SWT.NONE);
    clientTypeLabel.setForeground(getFormToolkit().getColors().getColor(
        IFormColors.TITLE));
    FormData formData15 = new FormData();
    // Every caption below shares the account caption's left edge.
    formData15.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
    clientTypeLabel.setLayoutData(formData15);
    isCompanyButton = getFormToolkit().createButton(propertiesComposite,
        Messages.CustomerEditComposite_IsCompany, SWT.CHECK);
    // The client-type caption's top can only be attached once the checkbox exists; it aligns with
    // the checkbox top, not with a fixed offset.
    formData15.top = new FormAttachment(isCompanyButton, 0, SWT.TOP);
    FormData formData17 = new FormData();
    // A top attachment to a control defaults to its bottom edge, so the checkbox sits 6 px below
    // the account field and starts at the same left edge.
    formData17.top = new FormAttachment(accountNoText, 6);
    formData17.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
    isCompanyButton.setLayoutData(formData17);
    clientNameLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_ClientName, SWT.NONE);
    clientNameLabel.setForeground(getFormToolkit().getColors().getColor(
        IFormColors.TITLE));
    FormData formData14 = new FormData();
    formData14.top = new FormAttachment(isCompanyButton, 6, SWT.BOTTOM);
    formData14.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
    clientNameLabel.setLayoutData(formData14);
    clientNameText = new TextRequired(propertiesComposite, SWT.BORDER, getFormToolkit(), true);
    getFormToolkit().adapt(clientNameText);
    FormData formData231 = new FormData();
    // A right attachment to a control defaults to that control's left edge, so the name field runs
    // 430 px from the account field's left edge.
    formData231.right = new FormAttachment(accountNoText, 430);
    formData231.top = new FormAttachment(clientNameLabel, 0, SWT.TOP);
    formData231.left = new FormAttachment(accountNoText, 0, SWT.LEFT);
    clientNameText.setLayoutData(formData231);
    getFormToolkit().adapt(clientNameText);
    phoneLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_Phone1, SWT.NONE);
    phoneLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
    FormData formData8 = new FormData();
    formData8.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
    formData8.top = new FormAttachment(clientNameText, 6, SWT.BOTTOM);
    phoneLabel.setLayoutData(formData8);
    phoneText = new TextRequired(propertiesComposite, SWT.BORDER, getFormToolkit(), false);
    // This replaces the top set two lines earlier, so the phone caption follows the phone field's
    // top instead of the name field's bottom.
    formData8.top = new FormAttachment(phoneText, 0, SWT.TOP);
    getFormToolkit().adapt(phoneText);
    FormData formData5 = new FormData();
    // Ends 100 px short of the name field's right edge, making the phone field 430 - 100 = 330 px
    // wide.
    formData5.right = new FormAttachment(clientNameText, -100, SWT.RIGHT);
    formData5.left = new FormAttachment(clientNameText, 0, SWT.LEFT);
    formData5.top = new FormAttachment(clientNameText, 6, SWT.BOTTOM);
    phoneText.setLayoutData(formData5);
    getFormToolkit().adapt(phoneText);
    emailLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_Email, SWT.NONE);
    emailLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
    FormData formData7 = new FormData();
    // The email caption is placed 16 px below the phone caption's bottom edge.
    formData7.top = new FormAttachment(phoneLabel, 16);
    formData7.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
    emailLabel.setLayoutData(formData7);
    emailText = new TextRequired(propertiesComposite, SWT.BORDER, getFormToolkit(), false);
    getFormToolkit().adapt(emailText);
    FormData formData13 = new FormData();
    // The email field is 6 px below the phone field, with the same left and right edges, so it is
    // also 330 px wide.
    formData13.top = new FormAttachment(phoneText, 6);
    formData13.right = new FormAttachment(phoneText, 0, SWT.RIGHT);
    formData13.left = new FormAttachment(phoneText, 0, SWT.LEFT);
    emailText.setLayoutData(formData13);
    getFormToolkit().adapt(emailText);
    noticeLabel = getFormToolkit().createLabel(propertiesComposite,
        Messages.CustomerEditComposite_Notice, SWT.NONE);
    noticeLabel.setForeground(getFormToolkit().getColors()
        .getColor(IFormColors.TITLE));
    FormData formData20 = new FormData();
    formData20.top = new FormAttachment(emailText, 5);
    formData20.left = new FormAttachment(accountNoLabel, 0, SWT.LEFT);
    noticeLabel.setLayoutData(formData20);
    noticeText = new TextRequired(propertiesComposite, SWT.BORDER, getFormToolkit(),
        false);
    getFormToolkit().adapt(noticeText);
    FormData formData21 = new FormData();
    formData21.top = new FormAttachment(noticeLabel, 0, SWT.TOP);
    // The right edge follows the pane width: in a 740 px pane it lands at 580 px, giving 580 - 154
    // = 426 px from the shared left edge.
    formData21.right = new FormAttachment(100, -160);
    formData21.left = new FormAttachment(emailText, 0, SWT.LEFT);
    noticeText.setLayoutData(formData21);
    getFormToolkit().adapt(noticeText);
    GridLayout clientInfoLayout = new GridLayout();
    clientInfoLayout.horizontalSpacing = 0;
    clientInfoLayout.verticalSpacing = 0;
    clientInfoLayout.marginWidth = 0;
    clientInfoLayout.marginHeight = 0;
    clientInfoComposite = new CustomerEditComposite(sashForm, getFormToolkit());
    clientInfoComposite.setLayout(clientInfoLayout);
    // The weight count must equal the sash's child count, two here, or SWT throws
    // IllegalArgumentException; 172:225 gives the properties pane about 43% of the sash height.
    sashForm.setWeights(new int[] {172, 225});
    // Packing first gives the widgets real bounds; before layout, their positions would read as
    // zero and the measurement would be wrong.
    propertiesComposite.pack();
    // height needed to show every field from the account number down to the notice text
    int minHeight = (noticeText.toDisplay(0, 0).y - accountNoLabel.toDisplay(0, 0).y
        + noticeText.getBounds().height + 10);
    propertiesComposite.pack();
    // The measured height is written into the GridData object already set on the pane, so the next
    // pack sees it.
    gridData13.heightHint = minHeight;
    propertiesComposite.pack();
    // The minimum width of 740 and the measured height decide when the scroll bars are needed; in
    // a shorter sash pane, the fields scroll.
    propertiesScroll.setMinSize(new Point(740, minHeight));
    GridData gridData14 = new GridData();
    gridData14.horizontalAlignment = GridData.END;
    gridData14.grabExcessHorizontalSpace = true;
    gridData14.verticalAlignment = GridData.CENTER;
    FillLayout fillLayout = new FillLayout();
    fillLayout.spacing = 5;
    // The button row is added to the body after the sash, so in the body's default one-column grid
    // it lands below the sash, pushed right by END alignment.
    buttonComposite = getFormToolkit().createComposite(bodyComposite);
    // FillLayout gives both buttons the same size, 5 px apart.
    buttonComposite.setLayout(fillLayout);
    buttonComposite.setLayoutData(gridData14);
    saveButton = getFormToolkit().createButton(buttonComposite, "Save", SWT.PUSH);
    closeButton = getFormToolkit().createButton(buttonComposite, "Cancel", SWT.PUSH);
    getFormToolkit().paintBordersFor(bodyComposite);
  }

  @Override
  public ContainerForm getMyScrolledForm() {
    return scrolledForm;
  }

  @Override
  public Button getSaveButton() {
    return saveButton;
  }

  public Button getCloseButton() {
    return closeButton;
  }

  @Override
  public FormToolkit getFormToolkit() {
    // The toolkit is built on the first call and reused after that; Display.getCurrent() is null
    // off the UI thread, so this first call must happen on the UI thread.
    if (formToolkit == null) {
      formToolkit = new FormToolkit(Display.getCurrent());
      // The dispose listener ties the toolkit's lifetime to this composite rather than to the
      // caller.
      addDisposeListener(new ToolkitDisposer(formToolkit));
    }
    return formToolkit;
  }

  @Override
  public Text getShortNameText() {
    // This form has no short-name field. This and the other getters down to getEmployeeSelectorButton return
    // null, so callers must check.
    return null;
  }

  @Override
  public PersonDetailsComposite getPersonalNameComposite() {
    return null;
  }

  @Override
  public CompanyDetailsComposite getCompanyDetailsComposite() {
    return null;
  }

  @Override
  public ContactComposite getContactComposite() {
    return null;
  }

  @Override
  public Text getLastNameText() {
    return null;
  }

  @Override
  public Text getMiddleNameText() {
    return null;
  }

  @Override
  public Text getFirstNameText() {
    return null;
  }

  @Override
  public ComboViewerButtonRequired getEmployeeSelector() {
    return null;
  }

  @Override
  public Button getEmployeeSelectorButton() {
    return null;
  }

  @Override
  public Text getClientNameText() {
    // Returns the Text inside the TextRequired wrapper, so callers edit the plain widget; the
    // other text getters below do the same.
    return clientNameText.getText();
  }

  @Override
  public Text getAccountNoText() {
    return accountNoText.getText();
  }

  @Override
  public Button getCompanySignCheckbox() {
    return isCompanyButton;
  }

  @Override
  public Text getPhoneText() {
    return phoneText.getText();
  }

  @Override
  public Text getEmailText() {
    return emailText.getText();
  }

  @Override
  public Text getNoticeText() {
    return noticeText.getText();
  }

  @Override
  public CustomerEditComposite getCustomerEditComposite() {
    return clientInfoComposite;
  }

  @Override
  public Label getBalanceLabel() {
    // Returns the value label, not the caption balanceLabel, so callers setting the balance change
    // the number shown after the caption.
    return balanceValueLabel;
  }

}
