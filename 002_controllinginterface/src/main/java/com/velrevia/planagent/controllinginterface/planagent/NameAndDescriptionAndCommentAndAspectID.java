/*
 * Holds the four values and returns each exactly as it was passed to the constructor, with no
 * checks. Any argument may be null, and its getter then returns null.
 */
package com.velrevia.planagent.controllinginterface.planagent;

public class NameAndDescriptionAndCommentAndAspectID implements INameAndDescriptionAndCommentAndAspectID {

	private final String name;
	private final String description;
	private final String comment;
	private final String aspectID;

	public NameAndDescriptionAndCommentAndAspectID(String name, String description, String comment, String aspectID) {
		this.name = name;
		this.description = description;
		this.comment = comment;
		this.aspectID = aspectID;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getComment() {
		return comment;
	}

	public String getAspectID() {
		return aspectID;
	}
}
