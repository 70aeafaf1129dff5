package com.velrevia.planagent.controllinginterface.planagent;

/**
 * New values for a plan element; a null value leaves that property unchanged.
 */
public interface INameAndDescriptionAndCommentAndAspectID {

	/**
	 * Each getter may return null, meaning that property keeps its value.
	 */
	String getName();

	String getDescription();

	String getComment();

	String getAspectID();
}
