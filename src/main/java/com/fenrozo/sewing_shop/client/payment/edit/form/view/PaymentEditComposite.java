/*
 * Builds the SWT widget tree for editing a payment and exposes its widgets to PaymentEditView,
 * which binds them to a Payment and validates them. The constructor creates everything in one
 * pass: a ContainerForm heading over a two-column body, then a fixed-size container holding an
 * info label, a group that uses a FormLayout for the client name, document number, date, sum and
 * notice fields, a one-pixel separator and a right-aligned Save/Cancel pair. Every widget is made
 * through one lazily created FormToolkit, which is disposed together with this composite. The
 * getters for the required fields return their inner Text widgets, so binding and validation act
 * on plain SWT text.
 */
package com.fenrozo.sewing_shop.client.payment.edit.form.view;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.DateTimeRequired;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.sewing_shop.client.Messages;

import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 *  PaymentEditComposite
 */
public final class PaymentEditComposite extends org.eclipse.swt.widgets.Composite implements IEditComposite
{
    /**
     * Heading form that fills the whole composite; the view changes its caption through
     * getMyScrolledForm.
     */
    private ContainerForm form = null;
    private Composite body = null;
    private Composite container = null;
    private Group clientGroup = null;
    private Composite clientComposite = null;
    private Label infoLabel = null;
    private Label clientLabel = null;
    /**
     * Created with no text; the view fills it once with the client name and does not bind it.
     */
    private Label clientNameLabel = null;
    private Label docNoLabel = null;
    /**
     * Required-field wrapper; getDocNoText hands out its inner Text rather than the wrapper.
     */
    private TextRequired docNoText = null;
    private Composite buttonsComposite = null;
    private Button saveButton = null;
    private Button closeButton = null;
    private Label docDateLabel = null;
    private DateTimeRequired payDate = null;
    /**
     * Has no initializer and is filled by the first getFormToolkit call, which the constructor
     * makes while creating the form, so every widget below shares this one toolkit.
     */
    private FormToolkit toolkit;
    private Composite separator = null;
    private Label paySumLabel = null;
    private TextRequired paySumText = null;
    private Label noticeLabel = null;
    /**
     * Plain Text with no required wrapper and no validator, so the notice is optional.
     */
    private Text noticeText = null;    

    /**
     * Constructor 
     * @param parent
     * @param style
     */
    public PaymentEditComposite(Composite parent, int style)
    {
        super(parent, SWT.NONE);
        GridLayout gridLayout;
        gridLayout = new GridLayout();
        gridLayout.horizontalSpacing = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        // Four columns, but the form spans all four and two rows, so it is the only cell occupant
        // and fills the composite.
        gridLayout.numColumns = 4;
        gridLayout.verticalSpacing = 0;
        setLayout(gridLayout);
        setSize(new Point(788, 347));
        form = new ContainerForm(this, SWT.NONE, getFormToolkit());
        GridData gridData20 = new org.eclipse.swt.layout.GridData(SWT.FILL, SWT.FILL, true, true);
        gridData20.horizontalAlignment = SWT.FILL;
        gridData20.grabExcessHorizontalSpace = true;
        gridData20.grabExcessVerticalSpace = true;
        gridData20.verticalSpan = 2;
        gridData20.horizontalSpan = 4;
        gridData20.verticalAlignment = SWT.FILL;
        form.setLayoutData(gridData20);
        // Defaults to the edit caption; the view's fireUpdateCaptions switches it to the
        // new-payment caption for new objects.
        form.setText(Messages.ClientPaymentEditView_EditPayment);
        getFormToolkit().decorateFormHeading(form.getForm());
        
        body = form.getBody();
        GridLayout gridLayout12;
        gridLayout12 = new GridLayout();
        gridLayout12.verticalSpacing = 5;
        gridLayout12.marginWidth = 5;
        gridLayout12.marginHeight = 5;
        // Two columns with 5-pixel margins and gaps; the container below spans both.
        gridLayout12.numColumns = 2;
        gridLayout12.horizontalSpacing = 5;
        body.setLayout(gridLayout12);
        
        GridLayout gridLayout22;
        gridLayout22 = new GridLayout();
        gridLayout22.horizontalSpacing = 0;
        gridLayout22.marginWidth = 0;
        gridLayout22.marginHeight = 0;
        gridLayout22.numColumns = 1;
        gridLayout22.verticalSpacing = 5;
        GridData gridData32;
        gridData32 = new GridData();
        gridData32.grabExcessHorizontalSpace = false;
        gridData32.horizontalAlignment = SWT.FILL;
        gridData32.verticalAlignment = SWT.FILL;
        // Preferred size of 600 by 296 pixels with no excess grabbing, so the content keeps this
        // size instead of stretching when the view grows.
        gridData32.widthHint = 600;
        gridData32.heightHint = 296;
        gridData32.horizontalSpan = 2;
        gridData32.grabExcessVerticalSpace = false;
        container = getFormToolkit().createComposite(body);
        container.setLayoutData(gridData32);
        container.setLayout(gridLayout22);        
        
        infoLabel = getFormToolkit().createLabel(container, Messages.ClientPaymentEditView_Info);
        // The dimmed system shadow colour sets the info text apart from the field labels, which
        // use the title colour.
        infoLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
        
        // Built here but applied to clientGroup only after its children exist, at the end of the
        // field block.
        GridLayout gridLayout42;
        gridLayout42 = new GridLayout();
        gridLayout42.numColumns = 1;
        GridData gridData52;
        gridData52 = new GridData();
        gridData52.horizontalAlignment = SWT.FILL;
        gridData52.grabExcessHorizontalSpace = true;
        gridData52.verticalAlignment = SWT.CENTER;
        clientGroup = new org.eclipse.swt.widgets.Group(container, SWT.NONE);
        GridData gridData81;
        gridData81 = new GridData();
        gridData81.grabExcessHorizontalSpace = true;
        gridData81.verticalAlignment = SWT.CENTER;
        gridData81.horizontalAlignment = SWT.FILL;
        clientComposite = getFormToolkit().createComposite(clientGroup);
        // In a FormLayout each field is placed by attachments to its siblings or to percentages of
        // clientComposite's width, not by rows and columns.
        clientComposite.setLayout(new FormLayout());
        clientComposite.setLayoutData(gridData81);
        clientLabel = getFormToolkit().createLabel(clientComposite, Messages.ClientPaymentEditView_Client);
        FormData formData23 = new FormData();
        clientLabel.setLayoutData(formData23);
        clientLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
        // No text and a sunken shadow; the client name is written into it later by the view.
        clientNameLabel = getFormToolkit().createLabel(clientComposite, null, SWT.SHADOW_IN);
        FormData formData31 = new FormData();
        formData31.top = new FormAttachment(clientLabel, 0, SWT.TOP);
        // FormAttachment(10, 80) puts the left edge at 10% of the width plus 80 pixels, e.g. 60 +
        // 80 = 140 pixels at a width of 600; every input uses the same value so they line up in
        // one column.
        formData31.left = new org.eclipse.swt.layout.FormAttachment(10, 80);
        // The right edge stops 90 pixels short of the composite's right side.
        formData31.right = new org.eclipse.swt.layout.FormAttachment(100, -90);
        clientNameLabel.setLayoutData(formData31);
        docNoLabel = getFormToolkit().createLabel(clientComposite, Messages.ClientPaymentEditView_DocNo);
        docNoLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));                
        docNoText = new TextRequired(clientComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit());
        getFormToolkit().adapt(docNoText);
        FormData formData63 = new FormData();
        // Each label's top sits 5 pixels below the bottom of the field above it, and its left edge
        // follows clientLabel, which stacks the labels in one column.
        formData63.top = new FormAttachment(clientNameLabel, 5, SWT.BOTTOM);
        formData63.left = new FormAttachment(clientLabel, 0, SWT.LEFT);
        docNoLabel.setLayoutData(formData63);
        FormData formData71 = new FormData();
        formData71.top = new FormAttachment(docNoLabel, 0, SWT.TOP);
        formData71.left = new org.eclipse.swt.layout.FormAttachment(10, 80);
        // docNoText ends 271 pixels from the right; payDate and paySumText take their right edge
        // from docNoText, so this one offset sets the width of all three.
        formData71.right = new org.eclipse.swt.layout.FormAttachment(100, -271);
        docNoText.setLayoutData(formData71);
        docDateLabel = getFormToolkit().createLabel(clientComposite, Messages.ClientPaymentEditView_DocDate);
        docDateLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));        
        FormData formData91 = new FormData();
        formData91.left = new FormAttachment(docNoLabel, 0, SWT.LEFT);
        formData91.top = new FormAttachment(docNoText, 5, SWT.BOTTOM);
        docDateLabel.setLayoutData(formData91);
        payDate = new DateTimeRequired(clientComposite, SWT.NONE, getFormToolkit(), true);
        getFormToolkit().adapt(payDate);
        FormData formData103 = new FormData();
        formData103.right = new FormAttachment(docNoText, 0, SWT.RIGHT);
        formData103.top = new FormAttachment(docNoText, 5, SWT.BOTTOM);
        formData103.left = new FormAttachment(10, 80);
        payDate.setLayoutData(formData103);
        paySumLabel = getFormToolkit().createLabel(clientComposite, Messages.ClientPaymentEditView_PaySum);
        // With both top and bottom attached, docDateLabel's height stretches to reach 58 pixels
        // above the bottom of clientComposite.
        formData91.bottom = new FormAttachment(100, -58);
        paySumLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));        
        FormData formData12 = new FormData();
        formData12.left = new FormAttachment(docNoLabel, 0, SWT.LEFT);
        formData12.top = new FormAttachment(payDate, 5, SWT.BOTTOM);
        paySumLabel.setLayoutData(formData12);
        paySumText = new TextRequired(clientComposite, SWT.BORDER | SWT.SINGLE, getFormToolkit());
        getFormToolkit().adapt(paySumText);
        FormData formData13 = new FormData();
        formData13.top = new FormAttachment(paySumLabel, 0, SWT.TOP);
        formData13.left = new org.eclipse.swt.layout.FormAttachment(10, 80);
        // Right edge follows docNoText, matching the date field's width.
        formData13.right = new org.eclipse.swt.layout.FormAttachment(docNoText, 0, SWT.RIGHT);
        paySumText.setLayoutData(formData13);
        noticeLabel = getFormToolkit().createLabel(clientComposite, Messages.ClientPaymentEditView_Notice);
        noticeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));        
        FormData formData14 = new FormData();
        // A control attachment with no alignment attaches a top edge to the control's bottom, so
        // the notice label starts 11 pixels below paySumLabel.
        formData14.top = new FormAttachment(paySumLabel, 11);
        formData14.left = new FormAttachment(docNoLabel, 0, SWT.LEFT);
        noticeLabel.setLayoutData(formData14);
        noticeText = getFormToolkit().createText(clientComposite, null, SWT.BORDER | SWT.SINGLE);
        getFormToolkit().adapt(docNoText);
        FormData formData15 = new FormData();
        // SWT.DEFAULT alignment also means the bottom of paySumText, giving the usual 5-pixel gap.
        formData15.top = new FormAttachment(paySumText, 5, SWT.DEFAULT);
        formData15.left = new org.eclipse.swt.layout.FormAttachment(10, 80);
        // Stretches to 5 pixels from the right, so the notice field is wider than the other
        // inputs.
        formData15.right = new org.eclipse.swt.layout.FormAttachment(100, -5);
        noticeText.setLayoutData(formData15);        
        clientGroup.setLayout(gridLayout42);
        clientGroup.setLayoutData(gridData52);        
        getFormToolkit().adapt(clientGroup);
                
        GridData gridData10 = new GridData();
        // One pixel high and filling the width, the separator draws a horizontal line between the
        // fields and the buttons.
        gridData10.heightHint = 1;
        gridData10.horizontalAlignment = GridData.FILL;
        gridData10.verticalAlignment = GridData.CENTER;
        gridData10.grabExcessVerticalSpace = false;
        gridData10.grabExcessHorizontalSpace = true;
        separator = getFormToolkit().createCompositeSeparator(container);
        separator.setLayoutData(gridData10);        
        
        GridData gridData24;
        gridData24 = new GridData();
        // Right alignment plus grabbed horizontal space pushes the button pair to the right edge.
        gridData24.horizontalAlignment = SWT.RIGHT;
        gridData24.grabExcessHorizontalSpace = true;
        gridData24.verticalAlignment = SWT.CENTER;
        FillLayout fillLayout;
        fillLayout = new FillLayout();
        // FillLayout gives both buttons the same size with 5 pixels between them.
        fillLayout.spacing = 5;
        buttonsComposite = getFormToolkit().createComposite(container);
        buttonsComposite.setLayout(fillLayout);
        buttonsComposite.setLayoutData(gridData24);
        // Button captions are literal strings rather than entries from Messages.
        saveButton = getFormToolkit().createButton(buttonsComposite, "Save", SWT.PUSH);
        closeButton = getFormToolkit().createButton(buttonsComposite, "Cancel", SWT.PUSH);
        getFormToolkit().paintBordersFor(body);        
        
    }

    @Override
    public final ContainerForm getMyScrolledForm()
    {
        return form;
    }

    @Override
    public final FormToolkit getFormToolkit()
    {
        // Created on first use from Display.getCurrent(), which returns null off the UI thread, so
        // the first call must come from the UI thread; the ToolkitDisposer ties the toolkit's
        // disposal to this composite's dispose event.
        if (toolkit == null)
        {
            toolkit = new FormToolkit(Display.getCurrent());
            addDisposeListener(new ToolkitDisposer(toolkit));
        }
        return toolkit;
    }

    @Override
    public final Button getSaveButton()
    {
        return this.saveButton;
    }
    
    public final Button getCloseButton()
    {
        return this.closeButton;
    }
    
    public final Label getClientNameLabel()
    {
        return this.clientNameLabel;
    }
    
    public final Text getDocNoText()
    {
        // Returns the inner Text of the TextRequired wrapper, which is what the binding and
        // DocNoValidator operate on.
        return this.docNoText.getText();
    }
    
    
    
    public final DateTimeRequired getPayDate()
    {
        return this.payDate;
    }

    public final Text getPaySumText()
    {
        // Returns the inner Text of the sum wrapper, used by the sum binding, PaySumValidator and
        // default focus.
        return paySumText.getText();
    }

    public final Text getNoticeText()
    {
        return noticeText;
    }
}
