package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

/**
 * Base of the BPMN symbol appearances: a line appearance, copied on the way in. setAppearanceFrom
 * takes over only appearances of the kind given to the constructor and ignores all others.
 */
public abstract class BPMNBPDLineSymbolAppearance implements IBPMNBPDLineSymbolAppearance {
	/**
	 * Fixed at construction; setAppearanceFrom takes over values only from appearances of this
	 * kind.
	 */
	private final Class<? extends IBPMNBPDLineSymbolAppearance> kind;
	private final LineAppearance lineAppearance = new LineAppearance();

	protected BPMNBPDLineSymbolAppearance(final Class<? extends IBPMNBPDLineSymbolAppearance> kind) {
		this.kind = kind;
	}

	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// A null appearance, or one of another kind, is ignored without error and the current
		// values stay.
		if (kind.isInstance(appearance)) {
			copyFrom((IBPMNBPDLineSymbolAppearance) appearance);
		}
	}

	/**
	 * Subclasses override this to copy their extra parts. It must not be reached from the base
	 * constructor, where subclass fields are still null.
	 */
	protected void copyFrom(final IBPMNBPDLineSymbolAppearance source) {
		setLineAppearance(source.getLineAppearanceRO());
	}

	/**
	 * Returns the held instance, so changes made through it change this appearance.
	 */
	public LineAppearance getLineAppearanceRO() {
		return lineAppearance;
	}

	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}
}
