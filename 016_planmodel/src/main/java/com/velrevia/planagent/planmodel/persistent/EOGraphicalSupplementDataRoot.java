/*
 * Defines the data root that sits under an EOGraphicalSupplement and keeps a fixed link to that
 * supplement. setupClass registers its factory with DataRootFactoryDispatcher, keyed by the
 * EOGraphicalSupplement class rather than by an XML name. When the root is decoded, the parent is
 * taken from the XMLContext. createChild passes child creation to
 * GraphicalSupplementDataFactoryDispatcher and rewraps that dispatcher's plug-in failure as
 * EXEOFactoryException.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataRoot extends EODataRoot {
    
    static class Factory implements IEOFactory {
        public EncodableObjectBase create(XMLContext context) {
            return new EOGraphicalSupplementDataRoot(context);
        }
    }
    
    //Construction ==========================================================
    
    protected static void setupClass() {
        DataRootFactoryDispatcher.registerFactory(
              EOGraphicalSupplement.class, new Factory());
    }
    
    private final EOGraphicalSupplement parent;
    
    public EOGraphicalSupplementDataRoot(EOGraphicalSupplement parent) {
        this.parent = parent;
    }

    public EOGraphicalSupplementDataRoot(XMLContext context) {
        super(context);
        // The cast fails with ClassCastException if the context's parent is not a supplement, so
        // this constructor only fits roots decoded inside a supplement element.
        this.parent = (EOGraphicalSupplement)context.getParent();
    }
    
    /**
     * This copy uses the parent argument: it is cast to EOGraphicalSupplement and becomes the new
     * root's fixed parent.
     */
    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        EOGraphicalSupplementDataRoot newObject = new EOGraphicalSupplementDataRoot((EOGraphicalSupplement)parent);
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
    protected final void setAttributesFromEO(
            EOGraphicalSupplementDataRoot sourceEO) {
        assert sourceEO != null;
        super.setAttributesFromEO(sourceEO);
    }

    //Public Interface ======================================================

    public EOData createChild(String name, XMLContext context) throws EXEOFactoryException {
        try {
            return GraphicalSupplementDataFactoryDispatcher.getInstance().createChild(name, context);
        } catch (PlugInClassExtensionFactoryException e) {
            throw new EXEOFactoryException(e);
        }
    }

    /**
     * Reads the type from the parent on every call, so it reflects the parent's current type
     * rather than one captured at construction.
     */
    protected String getGraphicalSupplementType() {
        return this.parent.getType();
    }

}
