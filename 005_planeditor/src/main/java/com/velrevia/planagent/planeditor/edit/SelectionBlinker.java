/*
 * Runs on its own thread to make the current selection highlights blink briefly, repeatedly laying
 * a faded BLINKER-level highlight over each selected plan element and then removing it. One fast
 * cycle (250 ms off, 150 ms on) is followed by two slow cycles (150 ms each way), about one second
 * in all unless terminate() stops it early. Model changes and edit part refreshes are posted to
 * the SWT display thread through asyncExec, as SWT allows widget access only from that thread.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planview.view.HighlightHint;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.swt.widgets.Display;

class SelectionBlinker extends Thread {

	private final static long BLINKER_FAST_TIME_ON = 150;
	private final static long BLINKER_FAST_TIME_OFF = 250;
	private final static int BLINKER_FAST_BLINKS = 1;

	private final static long BLINKER_SLOW_TIME_ON = 150;
	private final static long BLINKER_SLOW_TIME_OFF = 150;
	private final static int BLINKER_SLOW_BLINKS = 2;

	/**
	 * Set by terminate() under this object's monitor and checked by run() before each step.
	 */
	private boolean terminate = false;
	/**
	 * True between posting the blinker highlights and posting their removal; run() reads it at the
	 * end to remove highlights left on by an early stop.
	 */
	private boolean demphasized = false;

	private final Display display;
	private final PEPlan plan;

	public SelectionBlinker(Display display, PEPlan plan) {
		this.display = display;
		this.plan = plan;
	}
	
	@Override
	public void run() {

		//1st: switch off (and on) highlighting in short cycle
		int counter = BLINKER_FAST_BLINKS;
		while (!terminate && counter > 0) {
			// wait releases the monitor, so terminate() can enter during a pause; its interrupt
			// ends the wait early and the flag checks then skip the remaining steps.
			synchronized (this) {
				try {
					wait(BLINKER_FAST_TIME_OFF);
				} catch (InterruptedException e) {
				}
				if (!terminate) {
					deemphasiseSelectionHighlightOn();
				}
				if (!terminate) {

					try {
						wait(BLINKER_FAST_TIME_ON);
					} catch (InterruptedException e) {
					}
				}
				if (!terminate) {
					deemphasiseSelectionHighlightOff();
				}
				counter--;
			}
		}

		//2nd: switch off (and on) highlighting in long cycle
		counter = BLINKER_SLOW_BLINKS;
		while (!terminate && counter > 0) {
			synchronized (this) {
				try {
					wait(BLINKER_SLOW_TIME_OFF);
				} catch (InterruptedException e) {
				}
				if (!terminate) {
					deemphasiseSelectionHighlightOn();
				}
				
				if (!terminate) {
					try {
						wait(BLINKER_SLOW_TIME_ON);
					} catch (InterruptedException e) {
					}
				}
				
				if (!terminate) {
					deemphasiseSelectionHighlightOff();
				}
				counter--;
			}
		}

		// If termination came after the highlights were applied but before their removal, they are
		// removed here.
		if (demphasized) {
			deemphasiseSelectionHighlightOff();
		}

	}

	synchronized void terminate() {
		terminate = true;
		interrupt();
	}

	private void deemphasiseSelectionHighlightOff() {
		demphasized = false;
		
		// Only the flag changes on this thread; the removal itself runs later on the display
		// thread.
		display.asyncExec(new Runnable() {
			
			@Override
			public void run() {
				removeBlinkerHighlights();				
			}
		});
	}


	private void deemphasiseSelectionHighlightOn() {
		demphasized = true;
		
		display.asyncExec(new Runnable() {
			
			@Override
			public void run() {
				applyBlinkerHighlights();		
			}
		});
	}
	
	/**
	 * Clears the BLINKER highlight of each element that currently has one and refreshes the edit
	 * parts of those elements.
	 */
	private void removeBlinkerHighlights() {

		Collection<PMHighlight> blinkerHighlights = plan.getHighlights(HighlightLevel.BLINKER);
		Collection<PMPlanElement> changedElements = new ArrayList<PMPlanElement>(blinkerHighlights.size());

		for (PMHighlight highlight : blinkerHighlights) {
			PMPlanElement planElement = highlight.getPMPlanElement();
			planElement.setHighlight(HighlightLevel.BLINKER, null);
			changedElements.add(planElement);
		}

		refreshPlanElements(changedElements);
	}


	/**
	 * Builds a faded copy of each SELECTION highlight and sets it at BLINKER level on the same
	 * element.
	 */
	private void applyBlinkerHighlights() {

		Collection<PMHighlight> selectionHighlights = plan.getHighlights(HighlightLevel.SELECTION);
		Collection<PMPlanElement> changedElements = new ArrayList<PMPlanElement>(selectionHighlights.size());

		for (PMHighlight selectionHighlight : selectionHighlights) {
			PMPlanElement planElement = selectionHighlight.getPMPlanElement();
			PMHighlight blinkerHighlight = demphasizeHighligt(selectionHighlight);
			planElement.setHighlight(HighlightLevel.BLINKER, blinkerHighlight);
			changedElements.add(planElement);
		}

		refreshPlanElements(changedElements);
	}

	/**
	 * Starts from a fresh HighlightHint, takes its corona colour or blue when it has none, and
	 * sets the corona to that colour moved 0.9 toward white with a width of 0.5.
	 */
	private static PMHighlight demphasizeHighligt(PMHighlight highlight) {

		//use a brightened corona colour and a thin corona
		final HighlightHint highlightHint = new HighlightHint();
		Color modelCoronaColor = highlightHint.getCoronaColor();
		if(modelCoronaColor == null) {
			modelCoronaColor = Color.BLUE;
		}
		double modelCoronaWidth = highlightHint.getCoronaWidth();
		if(Geo.isZero(modelCoronaWidth)) {
			modelCoronaWidth = 0.5;
		}
		highlightHint.setCorona(modelCoronaColor.gotoWhite(0.9), 0.5);

		final PMPlanElement pmPlanElement = highlight.getPMPlanElement();
		// The request reports the element's UID and the faded hint, and is wrapped in a new
		// PMHighlight for the same element.
		IHighlightRequest highlightRequest = new IHighlightRequest() {
			
			@Override
			public String getPlanElementUID() {
				return pmPlanElement.getUid();
			}
			
			public IHighlightHint getHighlightHint() {
				return highlightHint;
			}
		};
		
		return new PMHighlight(pmPlanElement, highlightRequest);
	}

	private void refreshPlanElements(Collection<PMPlanElement> changedElements) {

		for (PMPlanElement modelElement : changedElements) {
			Object editPartObject = plan.getViewer().getEditPartRegistry().get(modelElement);
			// Parts are found through the viewer's edit part registry keyed by model object;
			// models without a registered PEPlanElement are skipped.
			if (editPartObject != null && editPartObject instanceof PEPlanElement) {

				PEPlanElement pePlanElement = (PEPlanElement) editPartObject;
				pePlanElement.refresh();
			}
		}
	}
}
