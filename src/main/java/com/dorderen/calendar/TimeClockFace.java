/*
 * Draws a four-column digital clock from 29 quad meshes, one per digit shape in each column plus a
 * two-cell separator. Each mesh's cells are placed by WeightTable.scaleByIndex while the object is
 * built. update toggles the visible flag of the hour meshes (first two columns) and the minute
 * meshes (last two) from the Calendar it receives. Column positions, the Y lift and the 1.49 scale
 * come from shiftLabel, which reads the shared portrait, paused and showCalendar flags. resize and
 * setPaused change those flags and then rerun refreshAll, so every mesh is laid out again.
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
 * A clock face that shows the current time.
 */
public final class TimeClockFace extends SceneLayer {
	
	/**
	 * Width and height of one digit cell; both are also passed to scaleByIndex each time a cell
	 * position is computed.
	 */
	final private float cellWidth = 0.24f;
	final private float cellHeight = 0.16f;
	
	/**
	 * Third size passed to scaleByIndex for every digit cell; the separator E does not use it.
	 */
	final private float spacing = 0.16f;
	/**
	 * portrait stays true until the first resize, and after that whenever the view is no wider
	 * than tall. paused follows setPaused. Both flags select the layout in shiftLabel.
	 */
	private boolean portrait = true;
	private boolean paused = false;
	
	/**
	 * Both are set once in the constructor. twelveHour picks Calendar.HOUR over HOUR_OF_DAY in
	 * updateHours, and showCalendar feeds the layout choice in shiftLabel.
	 */
	private boolean twelveHour, showCalendar;
	
	public TimeClockFace(String kind, String title, float originX, float originY,
			float startX, float startY, float speedX, float speedY,
			boolean persistent, long remainingTime, String cameraPreset, String lightPreset,
			boolean twelveHour, boolean showCalendar) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime,
				cameraPreset, lightPreset);
		
		// showCalendar must be stored before refreshAll, because shiftLabel reads it to choose the
		// offsets and the Y shift.
		this.twelveHour = twelveHour;
		this.showCalendar = showCalendar;
		
		// Every label that shiftLabel and the update methods look up is created here, and all of
		// them must exist before refreshAll runs, because shiftLabel fetches each mesh by its
		// label.
		createPattern("A1", cellWidth, cellHeight);
		createPattern("A2", cellWidth, cellHeight);
		createPattern("B0", cellWidth, cellHeight);
		createPattern("B1", cellWidth, cellHeight);
		createPattern("B2", cellWidth, cellHeight);
		createPattern("B3", cellWidth, cellHeight);
		createPattern("B4", cellWidth, cellHeight);
		createPattern("B5", cellWidth, cellHeight);
		createPattern("B6", cellWidth, cellHeight);
		createPattern("B7", cellWidth, cellHeight);
		createPattern("B8", cellWidth, cellHeight);
		createPattern("B9", cellWidth, cellHeight);
		createPattern("C0", cellWidth, cellHeight);
		createPattern("C1", cellWidth, cellHeight);
		createPattern("C2", cellWidth, cellHeight);
		createPattern("C3", cellWidth, cellHeight);
		createPattern("C4", cellWidth, cellHeight);
		createPattern("C5", cellWidth, cellHeight);
		createPattern("D0", cellWidth, cellHeight);
		createPattern("D1", cellWidth, cellHeight);
		createPattern("D2", cellWidth, cellHeight);
		createPattern("D3", cellWidth, cellHeight);
		createPattern("D4", cellWidth, cellHeight);
		createPattern("D5", cellWidth, cellHeight);
		createPattern("D6", cellWidth, cellHeight);
		createPattern("D7", cellWidth, cellHeight);
		createPattern("D8", cellWidth, cellHeight);
		createPattern("D9", cellWidth, cellHeight);
		createPattern("E", cellWidth, cellHeight);
		
		// This first layout runs with portrait still true, so the unscaled positions apply until
		// resize is called.
		refreshAll();
	}
	
	// Show the digits of the current hour:
	private final void updateHours(long currentTime, Calendar calendar) {
		// HOUR gives 0..11, so midnight and noon read 0 and are shown as 12, while HOUR_OF_DAY
		// gives 0..23. For example, 24-hour 21:xx gives 21, which lights A2 and B1; 12-hour 12:xx
		// gives 12, which lights A1 and B2.
		int hours = (twelveHour ? calendar.get(Calendar.HOUR) : calendar.get(Calendar.HOUR_OF_DAY));
		if (twelveHour && hours==0) hours = 12;
		
		// Each pass sets one mesh, so all twelve hour meshes are written on every update and the
		// digit of the previous hour is hidden again. Hours 0..9 leave both tens meshes hidden, so
		// there is no leading zero, and A2 can only appear in 24-hour mode.
		for (int i=0; i<12; i++)
		switch (i) {
		case 0:
			this.layers.get("A1").visible = (hours<20 && hours>=10); break;
		case 1:
			this.layers.get("A2").visible = (hours>=20); break;
		case 2:
			this.layers.get("B0").visible = (hours%10==0); break;
		case 3:
			this.layers.get("B1").visible = (hours%10==1); break;
		case 4:
			this.layers.get("B2").visible = (hours%10==2); break;
		case 5:
			this.layers.get("B3").visible = (hours%10==3); break;
		case 6:
			this.layers.get("B4").visible = (hours%10==4); break;
		case 7:
			this.layers.get("B5").visible = (hours%10==5); break;
		case 8:
			this.layers.get("B6").visible = (hours%10==6); break;
		case 9:
			this.layers.get("B7").visible = (hours%10==7); break;
		case 10:
			this.layers.get("B8").visible = (hours%10==8); break;
		case 11:
			this.layers.get("B9").visible = (hours%10==9); break;
		}
	}
	
	private final void shiftLabel(String key) {
		float OFFSET_X_ABSOLUTE;
		float OFFSET_X_2ND_COL;
		
		// This parses as (showCalendar && !paused) || portrait. The enlarged offsets (1.50336 * 1.49
		// ≈ 2.2400, 0.58464 * 1.49 ≈ 0.8711) are chosen in exactly the cases where the mesh gets
		// the 1.49 scale below, so the column spacing grows together with the digits.
		if (showCalendar && !paused || portrait) {
			OFFSET_X_ABSOLUTE = 1.50336f;
			OFFSET_X_2ND_COL = 0.58463997f;
		} else {
			OFFSET_X_ABSOLUTE = 1.50336f *1.49f;
			OFFSET_X_2ND_COL = 0.58463997f *1.49f;
		}

		// The transform is reset first so each refreshAll builds the layout from a fresh transform
		// rather than on top of the previous one. The key decides only the X column: A sits at
		// -absolute, B at -second, C at +second and D at +absolute, while E stays centred.
		// Unscaled, that is A -1.50336, B -0.58464, C 0.58464 and D 1.50336.
		Mesh mesh = this.layers.get(key);
		mesh.transform.reset();

		if (key.equals("A1") || key.equals("A2")) { 
			mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, -OFFSET_X_ABSOLUTE);
		} else if (key.equals("B0") || key.equals("B1") || key.equals("B2") 
				|| key.equals("B3") || key.equals("B4") || key.equals("B5") 
				|| key.equals("B6") || key.equals("B7") || key.equals("B8") || key.equals("B9")) { 
			mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, -OFFSET_X_2ND_COL);
		} else if (key.equals("C0") || key.equals("C1") || key.equals("C2") 
				|| key.equals("C3") || key.equals("C4") || key.equals("C5")) { 
			mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, OFFSET_X_2ND_COL);
		} else if (key.equals("D0") || key.equals("D1") || key.equals("D2") 
				|| key.equals("D3") || key.equals("D4") || key.equals("D5") 
				|| key.equals("D6") || key.equals("D7") || key.equals("D8") || key.equals("D9")) {
			mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, OFFSET_X_ABSOLUTE);
		}
		
		// Paused layouts are scaled unless in portrait. Unpaused layouts with the calendar are never
		// scaled but are lifted in Y instead: 1.012 normally, 0.992 in portrait.
		if (paused) {
			if (!this.portrait) mesh.transform.applyTransform(TransformKind.SCALE, 
					1.49f, 1.49f, 1.49f);
		} else {
			if (showCalendar) {
				if (!this.portrait) mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, 
						1.012f);
				else mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, 
						0.992f);
			} else {
				if (!this.portrait) mesh.transform.applyTransform(TransformKind.SCALE, 
						1.49f, 1.49f, 1.49f);
			}
		}
	}

	private final void createPattern(String label, float cellWidth, float cellHeight) {
		WeightTable weights = new WeightTable();
		int cellGroup = 0, numCells = 0;

		// The cell count depends only on the digit shape: every 1 has 5 cells and every 8 has 13,
		// and A1 and A2 match B1 and B2.
		if (label.equals("A1")) {
			numCells = 5;
		} else if (label.equals("A2")) {
			numCells = 11;
		} else if (label.equals("B0")) {
			numCells = 12;
		} else if (label.equals("B1")) {
			numCells = 5;
		} else if (label.equals("B2")) {
			numCells = 11;
		} else if (label.equals("B3")) {
			numCells = 11;
		} else if (label.equals("B4")) {
			numCells = 9;
		} else if (label.equals("B5")) {
			numCells = 11;
		} else if (label.equals("B6")) {
			numCells = 12;
		} else if (label.equals("B7")) {
			numCells = 7;
		} else if (label.equals("B8")) {
			numCells = 13;
		} else if (label.equals("B9")) {
			numCells = 12;
		} else if (label.equals("C0")) {
			numCells = 12;
		} else if (label.equals("C1")) {
			numCells = 5;
		} else if (label.equals("C2")) {
			numCells = 11;
		} else if (label.equals("C3")) {
			numCells = 11;
		} else if (label.equals("C4")) {
			numCells = 9;
		} else if (label.equals("C5")) {
			numCells = 11;
		} else if (label.equals("D0")) {
			numCells = 12;
		} else if (label.equals("D1")) {
			numCells = 5;
		} else if (label.equals("D2")) {
			numCells = 11;
		} else if (label.equals("D3")) {
			numCells = 11;
		} else if (label.equals("D4")) {
			numCells = 9;
		} else if (label.equals("D5")) {
			numCells = 11;
		} else if (label.equals("D6")) {
			numCells = 12;
		} else if (label.equals("D7")) {
			numCells = 7;
		} else if (label.equals("D8")) {
			numCells = 13;
		} else if (label.equals("D9")) {
			numCells = 12;
		} else if (label.equals("E")) {
			numCells = 2;
		}
		
		// One transform per cell, created in creation mode; each one gets its own X and Y
		// translation in the loop below.
		Transform3D[] pattern = new Transform3D[numCells];
		for (int i=0; i<numCells; i++) pattern[i] = new Transform3D(MatrixMode.FOR_CREATION);
		
		for (int i=0; i<numCells; i++) {
			if (label.equals("E")) {
				// The separator's two cells, above and below the centre line:
				if (i==0) {
					pattern[i].setAxisValue(TransformKind.TRANSLATION_Y, 
							0.19839999f);
				} else {
					pattern[i].setAxisValue(TransformKind.TRANSLATION_Y, 
							-0.19839999f);
				}
			} else {
				// The group is the digit in the label's second character, so B4, C4 and D4, for
				// example, give scaleByIndex the same arguments, and their columns differ only by
				// shiftLabel's X offset.
				if (label.equals("A1")) {
					cellGroup = 1;
				} else if (label.equals("A2")) {
					cellGroup = 2;
				} else if (label.equals("B0")) {
					cellGroup = 0;
				} else if (label.equals("B1")) {
					cellGroup = 1;
				} else if (label.equals("B2")) {
					cellGroup = 2;
				} else if (label.equals("B3")) {
					cellGroup = 3;
				} else if (label.equals("B4")) {
					cellGroup = 4;
				} else if (label.equals("B5")) {
					cellGroup = 5;
				} else if (label.equals("B6")) {
					cellGroup = 6;
				} else if (label.equals("B7")) {
					cellGroup = 7;
				} else if (label.equals("B8")) {
					cellGroup = 8;
				} else if (label.equals("B9")) {
					cellGroup = 9;
				} else if (label.equals("C0")) {
					cellGroup = 0;
				} else if (label.equals("C1")) {
					cellGroup = 1;
				} else if (label.equals("C2")) {
					cellGroup = 2;
				} else if (label.equals("C3")) {
					cellGroup = 3;
				} else if (label.equals("C4")) {
					cellGroup = 4;
				} else if (label.equals("C5")) {
					cellGroup = 5;
				} else if (label.equals("D0")) {
					cellGroup = 0;
				} else if (label.equals("D1")) {
					cellGroup = 1;
				} else if (label.equals("D2")) {
					cellGroup = 2;
				} else if (label.equals("D3")) {
					cellGroup = 3;
				} else if (label.equals("D4")) {
					cellGroup = 4;
				} else if (label.equals("D5")) {
					cellGroup = 5;
				} else if (label.equals("D6")) {
					cellGroup = 6;
				} else if (label.equals("D7")) {
					cellGroup = 7;
				} else if (label.equals("D8")) {
					cellGroup = 8;
				} else if (label.equals("D9")) {
					cellGroup = 9;
				}
				
				// Cell i of group g sits at (scaleByIndex(g, i, X, ...), scaleByIndex(g, i, Y,
				// ...)) within its mesh.
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_X, 
						weights.scaleByIndex(cellGroup, i, Axis.X, cellWidth, cellHeight, spacing));
				pattern[i].setAxisValue(
						TransformKind.TRANSLATION_Y, 
						weights.scaleByIndex(cellGroup, i, Axis.Y, cellWidth, cellHeight, spacing));
			}
		}
		
		// The separator gets cellHeight as both size arguments instead of cellWidth and
		// cellHeight.
		if (!label.equals("E")) {
			super.addLayer(label, new QuadMesh(cellWidth, cellHeight, pattern, label, false));
		} else {
			super.addLayer(label, new QuadMesh(cellHeight, cellHeight, pattern, label, false));
		}
		// The transforms are released only after addLayer has returned with the QuadMesh built
		// from them.
		for (int i=0; i<numCells; i++) pattern[i].release();
	}

	// Show the digits of the current minute:
	private final void updateMinutes(long currentTime, Calendar calendar) {
		// Calendar.MINUTE is 0..59. For example, 47 shows C4 and D7, and 05 shows C0 and D5, so
		// minutes keep a leading zero, unlike hours.
		int minutes = calendar.get(Calendar.MINUTE);
		
		for (int i=0; i<16; i++)
		switch (i) {
		case 0:
			this.layers.get("C0").visible = (minutes<10); break;
		case 1:
			this.layers.get("C1").visible = (minutes>=10 && minutes<20); break;
		case 2:
			this.layers.get("C2").visible = (minutes>=20 && minutes<30); break;
		case 3:
			this.layers.get("C3").visible = (minutes>=30 && minutes<40); break;
		case 4:
			this.layers.get("C4").visible = (minutes>=40 && minutes<50); break;
		case 5:
			this.layers.get("C5").visible = (minutes>=50 && minutes<60); break;
		case 6:
			this.layers.get("D0").visible = (minutes%10==0); break;
		case 7:
			this.layers.get("D1").visible = (minutes%10==1); break;
		case 8:
			this.layers.get("D2").visible = (minutes%10==2); break;
		case 9:
			this.layers.get("D3").visible = (minutes%10==3); break;
		case 10:
			this.layers.get("D4").visible = (minutes%10==4); break;
		case 11:
			this.layers.get("D5").visible = (minutes%10==5); break;
		case 12:
			this.layers.get("D6").visible = (minutes%10==6); break;
		case 13:
			this.layers.get("D7").visible = (minutes%10==7); break;
		case 14:
			this.layers.get("D8").visible = (minutes%10==8); break;
		case 15:
			this.layers.get("D9").visible = (minutes%10==9); break;
		}
	}
	
	/**
	 * Lays out every mesh again, including E, with the current flags; it changes only transforms,
	 * never visibility.
	 */
	private final void refreshAll() {
		shiftLabel("A1");
		shiftLabel("A2");
		shiftLabel("B0");
		shiftLabel("B1");
		shiftLabel("B2");
		shiftLabel("B3");
		shiftLabel("B4");
		shiftLabel("B5");
		shiftLabel("B6");
		shiftLabel("B7");
		shiftLabel("B8");
		shiftLabel("B9");
		shiftLabel("C0");
		shiftLabel("C1");
		shiftLabel("C2");
		shiftLabel("C3");
		shiftLabel("C4");
		shiftLabel("C5");
		shiftLabel("D0");
		shiftLabel("D1");
		shiftLabel("D2");
		shiftLabel("D3");
		shiftLabel("D4");
		shiftLabel("D5");
		shiftLabel("D6");
		shiftLabel("D7");
		shiftLabel("D8");
		shiftLabel("D9");
		shiftLabel("E");
	}

	@Override
	public final void resize(int width, int height) {
		super.resize(width, height);
		// Portrait or square views (width <= height) take the unscaled layout. Landscape
		// views take the scaled or raised layout, so every mesh is repositioned.
		this.portrait = (width<=height);
		refreshAll();
	}
	
	@Override
	public final void update(long currentTime, Calendar calendar, StateHolder systemState) {
		// The base update runs first, then the hour and minute meshes are shown or hidden from the
		// same calendar. currentTime is passed along, but the digit logic reads only the calendar.
		super.update(currentTime, calendar, systemState);
		updateHours(currentTime, calendar);
		updateMinutes(currentTime, calendar);
	}

	@Override
	protected final void setPaused(boolean paused) {
		// The flag must be stored before refreshAll, because shiftLabel reads it for both the
		// offsets and the scale.
		this.paused = paused;
		refreshAll();
	}
}
