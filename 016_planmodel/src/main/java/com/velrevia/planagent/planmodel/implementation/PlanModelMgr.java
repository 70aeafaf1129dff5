/*
 * Holds one current plan model and builds it either new, through the plan factory dispatcher, or
 * from a persistent EOPlan read from a file, a stream or an encoded data provider. Loading walks
 * the persistent tree depth first, turning each encodable object into a plan model object and
 * linking it to its parent, and resolves cross links only once the whole tree exists; the result
 * becomes the current plan before its migration runs. Saving recomputes the hasCrosslinks flags of
 * the persistent objects from the current plan, then writes the persistent plan. The remaining
 * factory methods create each kind of read-write plan model object bound to this manager.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.codec.xml.EXXMLEncodingFailed;
import com.velrevia.lib.codec.xml.IXMLRootElementRO;
import com.velrevia.lib.codec.xml.XMLCoDec;
import com.velrevia.lib.codec.xml.XMLFormatMode;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planviewer.IPlanDataProvider;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.persistent.PlanFileMgr;
import com.velrevia.planagent.planmodel.transactions.TADeletePlanElementStructure;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public class PlanModelMgr implements IPMPlanModelObjectFactoryRW {
	
	private static final ILogger logger = Logger.getLogger(PlanModelMgr.class);
	
	static {
	    // Runs once, when the class is initialized, so the setupClass step of every plan model
	    // class listed in SetupTool has run before create or load build any object.
	    SetupTool.setup();
	}
	
	/**
	 * The current plan: null until create or a successful load, and replaced by each later create,
	 * load or copy.
	 */
	private PMPlan plan = null;
	
	
	/**
	 * A null planTypeID yields a PMPlanDummy instead of asking the dispatcher; in both cases the
	 * result becomes the current plan.
	 */
	public PMPlan create(String planTypeID) throws EXPlanModelObjectFactoryException, CoreException, PlugInClassExtensionFactoryException {
		PMPlan pmPlan = null;
		if ( planTypeID == null ) {
			pmPlan = new PMPlanDummy(this);
		} else {
			pmPlan = PlanFactoryDispatcher.getInstance().create(this, planTypeID);
		}
		setPlan(pmPlan);
		return pmPlan;
	}
	
	public PMPlan getPlan() {
		return this.plan;
	}
	
	private void setPlan(PMPlan plan) {
		this.plan = plan;
	}
			
	
	/**
	 * No loader is given, so the file is read directly; the result is null when that read yields
	 * no EOPlan.
	 */
	public PMPlan load(File planFile) throws EXPlanCreationException {
		return load(planFile, (IEOPlanLoader)null);
	}
	
	/**
	 * Encodes the provider's XML root into UTF-8 bytes without indentation and parses them back
	 * through the stream path, so provider data goes through the same PlanFileMgr reading as a
	 * file. An encoding failure is rethrown as EXPlanCreationException.
	 */
	public PMPlan load(IPlanDataProvider planLoader) throws EXPlanCreationException {
		byte[] byteArray;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			IXMLRootElementRO planData = planLoader.getPlanData();
			XMLCoDec.encodeIntoOutputStream(byteArrayOutputStream, "UTF-8", planData, XMLFormatMode.WITHOUT_INDENTION);
			byteArray = byteArrayOutputStream.toByteArray();
		} catch (EXXMLEncodingFailed e) {
			throw new EXPlanCreationException(e);
		}
		
		final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
		
		return load(byteArrayInputStream);
	}
	
	/**
	 * A null file means no plan file is set on PlanFileMgr and the stream loader alone supplies
	 * the data.
	 */
	public PMPlan load(InputStream is) throws EXPlanCreationException {
		return load((File)null, new InputStreamEOPlanLoader(is));
	}
	
	/**
	 * Obtains the EOPlan from a PlanFileMgr; when one is given, it takes precedence over reading a
	 * plan file.
	 */
	private static interface IEOPlanLoader {
		EOPlan read(PlanFileMgr planFileMgr) throws EXPlanCreationException;
	}

	private class InputStreamEOPlanLoader implements IEOPlanLoader {
		private final InputStream is;
		public InputStreamEOPlanLoader(InputStream is) { this.is = is; }	
		public EOPlan read(PlanFileMgr planFileMgr) throws EXPlanCreationException {
			return planFileMgr.read(is);
		}
	}
	
	/**
	 * A loader wins over the file. With neither, or when the read returns null, the result is null
	 * and the current plan stays unchanged, because only load(EOPlan) sets it.
	 */
	private PMPlan load(File planFile, IEOPlanLoader planLoader) throws EXPlanCreationException {
		final PlanFileMgr planFileMgr = new PlanFileMgr();
		
		if (planFile != null) { 
			planFileMgr.setPlanFile(planFile);
		}
		
		boolean success = false;
		EOPlan eoPlan= null;
		if (planLoader != null) {
			eoPlan = planLoader.read(planFileMgr);
			success = eoPlan != null;
		} else if ( planFile != null) {
			eoPlan = planFileMgr.readFile();
			success = eoPlan != null;
		}
		
		PMPlan pmPlan;
		if ( success ) {
			pmPlan = load(eoPlan);
		} else {
			pmPlan = null;
		}
		return pmPlan;		
	}

	/**
	 * The plan becomes current before migrateAfterDeserialization is called, so it stays current
	 * even if migration throws.
	 */
	private PMPlan load(EOPlan eoPlan) throws EXPlanCreationException {
		final PMPlan pmPlan = createAndLinkPlanModelObjects(eoPlan);
		setPlan(pmPlan);
		pmPlan.migrateAfterDeserialization();
		return pmPlan;
	}
	
	/**
	 * Loads a copy of the source's persistent plan, which becomes the new current plan, then
	 * deletes from it every element whose UID is not among the UIDs of the given elements. A null
	 * collection keeps all elements. Elements are matched by UID because the copy's model objects
	 * are newly created by load. Callers read the result through getPlan.
	 */
	public void copy(PMPlan sourcePlan, Collection planElements) throws EXPlanCreationException {
		final PMPlan copyPMPlan = load(sourcePlan.getPersistentPlan().getCopy());
		final List planElementsToRemove;
		if ( planElements != null ) {
			// Sized for the expected removals: for example, 10 elements in the copy and 3 to keep
			// gives a capacity of 7. A collection larger than the copy makes the capacity
			// negative, which ArrayList rejects with IllegalArgumentException.
			planElementsToRemove = new ArrayList(copyPMPlan.getPlanElementCount()-planElements.size());
			final Set planElementsUIDs = new HashSet(planElements.size());
			{
				for ( Iterator i = planElements.iterator(); i.hasNext(); ) {
					// Every entry must be a PMPlanElement; any other type fails with
					// ClassCastException.
					final PMPlanElement planElement = (PMPlanElement)i.next();
					planElementsUIDs.add(planElement.getUid());
				}
			}
			{
				// Removals are only collected here and deleted afterwards in one transaction, so
				// this index loop runs over an unchanged element list.
				for ( int index=0; index < copyPMPlan.getPlanElementCount(); index++ ) {
					final PMPlanElement planElement = copyPMPlan.getPlanElement(index);
					if ( !planElementsUIDs.contains(planElement.getUid()) ) {
						planElementsToRemove.add(planElement);
					}
				}
			}
		} else {
			planElementsToRemove = new ArrayList(0);
		}
		
		// The transaction is skipped when nothing needs removing, for example with a null
		// collection or one that names every element.
		if ( !planElementsToRemove.isEmpty() ) {
			final Transaction removeTransaction = new TADeletePlanElementStructure(planElementsToRemove, ActionParameters.DUMMY);
			// The copy is already the current plan at this point, so this exception leaves that
			// unpruned copy in place.
			if ( !removeTransaction.isValid() ) {
				throw new EXPlanCreationException("copy plan: cannot remove not needed plan elements");
			}
			removeTransaction.dodo();
		}
	}

	/**
	 * Runs in two passes over one shared object list: createAndLink builds the tree and its
	 * parent-child links, then the linker resolves cross links. The root EOPlan is processed
	 * first, so the first object created is the plan.
	 */
	private PMPlan createAndLinkPlanModelObjects(EOPlan eoPlan) throws EXPlanCreationException {
		try {
			final LoadPlanModelObjectList objectList = new LoadPlanModelObjectList();
			final LoadPlanModelObjectFactory planPMFactory = new LoadPlanModelObjectFactory(objectList);
			final LoadPlanModelObjectLinker planPMLinker = new LoadPlanModelObjectLinker(objectList);
			final List list = new ArrayList();
			list.add(eoPlan);
			// The root goes in with a null parent, inside a one-element list, so it takes the same
			// recursion as every descendant.
			createAndLink(planPMFactory, null, list);
			final PMPlan pmPlan = (PMPlan) planPMFactory.getFirstCreatedPM();
			
			// Runs only after the whole tree exists, so a cross link can reach an object created
			// later in the depth-first order.
			planPMLinker.linkCrossLinks(pmPlan);
			return pmPlan;
		} catch (EXPlanModelObjectFactoryException e) {
			throw new EXPlanCreationException(e);
		} catch (EXPlanModelObjectCrosslinkException e) {
			throw new EXPlanCreationException(e);
		}
	}

	public boolean save(File planFile) throws IOException {
		return save(planFile, null);
	}
	
	public boolean save(OutputStream outputStream) throws IOException {
		return save((File)null, outputStream);
	}
	
	/**
	 * Needs a current plan; with none, plan.getPersistentPlan() throws NullPointerException. A
	 * stream takes precedence over a file. With neither, the flags are still recomputed but
	 * nothing is written, and the result is false.
	 */
	private boolean save(File planFile, OutputStream outputStream) throws IOException {
		final PlanFileMgr planFileMgr = new PlanFileMgr();
		planFileMgr.setData(plan.getPersistentPlan());
		
		if (planFile != null) {
			planFileMgr.setPlanFile(planFile);
		}
				
		// Flags are cleared on every object before any are set, so flags from earlier edits do not
		// survive; swapping the two visits would wipe the new flags.
		final PlanModelObjectVisitor hasCrosslinksResetter = new PlanModelObjectVisitor() {			
			protected void visit(PMPlanModelObject pm) {
				pm.getPersistentPlanModelObject().clearHasCrosslinks();
			}
		};
		final PlanModelObjectVisitor hasCrosslinksSetter = new PlanModelObjectVisitor() {			
			protected void visit(PMPlanModelObject pm) {
				// Marks the targets of pm's cross links, not pm itself.
				final List crosslinked = pm.getCrosslinked();
				for(Iterator i = crosslinked.iterator(); i.hasNext(); ) {
					final PMPlanModelObject linkedObject = (PMPlanModelObject)i.next();
					linkedObject.getPersistentPlanModelObject().setHasCrosslinks();
				}
			}
		};
		
		hasCrosslinksResetter.visitAllPlanModelObjects(plan);
		hasCrosslinksSetter.visitAllPlanModelObjects(plan);
		
		boolean success = false;
		if ( outputStream != null ) {
			success = planFileMgr.write(outputStream);
		} else if ( planFile != null ){
			success = planFileMgr.writeFile();
		}
		return success;
	}
	
	/**
	 * Depth first: each non-null child is created and linked to the parent, and its own children
	 * are processed before its next sibling. Null entries are skipped. The recursion depth equals
	 * the depth of the tree.
	 */
	private void createAndLink(LoadPlanModelObjectFactory planPMFactory, PMPlanModelObject parent, List children) throws EXPlanModelObjectFactoryException {
		for(int childIndex = 0; childIndex < children.size(); childIndex++) {
			
			final EncodableObjectBase childEO = (EncodableObjectBase)children.get(childIndex);
			if ( childEO != null ) {
				final PMPlanModelObject childPM = planPMFactory.create(this, childEO);
				LoadPlanModelObjectLinker.linkParentChild(parent, childPM);
	
				final List grandChildrenEO = planPMFactory.getChildren(childEO);
				createAndLink(planPMFactory, childPM, grandChildrenEO);
			}
		}
	}

	/**
	 * Wraps the dispatcher's CoreException and PlugInClassExtensionFactoryException in
	 * EXPlanModelObjectFactoryException. Unlike create, it neither sets the current plan nor
	 * treats a null type specially.
	 */
	public IPMPlanRW createPMPlanRW(String planTypeID) throws EXPlanModelObjectFactoryException {
		logger.debug( 51,"   PlanModelMgr: creating PMPlanRW (planTypeID " + planTypeID + ")");
		
		IPMPlanRW planRW = null;
		try {
			planRW = PlanFactoryDispatcher.getInstance().create(this, planTypeID);
		} catch (CoreException e) {
			throw new EXPlanModelObjectFactoryException(e);
		} catch (PlugInClassExtensionFactoryException e) {
			throw new EXPlanModelObjectFactoryException(e);
		}
		
		return planRW;
	}

	/**
	 * Works like createPMPlanRW, but resolves plan element types through their own dispatcher.
	 */
	public IPMPlanElementRW createPMPlanElementRW(String planElementTypeID) throws EXPlanModelObjectFactoryException {
		logger.debug( 51,"   PlanModelMgr: creating PMPlanElementRW (planElementTypeID " + planElementTypeID + ")");
		
		IPMPlanElementRW planElement = null;
		try {
			planElement = PlanElementFactoryDispatcher.getInstance().create(this, planElementTypeID);
		} catch (CoreException e) {
			throw new EXPlanModelObjectFactoryException(e);
		} catch (PlugInClassExtensionFactoryException e) {
			throw new EXPlanModelObjectFactoryException(e);
		}
		
		return planElement;
	}

	/**
	 * Types with a fixed class need no dispatcher and are built directly, bound to this manager;
	 * the following argument-free factory methods work the same way.
	 */
	public IPMContainmentRW createPMContainmentRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMContainmentRW ()");

		return new PMContainment(this);
	}

	public IPMFigurePlaneRW createPMFigurePlaneRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMFigurePlaneRW ()");

		return new PMFigurePlane(this);
	}

	public IPMFigureLineShapeRW createPMFigureLineShapeRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMFigureLineShapeRW ()");

		return new PMFigureLineShape(this);
	}

	public IPMFigureDotRW createPMFigureDotRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMFigureDotRW ()" );

		return new PMFigureDot(this);
	}

	/**
	 * Graphical supplement types are resolved through their own dispatcher, with the same
	 * exception wrapping as createPMPlanRW.
	 */
	public IPMGraphicalSupplementRW createPMGraphicalSupplementRW(String graphicalSupplementTypeID) throws EXPlanModelObjectFactoryException {
		logger.debug( 51,"   PlanModelMgr: creating PMGraphicalSupplementRW (graphicalSupplementTypeID " + graphicalSupplementTypeID + ")");
		
		IPMGraphicalSupplementRW graphicalSupplement = null;
		try {
			graphicalSupplement = GraphicalSupplementFactoryDispatcher.getInstance().create(this, graphicalSupplementTypeID);
		} catch (CoreException e) {
			throw new EXPlanModelObjectFactoryException(e);
		} catch (PlugInClassExtensionFactoryException e) {
			throw new EXPlanModelObjectFactoryException(e);
		}
		
		return graphicalSupplement;
	}

	public IPMReferenceGraphicalSupplementToFigureRW createPMReferenceGraphicalSupplementToFigureRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMReferenceGraphicalSupplementToFigureRW ()");

		return new PMReferenceGraphicalSupplementToFigure(this);
	}

	public IPMPointListRW createPMPointListRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMPointListRW ()");

		return new PMPointList(this);
	}

	public IPMPointRW createPMPointRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMPointRW ()");

		return new PMPoint(this);
	}

	public IPMLineRW createPMLineRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMLineRW ()");

		return new PMLine(this);
	}

	public IPMAnchorRW createPMAnchorRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMAnchorRW ()");

		return new PMAnchor(this);
	}

	public IPMAnchoringPointToAnchorRW createPMAnchoringPointToAnchorRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMAnchoringPointToAnchorRW ()");

		return new PMAnchoringPointToAnchor(this);
	}

	public IPMAnchoringPointToFigureRW createPMAnchoringPointToFigureRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMAnchoringPointToFigureRW ()");

		return new PMAnchoringPointToFigure(this);
	}

	public IPMAnchoringPointToPointRW createPMAnchoringPointToPointRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMAnchoringPointToPointRW ()");

		return new PMAnchoringPointToPoint(this);
	}

	public IPMAnchoringPointToLineRW createPMAnchoringPointToLineRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMAnchoringPointToLineRW ()");

		return new PMAnchoringPointToLine(this);
	}

	public IPMAnchoringLineToLineRW createPMAnchoringLineToLineRW() {
		logger.debug( 51,"   PlanModelMgr: creating PMAnchoringLineRW ()");

		return new PMAnchoringLineToLine(this);
	}

	/**
	 * Only pairs the object with the change type; no manager state is involved.
	 */
	public IModelChangeRW createModelChange(IPMPlanModelObjectRW planModelObject, int type) {
		return new ModelChange(planModelObject, type);
	}
}
