/*
 * Base for canvas stamp layers. Each construction takes the next value of a shared static counter
 * as its id and records the runtime class name as type. Each item starts visible and unlocked,
 * with an identity Matrix and empty bounds rectangles. name, position and type carry Gson Expose
 * and SerializedName annotations. Subclasses supply rotation, size, extent and duplicate.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

public abstract class StampItem implements Cloneable {

    public StampItem() {
        // Flag 7 sets both default bits, giving position (0,0) and an empty name.
        this(null, null, 7);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public abstract float getRotation();
    public abstract int getDiameter();
    public String getName(){
        return name;
    }
    public PointF getPosition(){
        return position;
    }
    public abstract int getExtent();
    public void setPosition(PointF pointF){
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.position = pointF;
    }

    /**
     * Computes the scale as sqrt(m[0]^2 + m[3]^2), which suits a matrix that only rotates and
     * scales. Example: scale 2 rotated 90 degrees gives values 0 and 2, so the result is 2. Each
     * call overwrites matrixValues.
     */
    public final float getScale(Matrix matrix) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        matrix.getValues(this.matrixValues);
        double d = 2;

        double pow = Math.pow(this.matrixValues[0], d);

        matrix.getValues(this.matrixValues);
        return (float) Math.sqrt(Math.pow(this.matrixValues[3], d) + pow);
    }

    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("name")  private String name;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("position") private PointF position;

    public int id;

    public final Matrix matrix;

    public final float[] matrixValues;

    public boolean locked;

    public boolean visible;

    public RectF deleteBounds;
    public RectF lockBounds;
    public RectF scaleBounds;
    public RectF copyBounds;
    public RectF editBounds;
    public RectF lockBadgeBounds;

    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("type")
    private final String type;

    public final String getType() {
        return type;
    }

    // Bit 1 of i selects the default position, bit 2 the default name
    public StampItem(PointF pointF, String str, int i) {
        if ((i & 1) != 0) {
            pointF = new PointF();
        }
        if ((i & 2) != 0) {
            str = "";
        }
        // The counter is shared by all item types and is not reset here, so ids keep rising. The
        // first item built gets 1.
        idCounter++;
        Log.e("TAG", "generateId: "+idCounter);
        int i2 = idCounter;
        Intrinsics.checkNotNullParameter(pointF, "position");
        Intrinsics.checkNotNullParameter(str, "name");
        this.position = pointF;
        this.name = str;
        this.id = i2;
        this.matrix = new Matrix();
        this.matrixValues = new float[9];
        new RectF();
        this.visible = true;
        this.deleteBounds = new RectF();
        this.lockBounds = new RectF();
        this.scaleBounds = new RectF();
        this.copyBounds = new RectF();
        this.editBounds = new RectF();
        this.lockBadgeBounds = new RectF();
        // Simple name of the concrete class, for example CircleStampItem, so the serialized form
        // records which subclass it came from.
        this.type = getClass().getSimpleName();
    }

    public abstract Object duplicate();

    public static int idCounter;

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
