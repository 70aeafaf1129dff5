package com.velrevia.planagent.controllinginterface.planagent;

import com.velrevia.lib.graphics.image.IImageDataProvider;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Meta information about a plan, as shown in the editor title and in the legend of printouts and
 * exports. Any value may be null when it is not known.
 */
public interface IPlanInfo {

	/**
	 * Whether an export may leave out the meta information.
	 */
	enum RestrictionClass { NONE, ALWAYS_SHOW_METAINFORMATION }

	/**
	 * Aliases of the enum values, so both forms compare equal with ==.
	 */
	RestrictionClass RESTRICTIONS_NONE = RestrictionClass.NONE;
	RestrictionClass RESTRICTIONS_ALWAYS_SHOW_METAINFORMATION = RestrictionClass.ALWAYS_SHOW_METAINFORMATION;

	String getPlanName();

	String getVersion();

	/**
	 * Null when it is not known whether this is the current version.
	 */
	Boolean isCurrentVersion();

	String getFullQualifiedPlanNamePath();

	String getFullQualifiedPlanNameName();

	String getCreator();

	/**
	 * Date is mutable. A holder that must not see later changes has to copy it.
	 */
	Date getCreationDate();

	String getModifier();

	Date getModificationDate();

	String getProjectName();

	String getCopyrightNotice();

	IImageDataProvider getLogo();

	/**
	 * ALWAYS_SHOW_METAINFORMATION means an export may not leave the meta information out. The
	 * value itself may be null, like every other value here.
	 */
	RestrictionClass getRestrictionClass();

	Locale getTargetLocale();

	/**
	 * Handed to the SVG export as its class ID map.
	 */
	Map<String, String> getDefaultElementRoles();
}
