/*
 * Keeps no appearance fields of its own: each getter and setter goes to the request symbol
 * appearance inside the persistent data entry at index 0, so appearance edits land in the stored
 * form. The new-object constructor creates that single entry, while the loading constructor uses
 * the data the persistent supplement already carries. Copying out yields a separate
 * FMCBDRequestSymbolAppearance, and copying in accepts only request symbol appearances.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.access.readonly.IRequestFlow;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMGraphicalSupplementFMCBDRequestSymbolRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMGraphicalSupplementFMCBDRequestSymbolRW;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDAppearanceCopier;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.fmc.bd.persistent.EARequestSymbolFMCBDAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.persistent.EOGraphicalSupplementFMCBDDataRequestSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

import java.util.Collection;
import java.util.Collections;

/**
 * Request symbol of a channel. The supplement is its own appearance, reading and writing the
 * persistent request symbol data at index 0, and it reports its direction as the channel's request
 * flow.
 */
public class PMGraphicalSupplementFMCBDRequestSymbol extends PMGraphicalSupplement implements IFMCBDRequestSymbolAppearance,
		IPMGraphicalSupplementFMCBDRequestSymbolRO, IPMGraphicalSupplementFMCBDRequestSymbolRW, IRequestFlow {

	public static final String XML_TYPE = "requestsymbol";

	public PMGraphicalSupplementFMCBDRequestSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
		// Exactly one entry, of the request symbol kind, because getPersistentAppearance casts
		// index 0 to that type.
		final EOData[] data = new EOData[1];
		data[0] = new EOGraphicalSupplementFMCBDDataRequestSymbol();
		setDatas(data);
	}

	/**
	 * Creates no data; the persistent supplement must already hold request symbol data at index 0.
	 */
	public PMGraphicalSupplementFMCBDRequestSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	private EARequestSymbolFMCBDAppearance getPersistentAppearance() {
		// Throws ClassCastException if entry 0 is another kind of data, and an index error if the
		// array is empty.
		return ((EOGraphicalSupplementFMCBDDataRequestSymbol) getDatas()[0]).getRequestSymbolAppearance();
	}

	@Override
	public IFMCBDRequestSymbolAppearance getRequestSymbolAppearance() {
		// The supplement is its own writable appearance, so writes through it change the
		// persistent data directly.
		return this;
	}

	@Override
	public IFMCBDRequestSymbolAppearanceRO getRequestSymbolAppearanceRO() {
		return this;
	}

	@Override
	public double getSize() {
		return getPersistentAppearance().getSize();
	}

	@Override
	public void setSize(final double size) {
		getPersistentAppearance().setSize(size);
	}

	@Override
	public Color getColor() {
		return getPersistentAppearance().getColor();
	}

	@Override
	public void setColor(final Color color) {
		getPersistentAppearance().setColor(color);
	}

	@Override
	public Direction getDirection() {
		return getPersistentAppearance().getDirection();
	}

	@Override
	public void setDirection(final Direction direction) {
		getPersistentAppearance().setDirection(direction);
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Appearances of other kinds are ignored.
		if (appearance instanceof IFMCBDRequestSymbolAppearanceRO) {
			FMCBDAppearanceCopier.requestSymbol((IFMCBDRequestSymbolAppearanceRO) appearance, this);
		}
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// A separate FMCBDRequestSymbolAppearance filled with this symbol's current size, colour
		// and direction.
		return new FMCBDRequestSymbolAppearance(this);
	}

	@Override
	public Collection<? extends IRequestFlow> getRequestFlows() {
		// A single flow, which is the supplement itself.
		return Collections.singleton(this);
	}
}
