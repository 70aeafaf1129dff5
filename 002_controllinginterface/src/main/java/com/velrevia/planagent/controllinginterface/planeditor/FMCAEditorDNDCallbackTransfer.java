/*
 * Singleton SWT drag-and-drop transfer that keeps the dragged object in memory and sends only a
 * timestamp through the native channel. setData stores the object, javaToNative records the
 * current time and writes its decimal text as bytes, and nativeToJava parses those bytes and
 * returns the stored object only when the parsed time equals the one last recorded, otherwise
 * null. The object passed to javaToNative is ignored, so setData must be called before the drag.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.lib.eclipse.transfer.AbstractTransferAgent;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class FMCAEditorDNDCallbackTransfer extends ByteArrayTransfer {

	private static final String MODULEDNDTYPENAME = "$AC-1 Editor dnd"; //$NON-NLS-1$
	
	private static final int MODULEDNDTYPEID = AbstractTransferAgent.registerTransferType(MODULEDNDTYPENAME);
	
	private Object fmcaEditorDNDData;
	private long startTime;

	private static FMCAEditorDNDCallbackTransfer _instance = new FMCAEditorDNDCallbackTransfer();

	private FMCAEditorDNDCallbackTransfer() {
		super();
	}
	
	public static FMCAEditorDNDCallbackTransfer getInstance() {
		return _instance;
	}

	public void setData(Object fmcaEditorDNDData) {
		this.fmcaEditorDNDData = fmcaEditorDNDData;
	}

	public Object getData() {
		return fmcaEditorDNDData;
	}
	
	//Note: overridden in order to transfer a timestamp instead of the data itself
	@Override
	public void javaToNative(Object object, TransferData transferData) {
		// Recorded even when transferData is null, so only the most recent drag's value can match
		// later.
		startTime =  System.currentTimeMillis();
		if (transferData != null) {
			super.javaToNative(String.valueOf(startTime).getBytes(), transferData);
		}
	}

	//Note: overridden in order to return the data only if the timestamp matches the one set in javaToNative
	@Override
	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		long startT = Long.parseLong(new String(bytes));
		 // A timestamp from an earlier drag, such as 1000 against a stored 2000, yields null
		 // instead of stale data.
		 if (startTime == startT) {
		 	return getData();
		 }
		 return null;
	}
	
    protected String[] getTypeNames(){
		return new String[] { MODULEDNDTYPENAME };
	}

	protected int[] getTypeIds(){
		return new int[] { MODULEDNDTYPEID };
	}

}
