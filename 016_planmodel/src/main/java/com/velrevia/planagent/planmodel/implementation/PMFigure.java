/*
 * Models an abstract plan figure whose stored data lives in a persistent EOFigure, while in-memory
 * lists hold its graphical supplements, the references pointing at it, and its point-to-figure
 * anchorings. On load, FigureFactory lists the persistent supplements as children, then
 * linkToParent and linkToChild attach the plan element and the supplements, and the linkCrossLink
 * methods collect references and anchorings. Supplement edits change the in-memory list and the
 * persistent figure at the same index, then flush geometry caches. Corners, polygon, width and
 * bounds are derived from the point list plus the line appearance, which is read and written
 * through a proxy onto the persistent data. The figure serves both as an anchoring source and as
 * an anchoring destination.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMReferenceGraphicalSupplementToFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;
import com.velrevia.planagent.planmodel.persistent.EOFigure;
import com.velrevia.planagent.planmodel.persistent.EOPlanObject;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PMFigure extends PMPlanObject implements IPMFigureRO, IPMFigureRW {
	
	/**
	 * Extends the superclass child list by appending every persistent graphical supplement in
	 * index order, so supplements are loaded as children of the figure after the inherited
	 * children; the argument is cast to EOFigure, so any other encodable object fails with
	 * ClassCastException.
	 */
	abstract static class FigureFactory extends PlanObjectFactory {
		public List<? extends EOEncodableObject> getChildren(EncodableObjectBase eo) {
			EOFigure eoFigure = (EOFigure)eo;

			// The unchecked cast is needed so supplements can be appended; the list returned by
			// the superclass is modified in place and must therefore be mutable.
			@SuppressWarnings("unchecked")
			List<EOEncodableObject> children = (List<EOEncodableObject>)super.getChildren(eo);
			
			for (int graphicalSupplementIndex = 0; graphicalSupplementIndex < eoFigure.getGraphicalSupplementCount(); graphicalSupplementIndex++) {
				children.add(eoFigure.getGraphicalSupplement(graphicalSupplementIndex));
			}
			return children;
		}
	}
	
	
	
	
	/**
	 * One stateless proxy is shared by every getLineAppearance caller; each call forwards to the
	 * persistent figure's current line appearance, so callers always see the stored values.
	 */
	private final ILineAppearance lineAppearanceProxy = new LineAppearanceProxy();
	/**
	 * Set by linkToParent while loading or by setPlanElement; removeLinks sets it back to null.
	 */
	private PMPlanElement planElement;
	
	
	/**
	 * Kept index-aligned with the persistent figure's supplement list: addGraphicalSupplement and
	 * removeGraphicalSupplement change both at the same index.
	 */
	private final ArrayList<PMGraphicalSupplement> graphicalSupplements = new ArrayList<PMGraphicalSupplement>();
	/**
	 * References and anchorings live only in memory here; the add and remove methods for them
	 * never touch the persistent figure.
	 */
	private final ArrayList<PMReferenceGraphicalSupplementToFigure> references = new ArrayList<PMReferenceGraphicalSupplementToFigure>();
	/**
	 * Typed as Object, but the asserts in addAnchoring and the casts in getAnchoring and setUID
	 * expect only PMAnchoringPointToFigure elements.
	 */
	private final ArrayList<Object> anchorings = new ArrayList<Object>();

	
	protected abstract EOFigure getPersistentFigure();
	
	@Override
	protected EOPlanObject getPersistentPlanObject() {
		return getPersistentFigure();
	}
	
	protected PMFigure(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	@Override
	protected void linkToParent(PMPlanModelObject parent) {
		// The cast assumes the parent is a PMPlanElement; any other parent throws
		// ClassCastException.
		planElement = (PMPlanElement)parent;
	}
	
	@Override
	protected void linkToChild(PMPlanModelObject child) {
		// Graphical supplements are kept by this class; every other child kind is passed to the
		// superclass.
		if (child instanceof PMGraphicalSupplement) {
			graphicalSupplements.add((PMGraphicalSupplement)child);
		} else {
			super.linkToChild(child);
		}
	}
	
	/**
	 * No outgoing cross links are resolved from this side; the reference and anchoring lists are
	 * filled through linkCrossLinkToReference and linkCrossLinkToPointToFigureAnchoring.
	 */
	@Override
	protected void linkCrossLinks(PMPlanModelObject root, LoadPlanModelObjectList objectList) {
	}
	
	@Override
	protected List<PMPlanModelObject> getChildren() {
		// Supplements come after the inherited children, the same order FigureFactory.getChildren
		// produces.
		List<PMPlanModelObject> children = super.getChildren();
		for (int i = 0; i < getGraphicalSupplementCount(); i++) {
			children.add(getGraphicalSupplement(i));
		}
		return children;
	}
	
	protected void linkCrossLinkToReference(PMReferenceGraphicalSupplementToFigure reference) {
		assert reference != null : "reference is null";
		// No duplicate check: adding the same reference twice lists it twice.
		references.add(reference);

	}
	
	protected void linkCrossLinkToPointToFigureAnchoring(PMAnchoringPointToFigure anchoring) {
		assert anchoring != null : "anchoring is null";
		anchorings.add(anchoring);
	}
	
	@Override
	protected void setUID(String newUID) {
		// After the superclass changes the UID, setFigure(this) is called again on every collected
		// reference and anchoring so they are re-pointed at this figure.
		super.setUID(newUID);
		for (Object element : references) {
			PMReferenceGraphicalSupplementToFigure reference = (PMReferenceGraphicalSupplementToFigure)element;
			reference.setFigure(this);
		}
		for (Object element : anchorings) {
			PMAnchoringPointToFigure anchoring = (PMAnchoringPointToFigure)element;
			anchoring.setFigure(this);
		}
		
	}
	
	
	//############################
	// PMFigure specifics
	//############################
	public PMPlanElement getPlanElement() {
		return planElement;
	}
	
	@Override
	public IPMPlanElementRO getPlanElementRO() {
		return getPlanElement();
	}
	
	@Override
	public IPMPlanElementRW getPlanElementRW() {
		return getPlanElement();
	}
	
	@Override
	public String getRole() {
		// The role is stored only in the persistent figure, not cached here.
		return getPersistentFigure().getRole();
	}

	public void setPlanElement(PMPlanElement planElement) {
		setPlanElement((Object)planElement);
	}

	@Override
	public void setPlanElement(IPMPlanElementRW planElement) {
		setPlanElement((Object)planElement);
	}

	/**
	 * Both public setters funnel here; null is allowed and is what removeLinks passes to unlink
	 * the figure.
	 */
	private void setPlanElement(Object planElement) {
		assert planElement == null || planElement instanceof PMPlanElement : "planElement is not instance of PMPlanElement";
		this.planElement = (PMPlanElement)planElement;
	}
	

	@Override
	public void setRole(String role) {
		getPersistentFigure().setRole(role);
	}
	
	@Override
	public int getGraphicalSupplementCount() {
		return graphicalSupplements.size();
	}
	
	public int getGraphicalSupplementIndex(PMGraphicalSupplement graphicalSupplement) {
		return getGraphicalSupplementIndex((Object)graphicalSupplement);
	}
	
	@Override
	public int getGraphicalSupplementIndex(IPMGraphicalSupplementRO graphicalSupplement) {
		return getGraphicalSupplementIndex((Object)graphicalSupplement);
	}
	
	@Override
	public int getGraphicalSupplementIndex(IPMGraphicalSupplementRW graphicalSupplement) {
		return getGraphicalSupplementIndex((Object)graphicalSupplement);
	}	
	
	/**
	 * indexOf uses equals and returns -1 when the supplement is not attached to this figure.
	 */
	private int getGraphicalSupplementIndex(Object graphicalSupplement) {
		assert graphicalSupplement != null : "graphicalSupplement is null";
		assert graphicalSupplement instanceof PMGraphicalSupplement : "graphicalSupplement is not instance of PMGraphicalSupplement";
		return graphicalSupplements.indexOf(graphicalSupplement);
	}
	
	@Override
	public List getGraphicalSupplements(String role) {
		assert role != null : "role is null";

		List graphicalSupplementsFound = new ArrayList();
		for (int i=0; i<getGraphicalSupplementCount(); i++) 
		{
			PMGraphicalSupplement graphicalSupplement = getGraphicalSupplement(i);
			if (graphicalSupplement.getRole().equals(role))
				graphicalSupplementsFound.add(graphicalSupplement);
		}
		return graphicalSupplementsFound;		
	}
	
	/**
	 * Same role filter as getGraphicalSupplements, but also keeps only instances of clazz, which
	 * is what backs the unchecked cast to T.
	 */
	public <T> List<T> getGraphicalSupplementsTyped(String role, Class<T> clazz) {
		assert role != null : "role is null";

		List<T> graphicalSupplementsFound = new ArrayList<T>();
		for (int i=0; i<getGraphicalSupplementCount(); i++) 
		{
			PMGraphicalSupplement graphicalSupplement = getGraphicalSupplement(i);
			if (graphicalSupplement.getRole().equals(role) && clazz.isInstance(graphicalSupplement))
				graphicalSupplementsFound.add((T)graphicalSupplement);
		}
		return graphicalSupplementsFound;		
	}

	/**
	 * Indices run from 0 to getGraphicalSupplementCount() - 1.
	 */
	public PMGraphicalSupplement getGraphicalSupplement(int index) {
		assert index >= 0 : "index<0";
		assert index < getGraphicalSupplementCount() : "index >= getGraphicalSupplementCount()";
		
		return graphicalSupplements.get(index);
	}
	
	@Override
	public IPMGraphicalSupplementRO getGraphicalSupplementRO(int index) {
		return getGraphicalSupplement(index);
	}
	
	@Override
	public IPMGraphicalSupplementRW getGraphicalSupplementRW(int index) {
		return getGraphicalSupplement(index);
	}
	
	
	/**
	 * An index equal to the current count appends at the end; the in-memory insert and the
	 * persistent insert use the same index so both lists stay aligned, and the cache flush makes
	 * derived geometry recompute.
	 */
	@Override
	public void addGraphicalSupplement(IPMGraphicalSupplementRW graphicalSupplement, int index) {
		assert graphicalSupplement != null : "graphicalSupplement is null";
		assert graphicalSupplement instanceof PMGraphicalSupplement : "graphicalSupplement in not instance of PMGraphicalSupplement";
		assert index <= getGraphicalSupplementCount() : "index > getGraphicalSupplementCount()";
		
		PMGraphicalSupplement pMGraphicalSupplement = (PMGraphicalSupplement)graphicalSupplement;
		graphicalSupplements.add(index, (PMGraphicalSupplement)graphicalSupplement);
		
		getPersistentFigure().addGraphicalSupplement(pMGraphicalSupplement.getPersistentGraphicalSupplement(), index);
		flushGeometryCaches();
	}
	
	/**
	 * Removes the same position from the in-memory and the persistent list, then flushes geometry
	 * caches.
	 */
	@Override
	public void removeGraphicalSupplement(int index) {
		assert index >= 0 : "i<0";
		assert index < getGraphicalSupplementCount() : "index >= getGraphicalSupplementCount()";
		
		graphicalSupplements.remove(index);
		
		getPersistentFigure().removeGraphicalSupplement(index);
		flushGeometryCaches();
	}



	
	@Override
	public int getReferenceCount() {
		return references.size();
	}
	
	public int getReferenceIndex(PMReferenceGraphicalSupplementToFigure reference) {
		return getReferenceIndex((Object)reference);
	}
	
	@Override
	public int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRW reference) {
		return getReferenceIndex((Object)reference);
	}
	
	@Override
	public int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRO reference) {
		return getReferenceIndex((Object)reference);
	}
	
	/**
	 * Returns -1 when the reference is not in the list.
	 */
	private int getReferenceIndex(Object reference) {
		assert reference != null : "reference is null";
		assert reference instanceof PMReferenceGraphicalSupplementToFigure : "reference is not instance of PMReferenceGraphicalSupplementToFigure";
		return references.indexOf(reference);
	}
	
	public PMReferenceGraphicalSupplementToFigure getReference(int index) {
		assert index >= 0 : "index<0";
		assert index < getReferenceCount() : "index >= getReferenceCount()";
		
		return references.get(index);
	}	
	
	@Override
	public IPMReferenceGraphicalSupplementToFigureRO getReferenceRO(int index) {
		return getReference(index);
	}
	
	@Override
	public IPMReferenceGraphicalSupplementToFigureRW getReferenceRW(int index) {
		return getReference(index);
	}
	
	@Override
	public List getReferences(String role) {
		assert role != null : "role is null";

		List<PMReferenceGraphicalSupplementToFigure> referencesFound = new ArrayList<PMReferenceGraphicalSupplementToFigure>();
		for (int i=0; i<getReferenceCount(); i++) 
		{
			PMReferenceGraphicalSupplementToFigure reference = getReference(i);
			if (reference.getRole().equals(role))
				referencesFound.add(reference);
		}
		return referencesFound;		
	}

	public void addReference(PMReferenceGraphicalSupplementToFigure reference, int index) {
		addReference((Object)reference, index);
	}

	@Override
	public void addReference(IPMReferenceGraphicalSupplementToFigureRW reference, int index) {
		addReference((Object)reference, index);
	}

	/**
	 * Only the in-memory list changes; unlike supplements, no persistent update and no cache flush
	 * take place.
	 */
	private void addReference(Object reference, int index) {
		assert reference != null : "reference is null";
		assert reference instanceof PMReferenceGraphicalSupplementToFigure : "reference in not instance of PMReferenceGraphicalSupplementToFigure";
		assert index <= getReferenceCount() : "index > getReferenceCount()";
		
		PMReferenceGraphicalSupplementToFigure pMReference = (PMReferenceGraphicalSupplementToFigure)reference;
		references.add(index, pMReference);
	}

	@Override
	public void removeReference(int index) {
		assert index >= 0 : "i<0";
		assert index < getReferenceCount() : "index >= getReferenceCount()";

		references.remove(index);
	}
	

	@Override
	public int getAnchoringCount() {
		return anchorings.size();
	}
	
	public int getAnchoringIndex(PMAnchoringPointToFigure anchoring) {
		return getAnchoringIndex((Object)anchoring);
	}
	
	@Override
	public int getAnchoringIndex(IPMAnchoringPointToFigureRO anchoring) {
		return getAnchoringIndex((Object)anchoring);
	}
	
	@Override
	public int getAnchoringIndex(IPMAnchoringPointToFigureRW anchoring) {
		return getAnchoringIndex((Object)anchoring);
	}
	
	/**
	 * Returns -1 when the anchoring is not in the list.
	 */
	private int getAnchoringIndex(Object anchoring) {
		assert anchoring != null : "anchoring is null";
		assert anchoring instanceof PMAnchoringPointToFigure : "anchoring is not instance of PMAnchoringFigure";
		return anchorings.indexOf(anchoring);
	}
	
	public PMAnchoringPointToFigure getAnchoring(int index) {
		assert index >= 0 : "index < 0";
		assert index < getAnchoringCount() : "index >= getAnchoringCount()";
		
		return (PMAnchoringPointToFigure)anchorings.get(index);
	}
	
	@Override
	public IPMAnchoringPointToFigureRO getAnchoringRO(int index) {
		return getAnchoring(index);
	}
	
	@Override
	public IPMAnchoringPointToFigureRW getAnchoringRW(int index) {
		return getAnchoring(index);
	}
	
	public void addAnchoring(PMAnchoringPointToFigure anchoring, int index) {
		addAnchoring((Object)anchoring, index);
	}

	@Override
	public void addAnchoring(IPMAnchoringPointToFigureRW anchoring, int index) {
		addAnchoring((Object)anchoring, index);
	}
	

	/**
	 * Valid indices run from 0 to the current count inclusive, the count meaning append.
	 */
	private void addAnchoring(Object anchoring, int index) {
		assert anchoring != null : "anchoring is null";
		assert anchoring instanceof PMAnchoringPointToFigure : "anchoring is not instance of PMAnchoringPointToFigure";
		assert index >= 0 && index <= getAnchoringCount(): "index is out of bounds";
		
		anchorings.add(index, anchoring);
	}

	@Override
	public void removeAnchoring(int i) {
		assert i >= 0 : "i<0";
		assert i < getAnchoringCount() : "i >= getAnchoringCount()";
		
		anchorings.remove(i); 
	}


	@Override
	public Collection getChildViewables() {
		return graphicalSupplements;
	}
	
	@Override
	public PMViewable getParentViewable() {
		return planElement;
	}
	
	/**
	 * The plan element is set before the superclass construction step runs, so that step already
	 * sees this figure linked to its parent.
	 */
	protected void constructPMFigure(PMPlanElement pe) {
		setPlanElement(pe);
		super.constructPMPlanObject();
	}	

	
	/**
	 * Moves the figure's own points and every supplement by the same vector; references and
	 * anchorings are left unchanged.
	 */
	protected void move(GeoVector v) {
		assert v != null : "v = null";
		
		getPointList().move(v);
		
		for (int i=0; i<getGraphicalSupplementCount(); i++)
			getGraphicalSupplement(i).move(v);
	}

	/**
	 * Removes supplements and anchorings always at index 0 until none remain; with 3 supplements
	 * the first loop runs 3 times, each pass also removing from the persistent figure and flushing
	 * caches. References are not cleared here, and the plan element is unset last.
	 */
	@Override
	protected void removeLinks() {
		super.removeLinks();
		while (getGraphicalSupplementCount()>0)
			removeGraphicalSupplement(0);
		while (getAnchoringCount()>0)
			removeAnchoring(0);
		setPlanElement(null);
	}	

	
	//############################
	// IAnchoringSource specific
	//############################
	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return getPlanElement();
	}
	@Override
	public IPMFigureRO getAnchoringFigure() {
		return this;
	}
	/**
	 * As an anchoring source a whole figure offers no end point, none-end point or line, so these
	 * return null; its contributors come from the point list.
	 */
	@Override
	public IAnchoringSourcePoint getSourceEndPoint() {
		return null;
	}
	@Override
	public IAnchoringSourcePoint getSourceNoneEndPoint() {
		return null;
	}
	@Override
	public IAnchoringSourceLine getSourceLine() {

		return null;
	}
	@Override
	public Collection getChildSourceContributors() {
		return getPointList().getSourceContributorsToAnchor();
	}
	@Override
	public Rectangle getSourceContributorOuterBounds() {
		return getOuterBounds();
	}
	@Override
	public IAnchoringDestination getRootDestination() {
		// Delegates to the plan element, passing this figure; throws NullPointerException when the
		// figure is unlinked.
		return getPlanElement().getRootDestination(this);
	}
	@Override
	public IAnchoringSourceContributor getDestinationRelatedSourceContributor() {
		return this;
	}
	@Override
	public Collection getIAnchorings() {
		// Returns the live anchoring list rather than a copy.
		return anchorings;
	}
	 
	//############################
	// IAnchoringDestination specific
	//############################
	@Override
	public Points getAnchoringDestinationPosition() {
		// As an anchoring destination the figure exposes its points, closed state, polygon,
		// effective width and bounds.
		return getPointList().getPoints();
	}
	@Override
	public boolean isAnchoringDestinationClosedDraw() {
		return isClosedDraw();
	}
	@Override
	public Polygon getAnchoringDestinationPositionAsPolygon() {
		return getPolygon();
	}
	@Override
	public Double getAnchoringDestinationWidth() {
		return getWidth();
	}
	@Override
	public Rectangle getAnchoringDestinationOuterBounds() {
		// Destination bounds exclude children, whereas getDestinationContributorOuterBounds uses
		// getOuterBounds.
		return getOuterBoundsWithoutChildren();
	}
	@Override
	public IAnchoringDestinationFigure getDestinationFigure() {
		return this;
	}
	/**
	 * A figure destination has no single point or line, so both return null.
	 */
	@Override
	public IAnchoringDestinationPoint getDestinationPoint() {
		return null;
	}
	@Override
	public IAnchoringDestinationLine getDestinationLine() {
		return null;
	}
	@Override
	public Collection getChildDestinationContributors() {
		return getPointList().getDestinationContributorsToAnchor();
	}
	@Override
	public Rectangle getDestinationContributorOuterBounds() {
		return getOuterBounds();
	}

	@Override
	protected String getUid() {
		// The UID is read from the persistent figure.
		return getPersistentFigure().getUid();
	}
	
	
	
	//############################
	// IAnchoringDestinationFigure specific
	//############################
	public ILineAppearance getLineAppearance() {
		return lineAppearanceProxy;
	}
	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return getLineAppearance();
	}
	@Override
	public ILineAppearance getLineAppearanceRW() {
		return getLineAppearance();
	}

	/**
	 * Each getter reads the persistent EALineAppearance afresh; the setters for corner radius,
	 * infinite corner radius and thickness also flush geometry caches because getCorners, getWidth
	 * and the outer bounds use those values.
	 */
	private class LineAppearanceProxy implements ILineAppearance {
		@Override
		public double getCornerRadius() {
			return getPersistentFigure().getLineAppearance().getCornerRadius();
		}
		

		@Override
		public boolean getCornerRadiusInfinity() {
			return getPersistentFigure().getLineAppearance().getCornerRadiusInfinity();
		}

		@Override
		public Color getLineColor() {
			return getPersistentFigure().getLineAppearance().getLineColor();
		}

		@Override
		public double getLineThickness() {
			return getPersistentFigure().getLineAppearance().getLineThickness();
		}

		@Override
		public void setCornerRadius(double cornerRadius) {
			getPersistentFigure().getLineAppearance().setCornerRadius(cornerRadius);
			flushGeometryCaches();
		}

		
		@Override
		public void setCornerRadiusInfinity() {
			getPersistentFigure().getLineAppearance().setCornerRadiusInfinity();
			flushGeometryCaches();
		}

		@Override
		public void setLineColor(Color lineColor) {
			getPersistentFigure().getLineAppearance().setLineColor(lineColor);
		}

		@Override
		public void setLineThickness(double lineThickness) {
			getPersistentFigure().getLineAppearance().setLineThickness(lineThickness);
			flushGeometryCaches();
		}
		
		@Override
		public void setLineStyle(LineStyle lineStyle) {
			assert lineStyle != null : "lineStyle is null"; 			
			getPersistentFigure().getLineAppearance().setLineStyle(lineStyle);
		}

		@Override
		public LineStyle getLineStyle() {
			return getPersistentFigure().getLineAppearance().getLineStyle();
		}

		@Override
		public void setAppearanceFrom(IAppearanceRO appearance) {
			// Appearances that are not line appearances are ignored silently.
			if (!(appearance instanceof ILineAppearanceRO)) return;
			ILineAppearanceRO lineAppearance = (ILineAppearanceRO)appearance;
			LineAppearance.copy(lineAppearance, this);
		}


		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			// Builds a new LineAppearance from this proxy, so the result is a separate object from
			// the proxy.
			return new LineAppearance(this);
		}
	}

	@Override
	public IPMPlanObjectRO.PlanObjectEditType getPlanObjectEditType() {
		// The edit type is decided by the owning plan element for this figure.
		return getPlanElement().getFigureEditType(this);
	}

	/**
	 * Collects the anchors line by line in point-list order, and within a line in anchor index
	 * order; returns an empty list when there are no lines or anchors.
	 */
	public List getAllAnchors() {
		List<PMAnchor> anchors = new ArrayList<PMAnchor>();

		PMPointList pointList = getPointList();
		int lineCount = pointList.getLineCount();
		for (int lineIdx = 0; lineIdx < lineCount; lineIdx++) {
			PMLine line = pointList.getLine(lineIdx);
			
			int anchorCount = line.getAnchorCount();
			for (int anchorIdx = 0; anchorIdx < anchorCount; anchorIdx++) {
				PMAnchor anchor = line.getAnchor(anchorIdx);
				anchors.add(anchor);
			}
		}
		return anchors;
	}


	public Points getPoints() {
		return getPointList().getPoints();
	}


	/**
	 * Builds one corner per point, in point order. A position that already is a Corner is copied
	 * with its own radius; otherwise the figure's line appearance decides: the one-argument Corner
	 * constructor when the radius is flagged infinite, else the figure's corner radius. For
	 * example, 4 plain points with radius 5 give 4 corners of radius 5.
	 */
	public Corners getCorners() {
		PMPointList pointList = getPointList();
		int pointCount = pointList.getPointCount();
		
		Corners corners = new Corners(pointCount);
		
		for (int pointIdx = 0; pointIdx < pointCount; pointIdx++) {
			PMPoint point = pointList.getPoint(pointIdx);
		
			Point position = point.getPosition();
			
			Corner corner;
			if (position instanceof Corner) {
				corner = new Corner((Corner)position);
			} else {
				if (getLineAppearance().getCornerRadiusInfinity()) {
					corner = new Corner(position);
				} else {
					corner = new Corner(position, getLineAppearance().getCornerRadius());
				}
			}
			
			corners.add(corner);
		}
		
		return corners;
	}

	@Override
	protected Double getWidth() {
		// Effective width is thickness times the line style's width factor, for example 2.0 × 1.5
		// = 3.0.
		return new Double(getLineAppearance().getLineThickness() * getLineAppearance().getLineStyle().getWidthFactor());
	}
	
	/**
	 * Starts from the polygon bounds, or the raw point bounds when no polygon exists, then unions
	 * the destination bounds of every anchor on every line; if both starts are null the first
	 * anchor's bounds seed the result.
	 */
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		Polygon outline = getPolygon();
		Rectangle outerBounds;
		if (outline != null) {
			outerBounds = outline.getBounds();
		} else {
			outerBounds = getPointList().getPoints().getBounds();
		}
		
		for (int i = 0; i < getPointList().getLineCount(); i++) {
			PMLine line = getPointList().getLine(i);
			
			for (int j = 0; j < line.getAnchorCount(); j++) {
				PMAnchor anchor = line.getAnchor(j);
				if (outerBounds == null) {
					outerBounds = anchor.getDestinationContributorOuterBounds();
				} else {
					outerBounds = outerBounds.union(anchor.getDestinationContributorOuterBounds());
				}
			}
		}
		
		// Expands each side by half the effective line width; thickness 2 and factor 1.5 give 1.5
		// per side, so a 10 × 10 box becomes 13 × 13. With no points, polygon or anchors the
		// result stays null.
		if (outerBounds != null) {
			EALineAppearance lineAppearance = getPersistentFigure().getLineAppearance();

			double lineWidth = lineAppearance.getLineThickness();
			double lineWidthFactor = lineAppearance.getLineStyle().getWidthFactor();			
			
			//expand the outer bounds by the lineThickness corrected by the line width factor from the corresponding line style
			double lineWidthExpansion = lineWidth * lineWidthFactor / 2;

			outerBounds = outerBounds.expand(lineWidthExpansion, lineWidthExpansion, lineWidthExpansion, lineWidthExpansion);
		}
		
		return outerBounds;
	}
	
	/**
	 * The polygon follows the corners from getCorners and is closed or open as isClosedDraw
	 * reports.
	 */
	@Override
	protected Polygon createPolygon() {
		return new Polygon(getCorners(), isClosedDraw());
	}

	/**
	 * Decides whether the outline is closed; used for the polygon and for
	 * isAnchoringDestinationClosedDraw.
	 */
	protected abstract boolean isClosedDraw();

	@Override
	public boolean isHighlightable() {
		// Delegates to the plan element, so calling it on an unlinked figure throws
		// NullPointerException.
		return planElement.isHighlightableFigure(this);
	}
}
