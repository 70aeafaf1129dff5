/*
 * Encodes a plan for drag and drop by saving its plan model through PlanModelMgr into bytes. It
 * decodes bytes by loading them into a new PlanModelMgr and returning that manager's plan. It
 * plugs into the multiple-object transfer as one agent under a fixed native type name, reached
 * through a lazily created singleton.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.lib.eclipse.transfer.AbstractTransferAgentForMultipleObjectTransfer;
import com.velrevia.lib.eclipse.transfer.ExByteArrayDecodingFailed;
import com.velrevia.lib.eclipse.transfer.ExByteArrayEncodingFailed;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlanTemplateTransfer extends AbstractTransferAgentForMultipleObjectTransfer {

	private final static String DNDNATIVETYPENAME = "$AC-1 Template native dnd";

	private static PlanTemplateTransfer _instance = null;

	private PlanTemplateTransfer() {
		super(DNDNATIVETYPENAME);
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized PlanTemplateTransfer getInstance () {
		if (_instance == null) {
			_instance = new PlanTemplateTransfer();
		}
	return _instance;
	}

	@Override
	protected byte[] javaToByteArray(final Object object) throws ExByteArrayEncodingFailed {
		final PMPlan plan = (PMPlan) object;
		final PlanModelMgr pmmgr = plan.getPlanModelMgr();
		final ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			// The bytes come from the plan's owning manager, so they hold that manager's saved
			// model rather than the plan object alone.
			pmmgr.save(bout);
		} catch (final IOException e) {
			throw new ExByteArrayEncodingFailed("could not serialize", e);
		}
		return bout.toByteArray();
	}

	@Override
	protected Object byteArrayToJava(final byte[] dataAsByteArray, final int dataStartPos, final int dataLength) throws ExByteArrayDecodingFailed {
		Object javaData = null;
		try {
			// A null array decodes to null; otherwise only the slice of dataLength bytes starting
			// at dataStartPos is read.
			if (dataAsByteArray != null) {
				final InputStream byteInputStream = new ByteArrayInputStream(dataAsByteArray, dataStartPos, dataLength);

				final PlanModelMgr returnObject = new PlanModelMgr();
				returnObject.load(byteInputStream);

				javaData = returnObject.getPlan();
			}
			return javaData;
		} catch (final Throwable e) {
			throw new ExByteArrayDecodingFailed("Could not deserialise/use PlanTemplateTransfer data.", e);
		}
	}
}
