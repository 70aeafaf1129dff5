package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds points and lines of a polyline in two separate ordered lists.
 */
public class EOPointList extends EOPlanModelObject {

	public static final String XML_NAME = "pointlist";


	static class Factory implements IEOFactory {
		@Override
		public EncodableObjectBase create(XMLContext xmlContext) {
			return new EOPointList(xmlContext);
		}
	}

	/**
	 * Both lists own their elements as hooked children; every add hooks and every remove unhooks.
	 */
	private final ArrayList<EOPoint> points = new ArrayList<EOPoint>();
	private final ArrayList<EOLine> lines = new ArrayList<EOLine>();


	/**
	 * Register class to PlanModelObjectFactoryDispatcher (called by
	 * {@link SetupTool}).
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOPointList.XML_NAME, new Factory());
	}

	
	/**
	 * Default constructor.
	 */
	public EOPointList() {
		super(EOPointList.XML_NAME);
	}


	/**
	 * <b>Internal use only (Constructor used by {@link Factory}).</b>
	 */
	public EOPointList(XMLContext xmlContext) {
		super(EOPointList.XML_NAME, xmlContext);
	}
	

	/**
	 * Copies no points or lines; child copying is left to the caller of getFlatCopy.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOPointList newObject = new EOPointList();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(EOPointList sourceEO) {
		assert sourceEO != null;
		super.setAttributesFromEO(sourceEO);
	}


	// ==========================================
	// XML Parameter Section

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		return super.setAttributeFromXML(name, value);
	}

	@Override
	protected void appendAttributesToXML(WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);
	}


	// ==========================================
	// Element Section

	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		boolean success = true;

		// Points and lines are appended in the order their elements appear in the XML.
		if (newChild instanceof EOPoint) {
			points.add((EOPoint) newChild);
			this.childHooked((EOPoint) newChild);

		} else if (newChild instanceof EOLine) {
			lines.add((EOLine) newChild);
			this.childHooked((EOLine) newChild);

		} else {
			success = super.addChildFromXML(newChild);
		}

		return success;
	}

	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);

		int pointCount = points.size();
		int lineCount = lines.size();
		
		// Interleaving runs to the longer list; with 3 points and 2 lines the order is P0 L0 P1 L1
		// P2.
		int count = Math.max(pointCount, lineCount);

		// points and lines are interleaved
		for (int i = 0; i < count; i++) {
			if(i < pointCount) {
				allChildrenReceiver.add(points.get(i));
			}
			if(i < lineCount) {
				allChildrenReceiver.add(lines.get(i));
			}
		}
	}


	// ==========================================
	// Access Section

	/**
	 * 
	 * @return number of points
	 */
	public int getPointCount() {
		return points.size();
	}

	/**
	 * 
	 * @param i
	 *            index of point (range: 0..getPointCount()-1)
	 * @return point with i-th position
	 */
	public EOPoint getPoint(int i) {
		assert i >= 0 : "i<0";
		assert i < points.size() : "i >= getPointCount()";

		return points.get(i);
	}

	/**
	 * 
	 * @return number of lines
	 */
	public int getLineCount() {
		return lines.size();
	}

	/**
	 * 
	 * @param i
	 *            index of line (range: 0..getLineCount()-1)
	 * @return line with i-th position
	 */
	public EOLine getLine(int i) {
		assert i >= 0 : "i<0";
		assert i < lines.size() : "i >= getLineCount()";

		return lines.get(i);
	}

	/**
	 * Adds point at specific index.
	 * @param point 
	 * @param i
	 *            index where the point is added (range: 0..getPointCount())
	 */
	public void addPoint(EOPoint point, int i) {
		assert point != null : "point is null";
		assert i >= 0 : "i<0";
		// i == getPointCount() is allowed and appends at the end.
		assert i <= points.size() : "i > getPointCount()";

		points.add(i, point);
		this.childHooked(point);
	}

	/**
	 * Adds point at end.
	 * @param point 
	 */
	public void addPoint(EOPoint point) {
		assert point != null : "point is null";

		points.add(point);
		this.childHooked(point);
	}
	
	/**
	 * Removes a point.
	 * @param point 
	 */
	public void removePoint(EOPoint point) {
		assert point != null : "point is null";
		// remove(Object) finds by equals() and drops only the first match.
		assert points.indexOf(point) != -1 : "point is not related to this point list";

		points.remove(point);
		this.childUnhooked(point);
	}
	
	/**
	 * Removes a point.
	 * @param i
	 *            index of point to remove (range: 0..getPointCount()-1)
	 */
	public void removePoint(int i) {
		assert i >= 0 : "i<0";
		assert i < points.size() : "i >= getPointCount()";

		EOPoint point = points.remove(i);
		this.childUnhooked(point);
	}

	/**
	 * Adds line at specific index.
	 * @param line 
	 * @param i
	 *            index where the line is added (range: 0..getLineCount())
	 */
	public void addLine(EOLine line, int i) {
		assert line != null : "line is null";
		assert i >= 0 : "i<0";
		// i == getLineCount() is allowed and appends at the end.
		assert i <= lines.size() : "i > getLineCount()";

		lines.add(i, line);
		this.childHooked(line);
	}
	
	/**
	 * Adds line at end.
	 * @param line 
	 */
	public void addLine(EOLine line) {
		assert line != null : "line is null";

		lines.add(line);
		this.childHooked(line);
	}

	/**
	 * Removes a line.
	 * @param line 
	 */
	public void removeLine(EOLine line) {
		assert line != null : "line is null";
		assert lines.indexOf(line) != -1 : "line is not related to this point list";

		lines.remove(line);
		this.childUnhooked(line);

	}

	/**
	 * Removes a line.
	 * @param i
	 *            index of line (range: 0..getLineCount()-1)
	 */
	public void removeLine(int i) {
		assert i >= 0 : "i<0";
		assert i < lines.size() : "i >= getLineCount()";

		EOLine line = lines.remove(i);
		this.childUnhooked(line);
	}


}
