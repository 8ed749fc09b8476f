package app.image;

import cells.Cell;

public final class PixelGrid {
    public final Cell[] cells;

    // Width of a row.
    public final int dimension;
    // Number of rows.
    public final int size;
    // The index of current cell.
    public int index;

    public PixelGrid(int n, int m) {
        cells = new Cell[n];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Cell((m + 4) * 17 + 1, 1);
        }

        dimension = m * 17;
        size = n;
        index = -1;
    }

    public final Cell getCurrent() {
        return cells[index];
    }

    // Builds the rows scaled by the given factors, bottom row first.
    public final byte[][] scaledRows(int scale, int rate) {
        byte[][] rows = new byte[size * rate][dimension * scale];

        int _size = size * rate;
        for (int i = 0; i < _size; i++) {
            int y = _size - i - 1;
            byte[] row = (byte[]) cells[i / rate].data;
            byte[] scaleRow = new byte[row.length * scale];
            for (int x = 0; x < scaleRow.length; x++) {
                int _x = x / scale;

                scaleRow[x] = row[_x];
            }
            rows[y] = scaleRow;
        }

        return rows;
    }
}
