/*
 * Base drawer for a 3×3 gesture-lock pattern. setup stores the GestureLockView, sets the three
 * paint colours and loads an optional bitmap for each node state at the view's radius. It must run
 * before drawing, because drawMaskedBitmapNode reads lockView. drawNodes then picks, per node
 * state, either that bitmap or a subclass-drawn shape, and drawConnection strokes the path through
 * the chosen nodes to a trailing point in a colour that depends on the first node's state.
 */
package android.support.v7.app.ActionBarDrawerToggle.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.app.ActionBarDrawerToggle.model.GestureCell;
import android.support.v7.app.ActionBarDrawerToggle.util.BitmapLoader;

import com.wangnan.library.GestureLockView;

import java.util.List;

public abstract class PatternDrawer {

    public GestureLockView lockView;
    /**
     * One paint per state, reused on every draw; methods that alter them restore or copy them.
     */
    public final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // image mode
    public Bitmap bitmapNormal;
    public Bitmap bitmapSelected;
    public Bitmap bitmapError;

    public void setup(GestureLockView lockView, Context context, int normalColor, int selectedColor, int errorColor,
               int normalResId, int selectedResId, int errorResId) {
        this.lockView = lockView;
        setNormalColor(normalColor);
        setSelectedColor(selectedColor);
        setErrorColor(errorColor);
        loadNormalBitmap(context, this.lockView.getRadius(), normalResId);
        loadSelectedBitmap(context, this.lockView.getRadius(), selectedResId);
        loadErrorBitmap(context, this.lockView.getRadius(), errorResId);
    }

    public void setNormalColor(@ColorInt int normalColor) {
        normalPaint.setColor(normalColor);
    }

    public void setSelectedColor(@ColorInt int selectedColor) {
        selectedPaint.setColor(selectedColor);
    }

    /**
     * A resId of 0 means no image: the bitmap becomes null and drawNodes falls back to the shape
     * methods.
     */
    public void loadNormalBitmap(Context context, int size, int resId) {
        if (resId != 0) {
            this.bitmapNormal = BitmapLoader.load(context, size, resId);
        } else {
            this.bitmapNormal = null;
        }
    }

    public void loadSelectedBitmap(Context context, int size, int resId) {
        if (resId != 0) {
            this.bitmapSelected = BitmapLoader.load(context, size, resId);
        } else {
            this.bitmapSelected = null;
        }
    }

    public void setErrorColor(@ColorInt int errorColor) {
        errorPaint.setColor(errorColor);
    }

    public void loadErrorBitmap(Context context, int sizeInDp, int resId) {
        if (resId != 0) {
            this.bitmapError = BitmapLoader.load(context, sizeInDp, resId);
        } else {
            this.bitmapError = null;
        }
    }

    /**
     * Draws the outer square and two inner lines each way; a width of 300 puts lines at 0, 100,
     * 200 and 299. The far edges use width-1 so they stay inside the canvas.
     */
    public final void drawGrid(int width, Canvas canvas) {
        canvas.drawLine(0, 0, width, 0, normalPaint);
        canvas.drawLine(0, width/3, width, width/3, normalPaint);
        canvas.drawLine(0, width*2/3, width, width*2/3, normalPaint);
        canvas.drawLine(0, width-1, width-1, width-1, normalPaint);
        canvas.drawLine(0, 0, 0, width, normalPaint);
        canvas.drawLine(width/3, 0, width/3, width, normalPaint);
        canvas.drawLine(width*2/3, 0, width*2/3, width, normalPaint);
        canvas.drawLine(width-1, 0, width-1, width-1, normalPaint);
    }

    /**
     * Expects at least a 3×3 array of non-null cells; states 1, 2 and 3 are normal, selected and
     * error, and any other state draws nothing.
     */
    public final void drawNodes(GestureCell[][] nodes, Canvas canvas) {
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                GestureCell node = nodes[row][col];
                switch (node.state) {
                    // normal
                    case 1: {
                        if (bitmapNormal != null) {
                            drawMaskedBitmapNode(node, node.radius, bitmapNormal, canvas, normalPaint);
                        } else {
                            drawThinNode(node, canvas, normalPaint);
                        }
                        break;
                    }
                    // selected
                    case 2: {
                        if (bitmapSelected != null) {
                            drawMaskedBitmapNode(node, node.radius, bitmapSelected, canvas, selectedPaint);
                        } else {
                            drawSelectedNode(node, canvas, selectedPaint);
                        }
                        break;
                    }
                    // error
                    case 3: {
                        if (bitmapError != null) {
                            drawMaskedBitmapNode(node, node.radius, bitmapError, canvas, errorPaint);
                        } else {
                            drawFilledNode(node, canvas, errorPaint);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both branches draw the bitmap from cell minus a radius, so a bitmap sized to twice the
     * view's radius ends up centred on the cell.
     */
    public final void drawMaskedBitmapNode(GestureCell cell, int radius, Bitmap bmp, Canvas canvas, Paint paint) {
        // With lockView.clipsNodeImages() true, the bitmap is clipped to a circle of the given radius. Otherwise
        // it is drawn whole, centred by radius.
        if (lockView.clipsNodeImages()) {
            // 对Bitmap进行渲染
            int c = canvas.saveLayer(new RectF(
                    cell.x-lockView.getRadius(), cell.y-lockView.getRadius(),
                    cell.x+lockView.getRadius(), cell.y+lockView.getRadius()), paint, Canvas.ALL_SAVE_FLAG);
            // This circle is the mask: under SRC_IN only bitmap pixels that overlap it are kept
            // inside the saved layer.
            canvas.drawCircle(cell.x, cell.y, radius, paint); //画一个缩小的单位圆
            // 选择交叉部分显示
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bmp, cell.x-lockView.getRadius(), cell.y-lockView.getRadius(), paint); //图片
            // Resets the transfer mode because the paint is shared, and later draws with it would
            // otherwise also be masked.
            paint.setXfermode(null);
            // Restoring the layer composites the masked bitmap back onto the canvas.
            canvas.restoreToCount(c);
        } else {
            canvas.drawBitmap(bmp, cell.x-radius, cell.y-radius, null);
        }
    }

    /**
     * Does nothing for an empty list. The colour comes from the first node's state: selected uses
     * the selected paint, error the error paint, and any other state draws no line.
     */
    public void drawConnection(List<GestureCell> nodes, float x, float y, int width, Canvas canvas) {
        if (nodes.size() <= 0) {
            return;
        }
        Path path = buildPath(nodes, x, y);
        switch (nodes.get(0).state) {
            // selected
            case 2: {
                // Copies the paint so the stroke style and width set here do not change
                // selectedPaint itself.
                Paint pathPaint = new Paint(selectedPaint);
                pathPaint.setStyle(Paint.Style.STROKE);
                pathPaint.setStrokeWidth(width);
                canvas.drawPath(path, pathPaint);
                break;
            }
            // error
            case 3: {
                Paint pathPaint = new Paint(errorPaint);
                pathPaint.setStyle(Paint.Style.STROKE);
                pathPaint.setStrokeWidth(width);
                canvas.drawPath(path, pathPaint);
                break;
            }
        }
    }

    /**
     * Moves to the first node, draws lines through the rest in order and ends at (x, y). Nodes at
     * (10,10) and (50,10) with x, y of (70,30) give the segments (10,10)→(50,10)→(70,30).
     */
    public final Path buildPath(List<GestureCell> nodes, float x, float y) {
        Path path = new Path();
        for (int i = 0; i < nodes.size(); ++i) {
            GestureCell node = nodes.get(i);
            if (i == 0) {
                path.moveTo(node.x, node.y);
            } else {
                path.lineTo(node.x, node.y);
            }
        }
        path.lineTo(x, y);
        return path;
    }

    public abstract void drawFilledNode(GestureCell node, Canvas canvas, Paint paint);

    public abstract void drawThinNode(GestureCell node, Canvas canvas, Paint paint);

    public abstract void drawSelectedNode(GestureCell node, Canvas canvas, Paint paint);
}
