package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import java.util.EnumSet;

/**
 * Bar of marking symbols at the bottom of an activity; each active marking is drawn once.
 */
public interface IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO extends IPMGraphicalSupplementRO {
	/**
	 * The bit numbers are the positions in the stored bitmask and must not change.
	 */
	public enum ActivityMarkingSymbolType {
		/**
		 * Bits 0 to 5; for example, Loop and SubProcess together give the mask 4 + 32 = 36.
		 */
		AdHoc(0), Compensation(1), Loop(2), Parallel(3), Sequential(4), SubProcess(5);

		private final int bit;

		private ActivityMarkingSymbolType(final int bit) {
			this.bit = bit;
		}

		public int getBit() {
			return bit;
		}
	}

	/**
	 * An EnumSet holds each marking at most once, which is why each is drawn only once.
	 */
	EnumSet<ActivityMarkingSymbolType> getActiveMarkingSymbols();
}
