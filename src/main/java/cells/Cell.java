package cells;

/** A block of {@code width} x {@code height} bytes; with height 1, {@code data} is one row. */
public final class Cell {
    public final int width;
    public final int height;
    public final byte[] data;

    public Cell(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new byte[width * height];
    }
}
