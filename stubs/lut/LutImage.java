// Stand-in for the LUT library's image: the pixels of a 3D colour lookup table laid out as tiles.
package lut;

public final class LutImage {

    public final int width;
    public final int height;
    public final int lutSize;
    public final int lutColumns;
    /** Channel value / step is the cell index along an axis: 256 / lutSize. */
    public final int step;
    public final CoordinateMapper mapper;
    public final ColorAxes axes;
    private final int[] pixels;

    public LutImage(int width, int height, int[] pixels, ColorAxes.AxesMode axesMode, CoordinateMapper.Shape shape) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // SQUARE: width = lutSize * ceil(sqrt(lutSize)), which grows with lutSize, so one size fits.
        int size = 2;
        while (size * (int) Math.ceil(Math.sqrt(size)) < width) size++;
        int columns = (int) Math.ceil(Math.sqrt(size));
        if (width != height || size * columns != width || 256 % size != 0) {
            throw new IllegalArgumentException("Not a square LUT image: " + width + "x" + height);
        }
        lutSize = size;
        lutColumns = columns;
        step = 256 / size;
        mapper = new CoordinateMapper(shape);
        axes = ColorAxes.guess(this);
    }

    public int colorAt(int index) {
        return pixels[index];
    }
}
