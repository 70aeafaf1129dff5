/*
 * Adds a line appearance and a fill appearance to the text supplement it extends, both starting at
 * style NONE. Attributes from XML are offered to the line, then to the fill, then to the
 * superclass; writing goes superclass, line, fill. Copies move values into this element's own
 * final appearances, and the getters return those live objects.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public final class EOGraphicalSupplementDataPlaneText extends EOGraphicalSupplementDataText {

	public final static String XML_NAME = "supplement.text.plane"; //$NON-NLS-1$

	/**
	 * Both constructors use these, so a new element has no line and no fill until attributes or
	 * copies set them.
	 */
	private static final LineStyle DEFAULT_LINE_STYLE = LineStyle.NONE;
	private static final FillStyle DEFAULT_FILL_STYLE = FillStyle.NONE;
	
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;

	public EOGraphicalSupplementDataPlaneText() {
		super(XML_NAME);

		this.lineAppearance = new EALineAppearance("line", DEFAULT_LINE_STYLE); //$NON-NLS-1$
		this.fillAppearance = new EAFillAppearance("fill", DEFAULT_FILL_STYLE); //$NON-NLS-1$
	}

	public EOGraphicalSupplementDataPlaneText(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		// Passes its own XML_NAME to the superclass rather than the tag it was given.
		super(XML_NAME, xmlContext);

		this.lineAppearance = new EALineAppearance("line", DEFAULT_LINE_STYLE); //$NON-NLS-1$
		this.fillAppearance = new EAFillAppearance("fill", DEFAULT_FILL_STYLE); //$NON-NLS-1$
	}

	@Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		// A fresh element filled by value from this one; the parent argument is not used.
		EOGraphicalSupplementDataPlaneText newObject = new EOGraphicalSupplementDataPlaneText();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(EOGraphicalSupplementDataPlaneText sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		// Copies from the source's appearances into this element's, source first and target
		// second.
		LineAppearance.copy(sourceEO.lineAppearance, lineAppearance);
		FillAppearance.copy(sourceEO.fillAppearance, fillAppearance);
	}

	// ///////// Reading data from XML /////////

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		// The first part that accepts the name wins; false is returned only when the line, the
		// fill and the superclass all reject it.
		boolean knownAttribute = false;

		if (!knownAttribute) {
			knownAttribute = lineAppearance.setAttributeFromXML(name, value);
		}
		
		if (!knownAttribute) {
			knownAttribute = fillAppearance.setAttributeFromXML(name, value);
		}
		
		if (!knownAttribute) {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}

	// ///////// Writing data to XML /////////

	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		// The text attributes are written first, then the line group, then the fill group.
		super.appendAttributesToXML(outp);

		lineAppearance.appendAttributesToXML(outp);

		fillAppearance.appendAttributesToXML(outp);
	}

	// ///////// Model interface /////////

	public EALineAppearance getLineAppearance() {
		// Returns the live appearance; changes made through it change this element.
		return lineAppearance;
	}

	public EAFillAppearance getFillAppearance() {
		return fillAppearance;
	}
}
