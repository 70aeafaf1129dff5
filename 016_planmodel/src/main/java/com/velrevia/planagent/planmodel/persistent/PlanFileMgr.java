package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.codec.EXDecoderException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.IEncodableObjectFactory;
import de.plans.lib.xml.encoding.XMLContext;
import de.plans.lib.xml.encoding.XMLDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts a {@link EOPlan} into a file and vice versa.
 * <br>To access the content data of a plan use
 * {@link #getPlanContentRootElement}.
 */
public class PlanFileMgr implements IEncodableObjectFactory {

	static {
		// Registers all tag factories before any decoding can run.
		SetupTool.setup();
	}
		
	/**
	 * <b>Internal use only.</b>
	 */
	private static XMLDecoder decoder = new XMLDecoder();


	private File planFile;
	private EOPlan planRoot;

	/**
	 * Default constructor.
	 */
	public PlanFileMgr() {
	}


	/**
	 * Sets the root EO element of the plan file.
	 * @param rootElement 
	 */
	public void setData(EOPlan rootElement) {
		this.planRoot = rootElement;
	}

	/**
	 * Returns the root EO element of the plan file.
	 */
	public EOPlan getPlanContentRootElement() {
		return this.planRoot;
	}

	/**
	 * Sets the related plan file.
	 * <br>The plan file is used by {@link #writeFile()} and {@link #readFile()}. 
	 * @param file 
	 */
	public void setPlanFile(File file) {
		this.planFile = file;
	}


	/**
	 * Reads the related plan file.
	 * @param planFile 
	 * @return read plan
	 * @exception EXPlanCreationException 
	 */
	protected EOPlan readFile(File planFile) throws EXPlanCreationException {
		setPlanFile(planFile);
		return readFile();
	}

	/**
	 * Reads the plan file specified by {@link #setPlanFile(File)}.
	 * @return read plan, or null if no plan file is set
	 * @exception EXPlanCreationException 
	 */
	public EOPlan readFile() throws EXPlanCreationException {

		if (this.planFile != null) {
			BufferedInputStream bufferedInput;
			try {
				// The stream is not closed in this method.
				bufferedInput = new BufferedInputStream(new FileInputStream(this.planFile));
			} catch (FileNotFoundException e) {
				throw new EXPlanCreationException("Planfile not found.", e);
			}
			return read(bufferedInput);

		} else {
			return null;
		}
	}

	/**
	 * Reads one plan from inputStream.
	 * 
	 * @param inputStream 
	 * @return read plan
	 * @exception EXPlanCreationException 
	 */
	public EOPlan read(InputStream inputStream) throws EXPlanCreationException {
		try {
			synchronized (decoder) {
				// planRoot is replaced only if decoding succeeds; on failure it keeps its previous
				// value.
				this.planRoot = (EOPlan) decoder.decodeXML(inputStream, this, true);
			}
		} catch (EXDecoderException e) {
			throw new EXPlanCreationException(e);
		}
		return this.planRoot;
	}

	/**
	 * Writes one plan file.
	 * <br>The target file specified by {@link #setPlanFile(File)} is saved
	 * with the plan contents provided by {@link #setData(EOPlan)}.
	 * <br>The method tries to create the file if it doesn't exist.
	 * @exception java.io.IOException 
	 * @return success false if plan file or plan contents are missing
	 */
	public boolean writeFile() throws IOException {
		boolean success = false;
		if ((this.planFile != null) && (this.planRoot != null)) {
			// Opening the stream creates or truncates the file before anything is written.
			BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(this.planFile));
			success = write(bufferedOutput);
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * Writes one plan file to outputStream and closes the stream.
	 * <br>Saves the plan contents provided by {@link #setData(EOPlan)}.
	 * @param outputStream 
	 * @exception java.io.IOException 
	 * @return success false if plan contents are missing
	 */
	public boolean write(OutputStream outputStream) throws IOException {
		boolean success = false;
		if (this.planRoot != null) {
			try {
				// Locks this manager so two writes of the same instance don't interleave on
				// planRoot.
				synchronized (this) {
					this.planRoot.writeToXMLStream(outputStream, true);
				}
			} catch (EXEncoderException e) {
				throw e.toNewIOException("Unable to write/serialize plan file");
			} finally {
				// The stream is closed even when encoding fails.
				outputStream.close();
			}
			success = true;
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * Writes one plan file.
	 * @param planFile 
	 * @exception java.io.IOException 
	 * @return success false if plan file or plan contents are missing
	 */
	public boolean writeFile(File planFile) throws IOException {
		setPlanFile(planFile);
		return writeFile();
	}

	/**
	 * Writes one plan file.
	 * @param planContent 
	 * @exception java.io.IOException 
	 * @return success false if plan file or plan contents are missing
	 */
	public boolean writeFile(EOPlan planContent) throws IOException {
		setData(planContent);
		return writeFile();
	}

	/**
	 * Writes one plan file.
	 * @param planContent 
	 * @param planFile 
	 * @exception java.io.IOException 
	 * @return success false if plan file or plan contents are missing
	 */
	public boolean writeFile(File planFile, EOPlan planContent) throws IOException {
		// Sets the data first, so it is kept even if planFile is null and writing returns false.
		setData(planContent);
		return writeFile(planFile);
	}


	public EncodableObjectBase createEncodableObject(String xmlName, XMLContext context) throws EXDecoderException {

		EncodableObjectBase newEO = null;

		// create plan content data objects
		try {
			newEO = PlanModelObjectFactoryDispatcher.createEncodableObject(xmlName, context);
		} catch (EXEOFactoryException e) {
			throw new EXDecoderException("Execption occured while creation EOEncodableObject", e);
		}

		return newEO;
	}

}
