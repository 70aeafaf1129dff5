/*
 * Holds one level of a plan tree: the plans at this level plus sub-directories, which are
 * themselves Plans. Some queries stay on this level (getAllPlansAndPlanDirectories,
 * getCheckedPlansAndDirectories). Others recurse through sub-directories (getAllPlans,
 * getAllCheckedPlans, getCheckedPlans, getNumberOfCheckedPlansAndPlanDirectories). Each query
 * returns a new list, while getPlans and getPlanDirectories return the live lists.
 */
package com.velrevia.planagent.planimporterexporter.plans;

import com.velrevia.lib.java.Assert;

import java.util.ArrayList;
import java.util.Collection;

public class Plans  {
	
	private final Collection<Plan> plans;
	private final Collection<PlanDirectory> planSubDirectories;


	public Plans() {
		plans = new ArrayList<Plan>();
		planSubDirectories = new ArrayList<PlanDirectory>();
	}
	
	
	
	
	
	
	

	public void addPlan(Plan oPlan) {
		Assert.checkArgumentBeeingNotNull(oPlan);
		plans.add(oPlan);
	}

	
	public void addPlanDirectory(PlanDirectory directory) {
		planSubDirectories.add(directory);
	}

	public void addPlans(Collection<Plan> oPlan) {
		Assert.checkArgumentBeeingNotNull(oPlan);
		plans.addAll(oPlan);
	}

	/**
	 * Recurses only into checked directories, so a checked plan inside an unchecked directory is
	 * left out. For example, an unchecked directory D that holds a checked plan P gives an empty
	 * result.
	 */
	public Collection<Plan> getAllCheckedPlans() {
		Collection<Plan> oResult = new ArrayList<Plan>();
		
		for (Plan plan : getPlans()) {
			if(plan.isChecked()) {
				oResult.add(plan);
			}
		}

		for (PlanDirectory dir : getPlanDirectories()) {
			if(dir.isChecked()) {
				oResult.addAll(dir.getAllCheckedPlans());
			}
		}
		
		return oResult;
	}
	
	
	
	
	public Collection<Plan> getAllPlans() {
		Collection<Plan> oResult = new ArrayList<Plan>();

		for (Plan plan : plans) {
			oResult.add(plan);
		}

		for (PlanDirectory dir : planSubDirectories) {
			oResult.addAll(dir.getAllPlans());
		}
		
		return oResult;
	}


	public Collection<Object> getAllPlansAndPlanDirectories() {
		
		Collection<Object> oResultList = new ArrayList<Object>();
		
		for (Object plan : plans) {
			oResultList.add(plan);
		}

		for (Object dir : planSubDirectories) {
			
			oResultList.add(dir);
		}

		return oResultList;
	}
	
	
	/**
	 * Unlike getAllCheckedPlans, this ignores directory flags and returns every checked plan at
	 * any depth. The example with P inside unchecked D therefore yields P.
	 */
	public Collection<Plan> getCheckedPlans() {
		Collection<Plan> checkedPlans = new ArrayList<Plan>();
		
		Collection<Plan> allPlans = getAllPlans();
		for (Plan plan : allPlans) {
			if(plan.isChecked()) {
				checkedPlans.add(plan);
			}
		}
		
		return checkedPlans;
	}
	
public Collection<Object> getCheckedPlansAndDirectories() {
		
		Collection<Object> resultList = new ArrayList<Object>();
		
		for (Object planObject : plans) {
			Plan plan = (Plan)planObject;
			if(plan.isChecked()) {
				resultList.add(plan);
			}
		}

		for (Object oDirectoryObject : planSubDirectories) {
			PlanDirectory oSubDir = (PlanDirectory)oDirectoryObject;
			if(oSubDir.isChecked()) {
				resultList.add(oSubDir);
			}
		}

		return resultList;
	}
	
	/**
	 * Counts checked plans and checked directories, descending only into checked directories. For
	 * example, checked plan A plus checked directory D holding checked plan B gives 1 + 1 + 1 = 3.
	 */
	public int getNumberOfCheckedPlansAndPlanDirectories() {
		int iResult = 0;
		
		Collection<Plan> oPlan = getPlans();
		for (Plan plan : oPlan) {
			if(plan.isChecked()) {
				iResult++;
			}
		}

		Collection<PlanDirectory> oDir = getPlanDirectories();
		for (PlanDirectory dir : oDir) {
			if(dir.isChecked()) {
				iResult++;
				iResult+=dir.getNumberOfCheckedPlansAndPlanDirectories();
			}
		}

		
		return iResult;
	}
	

	
	public Collection<PlanDirectory> getPlanDirectories() {
		return planSubDirectories;
	}
	
	
	public Collection<Plan> getPlans() {
		return plans;
	}	
	
	public void removePlan(Plan plan) {
		plans.remove(plan);
	}
	
	public void removePlanDirectory(PlanDirectory oDir) {
		planSubDirectories.remove(oDir);
	}
	
	/**
	 * Empties only this level's lists; the removed sub-directories keep their own contents.
	 */
	public void dispose() {
		plans.clear();
		planSubDirectories.clear();
	}

	
}
