// Stand-in for the LUT library's coordinate mapper: where a (first, second, third) cell sits in the LUT image.
package lut;

public final class CoordinateMapper {

    /**
     * SQUARE: square tiles of lutSize x lutSize laid out lutColumns to a row, lutColumns =
     * ceil(sqrt(lutSize)), so the image is square (lutSize 32: a 6 x 6 grid, 192 x 192, the last 4
     * tiles unused). Inside a tile the first axis runs along x and the second along y; the third
     * axis picks the tile, row by row.
     */
    public enum Shape { SQUARE }

    public final Shape shape;

    public CoordinateMapper(Shape shape) {
        this.shape = shape;
    }

    public int toX(int lutSize, int lutColumns, int x, int y, int z) {
        return (z % lutColumns) * lutSize + x;
    }

    public int toY(int lutSize, int lutColumns, int y, int z) {
        return (z / lutColumns) * lutSize + y;
    }
}
