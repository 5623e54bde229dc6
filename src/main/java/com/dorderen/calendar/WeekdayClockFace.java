/*
 * Shows the day of the week as one of seven three-glyph labels, A for Monday through G for Sunday,
 * all placed at the same screen position. The constructor builds each label's QuadMesh from cell
 * transforms placed by WeightTable.scaleByCode and then moves each label with shiftLabel. update
 * then makes visible exactly the label that matches Calendar.DAY_OF_WEEK. setPaused changes only
 * the inherited persistent flag and leaves layout and visibility untouched.
 */
package com.dorderen.calendar;

import java.util.Calendar;

import com.dorderen.mesh.Axis;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.mesh.WeightTable;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.layers.SceneLayer;
import com.dorderen.state.StateHolder;

/**
 * A clock face that shows the current weekday.
 */
public final class WeekdayClockFace extends SceneLayer {

	/**
	 * Cell size handed to scaleByCode for every cell, smaller than the time face's 0.24 by 0.16
	 * cells.
	 */
	final private float cellWidth = 0.105f;
	final private float cellHeight = 0.085f;
	/**
	 * Spacing handed to scaleByCode together with the cell size.
	 */
	final private float spacing = 0.200f;

	public WeekdayClockFace(String kind, String title, float originX, float originY,
			float startX, float startY, float speedX, float speedY,
			boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime,
				cameraPreset, lightPreset);
		
		// Create the meshes of the seven weekday labels:
		createPattern("A", cellWidth, cellHeight);
		createPattern("B", cellWidth, cellHeight);
		createPattern("C", cellWidth, cellHeight);
		createPattern("D", cellWidth, cellHeight);
		createPattern("E", cellWidth, cellHeight);
		createPattern("F", cellWidth, cellHeight);
		createPattern("G", cellWidth, cellHeight);
		
		// Move each label to its position on screen:
		shiftLabel("A");
		shiftLabel("B");
		shiftLabel("C");
		shiftLabel("D");
		shiftLabel("E");
		shiftLabel("F");
		shiftLabel("G");
	}
	
	// Show only the label of the current day of the week (A..G, Monday first):
	private final void updateDayStates(long currentTime, Calendar calendar) {
		// Calendar numbers Sunday 1 through Saturday 7, so Monday (2) maps to A and Sunday (1)
		// maps to G. Each call writes all seven flags, which leaves exactly one label visible.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		
		layers.get("A").visible = (dayOfWeek == 2);
		layers.get("B").visible = (dayOfWeek == 3);
		layers.get("C").visible = (dayOfWeek == 4);
		layers.get("D").visible = (dayOfWeek == 5);
		layers.get("E").visible = (dayOfWeek == 6);
		layers.get("F").visible = (dayOfWeek == 7);
		layers.get("G").visible = (dayOfWeek == 1);
	}
	
	// Update the group transforms for the entire given label:
	private final void shiftLabel(String key) {
		// Every label gets the same translation (-0.6426, -0.1908), so the labels overlap and only
		// visibility tells them apart. There is no reset before setting, and this runs only once
		// from the constructor.
		Mesh mesh = this.layers.get(key);
		mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, -0.6426f);
		mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -0.1908f);
	}

	// Defines and stores the mesh for the given label with the given cell dimensions:
	private final void createPattern(String label, float cellWidth, float cellHeight) {
		// Initialise the label's pattern as a set of cells:
		WeightTable weights = new WeightTable();
		// cellGroup is the glyph code passed to scaleByCode and is assigned in every branch of the
		// loop. A label outside A..G leaves numCells at 0, so the loop never reads it.
		char cellGroup;
		int numCells = 0;
		
		// Each count is the sum of the three glyph sizes split below; for example, A is 18 + 16 +
		// 17 = 51 and B is 11 + 15 + 18 = 44.
		if (label.equals("A")) {
			numCells = 51;
		} else if (label.equals("B")) {
			numCells = 44;
		} else if (label.equals("C")) {
			numCells = 54;
		} else if (label.equals("D")) {
			numCells = 43;
		} else if (label.equals("E")) {
			numCells = 43;
		} else if (label.equals("F")) {
			numCells = 44;
		} else if (label.equals("G")) {
			numCells = 47;
		}
		
		Transform3D[] pattern = new Transform3D[numCells];
		for (int i=0; i<numCells; i++) pattern[i] = new Transform3D(MatrixMode.FOR_CREATION);
		
		// Each label is made of three letters; every cell takes its position from its
		// letter's glyph, shifted left, centred or right:
		for (int i=0; i<numCells; i++) {
			// Declared inside the loop, so it starts at 0.126 for every cell. The branches
			// overwrite it with -0.756, 0 or +0.756 to place the first, middle and last glyph.
			float offsetX = 0.126f;
			int cellIndex;
			
			// Example for A: cell 20 falls in the middle range, so it uses glyph 'O' with
			// cellIndex 20 - 18 = 2 and offsetX 0. Cell 40 uses 'N' with index 6 and offsetX
			// 0.756.
			if (label.equals("A")) {
				if (i<18) {
					offsetX = -6 *offsetX;
					cellGroup = 'M';
					cellIndex = i;
				} else if (i>=18 && i<34) {
					offsetX = 0 *offsetX;
					cellGroup = 'O';
					cellIndex = i -18;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'N';
					cellIndex = i -34;
				}
				
				// Only X gets the glyph offset, while Y comes straight from scaleByCode, so the
				// three glyphs are spread only horizontally.
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			} else if (label.equals("B")) {
				// A glyph code reused across labels keeps one cell count: 'T' has 11 cells here
				// and in D, 'U' has 15 here, in D and in G, and 'E' has 18 here and in C.
				if (i<11) {
					offsetX = -6 *offsetX;
					cellGroup = 'T';
					cellIndex = i;
				} else if (i>=11 && i<26) {
					offsetX = 0 *offsetX;
					cellGroup = 'U';
					cellIndex = i -11;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'E';
					cellIndex = i -26;
				}
				
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			} else if (label.equals("C")) {
				// Three glyphs of 18 cells each, covering cells 0..17, 18..35 and 36..53.
				if (i<18) {
					offsetX = -6 *offsetX;
					cellGroup = 'W';
					cellIndex = i;
				} else if (i>=18 && i<36) {
					offsetX = 0 *offsetX;
					cellGroup = 'E';
					cellIndex = i -18;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'D';
					cellIndex = i -36;
				}
				
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			} else if (label.equals("D")) {
				// Glyphs of 11, 17 and 15 cells: the middle glyph starts at cell 11 and the last
				// at cell 28.
				if (i<11) {
					offsetX = -6 *offsetX;
					cellGroup = 'T';
					cellIndex = i;
				} else if (i>=11 && i<28) {
					offsetX = 0 *offsetX;
					cellGroup = 'H';
					cellIndex = i -11;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'U';
					cellIndex = i -28;
				}
				
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			} else if (label.equals("E")) {
				// Glyphs of 14, 18 and 11 cells, starting at cells 0, 14 and 32.
				if (i<14) {
					offsetX = -6 *offsetX;
					cellGroup = 'F';
					cellIndex = i;
				} else if (i>=14 && i<32) {
					offsetX = 0 *offsetX;
					cellGroup = 'R';
					cellIndex = i -14;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'I';
					cellIndex = i -32;
				}
				
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			} else if (label.equals("F")) {
				// Glyphs of 15, 18 and 11 cells. The first glyph code 'S' is also G's first glyph,
				// with the same 15 cells.
				if (i<15) {
					offsetX = -6 *offsetX;
					cellGroup = 'S';
					cellIndex = i;
				} else if (i>=15 && i<33) {
					offsetX = 0 *offsetX;
					cellGroup = 'A';
					cellIndex = i -15;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'T';
					cellIndex = i -33;
				}
				
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			} else if (label.equals("G")) {
				// Glyphs of 15, 15 and 17 cells. The last glyph 'N' has the same 17 cells it has
				// in A.
				if (i<15) {
					offsetX = -6 *offsetX;
					cellGroup = 'S';
					cellIndex = i;
				} else if (i>=15 && i<30) {
					offsetX = 0 *offsetX;
					cellGroup = 'U';
					cellIndex = i -15;
				} else {
					offsetX = 6 *offsetX;
					cellGroup = 'N';
					cellIndex = i -30;
				}
				
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						offsetX +weights.scaleByCode(
								cellGroup, cellIndex, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByCode(
								cellGroup, cellIndex, Axis.Y, cellWidth, cellHeight, spacing));
			}
		}
		
		// Append the cells to the form's mesh collection layers:
		super.addLayer(label, new QuadMesh(cellWidth, cellHeight, pattern, label, false));
		// The transforms are released only after addLayer has returned with the finished mesh.
		for (int i=0; i<numCells; i++) pattern[i].release();
	}

	@Override
	public final void update(long currentTime, Calendar calendar, StateHolder systemState) {
		super.update(currentTime, calendar, systemState);
		updateDayStates(currentTime, calendar);
	}

	@Override
	protected final void setPaused(boolean paused) {
		// Pausing clears persistent and resuming sets it. The layout is not redone because
		// shiftLabel never reads the paused state.
		this.persistent = !paused;
	}
}
