/*
 * Holds a line appearance and a fill appearance as one persistent attribute group under a tag
 * prefix chosen by the caller. Each part is built with this object as parent and its own
 * sub-prefix, "line" or "fill". Writing to XML emits the line attributes and then the fill
 * attributes. Reading offers each incoming attribute to the line part first and to the fill part
 * only if the line part rejects it. The setters copy values into the two owned parts, and the
 * getters return those same live parts rather than copies.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EAGUILineAndFillAppearance extends EAEncodableAttributes implements IGUIAppearanceWithLineAndFillAppearanceRW {

	private static final ILogger logger = Logger.getLogger(EAGUILineAndFillAppearance.class);
	
	private static final String LINE_APPEARANCE_PREFIX = "line";
	private static final String FILL_APPEARANCE_PREFIX = "fill";

	/**
	 * Created once in each constructor with this object as parent and never replaced; the setters
	 * copy new values into them.
	 */
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;
	
	
	public EAGUILineAndFillAppearance(String attrTagPrefix) {
		super(attrTagPrefix);
		
		lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}
	
	/**
	 * Variant that places this group under a parent attribute set; both constructors build the two
	 * parts the same way.
	 */
	public EAGUILineAndFillAppearance(EAEncodableAttributes parent, String attrTagPrefix) {
		super(parent, attrTagPrefix);
		
		lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	@Override
	public void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert (outp != null) : "writeContext is NULL.";

		// The line part is written before the fill part, which fixes the attribute order in the
		// output.
		lineAppearance.appendAttributesToXML(outp);
		fillAppearance.appendAttributesToXML(outp);
		
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	@Override
	protected boolean setSubAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// The line part gets the first chance, so a name accepted by both parts is taken by the
		// line part only. The result is false when neither part knows the name, which lets a
		// caller try other handlers.
		boolean knownAttribute = lineAppearance.setAttributeFromXML(name, value);
		if(!knownAttribute) {
			knownAttribute = fillAppearance.setAttributeFromXML(name, value);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return knownAttribute;
	}
	

	@Override
	public void setAppearanceFrom(IAppearanceRO appearance) {
		// An appearance that does not carry both line and fill parts, including null, is ignored
		// without error.
		if(appearance instanceof  IGUIAppearanceWithLineAndFillAppearanceRO == false) {
			return;
		}

		IGUIAppearanceWithLineAndFillAppearanceRO subProcessSymbol = (IGUIAppearanceWithLineAndFillAppearanceRO) appearance;

		// Line and then fill are replaced through the setters below, which copy into the existing
		// parts instead of swapping references.
		setLineAppearance(new LineAppearance(subProcessSymbol.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(subProcessSymbol.getFillAppearanceRO()));
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// Returns a new GUILineAndFillSupplementAppearance built from this object, not this object
		// itself.
		return new GUILineAndFillSupplementAppearance(this);
	}
	
	@Override
	public void setLineAppearance(ILineAppearanceRO lineAppearance) {
		// Copies the given values into the owned part, whose final reference stays the same.
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}
	
	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		// Returns the live part, so a reader sees later setter changes.
		return lineAppearance;
	}

	@Override
	public void setFillAppearance(IFillAppearanceRO fillAppearance) {
		FillAppearance.copy(fillAppearance, this.fillAppearance);
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return fillAppearance;
	}

}
