/*
 * Persistent model object for a graphical symbol, derived from the activity-type symbol base class
 * and fixed to the tag in XML_NAME. When a document is read, the factory calls the two-argument
 * constructor. That constructor first builds the superclass with XML_NAME and the context, then
 * throws EXEOFactoryException if the supplied tag differs. The single-argument form does the same
 * check without a context. For copying, getFlatCopy builds an empty instance through the default
 * constructor and fills it from the source object's attributes.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityReceiveSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

		// source of logging
		private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityReceiveSymbol.class);

		/**
		 * Fixed tag for this symbol; the constructors always pass this value upward rather than
		 * the caller's string, so a mismatch can only surface through the explicit check.
		 */
		public static final String XML_NAME = "supplement.bpmn.bpd.activityreceivesymbol";

		/**
		 * The default constructor.
		 */
		public EOGraphicalSupplementBPMNBPDActivityReceiveSymbol() {
		    super(XML_NAME);
		    // Start and end messages are written only when debug is enabled, which also avoids
		    // building the strings otherwise.
		    if(logger.isDebugEnabled()) {
				logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveSymbol() - start");
			}
		    if(logger.isDebugEnabled()) {
				logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveSymbol() - end");
			}
		}

		/**
		 * Persistency constructor 1.
		 *
		 * @param xmlName
		 * @throws EXEOFactoryException
		 */
		public EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(final String xmlName) throws EXEOFactoryException {
		    super(XML_NAME);

			if(logger.isDebugEnabled()) {
				logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(String xmlName = " + xmlName + ") - start");
			}

			// The comparison is made on XML_NAME, so a null xmlName is rejected rather than
			// causing a NullPointerException; for example, passing
			// "supplement.bpmn.bpd.activitysendsymbol" throws.
			if (!XML_NAME.equals(xmlName) ) {
					throw new EXEOFactoryException(
						"Unexpected tag <" + xmlName +
						"> (<" + XML_NAME + "> expected.");
			}
			if(logger.isDebugEnabled()) {
				logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(String) - end");
			}
		}

		/**
		 * Persistency constructor 2.
		 *
		 * @param xmlName
		 * @param xmlContext
		 * @throws EXEOFactoryException
		 */
		public EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(final String xmlName, final XMLContext xmlContext)
			throws EXEOFactoryException{
		    super(XML_NAME, xmlContext);

			if(logger.isDebugEnabled()) {
				logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
			}
			if (!XML_NAME.equals(xmlName) ) {
				throw new EXEOFactoryException(
						"Unexpected tag <" + xmlName +
						"> (<" + XML_NAME + "> expected.");
			}
			if(logger.isDebugEnabled()) {
				logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(String, XMLContext) - end");
			}
		}

		protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
			
			EOGraphicalSupplementBPMNBPDActivityReceiveSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityReceiveSymbol();
			// The copy gets its attribute values from this object through setAttributesFromEO.
			newObject.setAttributesFromEO(this);
			
			return newObject;
		}

	}
