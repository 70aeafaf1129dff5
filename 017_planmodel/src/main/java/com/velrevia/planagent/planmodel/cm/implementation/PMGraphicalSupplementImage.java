/*
 * Wraps an image-style graphical supplement whose only addition to the superclass is an image
 * appearance read from the first persistent data entry. New instances set their type to "image"
 * and install a single fresh image data record. Instances built from an existing persistent object
 * pass it to the superclass and install nothing. Unlike the dots and marker variants, this class
 * does not implement the appearance itself; it hands out the one obtained from the data record.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.appearance.IImageAppearance;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataImage;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementImage extends PMGraphicalSupplement implements IPMGraphicalSupplementImageRO, IPMGraphicalSupplementImageRW {

	public static final String XML_TYPE = "image"; //$NON-NLS-1$

	public PMGraphicalSupplementImage(PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(XML_TYPE);

		// One entry, read back at index 0 by getPersistentGraphicalSupplementDataImage.
		EOData[] datas = { new EOGraphicalSupplementDataImage() };
		setDatas(datas);
	}

	public PMGraphicalSupplementImage(PlanModelMgr planModelMgr, EOGraphicalSupplement polymorphicEO) {
		super(planModelMgr, polymorphicEO);
	}

	/**
	 * The cast assumes the first data entry is an image record and throws ClassCastException if it
	 * is not.
	 */
	protected EOGraphicalSupplementDataImage getPersistentGraphicalSupplementDataImage() {
		return (EOGraphicalSupplementDataImage) getDatas()[0];
	}


	/*****************************************************************************
	 *                                                                           *
	 * General implementation												           *
	 *                                                                            *
	 *****************************************************************************/

	
	// ImageAppearance
	
	public IImageAppearance getImageAppearance() {
		// No copy is made here, so callers receive whatever appearance object the data record
		// returns.
		return getPersistentGraphicalSupplementDataImage().getImageAppearance();
		
	}


}
