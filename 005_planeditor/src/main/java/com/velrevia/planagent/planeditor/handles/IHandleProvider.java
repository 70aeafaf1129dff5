package com.velrevia.planagent.planeditor.handles;

import java.util.List;

/**
 * simple interface for object providing handles
 */
public interface IHandleProvider {
		
	/**
	 * @return a list of all point handles
	 */
	public List<IHandlePoint> getPointHandles();
	
	/**
	 * @return a list of line-handles
	 */
	public List<IHandleLine> getLineHandles();
	
	/** 
	 * @return a list of outline handles
	 */
	public List<IHandleOutline> getOutlineHandles();
	

}
