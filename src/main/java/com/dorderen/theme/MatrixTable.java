package com.dorderen.theme;

public final class MatrixTable {
	private float rows[][];

	public MatrixTable(float m[][]) {
		// Only the first four columns of each row are copied. A source row shorter than four
		// throws ArrayIndexOutOfBoundsException.
		rows = new float[m.length][4];
		for (int i = 0; i < m.length; i++)
			for (int j = 0; j < 4; j++)
				rows[i][j] = m[i][j];
	}

	public final void release() {
		rows = null;
	}

	public final float[] getRow(int i) {
		return rows[i];
	}
}
